/*
 * Opens a design through an OpenDesignDialog. The mode picks the planning task, and a design group
 * is preselected. canShow and canRun decide whether the command is offered, based on the project's
 * open, busy and pin-planning state and on the mode. run builds the dialog with the project's
 * current source set, then either confirms it at once or shows it. runCommandForTab reruns the
 * command when the planning changes.
 */
package ui.views.designcommands;

import java.util.ArrayList;

import ui.data.design.DesignGroup;
import ui.data.experiment.ExperimentManager;
import ui.dlg.designs.OpenDesignDialog;
import ui.frmwork.Command;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

/**
 * Open a design.
 */
public class OpenDesignCommand extends ViewCommand {
  /**
   * When true, run confirms the dialog with its defaults instead of showing it to the user.
   */
  private boolean runImmediately;
  private DesignOpenMode mode;
  /**
   * Group to preselect in the dialog; when null, run uses the first DesignGroup in the current
   * selection instead.
   */
  private DesignGroup design;

  public OpenDesignCommand(ViewContext2 vc, DesignOpenMode mode) {
    this(vc, mode, false);
  }

  public OpenDesignCommand(ViewContext2 vc, DesignOpenMode mode, boolean run) {
    super(vc);
    this.mode = mode;
    runImmediately = run;
  }

  public OpenDesignCommand(ViewContext2 vc, DesignOpenMode mode, DesignGroup dsgn, boolean run) {
    super(vc);
    this.mode = mode;
    design = dsgn;
    runImmediately = run;
  }

  protected boolean canRun() {
    // Netlist mode in an RTL project needs at least one completed synthesis run; every other case
    // defers to canShowCommand.
    if ((mode == DesignOpenMode.NETLIST) && m_project.isRtlDesign()) {
      return ExperimentManager.getInstance().getCompletedSynthRuns(m_project).size() >= 1;
    } else {
      return canShowCommand();
    }
  }

  public boolean canShow() {
    Project project = m_mainWindow.getProject();
    boolean projectOpen = (project != null) && !project.isBusy() && !project.isLoading();
    ArrayList list = getDesignList();

    // Pin-planning projects offer only IO mode, whatever the other conditions.
    if (m_project.isPinPlanning() && mode != DesignOpenMode.IO) {
      return false;
    }

    // ACTIVE mode on a synthesized design follows the RTL rules: an open, idle RTL project with at
    // least one design group.
    if (((mode == DesignOpenMode.ACTIVE) && wp.getDesign().isSynthesized()) || (mode == DesignOpenMode.RTL)) {
      return projectOpen && m_project.isRtlDesign() && (list.size() > 0);
    } else if (mode == DesignOpenMode.IO) {
      return m_project.isPinPlanning();
    } else {
      ExperimentManager exps = ExperimentManager.getInstance();
      // NETLIST mode, and ACTIVE mode on an unsynthesized design, need an open non-pin-planning
      // project with a design group or more than one run.
      return projectOpen && !m_project.isPinPlanning() && ((list.size() > 0) || (exps.getRuns(m_project).size() > 1));
    }
  }

  /**
   * Run the Open Design command. <p>
   */
  protected void run() {
    DesignGroup sel = (DesignGroup)wp.getSelection().getFirst(DesignGroup.class);
    // ACTIVE mode keeps the tab's current task; the other modes map to a fixed planning task
    // below.
    DesignTask key = wp.getPlanAheadTab().getCurrentTask();

    if (mode == DesignOpenMode.RTL) {
      key = DesignTask.RTL_PLANNING;
    } else if (mode == DesignOpenMode.NETLIST) {
      key = DesignTask.NETLIST_PLANNING;
    } else if (mode == DesignOpenMode.IO) {
      key = DesignTask.IO_EMPTY_PLANNING;
    }

    // Non-RTL projects open the default source set, while RTL projects use the source set of the
    // current synthesis run.
    DesignGroup openDsgn = m_project.getDesignMgr().getDefaultSrcSet();
    if (m_project.isRtlDesign()) {
      openDsgn = m_project.getExperimentMgr().getCurrSynthRun().getExpInfo().getSrcSet();
    }

    OpenDesignDialog dd = new OpenDesignDialog(wp.getPlanAheadTab(), key, openDsgn,
                                                 (this.design != null) ? this.design : sel);
    if (runImmediately) {
      dd.ok();
    } else {
      dd.showDialog();
    }
  }

  /**
   * Runs the command when the planning changes, if it can run
   */
  @Override
  public void runCommandForTab(Command source, DesignTask planning) {
    // The source command and planning are ignored; the command runs only when canRunCommand allows
    // it.
    if (canRunCommand()) {
      runCommand();
    }
  }

  public String getHandlerName() {
    return "OpenDesign";
  }

  private ArrayList getDesignList() {
    return wp.getProject().getDesignMgr().getDesignGroups();
  }

} /* OpenDesignCommand */
