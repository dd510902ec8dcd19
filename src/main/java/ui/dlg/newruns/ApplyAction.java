/*
 * Handles the OK button of the device chooser popup for the DeviceComboBox passed in. It clears
 * the chooser's selections and ends any table cell edit the combo belongs to. It then copies the
 * popup's selected object into the combo and hides the popup. All of this goes through the combo's
 * chooser, its client properties and its owner's table.
 */
package ui.dlg.newruns;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.AbstractJideCellEditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.CellEditor;

/** device combobox OK button action */
class ApplyAction extends AbstractAction {

  private static final long serialVersionUID = 6965226955601970621L;
  final DeviceComboBox combo;

  ApplyAction(DeviceComboBox combo) {
    super();
    this.combo = combo;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    combo.chooser.clearSelections();
    // When the combo acts as a table cell editor, this client property holds that editor;
    // otherwise the instanceof checks fail and no edit is stopped here.
    Object cellEditor = combo.getClientProperty("AbstractComboBox.isTableCellEditor");
    if (cellEditor instanceof CellEditor) {
      // A JIDE editor is stopped only when it asks for automatic stopping; any other CellEditor is
      // always stopped.
      if (cellEditor instanceof AbstractJideCellEditor) {
        if (((AbstractJideCellEditor) cellEditor).isAutoStopCellEditing()) {
          ((CellEditor) cellEditor).stopCellEditing();
        }
      }
      else {
        ((CellEditor) cellEditor).stopCellEditing();
      }
    }

    if (combo.getEditor() != null) {
      Object object = combo.getClientProperty("ExComboBox.popupPanel");
      if (object instanceof PopupPanel) {
        object = ((PopupPanel) object).getSelectedObject();
        // Ends the owner table's active edit before the new item is set, so the table is no longer
        // editing when setSelectedItem updates the combo and, through syncSelection, the row.
        if (combo.owner.table.getCellEditor() != null)
          combo.owner.table.getCellEditor().stopCellEditing();
        combo.setSelectedItem(object);
        // Force refresh of the combo
        combo.getEditor().getEditorComponent().repaint();
      }
    }
    combo.hidePopup();
    // Stopped again after hiding, for cases where the table still reports an active editor, such
    // as when no popup panel was found above.
    if (combo.owner.table.getCellEditor() != null)
      combo.owner.table.getCellEditor().stopCellEditing();
  }

}
