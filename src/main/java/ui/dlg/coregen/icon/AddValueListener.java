/*
 * Forwards a button click to the owning RangeListPanel's onAdd, which appends a row and starts
 * editing it.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddValueListener implements ActionListener
{
    final RangeListPanel panel;
    AddValueListener(RangeListPanel owner)
    {
        panel = owner;
    }
    public void actionPerformed(ActionEvent e)
    {
        panel.onAdd();
    }
}
