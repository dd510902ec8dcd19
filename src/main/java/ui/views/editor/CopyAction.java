/*
 * Copies the editor's selection to the system clipboard. The editor is looked up from the
 * triggering event. An IllegalStateException thrown by the copy is caught and shown to the user in
 * a dialog, which blames an unavailable clipboard, so the exception never propagates.
 * updateForEditor enables the action only while the editor's canCopy returns true.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.WorkspaceCommand;
import ui.icon.HIcon;
import ui.utils.swing.MessageDialogs;

class CopyAction extends EditorAction
{
    CopyAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Clipboard Copy");
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.COPY.getDescription());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.COPY.getCaption());
        putValue(Action.LARGE_ICON_KEY, HIcon.COPY.getIcon());
        putValue(Action.SMALL_ICON, HIcon.COPY.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        try
        {
            editor.clipboardCopy();
        }
        catch (IllegalStateException ex)
        {
            MessageDialogs
                    .showMessage(editor,
                            "The copy failed. The system clipboard is not available. See if other programs are accessing it or try again later.",
                            "Copy Error", 0);
        }
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;
        // The enabled state follows the editor's own canCopy answer.
        setEnabled(editor.canCopy());
    }
}
