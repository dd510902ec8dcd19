/*
 * Swing action that asks the CommentManager to enlarge the font by passing true to changeFontSize.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncreaseSizeAction extends AbstractAction {
    final CommentManager owner;

    IncreaseSizeAction(CommentManager commentManager) {
        super();
        owner = commentManager;
    }

    public void actionPerformed(ActionEvent e) {
        owner.changeFontSize(true);
    }
}
