/*
 * Action listener whose only job is to close the owning add-probes popup whenever the bound
 * control fires.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
    final AddProbesPopup owner;

    CloseActionListener(final AddProbesPopup p) {
        owner = p;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.close();
    }
}
