/*
 * Editor action that passes the editor which raised the event to
 * WhitespaceFormatter.trimWhitespace, with its captions taken from the matching WorkspaceCommand;
 * it is enabled only while that editor is editable.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import ui.frmwork.WorkspaceCommand;

class TrimLeadingAndTrailingWhitespaceAction extends EditorAction {
	TrimLeadingAndTrailingWhitespaceAction() {
		putValue("ShortDescription", WorkspaceCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE.getCaption());
		putValue("LongDescription", WorkspaceCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE.getDescription());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CodeEditor2 c = (CodeEditor2)CodeEditor2.getCodeEditor(e);
		WhitespaceFormatter.trimWhitespace(c);
	}

	@Override
	public void updateForEditor(CodeEditor2 c) {
		assert ((c != null));
		setEnabled(c.isEditable());
	}
}
