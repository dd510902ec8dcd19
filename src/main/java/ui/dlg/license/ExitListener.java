/*
 * Routes a button click to the license dialog's exitApplication, which ends the whole process with
 * status zero.
 */
package ui.dlg.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener implements ActionListener
{

    final LicenseDialog dialog;

    ExitListener(LicenseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        dialog.exitApplication();
    }
}
