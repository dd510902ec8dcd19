/*
 * Makes the CodeEditor2 behind the event dump its cross-reference information. The command key,
 * caption and description all come from the matching workspace command. No icons are set, and the
 * action is enabled for any editor.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.frmwork.WorkspaceCommand;

class DumpXrefAction extends EditorAction
{
    DumpXrefAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, WorkspaceCommand.EDITOR_DUMP_XREF_INFO.getKey());
        putValue(Action.LONG_DESCRIPTION, WorkspaceCommand.EDITOR_DUMP_XREF_INFO.getDescription());
        putValue(Action.SHORT_DESCRIPTION, WorkspaceCommand.EDITOR_DUMP_XREF_INFO.getCaption());
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        // The cast on the next line requires the event's editor to be a CodeEditor2, and this
        // assertion states that precondition.
        assert editor instanceof CodeEditor2;
        ((CodeEditor2)editor).dump();
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        setEnabled(true);
    }
}
