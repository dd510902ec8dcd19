/*
 * Reports focus loss on a BooleanCriteria text editor to the owning dialog as a FrameworkEvent
 * with code 270; gaining focus does nothing.
 */
package ui.dlg.criteria;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.frmwork.event.FrameworkEvent;

class EnumFocusListener implements FocusListener {
    final BooleanCriteria owner;

    EnumFocusListener(BooleanCriteria owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // notify the dialog that the editor lost focus
        owner.dialog.fireEvent(new FrameworkEvent(270, e.getSource()));
    }
}
