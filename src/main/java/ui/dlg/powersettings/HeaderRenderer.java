/*
 * Renders every table header cell with this one reused JLabel. Each cell gets the task background
 * color and a line in the task border color along its bottom and right edges, and inner padding is
 * added when the Windows look and feel is active.
 */
package ui.dlg.powersettings;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

class HeaderRenderer extends JLabel implements TableCellRenderer {

    HeaderRenderer() {
        setHorizontalAlignment(LEADING);
        setName("ClockTableTableHeader.renderer");
    }


    @Override
    public Component getTableCellRendererComponent(
        final JTable table, final Object value,
        final boolean isSelected, final boolean hasFocus,
        final int row, final int column) {

        // Opacity must be set because a JLabel is transparent by default and would not paint the
        // background color.
        setOpaque(true);
        setBackground(HColorUtils.getTaskBackgroundColor());
        // The header value must not be null, because toString is called on it directly.
        setText(value.toString());

        // Under the Windows look and feel, an empty border of 1, 3, 1, 3 is placed inside the
        // matte line.
        if (HLookAndFeel.isWindowsLNF()) {
			setBorder(BorderFactory.createCompoundBorder(
					SwingUtils.createMatteBorder(0, 0, 1, 1,
							HColorUtils.getTaskBorderColor()),
					SwingUtils.createEmptyBorder(1, 3, 1, 3)));
		} else {
			setBorder(SwingUtils.createMatteBorder(0, 0, 1, 1, HColorUtils.getTaskBorderColor()));
		}

        return this;
    }

    /**
     * This getter always returns the plain matte border, so callers asking for the border never
     * get the padded compound border set above.
     */
    public Border getBorder() {
        return SwingUtils.createMatteBorder(0, 0, 1, 1, HColorUtils.getTaskBorderColor());
    }


}
