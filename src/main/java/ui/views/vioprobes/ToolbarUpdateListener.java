/*
 * Removes the panel's selected probes, then refreshes the toolbar so its state matches the reduced
 * selection.
 */
package ui.views.vioprobes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarUpdateListener implements ActionListener {
    final VioProbesTreePanel owner;

    ToolbarUpdateListener( VioProbesTreePanel owner ) {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent evt ) {
        owner.removeSelectedProbes();


        owner.updateToolbar();
    }
}
