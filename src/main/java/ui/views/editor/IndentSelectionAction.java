/*
 * Indents the editor's selection, or types a tab, depending on a user preference. The action is
 * enabled only while the editor is editable.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class IndentSelectionAction extends EditorAction
{
    IndentSelectionAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Indent Selection");
        final String cmd = "Indent the current selection";
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HInputHandler_INDENT_CURRENT_SELECTION));
        putValue(Action.SHORT_DESCRIPTION, "Indent Selection");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;

        // Indent the selection when the preference allows it, otherwise
        // insert a tab character.
        if (ui.frmwork.Preferences.isAlwaysTabLineIfSelection())
        {
            // Indents unless tabs are replaced with spaces and the tab size is below 1. For
            // example, with replace-with-spaces on and tab size 0, the condition is false and
            // nothing happens. With replace off, any tab size indents.
            if (!editor.isReplaceTabWithSpace() || editor.getTabSize() >= 1)
                editor.indentSelection();
        }
        else
            editor.insertChar("\t");
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;

        setEnabled(editor.isEditable());
    }
}
