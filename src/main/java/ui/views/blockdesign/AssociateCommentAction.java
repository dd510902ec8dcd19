/*
 * Menu listener that attaches the selected comments to the selected object through the canvas's
 * selection controller, then runs an optional follow-up.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Associate Comment menu item: attaches the selected comments to the selected object.
 */
class AssociateCommentAction implements ActionListener {
    final DesignController owner;
    final Runnable finalAction;

    AssociateCommentAction(DesignController owner, Runnable finalAction) {
        this.owner = owner;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection controller does the move, using the canvas selection as it stands at click
        // time.
        owner.canvas.getSelectionController().moveSelectedComments();
        // A null follow-up is allowed and skipped; otherwise it runs only after the comments have
        // moved.
        if (finalAction != null) {
            finalAction.run();
        }
    }
}
