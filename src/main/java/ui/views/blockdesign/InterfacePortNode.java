package ui.views.blockdesign;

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
   * An unconnected interface has no connection objects to select.
   */
  public void collectMembers( HashSet members ) {};

  private String name;
  final LayersPanel view;
}
