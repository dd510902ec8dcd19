/*
 * Opens a popup menu of IP location actions below the button that was clicked. Each click builds a
 * fresh menu with two items: a new-IP-location item handled by NewIpLocationListener, and an
 * open-IP-location item bound to the view's base tab. Duplicate separators are hidden before the
 * menu is shown.
 */
package ui.views.welcome;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.ActionCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;

class IpCatalogPopupListener implements ActionListener {
    final JideButton button;
    final BaseWelcomeView owner;

    IpCatalogPopupListener(BaseWelcomeView owner, JideButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu popup = new ContextMenu("Stand-Alone Catalog");
        String tooltip = "Start using Vivado with the IP Catalog as a starting point to more quickly customize and create IP.";
        MenuItem newIpLocationItem = new MenuItem(ActionCommand.NEW_IP_LOCATION.getCaption(), PAResourceEtoH.GettingStartedView_START_USING_VIVADO_WITH_IP_CATALOG);
        // The listener keeps this popup listener and reaches the view through its owner field.
        newIpLocationItem.addActionListener(new NewIpLocationListener(this));
        popup.add(newIpLocationItem);
        popup.add(new MenuItem(ActionCommand.OPEN_IP_LOCATION, owner.getBaseTab()));
        int x = 0;
        // An x of 0 and a y of the button height put the menu's top-left corner at the button's
        // bottom-left corner.
        int y = button.getHeight();

        SwingUtils.hideDuplicateSeparators(popup);

        SwingUtils.showPopup(popup, button, x, y);
    }
}
