package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit Comment menu item: finalAction starts editing the comment.
 */
class EditCommentAction implements ActionListener {
    final DesignController owner;
    final Runnable finalAction;

    EditCommentAction(DesignController owner, Runnable finalAction) {
        this.owner = owner;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        finalAction.run();
    }
}
