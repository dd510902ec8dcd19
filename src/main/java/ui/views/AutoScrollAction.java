/*
 * Auto-scroll check box action, created by the view under the Synthetica look and feel, that hands
 * every event to the view's actionPerformed.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.utils.swing.ActionBase;

class AutoScrollAction extends ActionBase
{
    final DeviceConstraintsView view;

    AutoScrollAction(DeviceConstraintsView view)
    {
        super();
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        view.actionPerformed(e);
    }
}
