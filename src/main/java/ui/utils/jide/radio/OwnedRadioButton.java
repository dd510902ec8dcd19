/*
 * Radio button that keeps a reference to its RadioOption and discards any tooltip set on it, so
 * RadioOption's tooltip shows only on the panel and the label.
 */
package ui.utils.jide.radio;

import ui.frmwork.resource.HResource;
import ui.utils.swing.radio.ResourceRadioButton;

class OwnedRadioButton extends ResourceRadioButton {

    final RadioOption owner;

    OwnedRadioButton(RadioOption owner, boolean selected, HResource resource) {
        super(selected, resource);
        this.owner = owner;
    }

    @Override
    public void setToolTipText(String text) {
    }
}
