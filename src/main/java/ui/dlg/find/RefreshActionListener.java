/*
 * Action listener that rebuilds the owning finder dialog's command each time its source fires.
 */
package ui.dlg.find;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
{
    final FinderDialog owner;

    RefreshActionListener(FinderDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.updateCommand();
    }
}
