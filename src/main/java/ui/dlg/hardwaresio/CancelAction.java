/*
 * Closes the values combo's popup without keeping its choice. It cancels the cell editor stored in
 * the combo's client property, hides the popup, then stops whatever editor the sweep table still
 * has open.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.CellEditor;

	class CancelAction extends AbstractAction {
		private static final long serialVersionUID = 2626780098578429172L;
		final ValuesComboBox combo;
		
		CancelAction(ValuesComboBox combo)
		{
			super();
			this.combo = combo;
		}

		public void actionPerformed(ActionEvent e)
		{
			Object maybeCellEditor = combo.getClientProperty("AbstractComboBox.isTableCellEditor");
			if (maybeCellEditor instanceof CellEditor) {
				((CellEditor) maybeCellEditor).cancelCellEditing();
			}
	
			combo.hidePopup();
			if (combo.dialog.sweepTable.getCellEditor() != null) {
				combo.dialog.sweepTable.getCellEditor().stopCellEditing();
			}
		}
	}
