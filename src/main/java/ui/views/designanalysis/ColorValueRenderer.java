/*
 * Cell renderer that, after the base renders the value, adds a colour swatch chosen by the
 * analysis's congestion colour for the cell's integer value, using absolute or relative scaling as
 * set when it is built.
 */
package ui.views.designanalysis;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;

public class ColorValueRenderer extends IconCellRenderer {
    private boolean useAbsolute;

    final AbstractDesignAnalysisPanel owner;

    public ColorValueRenderer(AbstractDesignAnalysisPanel owner, AbstractSelectableTablePanel selectablePanel, boolean useAbsolute) {
        super(selectablePanel);
        this.owner = owner;
        this.useAbsolute = useAbsolute;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col) {
        // Minimum fraction digits of zero lets whole numbers show with no decimal part.
        getNumberFormat().setMinimumFractionDigits(0);
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        // A Float is cut to its integer part, so 3.7 gives 3; a String must parse as a whole
        // integer, so "3.5" or "abc" leaves null; any other type also gives null, which is still
        // passed on.
        Integer i = null;
        if(value instanceof Float)
        {
            i = ((Float)value).intValue();
        }
        else if(value instanceof String)
        {
            try {
                i = Integer.parseInt(value.toString());
            }catch(Exception ex)
            {
            }
        }
        Color c = owner.analysis.getCongestionColor(i, useAbsolute);
        // The icon, padding and right alignment are applied only when a colour comes back.
        if(c != null)
        {
            ColorIcon icon = new ColorIcon(c, HIcon.getSmallSize() + 8,
                    HIcon.getSmallSize() - 1, 0);
            setBorder(SwingUtils.createEmptyBorder(0,0,0,7));
            setIcon(icon);
            setHorizontalTextPosition(LEFT);
            setHorizontalAlignment(RIGHT);
        }
        return this;
    }
}
