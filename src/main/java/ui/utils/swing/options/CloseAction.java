/*
 * Closes the options panel by calling setOpen(false) on the dialog's DialogOwner2; when the dialog
 * has no owner the action does nothing.
 */
package ui.utils.swing.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {

    final OptionsDialog panel;

    CloseAction(OptionsDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.splitPane != null) {
            panel.splitPane.setOpen(false);
        }
    }
}
