/*
 * Property listener that copies the editor's column-selection mode onto the toolbar toggle button.
 * It does nothing until both the button and the editor exist.
 */
package ui.views.codeview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.views.editor.CodeEditor2;

class SelectedStateSync implements PropertyChangeListener {
	final SourceFile owner;

	SelectedStateSync(SourceFile sourceFile) {
		this.owner = sourceFile;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (this.owner.columnSelectButton != null) {
			CodeEditor2 editor2 = this.owner.getEditor();
			if (editor2 != null) {
				// The event's values are ignored, and the state is read again from the editor.
				boolean b = editor2.isColumnSelection();
				this.owner.columnSelectButton.setSelected(b);
			}
		}
	}
}
