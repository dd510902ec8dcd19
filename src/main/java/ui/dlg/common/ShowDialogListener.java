/*
 * Shows the task dialog in response to an action.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowDialogListener implements ActionListener {
    final TaskDialog owner;

    ShowDialogListener(TaskDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // A null event means a direct call, so the dialog is shown at once; a real event defers it
        // to the event thread.
        if (e == null) {
            owner.showDialog();
        } else {
            // show the dialog later on the event dispatch thread
            SwingUtilities.invokeLater(() -> owner.showDialog());
        }
    }
}
