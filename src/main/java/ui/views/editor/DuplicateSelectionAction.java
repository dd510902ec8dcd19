/*
 * Duplicates the editor's current selection through duplicateSelection. The long description comes
 * from a resource entry, while the short description is a fixed string. The action is enabled only
 * while the editor is editable.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class DuplicateSelectionAction extends EditorAction
{
    DuplicateSelectionAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Duplication Selection");
        final String cmd = "Duplicate the current selection";
        putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(RdiResource.HInputHandler_DUPLICATE_CURRENT_SELECTION));
        putValue(Action.SHORT_DESCRIPTION, "Duplicate Selection");
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        editor.duplicateSelection();
    }

    @Override
    public void updateForEditor(CodeEditor2 editor)
    {
        assert editor != null;
        // The extra null check keeps this false for a null editor even when assertions are
        // disabled.
        setEnabled(editor != null && editor.isEditable());
    }
}
