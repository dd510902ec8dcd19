/*
 * Task that WriteProjectTclDialog runs in a TaskDialog. It makes the dialog's project current and
 * executes the prebuilt write_project_tcl command line. If the task finishes DONE, it offers to
 * open the written file in an editor and adds the file to the recent files list. It cannot be
 * cancelled and shows indeterminate progress.
 */
package ui.dlg.export;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;

   class WriteTclTask implements Task {

   final WriteProjectTclDialog owner;
   final String command;
   final File file;

   WriteTclTask(WriteProjectTclDialog dialog, String command, File file) {
      owner = dialog;
      this.command = command;
      this.file = file;
   }

   @Override
   public String getTaskTitle() {
      return "Write Project to Tcl";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Writing Tcl file";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {
      // The project is made current first so the command writes out this dialog's project.
      ProjectCommands.setCurrentProject(owner.projectView.getProject());
      CommandsProcessor.sharedInstance().executeCmdLine(command);
   }

   @Override
   public void endTask(int stat) {
      // Any status other than DONE ends quietly, with no prompt.
      if (TaskStatus.DONE == stat) {
         final String msg = "Successfully generated '" + file.getName() + "' file." +
                            " Would you like to open the file now?";
         // invokeLater runs the prompt and any editor opening on the Swing event thread.
         SwingUtilities.invokeLater(() -> {
            String title = getTaskTitle();
            int ret = MessageDialogs.showConfirmDialog(owner.projectView.getMainWindow(), msg, title,
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE);
            // Launch the file if the user chose to open it
            if (ret == JOptionPane.YES_OPTION) {
               // Opens the file just written; only then is its absolute path added to the recent
               // files list.
               owner.projectView.getWorkspace().openFileEditor(file, true, true, false, null, null, 0, true);
               PlanAhead.sharedInstance().getRecentFilesMgr().addRecentFile(file.getAbsolutePath());
            }
         });
      }
   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return false;
   }

}
