/*
 * Action listener that applies the add-probes popup's selection unless
 * HSystem.checkLongTaskRunning, given the popup's owner, reports a long task in progress.
 */
package ui.views.ila.probes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class RunActionListener implements ActionListener {
    final AddProbesPopup owner;

    RunActionListener(final AddProbesPopup parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if(!HSystem.checkLongTaskRunning(owner.owner)) {
            owner.applySelection();
        }
    }
}
