/*
 * Checks a pin-planning project for migration issues in the background, then asks the user whether
 * to continue before the actual migration starts. runTask fills the issues vector through
 * DesignCommands. endTask runs after it and reads that vector, showing a warning dialog only when
 * the vector is not empty. When the user accepts, or nothing was found, endTask launches
 * MigrateIoPlanningTask with the same floorplan, file name, netlist format and diff-buffer flag.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.cmd.DesignCommands;
import ui.data.Floorplan;
import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.messages.BackgroundTask;

class CheckMigrateToRtlTask extends BackgroundTask
{
   private static String taskTitle = "Check Migrate to RTL";
   private Floorplan floorplan;
   private String fileName;
   private String netlistFormat;
   private boolean writeDiffBuffers;
   /**
    * Filled by runTask and read by endTask; it starts empty, so a check that finds nothing goes
    * straight on to migration.
    */
   private StringVector issues = new StringVector();
   private MainWindow m_mainWindow;

   public CheckMigrateToRtlTask(ViewContext viewContext, String fileName, String netlistFormat, boolean writeDiffBuffers)
   {
      floorplan = viewContext.getFloorplan();
      this.fileName = fileName;
      this.netlistFormat = netlistFormat;
      this.writeDiffBuffers = writeDiffBuffers;
      m_mainWindow = viewContext.getMainWindow();
   }

   public String getTaskTitle()
   {
      return taskTitle;
   }

   public String getTaskInitialMessage()
   {
      return getTaskTitle() + "...";
   }

   public boolean canCancelTask()
   {
      return false;
   }

   public void runTask()
   {
      DesignCommands.areThereMigrationIssues(floorplan, fileName, netlistFormat, writeDiffBuffers, issues);
   }

   public void endTask(int result)
   {
      if (!issues.isEmpty())
      {
         StringBuilder s = new StringBuilder("<html>");

         // A single issue is shown as plain text followed by a blank line, not as a one-item
         // numbered list.
         if (issues.size() == 1)
         {
            s.append(issues.createIter().next()).append("<br><br>");
         }
         else
         {
            s.append("The following issues were found:<ol>");

            for (String issue : (Iterable<String>) issues.createIter())
            {
               s.append("<li>").append(issue).append("</li>");
            }

            s.append("</ol>");
         }

         s.append("Do you want to continue migrating this project?<br><br>");
         s.append("</html>");

         // Any result other than 0, which JOptionPane uses for the OK button, returns here without
         // migrating.
         if (0 != MessageDialogs.showOptionsDialog(m_mainWindow, s.toString(), "Migration Issues Found",
               JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE))
         {
            return;
         }
      }

      // Reached when no issue was found or the user chose OK; the migration itself runs as a new
      // long task in its own dialog.
      Task task = new MigrateIoPlanningTask(floorplan, fileName, netlistFormat, writeDiffBuffers);
      new TaskDialog(m_mainWindow, task).startLongTask();
   }

   public boolean isIndeterminate()
   {
      return true;
   }

   public boolean showProgressBarImmediately()
   {
      return false;
   }
}
