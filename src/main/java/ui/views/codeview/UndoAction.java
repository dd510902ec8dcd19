/*
 * Handles the workspace Undo command for one SourceFile view. It is enabled while the editor can
 * undo, and it runs the shared editor undo action between a caret save and a caret restore.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.WhitespaceFormatter;

class UndoAction extends CommandHandler {

    final SourceFile codeView;

    UndoAction(SourceFile codeView, BaseTab recipient) {
        super(recipient);
        this.codeView = codeView;
    }

    @Override
    protected boolean canRun() {
        return codeView.editor.canUndo();
    }

    @Override
    protected void run() {
        // The caret is recorded before the undo and put back after it, so it ends at the recorded
        // spot rather than wherever the undo leaves it.
        WhitespaceFormatter.saveCaretPosition(codeView.editor);
        ActionEvent uev = new ActionEvent(codeView.editor, 0, "");
        EditorInputHandler.UNDO.actionPerformed(uev);
        WhitespaceFormatter.restoreCaretPosition(codeView.editor);
    }

    @Override
    public String getHandlerName() {
        return "EditCodeViewUndo";
    }
}
