/*
 * A named Swing action that, when performed, asks the owning hardware dashboard to make its layout
 * visible.
 */
package ui.views.hwdashboard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowAction extends AbstractAction
{

    final HardwareDashboard owner;

    ShowAction(HardwareDashboard owner, String name)
    {
        super(name);

        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.setLayoutVisible(true);
    }
}
