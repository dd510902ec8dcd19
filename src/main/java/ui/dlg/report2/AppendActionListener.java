/*
 * Routes each action event to commitAppend on the ObjectSelector that is given at construction.
 */
package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppendActionListener
        implements ActionListener
{
    final ObjectSelector owner;

    AppendActionListener(ObjectSelector parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.commitAppend();
    }
}
