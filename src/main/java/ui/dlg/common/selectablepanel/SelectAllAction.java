/*
 * Forwards each action event to the owning panel's selectAll and ignores the event's contents.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction implements ActionListener {

    final AbstractSelectableTablePanel panel;

    SelectAllAction(AbstractSelectableTablePanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.selectAll();
    }

}
