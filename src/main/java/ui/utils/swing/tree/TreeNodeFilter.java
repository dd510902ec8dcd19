package ui.utils.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Provides the "accept" method, which indicates whether or not the node passes the filter.
 */
public interface TreeNodeFilter {
  public boolean accept(DefaultMutableTreeNode node);
}
