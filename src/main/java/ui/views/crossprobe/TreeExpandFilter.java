/*
 * Expand filter that blocks expansion of FileNode2 nodes and allows every other tree node.
 */
package ui.views.crossprobe;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.swing.tree.ExpandFilter;

class TreeExpandFilter implements ExpandFilter {
  final MessagePanel view;

  TreeExpandFilter(MessagePanel view) {
    this.view = view;
  }

  @Override
  public boolean canExpand(DefaultMutableTreeNode defaultMutableTreeNode) {
    return !(defaultMutableTreeNode instanceof FileNode2);
  }
}
