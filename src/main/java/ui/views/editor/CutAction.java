/*
 * Moves the editor's selection to the system clipboard with clipboardCut. If the clipboard is
 * unavailable, the resulting IllegalStateException is caught and reported in an error dialog
 * rather than propagating to the caller. updateForEditor enables the action only while the
 * editor's canCut returns true.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.WorkspaceCommand;
import ui.icon.HIcon;
import ui.utils.swing.MessageDialogs;

class CutAction extends EditorAction
{
    CutAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Clipboard Cut");
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.CUT.getDescription());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.CUT.getCaption());
        putValue(Action.LARGE_ICON_KEY, HIcon.CUT.getIcon());
        putValue(Action.SMALL_ICON, HIcon.CUT.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        try
        {
            editor.clipboardCut();
        }
        catch (IllegalStateException ex)
        {
            MessageDialogs
                    .showMessage(editor,
                            "The cut failed. The system clipboard is not available. See if other programs are accessing it or try again later.",
                            "Cut Error", 0);
        }
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;
        // The enabled state follows the editor's canCut answer, so the action is disabled whenever
        // the editor rules cutting out.
        setEnabled(editor.canCut());
    }
}
