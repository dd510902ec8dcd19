/*
 * Renders the name column of the debug cores tree table. The base renderer builds the label first.
 * Bus group rows that are flagged then get the flavor icon. For elide styles other than DEFAULT
 * and RIGHT, the text is shortened to the width left after the row's tree indent. When that
 * happens, the label's first style range is shifted by the number of characters removed, and the
 * full text becomes the tooltip.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.icon.HIcon;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.renderer.NameColumnRenderer;

/**
 * Name column renderer that abbreviates the text of tree table cells to fit the width left in the cell and moves the
 * first style range of the label along with the abbreviated text.
 */
class ElidingNameRenderer extends NameColumnRenderer {
    /**
     * The parent table argument is not stored; only the selectable panel and the elide style reach
     * the base renderer.
     */
    ElidingNameRenderer(DebugCoresTreeTable parent, AbstractSelectableTablePanel selectablePanel, ElideStyle elideStyle) {
        super(selectablePanel, elideStyle);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Taken before the base renderer runs, so the comparison and the tooltip below use the
        // full, unshortened value text.
        String text = value.toString();
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof ProbeTreeRow) {
            ProbeTreeRow row2 = (ProbeTreeRow) value;
            if (row2.isBusGroup() && row2.isFlagged()) {
                setIcon(HIcon.PR_FLAVOR.getSmallIcon());
            }
        }
        // DEFAULT and RIGHT are left entirely to the base renderer, and only styled labels inside
        // an HTreeTable are shortened.
        if (m_elideStyle != ElideStyle.DEFAULT && m_elideStyle != ElideStyle.RIGHT && Strings.isValid(text) && comp instanceof StyledLabel
                && table instanceof HTreeTable) {
            Rectangle cellRect = table.getCellRect(row, column, false);
            Rectangle iconRect = new Rectangle();
            Rectangle textRect = new Rectangle();
            // Fills iconRect and textRect for the current icon and text inside the cell bounds;
            // the text width is then replaced by the width left after the indent.
            SwingUtilities.layoutCompoundLabel((StyledLabel) comp, getFontMetrics(getFont()),
                getText(), getIcon(), getVerticalAlignment(), getHorizontalAlignment(), getVerticalTextPosition(), getHorizontalTextPosition(),
                cellRect, iconRect, textRect, getIconTextGap());
            // width left for the text after the tree indent of the row
            HTreeTable table2 = (HTreeTable) table;
            textRect.width = HTableUtils.getAvailableTextWidth(table2, (HTreeTableRow) table2.getRowAt(row), (JLabel) comp,
                cellRect.width);
            String abbreviatedString = Strings.getAbbreviatedString(((StyledLabel) comp).getFontMetrics(((StyledLabel) comp).getFont()),
                text, textRect, table.getInsets(), m_elideStyle);
            if (Strings.isValid(abbreviatedString) && !abbreviatedString.equals(text)) {
                // Example: a 20 character name shortened to 12 gives diff 8 and tailLength 9, the
                // visible characters after the three periods.
                int diff = text.length() - abbreviatedString.length();
                int tailLength = abbreviatedString.length() - 3;
                StyleRange[] _ranges = ((StyledLabel) comp).getStyleRanges();
                if ((_ranges != null) && (_ranges.length > 0)) {
                    // The 3 is for the 3 period chars that abbreviateString wrote.
                    int end = _ranges[0].getStart() - diff;
                    // With diff 8, a range starting at 15 moves to 7, while one starting at 10
                    // would land at 2, inside the periods, so it is pinned to 3 and stretched over
                    // the whole tail.
                    if (end < 3) {
                        _ranges[0].setStart(3);
                        _ranges[0].setLength(tailLength);
                    } else {
                        _ranges[0].setStart(end);
                    }
                }
                setText(abbreviatedString);
                setToolTipText(text);
            }
        }
        return comp;
    }
}
