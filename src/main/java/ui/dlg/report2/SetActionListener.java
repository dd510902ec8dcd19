/*
 * Routes each action event to commitSelection on its ObjectSelector; because it is attached to the
 * Set button, Set acts like OK.
 */
package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetActionListener
        implements ActionListener
{
    final ObjectSelector owner;

    SetActionListener(ObjectSelector parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.commitSelection();
    }
}
