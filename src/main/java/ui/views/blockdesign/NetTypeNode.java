/*
 * Layer tree node for one InterfaceFlag, labeled with the flag's text. Its members are gathered
 * from its child nodes.
 */
package ui.views.blockdesign;

import java.util.Enumeration;
import java.util.HashSet;

/**
 * Layer tree node of one net type (clock, reset, data ...); its children are the nets of that
 * type.
 */
class NetTypeNode extends FilterTreeNode {

  public NetTypeNode(LayersPanel view, ui.data.model.InterfaceFlag flag) {
    super(view, flag.toString());
    this.view = view;
    this.flag = flag;
  }

  /**
   * Collects the objects of the nets listed below this node.
   */
  public void collectMembers( HashSet members ) {
    // Recurses into each child. Every child must be a FilterTreeNode, or the cast fails.
    for (Enumeration en = children(); en.hasMoreElements();) {
      ((FilterTreeNode) en.nextElement()).collectMembers(members);
    }
  }

  private ui.data.model.InterfaceFlag flag;
  final LayersPanel view;
}
