/*
 * Undo action for the editor that raised the event, with captions and icons from the UNDO command
 * and icon; updateForEditor enables it only while that editor can undo.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import ui.frmwork.WorkspaceCommand;
import ui.icon.HIcon;

class UndoAction extends EditorAction {
	UndoAction() {
		putValue("ActionCommandKey", "Undo");
		putValue("LongDescription", WorkspaceCommand.UNDO.getDescription());
		putValue("ShortDescription", WorkspaceCommand.UNDO.getCaption());
		putValue("SwingLargeIconKey", HIcon.UNDO.getIcon());
		putValue("SmallIcon", HIcon.UNDO.getMenuIcon());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CodeEditor2 c = (CodeEditor2)CodeEditor2.getCodeEditor(e);
		assert ((c != null));
		// Guards the call so invoking the action with an empty undo history does nothing.
		if(c.canUndo())
			c.undo();
	}

	@Override
	public void updateForEditor(CodeEditor2 c) {
		assert ((c != null));
		setEnabled(c.canUndo());
	}
}
