/*
 * Handles the text reset button of FormatCommentDialog by putting the preferred comment text color
 * back into the text color box.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

class ResetTextColorListener implements ActionListener {
    final FormatCommentDialog owner;

    ResetTextColorListener(FormatCommentDialog formatDialog) {
        owner = formatDialog;
    }

    public void actionPerformed(ActionEvent e) {
        owner.textColorBox.setSelectedColor(Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_TEXT));
    }
}
