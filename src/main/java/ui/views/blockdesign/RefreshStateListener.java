/*
 * Shared by the three color boxes of FormatCommentDialog, so any color change there recomputes the
 * reset buttons through refreshState.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshStateListener implements ActionListener {
    final FormatCommentDialog owner;

    RefreshStateListener(FormatCommentDialog formatDialog) {
        owner = formatDialog;
    }

    public void actionPerformed(ActionEvent e) {
        owner.refreshState();
    }
}
