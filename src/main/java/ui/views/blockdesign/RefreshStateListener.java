package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Recomputes the dialog's button and width state whenever a color box fires.
 */
class RefreshStateListener implements ActionListener {
    final FormatCommentDialog owner;

    RefreshStateListener(FormatCommentDialog formatcommentdialog) {
        owner = formatcommentdialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        owner.refreshState();
    }
}
