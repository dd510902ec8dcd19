/*
 * Action that converts tabs to spaces in the current editor through WhitespaceFormatter, on the
 * selection or on the whole text, and is enabled only while the editor is editable.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.WorkspaceCommand;

/**
 * Replaces tabs with spaces in the current editor.
 */
class TabToSpaceAction extends EditorAction
{
	TabToSpaceAction()
	{
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.TAB_TO_SPACE.getCaption());
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.TAB_TO_SPACE.getDescription());
    }
	
	
    @Override
	public void actionPerformed(ActionEvent ev)
    {
    	// The event's editor is cast to CodeEditor2, the type WhitespaceFormatter works on.
    	final CodeEditor2 editor = (CodeEditor2) CodeEditor2.getCodeEditor(ev);
    	
        WhitespaceFormatter.convertTabsToSpaces(editor);
    }

	@Override
	public void updateForEditor(CodeEditor2 editor)
	{
		assert	editor != null;
		
		this.setEnabled(editor.isEditable());
	}
}
