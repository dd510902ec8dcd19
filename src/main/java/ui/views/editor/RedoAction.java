/*
 * Redoes the last undone edit in the CodeEditor2 behind the event. updateForEditor enables the
 * action only while the editor's canRedo returns true.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.WorkspaceCommand;
import ui.icon.HIcon;

class RedoAction  extends EditorAction
{
    RedoAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Redo");
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.REDO.getDescription());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.REDO.getCaption());
        putValue(Action.LARGE_ICON_KEY, HIcon.REDO.getIcon());
        putValue(Action.SMALL_ICON, HIcon.REDO.getMenuIcon());
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor2 editor = (CodeEditor2)CodeEditor2.getCodeEditor(e);
        assert editor != null;

        // canRedo is checked again when the action runs, so redo is called only if there is
        // something to redo at that moment, whenever the enabled state was last set.
        if (editor.canRedo())
            editor.redo();
    }
    
    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;
        setEnabled(editor.canRedo());
    }

}
