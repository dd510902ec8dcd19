/*
 * Drives the Save Constraints flow for designs open in project tabs. saveProjects finds each
 * design's tab and calls saveProject in turn, stopping at the first design that is not saved.
 * saveProject checks that the project is writable, picks a target constraints file through dialogs
 * and blocks disabled or read-only targets. It then runs SaveConstraintsTask in a TaskDialog and
 * reports whether the design ended up saved. saveProjectWithDialog is the Save As path; each
 * method returns false when the user cancels or a check fails.
 */
package ui.data.design;

import com.google.common.collect.Iterables;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.TaskDialog;
import ui.dlg.designs.SaveConstraintsAsDialog;
import ui.dlg.constraints2.AddConstraintsDialog;
import ui.dlg.constraints2.ConstraintActions;
import ui.dlg.constraints2.ModifiedConstraintsDialog;
import ui.project.Design;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.designcommands.SaveConstraintsTask;
import ui.views.save.OverwriteConstraintsDialog;
import ui.views.save.PlanAheadTab;
import ui.views.save.SourceSaveDialog;
import ui.views.save.UnsavedChangesGuard;

public class DesignSaver {

  public static boolean saveProjects(Collection projects, final PlanAheadTab tab) {
    // Copies the open tabs into a set once, so every design is matched against the same snapshot.
    HashSet openDesigns = new HashSet(tab.getProjectTabs());
        
    for (Design design : (Collection<Design>)projects) {
      ViewContext2 openDesignViewCtxt = (ViewContext2) Iterables.find(openDesigns, new TabDesignPredicate(design));
      if (openDesignViewCtxt == null) {
        throw new IllegalStateException(design.getName() + " has no project tab");
      }

      // Passes no follow-up runnable; the first failed save ends the loop and leaves later designs
      // unsaved.
      boolean saved = saveProject(design, openDesignViewCtxt, null);
      if (!saved) {
        return false;
      }
    }
    
    return true;
  }

  public static boolean saveProject(Design design, ViewContext2 viewCtx, Runnable runAfterSuccessfulSave) {    
    // Work is needed only when the design is dummy or has unsaved changes, and it is skipped when
    // the design has an unmodified design source. For example, a dummy design whose design source
    // exists and is unmodified falls through to the final return true.
    if ((design.isDummy() || design.hasUnsavedChanges()) && !(design.hasDesignSource() && !design.getDesignSource().isModified())) {

      if (!viewCtx.checkReadOnlyProject()) {
        return false;
      }

      if (viewCtx.isFloorplan()) {
        // Floorplan views must migrate debug constraints first; a failed migration aborts the
        // save.
        if (!ConstraintActions.migrateDebugConstraints(viewCtx)) {
          return false;
        }
      }

      ConstraintActions.warnIfOutOfDate(viewCtx);
      viewCtx.assertProjectIsOpen(null);

      final Runnable floorplanRefresher = new FloorplanRefresher(viewCtx);
      final Project project = design.getProject();
      if (design.hasUnsavedChanges()) {
        design.refreshSaveToTarget();
        // When the active top design has no target constraints file, dialogs decide where changes
        // go and the save task never runs on this path.
        if (project.getActiveDesign().getTopDesign().getTargetConstrsFile() == null) {
          boolean createNewTarget = false;
          if(design.needsSaveForMod()) {
            ModifiedConstraintsDialog dialog = new ModifiedConstraintsDialog(viewCtx);
            // A stored preference skips the dialog, and only the value always_create selects a new
            // target. A choice made in the dialog is stored as the preference.
            String saveTarget = dialog.getSavedPreference();
            if (saveTarget != null) {
              createNewTarget = saveTarget.equals("always_create");
            } else {
              dialog.showDialog();
              if (dialog.isCancel()) {
                return false;
              } else {
                dialog.savePreference();
                createNewTarget = dialog.shouldCreateNew();
              }
            }
          }

          if (!createNewTarget && design.needsSaveForAdd()) {
             AddConstraintsDialog dialog = new AddConstraintsDialog(viewCtx);
             dialog.showDialog();
             if (dialog.isOK()) {
               ConstraintActions.setTargetConstraintsFile(viewCtx, dialog.getFile(), dialog.isLocalToProject());
             } else {
               return false;
             }
          }
          if (createNewTarget) {
            ConstraintActions.showConstraintsDialog(viewCtx);
          } else {
            ConstraintActions.showUpToDateDialog(viewCtx);
          }
          // Reports success only if the dialogs shown above cleared the unsaved changes.
          return !design.hasUnsavedChanges();
        }
      
        if (design.isImplRun()) {
          final ExperimentRun run  = design.getSpec().getImplRun();

          // No prompt appears when the design can be saved and the run is absent, not stale
          // including its parent, or the design is dirty; otherwise the user must confirm the
          // overwrite.
          if (design.canSave() && (run == null || !run.isStaleIncludingParent() || design.isDirtyFlag())) {

          } else {

            final OverwriteConstraintsDialog overwriteConstrDlg = new OverwriteConstraintsDialog(viewCtx, true);
            overwriteConstrDlg.showDialog();

            if (overwriteConstrDlg.isOK()) {
              // Save As saves through its own dialog, so it returns true without running the save task.
              if (overwriteConstrDlg.saveAsRequested) {
                return true;
              }        
            } else {
              return false;
            }
          }
      
        }

        // Checks the simulation design's target file: a disabled file, or an existing file that
        // cannot be written, stops the save with an error dialog.
        if (viewCtx.getProject().getSimDesign() != null && viewCtx.getProject().getSimDesign().getTargetConstrsFile() != null) {
          SourceFile sf = viewCtx.getProject().getSimDesign().getTargetConstrsFile();
          if (!sf.isEnabled()) {
            String msg = "The target constraints file '" + sf.getName() + "' is disabled. Enable the file or choose another target file.";
            MessageDialogs.showTypedMessage(viewCtx.getTopLevelFrame(), msg, "Save Constraints Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        
          File targetFile = sf.getFile();
          if (targetFile.exists() && !HFileUtils.isWritable(targetFile)) {
            StringBuilder msg = new StringBuilder();
            msg.append("<html>");
            msg.append("Constraints cannot be saved due to read-only file:<br>");
            msg.append(HFileUtils.getAbsolutePath(targetFile));
            msg.append("<br><br>1. Change the file's permissions on disk and retry 'Save Constraints'");
            msg.append("<br>2. Import the file into the project and retry 'Save Constraints'");
            msg.append("<br>3. Save an entirely new constraints set using 'Save Constraints As...");
            MessageDialogs.showTypedMessage(viewCtx.getTopLevelFrame(), msg.toString(), "Save Constraints Error", JOptionPane.ERROR_MESSAGE);
            return false;
          }
        }
                  
        // A design that UnsavedChangesGuard does not find idle is not saved.
        if (!UnsavedChangesGuard.isDesignIdle(viewCtx.getPlanAheadTab(), design)) {
          return false;
        }

        if (design.hasStaleSynthReason()) {
          SourceSaveDialog ssDialog = new SourceSaveDialog(viewCtx.getPlanAheadTab(), project, Collections.singletonList(design), false);
          ssDialog.showDialog();
          if (!ssDialog.isOK()) {
            // Confirming with no designs selected runs the floorplan refresher and returns false
            // without starting the save task.
            return false;
          } else if (ssDialog.getSelectedDesigns() == null) {
            floorplanRefresher.run();
            return false;
          }
        }
      }
    
      SaveConstraintsTask task = new SaveConstraintsTask(viewCtx.getPlanAheadTab().getActiveProjectTab(), Collections.singletonList(design));
      task.addTaskListener(new ProjectTaskEndListener(design, viewCtx, project, floorplanRefresher, runAfterSuccessfulSave));
      String designName = design.getName();
      TaskDialog taskDlg = new TaskDialog(viewCtx.getPlanAheadTab().getTopLevelFrame(), task, false);
      taskDlg.startLongTask();

      // After the task dialog returns, the design is looked up again by name and judged by the
      // same rule as the entry check; a design that is no longer found counts as saved.
      Design unsavedDesign = project.findDesignByName(designName);   // look the design up again by name
      if (unsavedDesign != null) {
        return (!unsavedDesign.isDummy() && !unsavedDesign.hasUnsavedChanges()) || (unsavedDesign.hasDesignSource() && !unsavedDesign.getDesignSource().isModified());
      } else {
        return true;
      }
    }

    return true;
  }

  /**
   * Save Design constraints with save dialog. 
   */


  public static boolean saveProjectWithDialog(Design design, ViewContext2 viewCtx) {    
    ConstraintActions.warnIfOutOfDate(viewCtx);
    viewCtx.assertProjectIsOpen(null);

    // Nothing is shown for a read-only project, yet the method still returns true.
    if (viewCtx.checkReadOnlyProject()) {
      design.refreshSaveToTarget();
      File fileToAdd = null;
      boolean localToProject = true;
      // With no target file yet, the chosen file and its local-to-project flag are handed to
      // SaveConstraintsAsDialog; cancelling returns false.
      if (design.getProject().getActiveDesign().getTopDesign().getTargetConstrsFile() == null) {
        AddConstraintsDialog dialog = new AddConstraintsDialog(viewCtx);
        dialog.showDialog();
        if (dialog.isOK()) {
          fileToAdd = dialog.getFile();
          localToProject = dialog.isLocalToProject();
        } else {
          return false;
        }
      }
      SaveConstraintsAsDialog dialog = new SaveConstraintsAsDialog(viewCtx, fileToAdd, localToProject);
      dialog.showDialog();
      // Warns about the constraint order after the Save As dialog closes, whatever the user chose.
      ConstraintActions.warnConstraintsOrderChanged(viewCtx);
    }
    return true;
  }

  private DesignSaver() {
  };

}
