/*
 * Handles Enter in the add-host popup's text field. It checks the typed name against the page's
 * existing hosts and for whitespace, and shows each failure in red on the popup's status label,
 * leaving the popup open. On success it hides the popup with an animation aimed just below the
 * table's last row. It then adds the host to the page and signals the change.
 */
package ui.dlg.options;

import com.jidesoft.animation.CustomAnimation;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.ValidatedInputPopup;

/**
 * Listens for host name textfield action events and attempts to create a host when the Enter key is pressed.
 * 
 */
class AddHostAction extends AbstractAction {

	final ValidatedInputPopup popup;
	final RemoteHostsPage page;

	AddHostAction(RemoteHostsPage page, ValidatedInputPopup popup) {
		this.page = page;
		this.popup = popup;
	}
	
    public void actionPerformed(ActionEvent e)
    {
        // The cast holds because showAddHostPopup registers this action only on the popup's text
        // field.
        String text = ((JTextField) e.getSource()).getText();
        if (Strings.isValid(text)) {
            // Resetting to null first clears the red left by an earlier failed attempt.
            popup.getStatusLabel().setForeground(null);
            // Trimming before the duplicate and whitespace checks means leading or trailing spaces
            // neither fail the whitespace test nor make a duplicate look new.
            text = text.trim();
            // Check if duplicate
            if (page.findHost(text) != null) {
                final String E = "Host is already defined";
                popup.getStatusLabel().setForeground(Color.RED);
                popup.getStatusLabel().setText("Host '" + text + "' is already defined");
                HToolTipUtils.setToolTipText(popup.getStatusLabel(),
                        PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_HOST_ALREADY_DEFINED);
                return;
            }

            // Check if white space
            if (Strings.containsWhitespace(text)) {
                final String E = "Illegal host name";
                popup.getStatusLabel().setForeground(Color.RED);
                popup.getStatusLabel().setText("Illegal host name");
                HToolTipUtils.setToolTipText(popup.getStatusLabel(),
                        PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_ILLEGAL_HOST_NAME);
                return;
            }

            // Animate away from last row in table
            int lastRow = page.hostsModel.getRowCount() - 1;
            // An empty table gives lastRow -1, so no hide animation is set and the popup simply
            // hides.
            if (lastRow != -1) {
                CustomAnimation animation = new CustomAnimation(1, 101, 5, 10);
                Rectangle r = page.hostTable.getCellRect(lastRow, 0, true);
                Point p2 = page.hostTable.getLocationOnScreen();
                // Aims half a row below the last row and 10 pixels in from its left. For a row at
                // y 40 with height 20, that is 40 + 20 + 10 = 70 pixels below the table's top.
                p2.y += r.y + r.height + (r.height / 2);
                p2.x += r.x + 10;
                animation.setEndLocation(p2);
                // Must be set before hidePopup below so that this hide uses it.
                popup.setHideAnimation(animation);
            }

            // Remove popup
            popup.hidePopup();

            // Add new entry
            page.addHost(text);
            // addHost only refreshes the table, so the change is signalled separately here.
            page.fireApplyAndCancel();

        } else {
            // Show error message
            final String E = "Name is empty";
            // Reached when Strings.isValid rejects the raw text; the popup stays open for another
            // try.
            popup.getStatusLabel().setForeground(Color.RED);
            popup.getStatusLabel().setText("Name is empty");
            HToolTipUtils.setToolTipText(popup.getStatusLabel(),
                    PaResourceKeysTtoZ.ToolOptionsRemoteHostsPage_NAME_EMPTY);
        }
    }
}
