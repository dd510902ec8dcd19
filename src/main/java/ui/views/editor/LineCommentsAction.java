/*
 * Toggles line comments in the editor through lineComments. It is enabled only when the editor is
 * editable and one of its eight language marker checks, from Verilog through the other marker,
 * returns true.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class LineCommentsAction extends EditorAction
{
    LineCommentsAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Line Comments");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_TOGGLE_LINE_COMMENTS));
        putValue(Action.SHORT_DESCRIPTION, "Toggle Line Comments");
        putValue(Action.LARGE_ICON_KEY, HIcon.LINE_COMMENT.getIcon());
        putValue(Action.SMALL_ICON, HIcon.LINE_COMMENT.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;

        // If enabled, skip empty lines when adding a line comment.
        editor.setSkipsEmptyLinesOnLineComments(ui.frmwork.Preferences.isSkipEmptyLinesOnLineComments());

        // The skip-empty-lines flag is copied from the preferences on every call, just before
        // commenting, so a changed preference applies the next time the action runs.
        editor.lineComments();
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;

        // Editable alone is not enough: at least one marker check must also be true.
        setEnabled(editor.isEditable() && (editor.isVerilogMarker()
                || editor.isSystemVerilogMarker() || editor.isVhdlMarker()
                || editor.isVhdlLegacyMarker() || editor.isTclMarker()
                || editor.isXdcMarker() || editor.isTriggerMarker()
                || editor.isOtherMarker()));
    }
}
