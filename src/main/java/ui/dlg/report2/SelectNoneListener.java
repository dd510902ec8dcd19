/*
 * Unchecks every entry in the check-timing dialog's list when Select None is pressed, leaving zero
 * checks. It works directly on the package-visible checkList field.
 */
package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for select none button
 */
class SelectNoneListener implements ActionListener {
    final CheckTimingDialog dialog;

    /**
     * Constructor
     */
    SelectNoneListener(CheckTimingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.checkList.clearCheckBoxListSelection();
    }
}
