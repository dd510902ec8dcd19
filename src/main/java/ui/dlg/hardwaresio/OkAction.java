/*
 * Confirms the values combo's popup. It first stops the cell editor stored in the combo's client
 * property, honouring a JIDE editor's auto-stop setting. It then copies the popup panel's selected
 * object into the combo and into the table's values column for the combo's row. Finally it hides
 * the popup and stops any editor still open.
 */
package ui.dlg.hardwaresio;

import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.grid.AbstractJideCellEditor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.CellEditor;

class OkAction extends AbstractAction
{
	private static final long serialVersionUID = 6965226955601970621L;
	final ValuesComboBox combo;
	
	OkAction(ValuesComboBox combo)
	{
		super();
		this.combo = combo;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object maybeCellEditor = combo.getClientProperty("AbstractComboBox.isTableCellEditor");
		if (maybeCellEditor instanceof CellEditor) {
			if (maybeCellEditor instanceof AbstractJideCellEditor) {
				if (((AbstractJideCellEditor) maybeCellEditor).isAutoStopCellEditing()) {
					((CellEditor) maybeCellEditor).stopCellEditing();
				}
			}
			else {
				((CellEditor) maybeCellEditor).stopCellEditing();
			}
		}

		if (combo.getEditor() != null) {
			Object popupPanel = combo.getClientProperty("ExComboBox.popupPanel");
			if (popupPanel instanceof PopupPanel) {
				Object selectedObject = ((PopupPanel) popupPanel).getSelectedObject();
				// Stopping the table's editor first lets it commit before the popup's selection is
				// written straight into the model.
				if (combo.dialog.sweepTable.getCellEditor() != null) {
					combo.dialog.sweepTable.getCellEditor().stopCellEditing();
				}
				combo.setSelectedItem(selectedObject);
				combo.dialog.sweepTable.setValueAt(selectedObject, combo.row, PropertyTableModel2.COLUMN_VALUES);
				combo.getEditor().getEditorComponent().repaint();
			}
		}
		combo.hidePopup();
		if (combo.dialog.sweepTable.getCellEditor() != null)
		{
			combo.dialog.sweepTable.getCellEditor().stopCellEditing();
		}
	}
}
