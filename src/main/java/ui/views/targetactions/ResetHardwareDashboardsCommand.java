/*
 * Replaces all hardware dashboards with the default ones that the superclass run creates. If
 * dashboards exist it asks for confirmation and closes them all before delegating. With no
 * dashboards it goes straight to creating the defaults.
 */
package ui.views.targetactions;

import javax.swing.JOptionPane;

import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.hardware.HardwareView;
import ui.views.project.DashboardManager;

/**
 * Deletes all existing dashboards before the superclass creates the default ones.
 */
public class ResetHardwareDashboardsCommand extends DefaultHardwareDashboardsAction {

   public ResetHardwareDashboardsCommand(ViewContext2 iWp) {
      super(iWp);
   }

   public boolean canRun() {
      // Needs a context, a project that is not closing, canShow, and a hardware view that exists
      // and is not empty.
      if (wp == null || m_project == null || m_project.isClosing()) {return false;}
      HardwareView view = wp.getHardwareView();
      return canShow() && view != null && !view.isEmpty();
   }
   
   public synchronized void run() {
      if (!wp.getDashboardManager().getDashboardViews().isEmpty()) {
         int ok = MessageDialogs.showConfirm(m_mainWindow, "OK to delete all dashboards and create default dashboards?", ActionCommand.RESET_HARDWARE_DASHBOARDS.getShortName(false), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
         // Cancel, or any result other than 0, leaves the existing dashboards untouched and
         // creates none.
         if (ok != 0) {return;}
         // Remove existing dashboards
         wp.getDashboardManager().closeAllDashboards(true);
      }
      super.run();
   }

   public String getHandlerName() {
      return "ResetHardwareDashboards";
   }

}
