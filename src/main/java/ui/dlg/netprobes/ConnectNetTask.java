/*
 * Background task that ConnectNetDialog2 starts once its inputs are validated. runTask calls the
 * Tcl command that creates an output port for the net at the given pin and I/O standard. endTask
 * then posts a routing refresh to the event thread. It cannot be cancelled, and unlike RouteTask
 * and BitstreamTask it does not show its progress bar immediately.
 */
package ui.dlg.netprobes;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.data.ahier.AHNet;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.frmwork.Task;
import ui.views.fed.util.FedUtils;

// Runs when OK is selected and invokes the Tcl call that creates
//  an output port for the net.
 class ConnectNetTask implements Task
  {
    /**
     * Despite its name, this holds the new port name that the dialog passes in, not the net's
     * name.
     */
    final String netName;
    final AHNet net;
    final PackagePin location;
    final IoStandard ioStandard;
    final ConnectNetDialog2 dialog;
    
    ConnectNetTask(
        ConnectNetDialog2 dialog,
        String netName, 
        AHNet net, 
        PackagePin location, 
        IoStandard ioStandard) 
    {
      this.dialog = dialog;
      this.netName = netName;
      this.net = net;
      this.location = location;
      this.ioStandard = ioStandard;
    }
    
    
    @Override
    public String getTaskTitle()
    {
      return "Connect Net to Output Port";
    }

    
    @Override
    public String getTaskInitialMessage()
    {
      return "Punching out net...";
    }

    
    @Override
    public boolean canCancelTask()
    {
      return false;
    }
    
    
    @Override
    public void runTask()
    {
      TclCommands.createOutputPort(dialog.designView.getFloorplan(), 
                                  netName, net, location, ioStandard);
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
      return false;
    }
  }
