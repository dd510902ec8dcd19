/*
 * Empty holder: constructing it sets up no state and has no effect.
 */
package ui.flow.base.actions;

/**
 * The actions of the flow, one set for the program; PlanAhead creates it at start.
 * It holds and registers nothing.
 */
public class FlowActions {

  public FlowActions() {
  }
}
