/*
 * Checks in the background whether the panel's non-local files can be imported into the selected
 * constraint set, then carries on when the check ends. runTask fills the importer and the
 * noConflicts flag, and endTask reads both afterwards. When conflicts exist, the import conflict
 * dialog is shown on the Swing event thread before the follow-up task runs; otherwise the
 * follow-up runs at once.
 */
package ui.dlg.constraints2;

import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.SrcImporter;
import ui.dlg.addsource.ImportConflictDialog;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.views.messages.BackgroundTask;

/**
 * Prompts user for any conflicts with additional new files.
 */
public class ConflictCheckTask extends BackgroundTask {
   Project m_project;
   /**
    * Written by runTask and read by endTask, so it only holds a meaningful value after runTask has
    * finished.
    */
   public boolean noConflicts;
   SrcImporter fileList;
   boolean replaceSources;
   final ConstraintsChooserPanel dialog;

   public ConflictCheckTask(ConstraintsChooserPanel constraintsChooserPanel, Project project, boolean replaceSources) {
      dialog = constraintsChooserPanel;
      m_project = project;
      this.replaceSources = replaceSources;
   }

   public String getTaskTitle() { return "Checking for Conflicts"; }

   public String getTaskInitialMessage() { return "Checking for conflicts..."; }

   public void runTask() {
      fileList = new SrcImporter();
      for (File file : (List<File>) dialog.getNonLocalFiles()) {
         fileList.addPath(HFileUtils.getAbsolutePath(file));
      }
      DesignGroup fs = dialog.getActiveCombo().getSelectedConstraintSet();

      // A null set counts as no conflict, so nothing is prompted; the combo returns null when its
      // selection is a plain string.
      noConflicts = fs == null || fs.canImport(fileList, false);
   }

   @Override
   public void endTask(int status) {
      // show the import conflict dialog if conflicts were found
      if (status != TaskStatus.CANCELED) {
         // A canceled check skips both the conflict dialog and the follow-up task.
         final Runnable fin = new ShowTaskResultRunnable(this);
         if (!noConflicts) {
            SwingUtilities.invokeLater(() -> {
               ImportConflictDialog importDialog = new ImportConflictDialog(this.dialog.dialog, fileList, 0);
               importDialog.showDialog();
               // Declining does not stop the follow-up task below; it only shrinks the table
               // first.
               if (!importDialog.isOK()) {
                  // drop the files from the table so that they are not added later
                  for (String path : (Iterable<String>) fileList.getPaths()) {
                     dialog.constraintTable.remove(new File(path));
                  }
               }
               fin.run();
            });
         } else {
            fin.run();
         }
      }
   }
}
