/*
 * Action for the reset button; it opens the pane's reset dialog.
 */
package ui.views.clockinteraction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetOptionsAction extends AbstractAction {
    
    final ClockInteractionOptionPane owner;

    ResetOptionsAction(ClockInteractionOptionPane tab) {
        super();
        owner = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showResetDialog();
    }
}
