/*
 * Table model with two fixed columns, reconfigurable module and partition definition, whose cells
 * cannot be edited and whose columns cannot be dragged. Each row holds a ModuleNode and a
 * partition definition name.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.ColumnDraggableSupport;

import javax.swing.table.DefaultTableModel;

class ConfigTableModel extends DefaultTableModel implements ColumnDraggableSupport {

    final ModuleAssociationPanel panel;

    ConfigTableModel(ModuleAssociationPanel panel) {
        super(0, 2);
        this.panel = panel;
    }

    @Override public String getColumnName(int i) {
        switch(i) {
            case 0:
                return "Reconfigurable Module";
            case 1:
                return "Partition Definition";
            default:
                return "";
        }
    }

    @Override public boolean isCellEditable(int i, int j) {
        return false;
    }

    public void clear(){
        // Rows are removed from the last index down, so every index still to be removed stays
        // valid as the table shrinks; an empty table skips the loop.
        for (int i = getRowCount() - 1;i >= 0 && getRowCount() > 0; i--){
            removeRow(i);
        }
    }

    public void addConfigRow(ModuleNode node, String partDef) {
        addRow(new Object[] { node, partDef });
    }

    @Override
    public boolean isColumnDraggable(int column) {
      return false;
    }


}
