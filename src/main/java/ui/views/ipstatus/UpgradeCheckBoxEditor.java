/*
 * Checkbox editor for the upgrade column that reads and writes the Boolean through the owning
 * panel's tree table rather than through its own model.
 */
package ui.views.ipstatus;

import ui.utils.swing.celleditor.CheckBoxCellEditor;

class UpgradeCheckBoxEditor extends CheckBoxCellEditor {

    /**
     * Upgrade column editor
     */
    UpgradeCheckBoxEditor(IPStatusTreeTable o) {
        treeTable = o;
    }

    @Override
    protected boolean isSelectedAt(int row, int col) {
        // A null cell reads as unchecked; any non-null value is cast to Boolean.
        if (treeTable.owner.m_treeTable.getValueAt(row, col) != null) {
            return (Boolean) treeTable.owner.m_treeTable.getValueAt(row, col);
        }
        return false;
    }

    @Override
    protected void setValueAt(int row, int col, boolean value) {
        treeTable.owner.m_treeTable.setValueAt(Boolean.valueOf(value), row, col);
    }
    final IPStatusTreeTable treeTable;
}
