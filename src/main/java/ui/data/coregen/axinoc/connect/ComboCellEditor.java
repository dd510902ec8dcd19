/*
 * Cell editor that fills a combo box with the options the row's ConnectionConfig node lists for
 * the column, then hands off to the base editor.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class ComboCellEditor extends TableCellEditorBase {

    final NocQosTreePanel owner;

    ComboCellEditor(NocQosTreePanel _owner) {
        super();
        owner = _owner;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                             boolean isSelected, int rowIndex, int vColIndex) {
        JComboBox combo = (JComboBox)editorComponent;
        // 'value' is value contained in the cell located at (rowIndex, vColIndex)
        table.getModel().getValueAt(rowIndex, vColIndex);
        DefaultComboBoxModel combModel = new DefaultComboBoxModel();
        // Options and the current value are keyed by the column's enum constant name.
        String colName = ColumnType.getColumns().get(vColIndex).toString();
        //get the model for this combo box using the column name
        ConfigTreeRow row = (ConfigTreeRow)owner.m_treeTable.getRowAt(rowIndex);
        String val = row.getNode().getFirstValue(colName);
        for (String opt : (Vector<String>) row.getNode().getOptions(colName)) {
            combModel.addElement(opt);
        }
        combo.setModel(combModel);
        // A current value that is not among the options is appended so the combo can still select
        // it.
        if (!row.getNode().getOptions(colName).contains(val)){
            combo.addItem(row.getNode().getFirstValue(colName));
        }
        combo.setSelectedItem( val );
        return super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
    }

}
