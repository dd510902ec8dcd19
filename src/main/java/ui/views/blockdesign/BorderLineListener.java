/*
 * Reacts to a change of the border width choice in FormatCommentDialog by enabling or clearing the
 * border color box, then refreshing the dialog's reset buttons.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

class BorderLineListener implements ActionListener {
    final FormatCommentDialog owner;

    BorderLineListener(FormatCommentDialog formatDialog) {
        owner = formatDialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Index 0 is the zero-width entry, because the dialog fills the box with widths 0 to 6 in
        // order.
        boolean hasBorder = owner.borderLineBox.getSelectedIndex() != 0;
        owner.borderColorBox.setEnabled(hasBorder);
        if (hasBorder && owner.borderColorBox.getSelectedColor() == null)
            owner.borderColorBox.setSelectedColor(Preferences.getInstance().getColor(RenderElement.RSB_COMMENT_BORDER));
        if (!hasBorder)
            owner.borderColorBox.setSelectedColor(null);
        owner.refreshState();
    }
}
