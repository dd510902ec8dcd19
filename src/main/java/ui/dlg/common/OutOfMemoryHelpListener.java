package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * A listener opening the answer record on increasing allocated memory.
 */
class OutOfMemoryHelpListener implements ActionListener {
    /**
     * Opens the memory help page for the dialog, using the environment utilities.
     */
    final OutOfMemoryDialog dialog;

    OutOfMemoryHelpListener(OutOfMemoryDialog dialog) {
        this.dialog = dialog;
    } // end constructor

    @Override
    public void actionPerformed(ActionEvent e) {
        String outOfMemoryURL = "http://www.vendor.example/support/answers/51659.htm";
        if (Strings.isValid(outOfMemoryURL)) {
            // The dialog's parent is passed as the owner of whatever opens the page.
            HSystem.getEnvUtils().openHTML(dialog.getParent(), outOfMemoryURL);
        }
    } // end actionPerformed
} // end class OutOfMemoryHelpListener
