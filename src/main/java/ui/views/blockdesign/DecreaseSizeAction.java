/*
 * Swing action that calls changeFontSize(false) on its CommentManager each time it is triggered.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecreaseSizeAction extends AbstractAction {

    final CommentManager owner;

    DecreaseSizeAction(CommentManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.changeFontSize(false);
    }
}
