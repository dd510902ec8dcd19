/*
 * Lets a mouse click on the option's label act on its radio button: when the owner is enabled, it
 * inverts the button's selection and moves keyboard focus to the button.
 */
package ui.utils.jide.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickToggleListener extends MouseAdapter {

    final RadioOption owner;

    ClickToggleListener(RadioOption owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (owner.isEnabled()) {
            owner.radioButton.setSelected(!owner.radioButton.isSelected());
            owner.radioButton.requestFocus();
        }
    }
}
