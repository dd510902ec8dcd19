/*
 * Empty holder class; its constructor does nothing, so creating it has no effect.
 */
package ui.flow.base.actions;

/**
 * The secondary actions of the flow, one set for the program; PlanAhead creates it at start.
 * It holds and registers nothing.
 */
public class SecondaryActions {

  public SecondaryActions() {
  }
}
