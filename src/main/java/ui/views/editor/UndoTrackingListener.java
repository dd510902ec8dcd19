/*
 * Counts undoable edits on the editor and schedules an update of its action states on the event
 * thread.
 */
package ui.views.editor;

import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoTrackingListener implements UndoableEditListener {

	final CodeEditor2 editor;

	UndoTrackingListener(CodeEditor2 editor) {
		this.editor = editor;
	}

	@Override
	public void undoableEditHappened(UndoableEditEvent evt) {
		// Edits to a read-only editor reset the count to zero instead of counting it, and a
		// negative count is raised to zero before the increment.
		if (!editor.isEditable()) {
			editor.modificationCount = 0;
			return;
		}
		if (editor.modificationCount < 0) {
			editor.modificationCount = 0;
		}
		editor.modificationCount++;
		SwingUtilities.invokeLater(() -> {
			if (editor.getBaseTab() == null) {
				return;
			}
			editor.updateActionStates();
		});
	}
}
