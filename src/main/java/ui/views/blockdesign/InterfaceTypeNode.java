/*
 * A tree node for one AxiProtocol group, labelled with the protocol's string form. Its members are
 * looked up on demand: the tab's current block collects the Bif connections of that kind into a
 * temporary list, and the list is merged into the caller's set.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.HashSet;

class InterfaceTypeNode extends FilterTreeNode {

  public InterfaceTypeNode(LayersPanel view, ui.data.model.AxiProtocol group) {
    super(view, group.toString());
    this.view = view;
    this.group = group;
  }

  ui.data.model.AxiProtocol getGroup() {
    return group;
  }

  /**
   * The block is queried on every call, so the result follows the current design rather than the
   * state at construction.
   */
  public void collectMembers( HashSet members ) {
    ui.data.model.Component3 component = view.blockDesignTab.getBlock();
    ArrayList connectedConnectionGroup = new ArrayList();
    component.collectBifConnsOfKind(group, connectedConnectionGroup);
    members.addAll(connectedConnectionGroup);
  }; 

  private ui.data.model.AxiProtocol group;
  final LayersPanel view;
}
