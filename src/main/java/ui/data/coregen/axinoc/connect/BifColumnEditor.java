/*
 * Supplies a combo-box cell editor whose choices come from the row's connection config. The view
 * column index picks a BifColumn, and its constant name keys both the allowed options and the
 * current value.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class BifColumnEditor extends TableCellEditorBase {
    final QosParamTreePanel owner;

    BifColumnEditor(final QosParamTreePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table,
            final Object value, boolean isSelected, int rowIndex,
            int vColIndex) {
        JComboBox comboEditor = (JComboBox) this.editorComponent;

        Object myVal = table.getModel().getValueAt(rowIndex, vColIndex);
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Relies on view column positions matching BifColumn order; enum toString yields the
        // constant name, e.g. R_TRAFFIC_CLASS, which is used as the parameter key.
        String colIdentifier = ((BifColumn) BifColumn.getColumns().get(vColIndex))
                .toString();

        BifRow r = (BifRow) this.owner.m_treeTable.getRowAt(rowIndex);

        String curVal = r.getParam().getFirstValue(colIdentifier);
        for (String s : (Vector<String>) r.getParam().getOptions(colIdentifier)) {
            model.addElement(s);
        }
        comboEditor.setModel(model);
        // A current value outside the option list is appended so the selection below can still
        // show it rather than losing it.
        if (!r.getParam().getOptions(colIdentifier).contains(curVal)) {
            comboEditor.addItem(r.getParam().getFirstValue(colIdentifier));
        }
        comboEditor.setSelectedItem(curVal);

        return super.getTableCellEditorComponent(table, value, isSelected,
                rowIndex, vColIndex);
    }

}
