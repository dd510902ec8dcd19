/*
 * Handles the workspace Delete command for one SourceFile view by running the shared editor delete
 * action on that view's editor.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;
import ui.views.editor.EditorInputHandler;

class DeleteAction extends CommandHandler {

    final SourceFile codeView;

    DeleteAction(SourceFile codeView, BaseTab recipient) {
        super(recipient);
        this.codeView = codeView;
    }

    @Override
    protected boolean canRun() {
        // Enabled whenever the view is editable, meaning it is not an output view, its file is
        // writable and it is not an IP file; the selection is not checked.
        return codeView.isEditable();
    }

    @Override
    protected void run() {
        ActionEvent dev = new ActionEvent(codeView.editor, 0, "");
        EditorInputHandler.DELETE.actionPerformed(dev);
    }

    @Override
    public String getHandlerName() {
        return "EditCodeViewDelete";
    }
}
