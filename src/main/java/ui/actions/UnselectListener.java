/*
 * Forwards a menu action to the owning selection menu, which removes the menu's objects from the
 * selection.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnselectListener implements ActionListener {
    final SelectionMenu t;

    UnselectListener(SelectionMenu toxic) {
        t = toxic;
    }

    public void actionPerformed(ActionEvent ev) {
        t.unselectCurrent();
    }
}
