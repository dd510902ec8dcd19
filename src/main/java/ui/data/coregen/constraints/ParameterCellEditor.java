/*
 * Edits a parameter value in a ConstraintTableModel row using a combo box of that parameter's
 * allowed values. Each selection is written straight into the Parameter, so getCellEditorValue
 * only reads the value back.
 */
package ui.data.coregen.constraints;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ParameterCellEditor extends AbstractCellEditor implements ActionListener,
    TableCellEditor {
  private Parameter param;
  private ConstraintTableModel _model;

  @Override
  public Object getCellEditorValue() {
    return param.getValue();
  }

  @Override
  public Component getTableCellEditorComponent(
      JTable table, Object value, boolean selected, int rowIndex, int columnIndex) {

    _model = (ConstraintTableModel) table.getModel();

    // The view row is changed into a model row so that a sorted or filtered table edits the right
    // Parameter.
    rowIndex = table.convertRowIndexToModel(rowIndex);

    param = (Parameter) _model.rows.get(rowIndex);

    String s = (String) value;

    JComboBox combo = new JComboBox<>();

    param.getValues().forEach(item -> {
      combo.addItem(item);
    });
    // The current value is selected before the listener is added, so this preselection does not
    // call actionPerformed.
    combo.setSelectedItem(s);


    combo.addActionListener(this);
    return combo;

  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // A checkbox source is mapped to the boolean values "1" and "0".
    if (e.getSource() instanceof JCheckBox) {
      if (((JCheckBox) e.getSource()).isSelected()) {
        param.setValue("1");
      } else {
        param.setValue("0");
      }
    } else {
      JComboBox<String> cb = (JComboBox<String>) e.getSource();
      String value = (String) cb.getSelectedItem();
      // Parameter.setValue ignores any value that is not in the parameter's list of values.
      param.setValue(value);
    }
    // The whole table is refreshed, so the renderers can redraw cells that depend on this
    // parameter.
    _model.fireTableDataChanged();
  }

}
