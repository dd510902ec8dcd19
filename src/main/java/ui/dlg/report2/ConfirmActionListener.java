/*
 * Routes each action event to commitSelection on its ObjectSelector, which attaches it to OK in
 * multi-select mode.
 */
package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener
        implements ActionListener
{
    final ObjectSelector owner;

    ConfirmActionListener(ObjectSelector parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.commitSelection();
    }
}
