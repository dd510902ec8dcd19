/*
 * Moves the caret to the end of the document. How it does so depends on whether the editor
 * currently has keyboard focus.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class MoveCaretToEndAction extends EditorAction
{
    MoveCaretToEndAction()
    {
        putValue(Action.ACTION_COMMAND_KEY, "Move Caret to Document End");
        putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(RdiResource.HInputHandler_MOVE_CARET_TO_DOCUMENT_END));
        putValue(Action.SHORT_DESCRIPTION, "Move Caret to Document End");
        putValue(Action.LARGE_ICON_KEY, HIcon.MOVETO_BOTTOM.getIcon());
        putValue(Action.SMALL_ICON, HIcon.MOVETO_BOTTOM.getMenuIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        CodeEditor editor = CodeEditor2.getCodeEditor(e);
        assert editor != null;
        // A focused editor uses its own caret movement; an unfocused one gets its selection set
        // directly.
        boolean hasFocus = editor.hasFocus();
        if (hasFocus)
        {
            try
            {
                // An IllegalArgumentException from this move is caught and ignored, leaving the
                // caret where it was.
                editor.moveToDocumentEnd(false);
            }
            catch (IllegalArgumentException ex)
            {
                // ignored
            }
        }
        else
        {
            // Example: with a document length of 120, select(120, 120, true) places an empty
            // selection at offset 120, which is the end of the text.
            int position = editor.getDocumentLength();
            editor.select(position, position, true);
        }
    }
}
