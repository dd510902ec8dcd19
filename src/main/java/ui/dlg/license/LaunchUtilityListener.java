/*
 * Routes a button click to the license dialog's launchLicenseUtility; if the launch fails, the
 * dialog reports it, not this listener.
 */
package ui.dlg.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LaunchUtilityListener implements ActionListener
{

    final LicenseDialog dialog;

    LaunchUtilityListener(LicenseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        dialog.launchLicenseUtility();
    }
}
