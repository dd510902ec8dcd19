/*
 * Deletes a character in the editor found from the event, through deleteChar. updateForEditor ties
 * the enabled state to whether the editor is editable.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.WorkspaceCommand;
import ui.icon.HIcon;

class DeleteAction extends EditorAction
{
    DeleteAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Delete");
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.DELETE.getDescription());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.DELETE.getCaption());
        putValue(Action.LARGE_ICON_KEY, HIcon.DELETE.getIcon());
        putValue(Action.SMALL_ICON, HIcon.DELETE.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        editor.deleteChar();
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;

        // Read-only editors get a disabled action, so deleteChar is offered only where the text
        // can change.
        setEnabled(editor.isEditable());
    }
}
