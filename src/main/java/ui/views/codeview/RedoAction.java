/*
 * Handles the workspace Redo command for one SourceFile view. It is enabled while the editor can
 * redo, and it runs the shared editor redo action between a caret save and a caret restore.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.WhitespaceFormatter;

class RedoAction extends CommandHandler {

    final SourceFile codeView;

    RedoAction(SourceFile codeView, BaseTab recipient) {
        super(recipient);
        this.codeView = codeView;
    }

    @Override
    protected boolean canRun() {
        return codeView.editor.canRedo();
    }

    @Override
    protected void run() {
        // The caret is recorded before the redo and put back after it, so it ends at the recorded
        // spot rather than wherever the redo leaves it.
        WhitespaceFormatter.saveCaretPosition(codeView.editor);
        ActionEvent rev = new ActionEvent(codeView.editor, 0, "");
        EditorInputHandler.REDO.actionPerformed(rev);
        WhitespaceFormatter.restoreCaretPosition(codeView.editor);
    }

    @Override
    public String getHandlerName() {
        return "EditCodeViewRedo";
    }
}
