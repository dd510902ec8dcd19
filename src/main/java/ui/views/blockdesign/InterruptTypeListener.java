package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Gives definition of the Interrupt list. Level or Edge. */
class InterruptTypeListener implements ActionListener {
    final ExternalPortPanel panel;

    /**
     * @param aPanel The panel whose interrupt type is applied.
     */
    InterruptTypeListener(final ExternalPortPanel aPanel) {
        panel = aPanel;
    }

    /**
     * Applies the selected interrupt type unless the panel is being updated.
     * 
     * @param e The action event.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // This skips events fired while setSelectable refills the combo. Otherwise it would issue
        // an unwanted sensitivity command.
        if (!panel.updating) {
            panel.applyInterruptType();
        }
    }

}
