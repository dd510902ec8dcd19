package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

/**
 * Listener for the LSF test connection.
 * 
 */
class TestConnectionButtonListener implements ActionListener {

	final RemoteHostsPage page;

	TestConnectionButtonListener(RemoteHostsPage page) {
		this.page = page;
	}
	
    /**
     * Listens for action events tests the lsf connection.
     */
    public void actionPerformed(ActionEvent e) {
        // The LSF test starts only when no other long task is running in the active dialog.
        if (!HSystem.checkLongTaskRunning(HostSettingsDialog.getActiveDialog())) {
            page.testLsfCommand();
        }
    }
}
