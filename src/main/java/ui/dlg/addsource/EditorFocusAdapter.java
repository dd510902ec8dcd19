package ui.dlg.addsource;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus loss, commits the typed text, then restores the library of row 0 if the commit changed
 * it while another row was selected.
 */
class EditorFocusAdapter extends FocusAdapter {
	final EditableComboCellEditor editor;
	final SourceChooserPanel chooser;
	EditorFocusAdapter(EditableComboCellEditor editor, 
			SourceChooserPanel chooser) {
		this.editor = editor;
		this.chooser = chooser;
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(editor.comboBox.getEditor().getEditorComponent()) 
				&& editor.comboBox.isEditable()) {
			// An empty table has no row 0, so getNameAt(0) would fail.
			if (editor.dialog.sourceTable.getRowCount() == 0) {
				return;
			}
			String originalValue = null;
			// Row 0's library is saved only when it is not the edited row, since committing may
			// overwrite it.
			if (editor.dialog.sourceTable.getSelectedRow() != 0) {
				originalValue = editor.dialog.sourceTable.getNameAt(0);
			}
			editor.comboBox.setSelectedItem(editor.comboBox.getEditor().getItem());
			if (originalValue != null
					&& !editor.dialog.sourceTable.getNameAt(0).equals(originalValue)) {
				editor.dialog.sourceTable.setLibraryAt(0, originalValue);
			}
		}
	}
	
	@Override
	public void focusGained(FocusEvent e) {
		// Selecting all text lets typing replace the old value at once.
		editor.comboBox.getEditor().getEditorComponent().repaint();
		editor.comboBox.getEditor().getEditorComponent().requestFocus();
		editor.comboBox.getEditor().selectAll();
	}
}
