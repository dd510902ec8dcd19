/*
 * Action that hides the given OutOfMemoryDialog and then disposes it, releasing its native window
 * resources.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
    final OutOfMemoryDialog dialog;

    CloseAction(OutOfMemoryDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
        dialog.dispose();
    }
}
