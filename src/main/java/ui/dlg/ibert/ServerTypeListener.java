/*
 * Action listener on the connect-type combo. It saves whether "Remote server" (index 1) is chosen
 * as the OPEN_TARGET_WIZARD_IS_REMOTE_SERVER preference, which the page restores when it is next
 * built. It then refreshes the remote panel's visibility and the summary text.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class ServerTypeListener implements ActionListener {
    final HardwareServerPage page;

    ServerTypeListener(HardwareServerPage page) {
        this.page = page;
    }
    
    public void actionPerformed(ActionEvent evt) {
        Preferences prefs = Preferences.getInstance();
        prefs.setPreference("OPEN_TARGET_WIZARD_IS_REMOTE_SERVER",
                page.connectTypeCombo.getSelectedIndex() == 1);
        page.updateRemoteVisibility();
        page.updateMessage();
    }
}
