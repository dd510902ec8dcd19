/*
 * Table header renderer for gadget tables: one opaque label, painted in the task background, with
 * a one-pixel matte line on its bottom and right edges, plus 1/3 pixel padding under the Windows
 * look and feel.
 */
package ui.views.gadget;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public class GadgetTableHeaderRenderer extends JLabel implements TableCellRenderer
{
    public GadgetTableHeaderRenderer()
    {
        setHorizontalAlignment(SwingConstants.LEADING);
        this.setName("GadgetTableTableHeader.renderer");
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        setOpaque(true);
        setBackground(HColorUtils.getTaskBackgroundColor());
        // value must not be null, since toString is called on it.
        setText(value.toString());

        if (HLookAndFeel.isWindowsLNF())
        {
            setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 1, 1, HColorUtils.getTaskBorderColor()),
                                                         SwingUtils.createEmptyBorder(1, 3, 1, 3)));
        }
        else 
        {
            setBorder(SwingUtils.createMatteBorder(0, 0, 1, 1, HColorUtils.getTaskBorderColor()));
        }
        return this;
    }

    /**
     * Always returns a fresh matte border, so callers of getBorder see only the line even when
     * setBorder stored the padded compound border.
     */
    @Override
    public Border getBorder()
    {
        return SwingUtils.createMatteBorder(0, 0, 1, 1, HColorUtils.getTaskBorderColor());
    }

}
