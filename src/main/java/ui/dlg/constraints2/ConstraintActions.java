/*
 * Static helpers that the constraints dialogs and the save flow call on a design or project. They
 * can point the target constraints file at a file, creating the file when needed, and save
 * constraints through task or dialog classes. They can also ask for and create a constraint set,
 * and show warnings about debug command migration, stale runs and constraint compile order.
 * Several prompts and warnings are parented on the project's main window, found through
 * getMainWindow2. No state is kept between calls.
 */
package ui.dlg.constraints2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.MainWindow;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.PAFloorplan;
import ui.data.common.collections.StringVector;
import ui.data.design.ConstraintSetType;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.device.Arch;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.validation.NameValidator;
import ui.project.Design;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.designcommands.SaveConstraintsTask;

/**
 * Static methods to perform constraint actions on a design.
 */
public class ConstraintActions {

   /**
    * Helper method to set the specified file as the target constraints file for
    * the given design.
    */
   public static void setTargetConstraintsFile(ViewContext2 vc, File file, boolean isAbsolute) {

      final Project project = vc.getProject();
      // The target file always goes into the top design group of the project's active design.
      DesignGroup dg = project.getActiveDesign().getTopDesign();
      SourceFile srcFile = dg.findFile(file);
      if (srcFile == null) {
         // A file is created only when the group does not already hold it; an existing one is
         // reused as it is.
         DesignCommands.createConstraintFile(project, dg, file, false, isAbsolute);

         // the file now lives in the constraint set's directory
         if (isAbsolute) {
            // With isAbsolute set, the lookup uses the group's directory plus the bare name, so a
            // chosen x/top.xdc is looked up as <group directory>/top.xdc.
            file = new File(dg.getDirectory(), file.getName());
         }

         // Re-fetch the newly-created file
         srcFile = dg.findFile(file);
         assert srcFile != null : "srcFile should never be null here";
      }

      // Now we can set the target constraints file
      DesignCommands.setTargetConstrsFile(project, dg, srcFile);
   }

   public static void showUpToDateDialog(ViewContext2 vc) {
      Design design = vc.getDesign();

      // Mark design dirty so that it gets saved
      design.setDirtyFlag(true);

      // Runs the save for this single design as a long task in a TaskDialog parented on the view's
      // top-level frame.
      SaveConstraintsTask task = new SaveConstraintsTask(vc, Collections.singletonList(design));
      TaskDialog taskDialog = new TaskDialog(vc.getTopLevelFrame(), task, false);
      taskDialog.startLongTask();
   }

   public static void showConstraintsDialog(ViewContext2 viewContext) {
      // This method only builds the save-as dialog and shows it; the dialog does the rest.
      SaveConstraintsAsDialog dialog = new SaveConstraintsAsDialog(viewContext);
      dialog.showDialog();
   }

   /**
    * Prompts the user to create a new constraint set of the given type.
    * @return true if the new constraint set exists in the project after invoking this
    */
   public static boolean confirmOrCreateConstraintSet(Project project, String setType, String msg) {
      // Sets are matched by exact, case-sensitive comparison of setType with each set's type
      // name(), so setType must be spelled exactly as that name.
      Collection constraintSets = findConstraintSets(project, setType);
      ConstraintSetType constraintSetType = ConstraintSetType.fromName(setType);

      // if there aren't any constraint sets of appropriate type, ask then add if user agrees
      if (constraintSets.size() == 0) {
         String question = "There is no " + setType + " constraint set in this project. Would you like to create one now?";
         // Choice 0 counts as agreement; any other choice returns false without asking for a name.
         int choice = MessageDialogs.showOptionsDialog(getMainWindow2(project), question, msg, 0, 3);
         return (choice == 0 && promptNewConstraintSet(project, constraintSetType));
      } else {
         // prompt user even if constraint set already exists
         return promptNewConstraintSet(project, constraintSetType);
      }
   }

   /**
    * Collects the constraint sources that need to be migrated.
    * @param vc ViewContext
    * @param sources receives the sources to migrate
    * @return true if there are sources that we need to migrate
    */
   public static boolean addSourcesIfEditable(ViewContext2 vc, StringVector sources) {
      PAFloorplan fp = vc.getFloorplan();
      Project project = vc.getProject();
      if (fp != null && project != null) {
         // Migration is only checked when the floorplan's device info reports isEverest; with no
         // floorplan, project or such device, the method returns false and leaves sources
         // untouched.
         Arch arch = fp.getDeviceInfoSafe();
         if (arch != null && arch.isEverest()) {
            return project.hasConstraintsToMigrate(sources);
         }
      }
      return false;
   }

   // show a dialog if we are migrating debug commands
   public static boolean migrateDebugConstraints(ViewContext2 vc) {
      StringVector dummy = new StringVector();
      if (addSourcesIfEditable(vc, dummy)) {
         // This default name is shown when nothing was collected; otherwise the first collected
         // source is named instead.
         String targetConstraint = "debug.xdc";

         if (dummy != null && !dummy.isEmpty()) {
            targetConstraint = dummy.firstOrEmpty();
         }

         Preferences prefs = Preferences.getInstance();
         prefs.getPreference("ASK_MIGRATE_DEBUG_COMMANDS", true);

         String msg = "Debug commands will be moved to '" + targetConstraint + "' file as part of saving constraints.";
         // Cancel is hidden, so acknowledging is the user's only option; the preference key is
         // handed to the dialog as well.
         PreferenceConfirmDialog dialog = new PreferenceConfirmDialog(getMainWindow2(vc.getProject()), 1,
                 msg, "ASK_MIGRATE_DEBUG_COMMANDS", "Migrate Debug Constraints", true, (HResource) null);
         dialog.hideCancelButton();
         dialog.showDialog();
      }
      // Returns true on every path, so the result says nothing about whether the dialog was shown.
      return true;
   }

   // Out of Date Project
   public static void warnIfOutOfDate(ViewContext2 viewContext) {
      Project project = viewContext.getProject();
      // Gate designs never get the stale-run warning.
      if (project.isGateDesign()) {
         return;
      }

      Design design = viewContext.getDesign();

      boolean warnStaleSynth = design.shouldWarnSynthStale();
      boolean warnStaleImpl = design.shouldWarnImplStale();

      if (warnStaleImpl || warnStaleSynth) {
         Preferences prefs = Preferences.getInstance();
         // The SHOW_BAD_STALE_ON_SAVE_MSG preference, default true, gates the warning; the same
         // key is passed to the dialog below.
         boolean showMessage = prefs.getPreference("SHOW_BAD_STALE_ON_SAVE_MSG", true);

         if (showMessage) {
            // stageStr names whichever runs are stale: both stale gives 'synthesis and
            // implementation', only implementation stale (warnStaleSynth false) gives
            // 'implementation', and only synthesis stale gives 'synthesis'.
            String stageStr = "synthesis and implementation";
            if (!warnStaleSynth) {
               stageStr = "implementation";
            } else if (!warnStaleImpl) {
               stageStr = "synthesis";
            }
            String msg = "Saving the current constraints to the target project "
                  + "constraints file may cause your " + stageStr +
                  " to go out-of-date. To avoid re-running " + stageStr + ", you can "
                  + "force the design up-to-date by selecting the run in the Design Runs "
                  + "tab, right clicking, and selecting 'Force Up-to-Date'.";

            PreferenceConfirmDialog dialog = new PreferenceConfirmDialog(getMainWindow2(viewContext.getProject()),
                  1, msg,
                  "SHOW_BAD_STALE_ON_SAVE_MSG", "Out of Date Design", true,
                  ResourceStrings.ConstraintUtils_SAVING_CURRENT_CONSTRAINTS);
            dialog.hideCancelButton();
            dialog.showDialog();
         }
      }
   }

   /**
    * Warns the user if the target constraints file is not last in the constraints compile order.
    */
   public static void warnConstraintsOrderChanged(ViewContext2 viewContext) {
      // In ordinary sessions, a missing view context or design makes the method a silent no-op.
      if (viewContext == null || viewContext.getDesign() == null) {
         // This method should never be called without a design; fail loudly in debug and regression runs.
         if (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode()) {
            Thread.dumpStack();
            throw new IllegalStateException("should never get here");
         } else {
            return;
         }
      }
      Design design = viewContext.getDesign();

      // The message appears only when the design reports that its target file is not last, and it
      // names the top design group's target file path and the group's name.
      if (design.isTargetNotLast()) {
         DesignGroup designGroup = design.getTopDesign();
         String targetStr = designGroup.getTargetConstrsFile().getFullPath();

         String designGroupName = designGroup.getName();

         String msg = "All new constraints are saved to the target constraint "
                 + "file '" + targetStr + "' in constraint set '" + designGroupName + "' "
                 + "which is not last in the constraints compile order. The order of "
                 + "the constraint files in the constraint set does not match the order "
                 + "in which the constraint files will be read during the next design "
                 + "load operation. You must validate that the saved constraints still "
                 + "apply correctly by reloading the design and re-validating the "
                 + "constraints before running synthesis or implementation.";

         MessageDialogs.showTypedMessage(getMainWindow2(viewContext.getProject()), msg, "Constraints Order Changed", 1);
      }
   }

   /**
    * Looks up the project's main window from the shared application instance; it is the parent for
    * this class's prompts.
    */
   private static MainWindow getMainWindow2(Project project) {
      PlanAhead app = PlanAhead.sharedInstance();
      return app.getMainWindow(project);
   }

   private static Collection findConstraintSets(Project project, String setType) {
      // Returns a new list, empty when no set matches; entries keep the order in which getFileSets
      // yields them.
      ArrayList ret = new ArrayList();
      Iterable sets = project.getDesignMgr().getFileSets();
      for (Iterator iterator = sets.iterator(); iterator.hasNext(); ) {
         DesignGroup fs = (DesignGroup)iterator.next();
         if (fs.getFileSetType().isConstraintSet() && fs.getConstraintSetType().name().equals(setType)) {
            ret.add(fs);
         }
      }

      return ret;
   }

   private static boolean promptNewConstraintSet(Project project, ConstraintSetType type) {
      // The filter's equals reports whether a name is already a constraint set name, ignoring
      // case. It is handed to nextConstraintSetName, whose result becomes the input dialog's
      // default text.
      ConstraintSetNameFilter filter = new ConstraintSetNameFilter(project);
      MainWindow mainWindow = getMainWindow2(project);

      String constraintSet = (String)MessageDialogs.showInputDialog(mainWindow, "Enter Constraint Set Name", ResourceStrings.ConstraintUtils_ENTER_CONSTRAINT_SET_NAME,
            "Create Constraint Set", -1, null, null, project != null ? project.getDesignMgr().nextConstraintSetName(filter) : null);
      // Null or whitespace-only input returns false and creates nothing.
      if (constraintSet == null || constraintSet.trim().length() == 0) {
         return false;
      } else {
         constraintSet = constraintSet.trim();

         // A taken name shows an error and then recurses, so the user is asked again until they
         // give a free, valid name or empty input.
         if (project != null && (project.getDesignMgr().getFileSet(constraintSet) != null)) {
            MessageDialogs.showTypedMessage(mainWindow, "Constraint Set: '" + constraintSet + "' is already defined", "Constraint Set Already Defined", 0);
            return promptNewConstraintSet(project, type);
         }
         StringBuffer strBuf = new StringBuffer();
         // The invalid-name text is appended after whatever isValidName put into strBuf, then
         // shown before asking again.
         if (!NameValidator.isValidName(constraintSet, strBuf)) {
            strBuf.append(" '" + constraintSet + "' is not a valid constraint set name");
            MessageDialogs.showMessageDialog(mainWindow, strBuf, "Invalid Constraint Set Name", 0);
            return promptNewConstraintSet(project, type);
         }
         if (project != null) {
            DesignCommands.createConstraintSet(project, constraintSet, type.getID());
         }

         // Success is judged by looking the name up again after creation, not by the create call;
         // with a null project the result is always false.
         return (project != null ? project.getDesignMgr().getFileSet(constraintSet) : null) != null;
      }
   }

   /**
    * Thin wrapper over DesignCommands with no added checks.
    */
   public static void saveDesign(Design design) {
      DesignCommands.saveDesign(design);
   }

   public static void saveConstraintsAs(Design design, String newName, String constraintSetName, String newTargetFileName) {
      DesignCommands.saveConstraintsAs(design, newName, constraintSetName, newTargetFileName);
   }
}
