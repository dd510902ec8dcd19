/*
 * Background task that enables or disables one IP of a project's repository through
 * DesignCommands.enableIPFromRepo. The enable flag fixed at construction chooses both the
 * command's mode and the wording of the dialog title and message. The task cannot be cancelled.
 */
package ui.views.actions;

import ui.cmd.DesignCommands;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class EnableIpTask extends BackgroundTask {

   public EnableIpTask(final ViewContext2 workspace, final String enableIpName, String repoPath, final Project m_project, final boolean inEnableMode) {
      super(workspace);
      ipName = enableIpName;
      this.repoPath = repoPath;
      this.m_project = m_project; 
      this.enable = inEnableMode;
   }
   
   /**
    * Return the label for the task.
    */
   public String getTaskTitle() {
      if (enable) {
         return "Enable IP";
      } else {
         return "Disable IP";
      }
   }
   
   /**
    * Return the initial message displayed in the Task dialog.
    */
   public String getTaskInitialMessage() {
      if (enable) {
         // The IP name, which the actions here pass as a canonical component XML path, appears in
         // parentheses, e.g. enable false with "/repo/fifo/component.xml" gives "Disabling IP
         // (/repo/fifo/component.xml)...".
         return "Enabling IP" + " (" + ipName + ")...";
      } else {
         return "Disabling IP" + " (" + ipName + ")...";
      }
   }
   
   /**
    * Whether the task can be cancelled.
    */
   public boolean canCancelTask() {
      return false;
   }
   
   @Override
   public void runTask() {
      super.runTask();
      
      DesignCommands.enableIPFromRepo(m_project, ipName, repoPath, enable /*inEnableMode*/);
   }
   
   @Override
   public void endTask(final int status) {
      super.endTask(status);
   }
   
   
   private final String ipName;
   private final String repoPath; 
   private Project m_project; 
   private boolean enable; 
   
}
