/*
 * Handles the chooser popup's cancel button. It cancels any table cell edit the combo is part of
 * and puts the combo and chooser back on originalDevice. It then hides the popup and stops the
 * owner table's edit.
 */
package ui.dlg.newruns;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.CellEditor;

/** device cancel button action */
class CancelAction extends AbstractAction {

  private static final long serialVersionUID = 2626780098578429172L;
  final DeviceComboBox combo;

  CancelAction(DeviceComboBox combo) {
    super();
    this.combo = combo;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Object cellEditor = combo.getClientProperty("AbstractComboBox.isTableCellEditor");
    if (cellEditor instanceof CellEditor) {
      ((CellEditor) cellEditor).cancelCellEditing();
    }
    // Restoring originalDevice undoes a pick made in the popup; selectRow refreshes that field
    // whenever the combo moves to a row.
    combo.syncSelection(combo.originalDevice);
    combo.chooser.setSelectedPart(combo.originalDevice);
    combo.hidePopup();
    if (combo.owner.table.getCellEditor() != null)
      combo.owner.table.getCellEditor().stopCellEditing();
  }

}
