/*
 * The base node of the layers check tree. It holds the owning layers panel, an optional string
 * value with a flag that records whether one was given, and a checkable flag. applyCheck walks the
 * subtree and gathers nodes into the given set before handing off to the base class's propagation.
 * collectMembers gathers the design objects that a group node stands for, and subclasses override
 * it.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import ui.utils.TriState;

public class FilterTreeNode extends ui.utils.swing.options.BaseTreeNode {

  public FilterTreeNode(LayersPanel view, String text) {
    super(text);
    this.view = view;
    checkable = false;
  }

  public FilterTreeNode(LayersPanel view, String text, boolean checkable) {
    super(text);
    this.view = view;
    this.checkable = checkable;
  }
  
  /**
   * This constructor leaves checkable false and is the only one that sets valueSet, which is how
   * isValueSet tells it apart.
   */
  public FilterTreeNode(LayersPanel view, String text, String value) {
    super(text);
    this.view = view;
    m_value = value;
    valueSet = true;
  }
  
  public String getValue() {
    return m_value;
  }
  
  public boolean isValueSet() {
    return valueSet;
  }
  
  public boolean isCheckable() {
    return checkable;
  }
  
  /**
   * A node not already in the target state is added to the set, and each child is recursed into
   * and then added as well. For example, applying true to a Partial node adds it and its whole
   * subtree. A node already True adds nothing and skips its children, yet the base call below
   * still runs.
   */
  public void applyCheck(boolean accept, Set unchangedNodes) {
    if (accept) {
      if (state != TriState.True) {
        unchangedNodes.add(this);
        for (Enumeration en = this.children(); en.hasMoreElements();) {
          FilterTreeNode node = (FilterTreeNode)en.nextElement();
          node.applyCheck(accept, unchangedNodes);
          unchangedNodes.add(node);
        }
      }
    } else {
      if (state != TriState.False) {
        unchangedNodes.add(this);
        for (Enumeration en = this.children(); en.hasMoreElements();) {
          FilterTreeNode node = (FilterTreeNode)en.nextElement();
          node.applyCheck(accept, unchangedNodes);
          unchangedNodes.add(node);
        }
      }
    }
    super.setCheckedAndPropagate(accept, unchangedNodes);
  }
  
  /**
   * Only the "Nets" and "Interface Connections" labels gather members from the tab's block, as all
   * nets or all Bif connections. Any other label leaves the set unchanged.
   */
  public void collectMembers( HashSet members ) {
    if(getUserObject().equals("Nets")) {
      ArrayList nets = new ArrayList();
      view.blockDesignTab.getBlock().collectNets(nets);
      members.addAll(nets);
    } else if (getUserObject().equals("Interface Connections")) {
      ArrayList connections = new ArrayList();
      view.blockDesignTab.getBlock().collectBifConns(connections);
      members.addAll(connections);
    }
  }

  /**
   * Whether the node is a selection layer, at or below the "Nets" or "Interface Connections"
   * group, rather than an attribute layer.
   */
  public boolean isSelectionLayer() {
    // The walk goes up from this node to the root, so any descendant of either group counts; a net
    // node under a net-type node under "Nets" returns true.
    for (javax.swing.tree.TreeNode node = this; node != null; node = node.getParent()) {
      if (node instanceof FilterTreeNode) {
        Object label = ((FilterTreeNode) node).getUserObject();
        if ("Nets".equals(label) || "Interface Connections".equals(label)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * This is true only after the value constructor; the other two constructors leave m_value null.
   */
  private boolean valueSet;
  private String m_value;
  private boolean checkable;
  final LayersPanel view;
}
