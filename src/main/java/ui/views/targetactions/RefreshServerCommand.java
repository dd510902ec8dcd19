/*
 * Refreshes the selected hardware server, first closing its open targets. run gathers the opened
 * target names into one space-separated string and asks for confirmation, adding a warning when
 * waveform windows are active. It then closes all dashboards and each target by name. Finally it
 * starts a RefreshServerTask, with dashboard updates suspended until the task's endTask.
 */
package ui.views.targetactions;

import javax.swing.JOptionPane;

import ui.cmd.HwCommands;
import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.project.DashboardManager;

public class RefreshServerCommand extends ViewCommand {

   public RefreshServerCommand(ViewContext2 iWp) {
      super(iWp);
   }

   public boolean canRun() {
      return LabTools.getSelectedServer(wp) != null;
   }

   @Override
   public boolean canShow() {
      return canRun();
   }

   public void run() {
      if (!canRun()) {return;}
      StringBuilder targets = new StringBuilder();
      LinkKey server = LabTools.getSelectedServer(wp);
      for (HwTargetIterator it2 = server.createTargetIterator(); it2.hasNext(); ) {
         HwTarget target = it2.nextTarget();
         if (target.isOpened()) {targets.append(target.getName()).append(" ");}
      }
      String targetsNames = targets.toString();
      // With no open target, the confirmation and closing steps are skipped and the refresh starts
      // at once.
      if (!targetsNames.isEmpty()) {
         String msg = "Refreshing the server will close the target(s): " + targetsNames;
         if (HardwareDashboard.hasActiveWaveforms(wp)) {
            msg += "<br>Closing the target will cause one or more waveform windows to close. " +
              " <br><br>If you want to save the ILA data in these waveform windows, click Cancel, " +
              "<br>then use the Tcl command write_hw_ila_data.  ";
         }
         msg += "<br><br>Click 'OK' to close the target(s) or Cancel to abort.";
         int anyOk = MessageDialogs.showConfirm(m_mainWindow, msg, "Refresh Server: OK to Close Target(s)", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
         // Any answer other than OK (0), or a long task already running, aborts before anything is
         // closed.
         if (anyOk != 0 || HSystem.checkLongTaskRunning(wp.getTopLevelFrame())) {return;}
         // Remove dashboards: close all targets, remove all associated dashboards
         wp.getDashboardManager().closeAllDashboards(false);
         // Close all targets
         String[] names = targetsNames.split(" ");
         for (int i = 0; i < names.length; ++i) {HwCommands.closeTarget(names[i]);}
      }
      RefreshServerTask task = new RefreshServerTask(this, server);
      TaskDialog dlg = new TaskDialog(m_mainWindow, task);
      // Suppress dashboards updates while refresh server is in progress
      wp.getDashboardManager().setUpdatesSuspended(true);
      dlg.startLongTask();
   }

   public String getHandlerName() {
      return "RefreshServer";
   }

}
