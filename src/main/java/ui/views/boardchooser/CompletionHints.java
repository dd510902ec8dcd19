/*
 * Hint popup for the connector cell editor; it starts with an empty list, which the editor fills
 * for each edit, and hands each accepted hint to the editor, which commits it.
 */
package ui.views.boardchooser;

import com.jidesoft.hints.ListDataIntelliHints;

import java.util.ArrayList;

import javax.swing.text.JTextComponent;

class CompletionHints extends ListDataIntelliHints {
	final ConnectorCellEditor cellEditor;
	
	public CompletionHints(ConnectorCellEditor cellEditor, JTextComponent editorComponent) {
		super(editorComponent, new ArrayList());
		this.cellEditor = cellEditor;
	}

	public void acceptHint(Object selectedValue) {
		super.acceptHint(selectedValue);
		cellEditor.acceptHint(this.getSelectedHint());
	}
}
