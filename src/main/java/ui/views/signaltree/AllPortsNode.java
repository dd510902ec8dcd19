/*
 * Root list item of the signal tree that stands in for the netlist's top-level signal interface.
 * Its children and count are read from the signal tree root on every call, so they follow netlist
 * edits without rebuilding this node.
 */
package ui.views.signaltree;

import java.util.Collection;

import ui.data.ObjectType;
import ui.data.common.ListItem;

class AllPortsNode extends ListItem {
  
  final SignalTreePanel panel;
  
  AllPortsNode(SignalTreePanel panel) {
    super();
    this.panel = panel;
    parent = ObjectType.PORTS;
    this.setName("All ports");
  }

  @Override
  public Collection getChildren() {
    return panel.context.getFloorplan().getNetlist().getSigTree().
            getRoot().getFlatSignalCollection();
  }
  
  @Override
  public int getCount() {
    return panel.context.getFloorplan().getNetlist().getSigTree().
            getRoot().getFlatSignalCount();
  }
}
