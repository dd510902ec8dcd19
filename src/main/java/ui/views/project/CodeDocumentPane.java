/*
 * Code editor document pane owned by a Workspace2 whose tab groups are CodeDocumentTdiGroup
 * instances, so their tab buttons are custom painted.
 */
package ui.views.project;

import com.jidesoft.document.TdiGroup;
import com.jidesoft.editor.CodeEditorDocumentPane;

class CodeDocumentPane extends CodeEditorDocumentPane {
	final Workspace2 owner;

	CodeDocumentPane(Workspace2 workspace) {
		owner = workspace;
	}

	@Override
	protected TdiGroup createTdiGroup() {
		return new CodeDocumentTdiGroup(this);
	}
}
