/*
 * Builds the drop-down editor for listed numeric Integer properties in TclObjectTreeTable. On each
 * edit it loads the row's valid values from the table into a new combo model and preselects the
 * current value, even if it isn't among them.
 */
package ui.views.objects;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class TreeComboEditor extends TableCellEditorBase {
  final TclObjectTreeTable owner;

  TreeComboEditor(TclObjectTreeTable owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Component getTableCellEditorComponent(
      final JTable table, Object value, boolean isSelected, int row, int column) {

    final Component editor =
        super.getTableCellEditorComponent(table, value, isSelected, row, column);
    List list = new ArrayList();
    Collections.addAll(list, owner.getValuesForRow(row));
    DefaultComboBoxModel aModel = new DefaultComboBoxModel(list.toArray());
    aModel.setSelectedItem(value);
    this.setModel(aModel);
    return editor;
  }
}
