/*
 * Handles the workspace Cut command for one SourceFile view. It is enabled only while that view's
 * editor reports canCut, and it runs the shared editor cut action.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;

class CutAction extends CommandHandler {

    final SourceFile codeView;

    CutAction(SourceFile codeView, BaseTab recipient) {
        super(recipient);
        this.codeView = codeView;
    }

    @Override
    protected boolean canRun() {
        return codeView.editor.canCut();
    }

    @Override
    protected void run() {
        // The event's only payload is its source, which is this view's editor; the id 0 and the
        // empty command string carry nothing.
        ActionEvent cev = new ActionEvent(codeView.editor, 0, "");
        EditorInputHandler.CLIPBOARD_CUT.actionPerformed(cev);
    }

    @Override
    public String getHandlerName() {
        return "EditCodeViewCut";
    }
}
