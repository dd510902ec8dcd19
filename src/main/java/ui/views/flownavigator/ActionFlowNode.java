/*
 * A flow-tree node built from a command and a design task; its tooltip is always the empty string.
 */
package ui.views.flownavigator;

import ui.frmwork.Command;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

public class ActionFlowNode extends FlowNode {

  ActionFlowNode(PlanAheadTab projectTab, Command command, DesignTask stage, boolean iconEnabled) {
    super(projectTab, command, stage, iconEnabled);
  }

  @Override
  public String getToolTip() {
    return "";
  }
 
}
