/*
 * Guards entry to the timing constraints wizard and opens it only once a usable target constraints
 * file exists. run works through a sequence of checks: loaded design, timing support, top-level
 * current instance, not out-of-context and no uncommitted changes. It then inspects the top
 * design's target file. A missing or non-XDC target leads to promptForTarget, which shows a
 * warning and then ConstraintsTargetDialog, and run returns afterwards either way. A target whose
 * PROCESSING_ORDER is not NORMAL sends the user to its properties. Only an XDC target with NORMAL
 * order reaches createTimingDialog.
 */
package ui.views.timing.constraints;

import ui.data.ObjectType;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.constraints.DialogContext;
import ui.frmwork.ActionCommand;
import ui.project.Design;
import ui.sdc.SdcCommands;
import ui.utils.swing.MessageDialogs;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;
import ui.views.objects.PropertyListProvider;
import ui.views.propertyeditor.PropertyEditor;
import ui.views.save.DesignTask;

/**
 * Creates and manages the Timing Constraints Wizard.
 */
public class TimingConstraintsWizard extends TabCommand {

  /**
   * Holds the most recent wizard dialog from createTimingDialog; null until the wizard has been
   * opened once.
   */
  private DialogContext timingDialog;
  /**
   * Reads PROCESSING_ORDER from source files; bound to the design of the view context at
   * construction time.
   */
  private PropertyEditor propertyAccessor;

  public TimingConstraintsWizard(ViewContext2 projectTabXdcRtl) {
    super(projectTabXdcRtl);
    propertyAccessor = new PropertyListProvider(projectTabXdcRtl.getDesign());
  }

  /**
   * Reports the create_clock command id for this wizard command.
   */
  public int getCommandId() {
    return SdcCommand.CREATE_CLOCK.getId();
  }

  @Override
  public String getHandlerName() {
    return "TimingConstraintsWizard";
  }
  
  @Override
  public boolean canShow() {
    Design design = projectTab.getDesign();
    return design != null && (design.isElaborated() || design.isXdcDesign());
  }

  @Override
  public boolean canShowForPage(DesignTask designTaskId) {
    // Shown only on the netlist planning and results analysis pages; designTaskId must be
    // non-null, since equals is called on it.
    return designTaskId.equals(DesignTask.NETLIST_PLANNING) || designTaskId.equals(DesignTask.RESULTS_ANALYSIS);  
  }

  /**
   * Enables the command. It is always enabled; running the command displays various dialogs to ensure that
   * a valid target is chosen.
   */
  @Override
  protected boolean canRun() {
    return true;
  }

  /**
   * If there is no XDC target file, displays a dialog that prompts the user to
   * define a target file. If the target file is normal, presents the
   * Timing Constraints Wizard dialog. Otherwise, presents an Information dialog that
   * indicates the file's processing order.
   */
  @Override
  public void run() {
    if(!floorplanTab.isDesignLoaded())
    {
        return;	
    }
    
    if(!AbstractTimingSummaryCommand.checkTimingSupported(projectTab.getMainWindow()))
    	return;
    
    SdcCommands.setCurrentDesignContext(projectTab.getDesign());
    // The wizard only builds top-level constraints, so any other current instance stops the
    // command with an explanation.
    if (!SdcCommands.isCurrInstTopInstance()) { 
      String msg = "The current instance for this design is not the top level. " +
          "The Timing constraints wizard will not create constraints that are scoped to any level other than the top level. ";
      msg += "Change the current instance using the current_instance Tcl command and then re-run the timing constraints wizard.";
      MessageDialogs.showMessage(projectTab.getTopLevelFrame(), msg, "Non-Top Current Instance", 2);
      return;
    }

    // Check if this design is an out-of-context module run.  The constraints wizard does not yet support OOC designs
    boolean isOoc = false;
    // Without a synthesis run the design is treated as not out-of-context.
    if (projectTab.getDesign().getRunInfo().getSynthRun() != null) {
      isOoc = projectTab.getDesign().getRunInfo().getSynthRun().isOutOfContext();	
    }
    if (isOoc) {
      MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
          "The timing constraints wizard does not currently support out-of-context designs.",
          "Out-of-Context Design", 2);
      projectTab.findCommand(ActionCommand.FILESET_WINDOW).runCommand();
      projectTab.getSelection().select(projectTab.getDesign().getTopDesign(), this);
      return;
    }

    ConstraintManager cm = projectTab.getFloorplan().getTimingModel();
    // Only a result of 0 applies the pending changes and continues; any other answer leaves them
    // pending and ends the command.
    if (cm.hasUncommittedChanges()) {
      String question = "There are uncommitted constraints in the Timing Constraints window. Click 'OK' to apply these constraints or Cancel to cancel.";
      int result = MessageDialogs.showConfirmDialog(projectTab.getTopLevelFrame(),
          question, "Apply Constraint Changes", 2,
          3);
      if (result != 0) {
        return;
      }
      cm.applyChanges(true, false);
      // If applying left changes pending, the wizard does not open.
      if (cm.hasUncommittedChanges()) {
        return;
      }
    }

    // The target is taken from the top design group, and its name is quoted in the messages below.
    DesignGroup design = projectTab.getDesign().getTopDesign();
    SourceFile targetFile = design.getTargetConstrsFile();
    // Computed for every case, but consulted only in the final branch, where the target is known
    // to be an XDC file.
    boolean isTargetNormal = isTargetNormal(targetFile);
    String designGroupName = design.getName();
    
    if (targetFile == null) {
		// With no target, the prompts appear only for a non-standalone project that is not busy.
		if (!m_project.isStandalone() && !m_project.isBusy()) {
			// An empty group gets the wording about creating or adding a first constraints file; a
			// non-empty one gets the wording about choosing a target among existing files.
			if (design.isEmpty()) {
				String defaultTarget = "No Constraints File";
				String initialText = "Create or add a constraints file and set it as the target. All files created or added will have a NORMAL processing order.";
				
				
				String howToFixProblem1 = "There is no constraints file in the constraints set associated with the current design in memory (" + designGroupName + "). ";
				String howToFixProblem2 = "Use the Define Target button below to add or create a constraints file to this constraints set, and set it as the target. ";
				String howToFixProblem3 = "If you add a new file to the current constraint set, you will need to reload the design. ";
				String howToFixProblem4 = "If you want to change constraints sets, you will need to close and reopen the design.";
				String message = howToFixProblem1 + howToFixProblem2 + howToFixProblem3 + howToFixProblem4; 
				// If the user cancels or leaves the target dialog without OK, the fileset window
				// is opened with the top design selected.
				boolean okPressed = promptForTarget(defaultTarget, initialText, message);
				if (!okPressed) {
					projectTab.findCommand(ActionCommand.FILESET_WINDOW).runCommand();
					projectTab.getSelection().select(projectTab.getDesign().getTopDesign(), this);
				}
				// The method returns even after OK, so the wizard itself does not open in this
				// run.
				return;
			} else {
				String defaultTarget = "No Target Constraints File";
				String initialText = "Set an existing, enabled constraints file as the target. You may also create or add constraints files. All files will have a NORMAL processing order.";
				
				String howToFixProblem1 = "There is no designated target in the constraint set associated with the current design in memory (" + designGroupName + "). ";
				String howToFixProblem2 = "Use the Define Target button below to select a constraints file and set it as the target. " +
						"You may also add or create additional constraints files. ";
				String howToFixProblem3 = "If you add a new file to the current constraint set, you will need to reload the design. ";
				String howToFixProblem4 = "If you want to change constraints sets, you will need to close and reopen the design.";
				String message = howToFixProblem1 + howToFixProblem2 + howToFixProblem3 + howToFixProblem4; 
				boolean okPressed = promptForTarget(defaultTarget, initialText, message);
				if (!okPressed) {
					projectTab.findCommand(ActionCommand.FILESET_WINDOW).runCommand();
					projectTab.getSelection().select(projectTab.getDesign().getTopDesign(), this);
				}
				return;
			}
		}
	} else if (!targetFile.getFileType().isXdc()) {
		// A target exists but is not XDC: the same prompt as a missing target, with wording that
		// names the XDC file type.
		String defaultTarget = "No Target Constraints File";
		String initialText = "Set an existing, enabled constraints file as the target. You may also create or add constraints files. All files will have a NORMAL processing order.";

		String howToFixProblem1 = "There is no designated target, of FILE_TYPE XDC, in the constraint set associated with the current design in memory (" + designGroupName + "). ";
		String howToFixProblem2 = "Use the Define Target button below to select a constraints file and set it as the target. " +
				"You may also add or create additional constraints files. ";
		String howToFixProblem3 = "If you add a new file to the current constraint set, you will need to reload the design. ";
		String howToFixProblem4 = "If you want to change constraints sets, you will need to close and reopen the design.";
		String message = howToFixProblem1 + howToFixProblem2 + howToFixProblem3 + howToFixProblem4;

		boolean okPressed = promptForTarget(defaultTarget, initialText, message);
		if (!okPressed) {
			projectTab.findCommand(ActionCommand.FILESET_WINDOW).runCommand();
			projectTab.getSelection().select(projectTab.getDesign().getTopDesign(), this);
		}
		return;
	}
  
    else {
      // Read here only to quote it in the message; it may be any value other than NORMAL,
      // including null, which is shown as 'null'.
      String processingOrder = (String)propertyAccessor.getValue(targetFile, "PROCESSING_ORDER");
      if (!isTargetNormal) {
        String message = "The target constraints file " + "'" + targetFile.getName() + "' has processing order '" + processingOrder + "'. " +
            "Please change PROCESSING_ORDER to NORMAL using the constraints file's Properties tab, then restart Timing Constraints Wizard.";
        MessageDialogs.showMessage(projectTab.getTopLevelFrame(), message,
            "Constraints File Processing Order", 2);
        // Opens the fileset window, switches the properties view's source-file tab and selects the
        // target so its PROCESSING_ORDER can be edited.
        projectTab.findCommand(ActionCommand.FILESET_WINDOW).runCommand();
        projectTab.getPropertiesView().setTabIndex(ObjectType.SRC_FILE, 1);
        projectTab.getSelection().select(targetFile, this);
        return;
      }
    }
    
    // Reached only for an XDC target whose PROCESSING_ORDER is exactly NORMAL.
    TimingWizardDialog.show(createTimingDialog(targetFile));
  }

  /**
   * Displays a dialog that warns of a problem and prompts the user to proceed or cancel.
   * If Define Target is chosen or the warning is closed, presents the "Select Target" dialog.
   * @param defaultTarget the title of the dialog that warns of the problem
   * @param initialText instruction text
   * @param message the alert text displayed by the dialog that warns of the problem
   *
   * @return returns true if OK was pressed in the "Select Target" dialog; false if Cancel was clicked.
   */
  protected boolean promptForTarget(String defaultTarget, String initialText, String message) {
    String[] options = new String[] { "Define Target", "Cancel" };
    int choice = MessageDialogs.showOptionDialog(projectTab.getTopLevelFrame(),
        message,
        defaultTarget,
        0,
        3, options, options[0]);
    // Choices 0 and -1 go on to the target dialog; any other choice, such as the Cancel button,
    // returns false at once.
    if ((choice != 0) && (choice != -1)) return false;

    // A new dialog on each call; its constructor resets the static OK flag before the dialog is
    // shown.
    ConstraintsTargetDialog dialog = new ConstraintsTargetDialog(projectTab);
    dialog.setInfoText(initialText);
    dialog.showDialog();
    // Reads the static flag that onOK sets only after the listed files validate and the task is
    // started, so a cancel or a failed validation yields false.
    return ConstraintsTargetDialog.wasOkPressed();
  }

  public TimingWizardDialog getTimingDialog() {
    return timingDialog;
  }

  /**
   * Creates a new timing constraints wizard dialog.
   */
  protected TimingWizardDialog createTimingDialog(SourceFile file) {
    // Stores the new dialog so getTimingDialog returns it, replacing any earlier one.
    timingDialog = new DialogContext(floorplanTab, file);
    return timingDialog;
  }

  /**
   * Returns true if the PROCESSING_ORDER is NORMAL; false, otherwise.
   *
   * @param targetFile the target constraints file
   */
  public boolean isTargetNormal(SourceFile targetFile) {
    // Null or non-XDC targets are never NORMAL.
    if ((targetFile == null) || !targetFile.getFileType().isXdc()) {
      return false;
    }
    Object processingOrder = propertyAccessor.getValue(targetFile, "PROCESSING_ORDER");
    // The comparison is exact and case-sensitive; for example "normal" or a missing property both
    // give false.
    if (processingOrder == null || !"NORMAL".equals(processingOrder)) {
      return false;
    }
    return true;
  }
}
