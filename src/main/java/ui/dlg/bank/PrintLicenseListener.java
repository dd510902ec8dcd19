/*
 * Prints the license by calling the owning LicensePage's print method when the Print button fires.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintLicenseListener implements ActionListener {
    final LicensePage page;

    PrintLicenseListener(LicensePage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        page.print();
    }
}
