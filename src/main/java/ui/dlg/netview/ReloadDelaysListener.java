/*
 * Runs two checks, either of which can stop the net-delay load, then hides the button before
 * starting the task.
 */
package ui.dlg.netview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;
import ui.views.fed.util.FedUtils;

// Called when the user pushes the "Load Net Delays" button.
class ReloadDelaysListener implements ActionListener
{
    final InstTermTablePanel panel;

    ReloadDelaysListener(InstTermTablePanel panel) { this.panel = panel; }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
       // Routing is checked first and then any running long task; a true result from either
       // cancels the load.
       if(FedUtils.updateRoutingForView(panel.view.getTopLevelFrame(), panel.f_ref.getRouteApi()))
          return;

       if(HSystem.checkLongTaskRunning(panel.view.getTopLevelFrame()))
          return;

       // The button is hidden before the task starts so it cannot launch a second load; the panel
       // follows the any-button-visible rule.
       panel.loadDelaysButton.setVisible(false);
       panel.buttonPanel.setVisible(panel.loadDelaysButton.isVisible()
           || panel.reassignButton.isVisible());
       panel.runLoadNetDelays();
    }
}
