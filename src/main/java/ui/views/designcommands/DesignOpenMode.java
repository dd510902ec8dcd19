/*
 * Selects the planning task and visibility rules of an open-design command.
 */
package ui.views.designcommands;

public enum DesignOpenMode {
  RTL, NETLIST, IO, ACTIVE
}
