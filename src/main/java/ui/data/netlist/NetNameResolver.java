/*
 * Declares a selectable item that can give its hierarchical label and owning instance within a
 * netlist.
 */
package ui.data.netlist;

import ui.data.Selectable;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Netlist;

public interface NetNameResolver extends Selectable {
    String getLabel(Netlist netlist);

    AHInstance getOwnerNode(Netlist netlist);
}
