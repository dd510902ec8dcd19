package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Create Comment menu item: finalAction creates the comment where the menu was opened.
 */
class CreateCommentAction implements ActionListener {
    final DesignController owner;
    final Runnable finalAction;

    CreateCommentAction(DesignController owner, Runnable finalAction) {
        this.owner = owner;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        finalAction.run();
    }
}
