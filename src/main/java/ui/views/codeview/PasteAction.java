/*
 * Handles the workspace Paste command for one SourceFile view by running the shared editor paste
 * action with the view's editor as the event source.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;

class PasteAction extends CommandHandler {

    final SourceFile codeView;

    PasteAction(SourceFile codeView, BaseTab recipient) {
        super(recipient);
        this.codeView = codeView;
    }

    @Override
    protected boolean canRun() {
        // Gated on editability alone, so output views and read-only or IP files never accept a
        // paste.
        return codeView.isEditable();
    }

    @Override
    protected void run() {
        ActionEvent pev = new ActionEvent(codeView.editor, 0, "");
        EditorInputHandler.CLIPBOARD_PASTE.actionPerformed(pev);
    }

    @Override
    public String getHandlerName() {
        return "EditCodeViewPaste";
    }
}
