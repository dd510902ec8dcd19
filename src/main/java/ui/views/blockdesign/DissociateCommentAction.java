/*
 * Menu listener that detaches the canvas's selected comments through its selection controller,
 * then runs an optional follow-up action.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dissociate Comment menu item: detaches the selected comments from their objects.
 */
class DissociateCommentAction implements ActionListener {
    final DesignController owner;
    final Runnable finalAction;

    DissociateCommentAction(DesignController owner, Runnable finalAction) {
        this.owner = owner;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.canvas.getSelectionController().detachSelectedComments();
        // finalAction may be null; when it is given, it runs only after the comments have been
        // detached.
        if (finalAction != null) {
            finalAction.run();
        }
    }
}
