/*
 * Builds a drop-down editor for listed numeric Integer properties in TclObjectTable. Each time
 * editing starts it fetches the row's options, wraps them in a new combo model and preselects the
 * cell's current value.
 */
package ui.views.objects;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class ObjectComboEditor extends TableCellEditorBase {
  final TclObjectTable owner;

  ObjectComboEditor(TclObjectTable owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Component getTableCellEditorComponent(
      final JTable table, Object value, boolean isSelected, int row, int column) {

    final Component editor =
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
    List list = new ArrayList();
    // row is a view index here, and TclObjectTable.getValuesForRow converts it to a model row
    // itself.
    Collections.addAll(list, owner.getValuesForRow(row));
    DefaultComboBoxModel aModel = new DefaultComboBoxModel(list.toArray());
    // DefaultComboBoxModel accepts a selected item that is not among its elements, so a current
    // value outside the options still shows as selected.
    aModel.setSelectedItem(value);
    this.setModel(aModel);
    return editor;
  }
}
