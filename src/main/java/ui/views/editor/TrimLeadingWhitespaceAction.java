/*
 * Editor action that passes the source editor to WhitespaceFormatter.trimLeadingWhitespace, with
 * captions taken from WorkspaceCommand; updateForEditor enables it only while the editor is
 * editable.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import ui.frmwork.WorkspaceCommand;

class TrimLeadingWhitespaceAction extends EditorAction {
	TrimLeadingWhitespaceAction() {
		putValue("LongDescription", WorkspaceCommand.TRIM_LEADING_WHITESPACE.getDescription());
		putValue("ShortDescription", WorkspaceCommand.TRIM_LEADING_WHITESPACE.getCaption());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CodeEditor2 c = (CodeEditor2)CodeEditor2.getCodeEditor(e);
		WhitespaceFormatter.trimLeadingWhitespace(c);
	}

	@Override
	public void updateForEditor(CodeEditor2 c) {
		assert ((c != null));
		setEnabled(c.isEditable());
	}
}
