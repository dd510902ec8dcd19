/*
 * Runs the utilization report for an RTL project in a blocking task dialog, after checking that
 * the project has source files; ResourceEstimationTask does the reporting.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.frmwork.TaskEndedListener;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ResourceEstimationHandler extends ViewCommand {

   /**
    * Optional listener handed to the task so it is told when the task ends; null when the
    * one-argument constructor is used.
    */
   TaskEndedListener m_taskListener;

   public ResourceEstimationHandler(ViewContext2 viewContext)  {
      this(viewContext, null);
   }

   public ResourceEstimationHandler(ViewContext2 viewContext, TaskEndedListener taskListener)  {
      super(viewContext);
      m_taskListener = taskListener;
   }

   @Override
   public boolean canRun() {
      // Runnable only for an RTL design that is not empty.
      return m_project.isRtlDesign() && !m_project.getDesignMgr().isEmptyDesign();
   }

   @Override
   public boolean canShow() {
      // Never shown in menus.
      return false;
   }

   @Override
   public void run() {
      // Check that the project has available source files.
      if(!m_project.hasAvailableSources()) {
         // With no available source there is nothing to report, so an error dialog appears and no
         // task starts.
         MessageDialogs.showMessage(viewContext.getTopLevelFrame(),
            "There are no available source files for this project. " +
            "Please check the location of your source roots.",
            "Report Utilization", JOptionPane.ERROR_MESSAGE);
         return;
      }

      final Task task = new ResourceEstimationTask(this, viewContext, m_taskListener);
      final TaskDialog dialog = new TaskDialog(viewContext.getTopLevelFrame(), task);
      dialog.startLongTask();
   }

   @Override
   public String getHandlerName() {
      return "RunResourceEstimation";
   }
}
