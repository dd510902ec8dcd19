/*
 * A tree node for one design attribute: the nets manager's description of the attribute labels it,
 * while getId returns the raw name.
 */
package ui.views.blockdesign;

import java.util.HashSet;

class AttributeNode extends FilterTreeNode {

  public AttributeNode(LayersPanel view, String name) {
    super(view, view.netsManager.getDescription(name));
    this.view = view;
    this.attributeName = name;
  }

  public String getId() {
    return attributeName;
  }
  
  /**
   * It adds nothing, so attribute layers contribute no members when a caller collects them.
   */
  public void collectMembers( HashSet members ) {};

  private String attributeName;
  final LayersPanel view;
}
