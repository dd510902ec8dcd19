/*
 * Toggles block comments in the editor with blockComments. The action is enabled only when the
 * editor is editable and is marked as Verilog, SystemVerilog or VHDL.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class ToggleBlockCommentsAction extends EditorAction
{
    ToggleBlockCommentsAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Block Comments");
        putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(RdiResource.HInputHandler_TOGGLE_BLOCK_COMMENTS));
        putValue(Action.SHORT_DESCRIPTION, "Toggle Block Comments");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        editor.blockComments();
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;

        // This accepts fewer languages than the line comments action: only these three marker
        // checks enable block comments.
        setEnabled(editor.isEditable() && (editor.isVerilogMarker()
                || editor.isSystemVerilogMarker() || editor.isVhdlMarker()));
    }
}
