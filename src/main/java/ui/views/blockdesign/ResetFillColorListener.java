/*
 * Handles the fill reset button of FormatCommentDialog by clearing the fill color box, which the
 * button's label calls a transparent fill.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetFillColorListener implements ActionListener {
    final FormatCommentDialog owner;

    ResetFillColorListener(FormatCommentDialog formatDialog) {
        owner = formatDialog;
    }

    public void actionPerformed(ActionEvent e) {
        owner.fillColorBox.setSelectedColor(null);
    }
}
