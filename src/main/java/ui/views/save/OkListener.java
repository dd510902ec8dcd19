/*
 * Save-button handler. It ignores the click while a long task is running; otherwise it closes the
 * dialog through onOK, keeping the current selections.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class OkListener implements ActionListener {
    final SaveProjectDialog dialog;

    OkListener(SaveProjectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (HSystem.checkLongTaskRunning(dialog))
            return;
        dialog.onOK();
    }
}
