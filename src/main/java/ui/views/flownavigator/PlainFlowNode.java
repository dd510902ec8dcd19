package ui.views.flownavigator;

import ui.views.save.PlanAheadTab;

/** 
 * plain node in flow navigator
 */
class PlainFlowNode extends FlowNode {

  /**
   * Passes no command and no stage to the base node, and turns its icon off.
   */
  PlainFlowNode(PlanAheadTab projectTab) {
    super(projectTab, null, null, false);
  }
  
  /* (non-Javadoc)
   * @see ui.views.flownavigator.FlowNode#canShow()
   */
  @Override
  public boolean canShow(PlanAheadTab na) {
    // Every project tab can show this node, and every tab can run it.
    return true;
  }
  
  /* (non-Javadoc)
   * @see ui.views.flownavigator.FlowNode#canRun()
   */
  @Override
  public boolean canRun(PlanAheadTab projectTab) {
    return true;
  }

}
