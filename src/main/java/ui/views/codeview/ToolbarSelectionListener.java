/*
 * Refreshes the owner's toolbar on every editor selection change. Unlike document edits, these
 * refreshes are not merged into a single queued update.
 */
package ui.views.codeview;

import com.jidesoft.editor.selection.SelectionEvent;
import com.jidesoft.editor.selection.SelectionListener;

class ToolbarSelectionListener implements SelectionListener {
	final SourceFile owner;

	ToolbarSelectionListener(SourceFile sourceFile) {
		this.owner = sourceFile;
	}

	@Override
	public void selectionChanged(SelectionEvent selectionEvent) {
		this.owner.getToolbar().updateToolbar();
	}
}
