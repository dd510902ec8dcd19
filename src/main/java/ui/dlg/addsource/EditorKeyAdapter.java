/*
 * Lets Enter and Escape in the editable combo box's text field finish editing. Enter makes the
 * typed text the selected item. Escape reselects the item already selected and ignores the typed
 * text.
 */
package ui.dlg.addsource;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class EditorKeyAdapter extends KeyAdapter {
	final EditableComboCellEditor editor;
	final SourceChooserPanel chooser;
	EditorKeyAdapter(EditableComboCellEditor editor, 
			SourceChooserPanel chooser) {
		this.editor = editor;
		this.chooser = chooser;
	}
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getSource().equals(editor.comboBox.getEditor().getEditorComponent()) 
				&& editor.comboBox.isEditable()
				&& (SwingUtils.isEnterKeyEvent(e) || SwingUtils.isEscapeKeyEvent(e))) {
			// Consumed so no later listener acts on the same key.
			e.consume();
			if (SwingUtils.isEnterKeyEvent(e)) {
				editor.comboBox.setSelectedItem(editor.comboBox.getEditor().getItem());
			} else if (SwingUtils.isEscapeKeyEvent(e)) {
				editor.comboBox.setSelectedItem(editor.comboBox.getSelectedItem());
			}
		}
	}
}
