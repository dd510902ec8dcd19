/*
 * Handles Enter in the IP name popup. The listener reads the item chosen in the popup's combo box
 * and stores its name in the controller's ipName. It then closes the popup and runs the follow-up
 * action.
 */
package ui.views.blockdesign;

import com.jidesoft.popup.JidePopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import ui.data.Selectable;

/**
 * Enter in the "Enter IP name" popup: the chosen IP name becomes the controller's IP name, the
 * popup closes and finalAction runs.
 */
class EnterIpNameKeyAction implements ActionListener {
    final DesignController owner;
    final JidePopup popup;
    final Runnable finalAction;

    EnterIpNameKeyAction(DesignController owner, JidePopup popup, Runnable finalAction) {
        this.owner = owner;
        this.popup = popup;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The popup's default focus component is the IP name combo box.
        Object item = ((JComboBox) popup.getDefaultFocusComponent()).getSelectedItem();
        // When nothing is chosen, the popup stays open and finalAction does not run.
        if (item == null) {
            return;
        }
        // A Selectable item gives its name; any other item, such as typed text, gives its
        // toString.
        owner.ipName = item instanceof Selectable ? ((Selectable) item).getName() : item.toString();
        popup.hidePopup();
        // ipName is set before this runs, so finalAction sees the new name.
        if (finalAction != null) {
            finalAction.run();
        }
    }
}
