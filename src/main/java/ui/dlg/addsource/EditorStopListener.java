/*
 * Stops the combo cell editor's editing whenever an action event arrives, so the chosen value is
 * committed to the table.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorStopListener implements ActionListener {
	final EditableComboCellEditor editor;
	final SourceChooserPanel chooser;
	EditorStopListener(EditableComboCellEditor editor, 
			SourceChooserPanel chooser) {
		this.editor = editor;
		this.chooser = chooser;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		editor.stopCellEditing();
	}
}
