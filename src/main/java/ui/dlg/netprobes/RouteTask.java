/*
 * Background task started by RouteDesignDialog.onOK. runTask checks the dialog's radios and issues
 * the matching Tcl routing command with the stored pin or net list. endTask posts a routing
 * refresh to the event thread. It cannot be cancelled and shows an indeterminate progress bar
 * immediately.
 */
package ui.dlg.netprobes;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.frmwork.Task;
import ui.views.fed.util.FedUtils;

class RouteTask implements Task
  {
    final RouteDesignDialog dialog;
    
    RouteTask(RouteDesignDialog dialog)
    {
      this.dialog = dialog;
    }
    
    @Override
    public String getTaskTitle()
    {
      return "Route Design";
    }

    
    @Override
    public String getTaskInitialMessage()
    {
      return getTaskTitle() + "...";
    }

    
    @Override
    public boolean canCancelTask()
    {
      return false;
    }
    
    
    @Override
    public void runTask()
    {
      // The radios share one ButtonGroup, so at most one branch applies; if none is selected,
      // nothing is routed.
      if (dialog.incrementalRadio.isSelected()) {
        TclCommands.routeDesign(dialog.designView.getFloorplan());
      }
      else if (dialog.selectedPinRadio.isSelected()) {
        TclCommands.routePin(dialog.designView.getFloorplan(), dialog.selectedPin);
      }
      else if (dialog.nonPowerRadio.isSelected()) {
        // The last argument is false for the non-power list and true for the power list.
        TclCommands.routeNets(dialog.designView.getFloorplan(), dialog.nonPowerNets, false);
      }
      else if (dialog.powerRadio.isSelected()) {
        TclCommands.routeNets(dialog.designView.getFloorplan(), dialog.powerNets, true);
      }
    }
    
    
    @Override
    public void endTask(int status)
    {
      // The refresh is posted whatever the status, and it runs on the event dispatch thread.
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          FedUtils.updateRouting(dialog.designView);
        }
      });
    }

    
    @Override
    public boolean isIndeterminate()
    {
      return true;
    }
    
    
    @Override
    public boolean showProgressBarImmediately()
    {
      return true;
    }
  }
