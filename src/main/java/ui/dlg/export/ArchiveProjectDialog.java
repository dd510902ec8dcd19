/*
 * Collects where and how to archive the current project, then starts the archive job. The
 * constructor builds the location chooser, and on Windows only a temp location panel, before
 * createPanels; createActionContent then lays these out above the option check boxes. onOK checks
 * the panels, asks about pending and running runs when run output is included, and passes the
 * include-running-runs answer to an ArchiveTask. That task runs inside ShowArchiveResultTask,
 * behind an UnsavedChangesGuard.
 */
package ui.dlg.export;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JOptionPane;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;
import ui.views.save.UnsavedChangesGuard;

public class ArchiveProjectDialog extends AbstractInfoDialog {
   static String title = "Archive Project";

   boolean archiveEnabled = true;
   ViewContext2 projectView;

   private static int defaultWidth = 80;
   /**
    * Stays null in standalone mode, where the run boxes are never created; onOK treats a null here
    * as "no run options", and ipCacheBox is only set in the same branch.
    */
   ResourceCheckBox runResultsBox = null;
   ArchiveChooser locationPanel;
   /**
    * Only created on Windows, so every use checks HSystem.isWindows() first.
    */
   TempLocationPanel windowsPanel;
   ResourceCheckBox configSettingsBox;
   ResourceCheckBox ipCacheBox;

   public ArchiveProjectDialog(ViewContext2 projectView) {
      super(projectView.getTopLevelFrame(), title);
      this.projectView = projectView;
      locationPanel = new ArchiveChooser(this, projectView.getTopLevelFrame());
      if (HSystem.isWindows()) {
         windowsPanel = new TempLocationPanel(this, projectView.getTopLevelFrame());
      }
      createPanels();
   }


   @Override
   protected String getInfoText() {
      return "Create a compressed (.zip) file that contains all the sources, " +
             "settings and other files associated with this project.";
   }

   @Override
   protected HResource getInfoResource() {
      return ResourceStrings.ArchiveProjectDialog_CREATE_COMPRESSED;
   }


   /**
    * Builds the archive location panel and the archive option check boxes.
    */
   @Override
   protected Component createActionContent() {
      GridPanel pnl = getGridPanel();
      // The returned row index is where the Windows temp location panel goes, directly below the
      // location rows.
      int y = locationPanel.addComponents(pnl, 0, 0);
      if (HSystem.isWindows()) {
         windowsPanel.addToPanel(pnl, 0, y);
      }

      int idx = 0;
      // Outer grid: row 0 holds the location panel and idx counts the rows beneath it, one per
      // check box.
      GridPanel gridPanel = new GridPanel(false, new Insets(3, 0, 0, 0));
      gridPanel.addComponent(0, idx++, pnl, true);

      // Configuration settings
      configSettingsBox = gridPanel.createCheckBox(0, idx++, "Include configuration settings",
                                                   ResourceStrings.ArchiveProjectDialog_INCLUDE_CONFIGURATION_SETTINGS,
                                                   "ARCHIVE_PROJECT_INCLUDE_CONFIGURATION_SETTINGS",
                                                   false, false);

      if (!HSystem.isLabtoolsStandaloneMode()) {
         // Run Results
         runResultsBox = gridPanel.createCheckBox(0, idx++, "Include run results", ResourceStrings.ArchiveProjectDialog_INCLUDE_RUN_RESULTS,
                                                  "ARCHIVE_PROJECT_INCLUDE_RUN_RESULTS", true, false);
         // Uses idx without incrementing because this is the last row.
         ipCacheBox = gridPanel.createCheckBox(0, idx, "Include local IP cache results",
                                               ResourceStrings.ArchiveProjectDialog_INCLUDE_LOCAL_IP_CACHE_RESULTS,
                                               "ARCHIVE_PROJECT_INCLUDE_LOCAL_IP_CACHE_RESULTS",
                                               true, false);
      }
      return gridPanel;
   }

   @Override
   public Dimension getPreferredSize() {
      final Dimension d = super.getPreferredSize();
      // Only the width is fixed, to 550 scaled for the display; the height comes from the
      // superclass.
      d.width = SwingUtils.scaleSize(550.0F);
      return d;
   }

   @Override
   public void onOK() {

      // Both checks return before super.onOK, so a failed check skips it and nothing is archived.
      if (! locationPanel.validateInput()) return;
      if (HSystem.isWindows() && !windowsPanel.isProceedAllowed()) return;

      super.onOK();

      boolean incRun = false;
      if ((runResultsBox != null)) {
         // Only a NO answer aborts; any other return value, including closing the prompt, lets the
         // archive go ahead.
         if ((ipCacheBox.isSelected() || runResultsBox.isSelected()) &&
               projectView.getProject().getExperimentMgr().hasPendingRuns()) {
            final int ret = MessageDialogs.showConfirmDialog(projectView.getTopLevelFrame(),
                          "You currently have pending runs. Do you wish to proceed with the archive?",
                          this.title,
                          JOptionPane.YES_NO_OPTION,
                          JOptionPane.QUESTION_MESSAGE);
            if (ret == JOptionPane.NO_OPTION) return;
         }
         // confirmRunsInProgress answers 0 (include running results), 1 (leave them out but
         // continue) or 2 (cancel); only 0 sets incRun, and 2 stops the whole operation.
         if (runResultsBox.isSelected() || ipCacheBox.isSelected()) {
            int ok = confirmRunsInProgress();
            incRun = (ok == 0);
            if (! incRun) {
               if (ok == 2) return;
               assert (ok == 1) : "Unknown return value from validateRunsInProgress";
            }
         }
      }
      final ArchiveTask task = new ArchiveTask(this, projectView.getPlanAheadTab(), incRun);
      final UnsavedChangesGuard guard = new UnsavedChangesGuard(projectView.getPlanAheadTab());
      // The guard handles unsaved changes first, under the action name "archiving", and then runs
      // the result task that wraps the archive task.
      guard.confirmThenRun("archiving", new ShowArchiveResultTask(this, task));
   }

   /**
    * Returns the JOptionPane choice (YES 0, NO 1, CANCEL 2) when some run is running; with no
    * running runs it returns 1 without prompting, so incRun stays false.
    */
   private int confirmRunsInProgress() {

      // Check if there are any runs in progress
      if (! this.projectView.getProject().getExperimentMgr().getRunningRuns().isEmpty()) {
         // Ask whether the results of the runs in progress should be included

         String localMessage = "A run is currently in progress. " +
                               "Do you want to include results from this run? Note that these results " +
                               "could be incomplete and opening this archive later could incorrectly" +
                               " indicate that the run is automatically being invoked. " +
                               "If this happens, the run can be canceled to get the project back " +
                               "into a consistent state.";
         int ok = MessageDialogs.showConfirmDialog(this, localMessage,
                                        "Runs In Progress",
                                        JOptionPane.YES_NO_CANCEL_OPTION,
                                        JOptionPane.QUESTION_MESSAGE);
         return ok;
      }
      return 1;
   }

}
