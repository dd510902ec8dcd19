/*
 * Checks every entry in the check-timing dialog's list when the Select All button is pressed. It
 * works directly on the dialog's package-visible checkList field.
 */
package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for select all button
 */
class SelectAllListener implements ActionListener {
    final CheckTimingDialog dialog;

    /**
     * Constructor
     */
    SelectAllListener(CheckTimingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.checkList.selectAll();
    }
}
