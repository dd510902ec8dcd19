/*
 * Layer tree node named after one interface. Whenever it is asked, it gathers that name's
 * connections from the block design tab's current block.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Layer tree node of an unconnected interface, listed by name under the generic interface type.
 */
class InterfacePortNode extends FilterTreeNode {

  public InterfacePortNode(LayersPanel view, String name) {
    super(view, name);
    this.view = view;
    this.name = name;
  }

  /**
   * The interface connections of this name, collected from the root component each call as
   * InterfaceTypeNode collects those of its kind.
   */
  public void collectMembers( HashSet members ) {
    ui.data.model.Component3 component = view.blockDesignTab.getBlock();
    ArrayList connections = new ArrayList();
    // A new list is built on each call and merged into the set, so a connection already in the set
    // appears once and the node caches nothing.
    component.collectBifConnsByName(name, connections);
    members.addAll(connections);
  };

  private String name;
  final LayersPanel view;
}
