/*
 * Flips the editor's column selection mode on and off. The editor is looked up from the triggering
 * event, and updateForEditor enables the action for any editor without checking whether it is
 * editable.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icon.HIcon;

class ColumnSelectionAction extends EditorAction
{
    ColumnSelectionAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Toggle column selection mode");
        putValue(Action.LONG_DESCRIPTION, "Toggle column selection mode");
        putValue(Action.SHORT_DESCRIPTION, "Toggle column selection mode");
        putValue(Action.LARGE_ICON_KEY, HIcon.COLUMN_SELECT.getIcon());
        putValue(Action.SMALL_ICON, HIcon.COLUMN_SELECT.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor2 editor = (CodeEditor2)CodeEditor2.getCodeEditor(e);
        // If no editor can be found for the event, the action does nothing rather than failing on
        // the toggle call.
        if (editor == null)
            return;
        editor.setColumnSelection(!editor.isColumnSelection());
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        setEnabled(true);
    }
}
