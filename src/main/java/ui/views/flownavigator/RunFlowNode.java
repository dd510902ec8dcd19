package ui.views.flownavigator;

import ui.data.experiment.ExperimentRun;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

/**
 * run node in flow navigator 
 */    
public class RunFlowNode extends FlowNode {  
  
  private DesignTask stage;
  /**
   * This is kept here because getRun needs the project when it looks up the run.
   */
  private PlanAheadTab projectTab;
  
  /**
   * Constructs new instance of {@link RunFlowNode}.
   * @param actionCommand
   */
  RunFlowNode(ActionCommand actionCommand, DesignTask stage, PlanAheadTab projectTab) {
    super(projectTab, actionCommand, null, true);
    this.stage = stage;
    this.projectTab = projectTab;
  }
  
  /* (non-Javadoc)
   * @see ui.views.flownavigator.FlowNode#getStage()
   */
  @Override
  public DesignTask getStage() {
    return stage;
  }  
  
  /**
   * return associated run or null if run is not applicable.
   */
  public ExperimentRun getRun() {
    ExperimentRun run = null;
    // Only the netlist planning stage and the results analysis stage have a run. Any other stage
    // gives null here.
    if (stage == DesignTask.NETLIST_PLANNING) {
      run = projectTab.getProject().getCurrentExperimentRun();
    } else if (stage == DesignTask.RESULTS_ANALYSIS) {
      run = projectTab.getProject().getImplRun();
    }
    return run;
  }

  /* (non-Javadoc)
   * @see ui.views.flownavigator.FlowNode#getIcon()
   */
  @Override
  public HIcon getIcon() {
    // When iconEnabled is off, no icon is shown, even if the base node has one.
    return iconEnabled ? super.getIcon() : null;
  }
}
