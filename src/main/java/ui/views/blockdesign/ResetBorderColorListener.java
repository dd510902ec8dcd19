/*
 * Handles the border reset button of FormatCommentDialog by putting the preferred comment border
 * color back into the border color box.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

class ResetBorderColorListener implements ActionListener {
    final FormatCommentDialog owner;

    ResetBorderColorListener(FormatCommentDialog formatDialog) {
        owner = formatDialog;
    }

    public void actionPerformed(ActionEvent e) {
        owner.borderColorBox.setSelectedColor(Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_BORDER));
    }
}
