/*
 * Routes a button click to the license dialog's retry, which checks licensing again and closes the
 * dialog on success.
 */
package ui.dlg.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RetryListener implements ActionListener
{

    final LicenseDialog dialog;

    RetryListener(LicenseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        dialog.retry();
    }
}
