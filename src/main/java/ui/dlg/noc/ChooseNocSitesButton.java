/*
 * Sizes a choose button to the same height as the owning panel's site field, so both line up in
 * the constraint row.
 */
package ui.dlg.noc;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton3;

class ChooseNocSitesButton extends ResourceButton3 {
    final NocTrafficInstPropPanel owner;
    
    ChooseNocSitesButton(NocTrafficInstPropPanel owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }
    
    @Override
    public Dimension getPreferredSize() {
        Dimension chooseButton = super.getPreferredSize();
        // A zero-width size is returned untouched.
        if (chooseButton.getWidth() > 0.)
            chooseButton.height = owner.siteField.getPreferredSize().height;
        return chooseButton;
    }
}
