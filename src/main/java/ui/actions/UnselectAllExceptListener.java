/*
 * Forwards a menu action to the owning selection menu, which unselects everything except the
 * menu's own objects.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnselectAllExceptListener
    implements ActionListener {
    final SelectionMenu t;

    UnselectAllExceptListener(SelectionMenu toxic) {
        t = toxic;
    }

    public void actionPerformed(ActionEvent ev) {
        t.unselectAllExcept();
    }
}
