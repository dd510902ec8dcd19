package ui.flow.base.actions;

/**
 * The actions of the flow, one set for the program; PlanAhead creates it at start.
 * No file of the tree says what it holds or registers, so it holds nothing yet.
 */
public class FlowActions {

  public FlowActions() {
  }
}
