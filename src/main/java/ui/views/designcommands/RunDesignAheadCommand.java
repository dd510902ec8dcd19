/*
 * Opens the create-runs wizard for one stage, after checking that the project is open and
 * writable, has sources and is saved. canShow hides the command while the project is busy, loading
 * or pin-planning, and in lab-tools standalone mode. It also hides the synthesis stage for
 * gate-level projects.
 */
package ui.views.designcommands;

import javax.swing.JOptionPane;

import ui.dlg.newruns.CreateRunsWizard;
import ui.utils.HSystem;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.ProjectSaveUtil;
import ui.views.commands.base.ViewCommand;

/**
 * This class handles the Run Design Ahead action
 */
public class RunDesignAheadCommand extends ViewCommand {

  /**
   * Stage whose dialog id is passed to the wizard; the one-argument constructor uses ANY.
   */
  private RunStage stage;

  /**
   * Constructor
   */
  public RunDesignAheadCommand(ViewContext2 vc, RunStage stage) {
    super(vc);
    this.stage = stage;
  }

  /**
   * Constructor
   */
  public RunDesignAheadCommand(ViewContext2 vc) {
    this(vc, RunStage.ANY);
  }

  public boolean canRun() {
    // Enabled when the project has source design or is gate-level.
    return m_project.hasSourceDesign() || m_project.isGateDesign();
  }

  public boolean canShow() {
    boolean show = !isProjectBusy() && 
                   !m_project.isPinPlanning() &&
                   !m_project.isLoading() && 
                   !HSystem.isLabtoolsStandaloneMode();
    
    if( show && m_project.isGateDesign() && stage == RunStage.SYNTHESIS )
      show = false;   
    return show;
  }

  public void run() {
    getProjectTab().assertProjectIsOpen("Create New Runs");
    // Stops when checkReadOnlyProject returns false.
    if(!wp.checkReadOnlyProject()) {
      return;
    }
    if( !m_project.hasSourceDesign() ) {
      MessageDialogs.showMessageDialog(wp.getTopLevelFrame(), 
                            "You have no sources defined for this project. To run the Synthesis or Implementation steps, you must first add sources.", 
                                       "Empty Design", 
                                       JOptionPane.OK_OPTION);
      return;
    }
    // The wizard opens only after ProjectSaveUtil.checkSaved succeeds.
    if (!ProjectSaveUtil.checkSaved(wp)) {
      return;
    }
    TimingWizardDialog.showWizard(new CreateRunsWizard(wp.getMainWindow().getActiveProjectTab(), stage.getDialogId()));
  }

  public String getHandlerName() {
    return "RunDesignAhead";
  }
} /* RunDesignAheadCommand. */
