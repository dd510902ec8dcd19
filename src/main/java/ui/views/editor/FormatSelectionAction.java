/*
 * Formats code in the CodeEditor2 behind the event with formatCode. updateForEditor enables it for
 * editable editors, unless a column selection is active.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class FormatSelectionAction extends EditorAction
{
    FormatSelectionAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Format Selection");
        final String cmd = "Format the current selection";
        putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(RdiResource.HInputHandler_FORMAT_CURRENT_SELECTION));
        putValue(Action.SHORT_DESCRIPTION, "Format Selection");
        putValue(Action.LARGE_ICON_KEY, HIcon.FORMAT.getIcon());
        putValue(Action.SMALL_ICON, HIcon.FORMAT.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor2 editor = (CodeEditor2)CodeEditor2.getCodeEditor(e);
        assert editor != null;
        editor.formatCode();
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;
        // Example: in column selection mode with text selected, enabled becomes false, so the
        // action stays disabled even in an editable editor. In column mode with nothing selected,
        // it remains enabled if the editor is editable.
        boolean enabled = true;
        if (editor.getSelectionModel().isColumnSelectionMode()
                && editor.getSelectionModel().hasSelection())
            enabled = false;
        setEnabled(editor.isEditable() && enabled);
    }
}
