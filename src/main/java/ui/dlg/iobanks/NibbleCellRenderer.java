/*
 * Renders planner tree table cells with an icon that the planner dialog supplies for the row's
 * object, and grays any text in parentheses.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.swing.SwingUtils;

/**
 * Customize a JTable cell renderer for the Signal Tree Table.
 *
 */
class NibbleCellRenderer extends IconCellRenderer
{
    /**
     * Gives access to the planner dialog, whose table, tree model and icon lookup this renderer
     * uses.
     */
    final NibbleTreeTable owner;

    /**
     * Creates a new instance
     */
    NibbleCellRenderer(NibbleTreeTable owner, AbstractSelectableTablePanel panel)
    {
        super(panel);
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(
                        JTable table,
                        Object value,
                        boolean isSelected,
                        boolean hasFocus,
                        int row,
                        int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Set the icon.
        row = owner.dialog.m_treeTable.convertRowIndexToModel(row);
        // The row was first mapped past the table's sorting. This call maps it past any wrapping
        // models to the row index in treeModel, so the icon matches the row on screen even after
        // sorting.
        row = TableModelWrapperUtils.getActualRowAt(owner.dialog.m_treeTable.getModel(), row, owner.dialog.treeModel);
        Selectable selectable = owner.dialog.getObject(row);
        setIcon(owner.dialog.getIconForObject(selectable));

        return this;
    }

    /**
     * Customize the drawing of the text.
     */
    protected void customizeStyledLabel(JTable table,
                                        Object value,
                                        boolean isSelected,
                                        boolean hasFocus,
                                        int row,
                                        int column)
    {
        // After the base styling, text inside parentheses is grayed, such as the bank type in the
        // "name (type)" labels built by the planner dialog.
        super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);

        // Gray out the text in parentheses.
        SwingUtils.setTextInParensGray(this);
    }
}
