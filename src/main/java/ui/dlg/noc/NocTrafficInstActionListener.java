/*
 * Routes the choose button's click to the owning panel: the single-site dialog when a floorplan is
 * open, otherwise the multi-site constraint dialog.
 */
package ui.dlg.noc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NocTrafficInstActionListener implements ActionListener {
    final NocTrafficInstPropPanel owner;
    
    NocTrafficInstActionListener(NocTrafficInstPropPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent se) {
        if (owner.view.getFloorplan() != null)
            owner.chooseSite();
        else
            owner.chooseSites();
    }
}
