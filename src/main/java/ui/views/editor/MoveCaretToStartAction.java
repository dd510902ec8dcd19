/*
 * Moves the caret to the start of the document. A focused editor moves its caret with
 * moveToDocumentStart. An unfocused one gets an empty selection at offset 0 instead.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class MoveCaretToStartAction extends EditorAction
{
    MoveCaretToStartAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Move Caret to Document Start");
        putValue(Action.SHORT_DESCRIPTION, "Move Caret to Document Start");

        putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(RdiResource.HInputHandler_MOVE_CARET_TO_DOCUMENT_START));

        putValue(Action.LARGE_ICON_KEY, HIcon.MOVETO_TOP.getIcon());
        putValue(Action.SMALL_ICON, HIcon.MOVETO_TOP.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        // Focus decides between moving the caret and setting the selection range directly, as the
        // end-of-document action also does.
        boolean hasFocus = editor.hasFocus();
        if (hasFocus)
            editor.moveToDocumentStart(false);
        else
            editor.select(0, 0, true);
    }
}
