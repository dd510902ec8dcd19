/*
 * Refreshes the selected device as a non-cancellable background task. It then restores the
 * dashboards that RefreshDeviceCommand suspended and refreshes each one. Last, it looks for ILA
 * cores whose properties changed and, if there are any, opens their properties on the Swing event
 * thread.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.IlaCoreIterator;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.messages.BackgroundTask;
import ui.views.project.DashboardManager;

/**
 * The background task that runs the "Refresh Device" ActionCommand.
 */
class RefreshDeviceTask extends BackgroundTask {

   static final String refreshingMessage = "Refreshing device...";

   final RefreshDeviceCommand command;

   RefreshDeviceTask(RefreshDeviceCommand iCommand) {
      command = iCommand;
   }

   public String getTaskTitle() {
      return ActionCommand.REFRESH_DEVICE.getShortName(true);
   }

   public String getTaskInitialMessage() {
      return refreshingMessage;
   }

   public boolean canCancelTask() {
      return false;
   }

   public void runTask() {
      new TaskStatus(refreshingMessage).setDeterminate(false);
      // The device is read from the selection again at run time rather than kept by the command,
      // so it must still be selected when the task runs.
      HwCommands.refreshDevice(LabTools.getSelectedDevice(command.wp), true);
   }

   public void endTask(int statusAtEnd) {
      // Resume dashboards updates and refresh dashboards
      command.wp.getDashboardManager().setUpdatesSuspended(false);
      // Each dashboard view is cast to HardwareDashboard and refreshed now that updates are
      // allowed again.
      for (Iterator it = command.wp.getDashboardManager().getDashboardViews().iterator(); it.hasNext(); ) {
         HardwareDashboard dashb = (HardwareDashboard) it.next();
         dashb.refresh();
      }
      IlaCoreIterator ilaIt = LabTools.getHwIlas();
      ArrayList coresWithProperties = new ArrayList(); 
      while (ilaIt.hasNext()) {
         DeviceOptions options = ilaIt.nextIla();
         if (options.isPropertyChanged()) coresWithProperties.add(options.getName()); // Collect the cores that have property changed
      }
      // Open Properties tab if any cores have properties
      if (!coresWithProperties.isEmpty()) {
         // Only cores whose property-changed flag is set are passed on. invokeLater defers opening
         // the properties tab to the Swing event thread.
         SwingUtilities.invokeLater(() -> CorePropertiesOpener.open(coresWithProperties, command.wp.getPlanAheadTab().getViewManager(), false));
      }
      
   }

   public boolean isIndeterminate() {
      return false;
   }

   public boolean showProgressBarImmediately() {
      return false;
   }

}
