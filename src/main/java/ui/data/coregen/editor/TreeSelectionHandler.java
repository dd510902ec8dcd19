/*
 * Connects tree selection changes in the interface browser to the panel. The previously selected
 * leaf is stored through hideNode before the new leaf is shown through showNode. Non-leaf nodes,
 * such as the root while it has children, are neither stored nor shown.
 */
package ui.data.coregen.editor;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree selection listener that stores the previously selected leaf and shows the newly selected one.
 */
class TreeSelectionHandler implements TreeSelectionListener {
  final InterfaceBrowserPanel interfaceBrowserPanel;
  /**
   * Constructor
   */
  TreeSelectionHandler(final InterfaceBrowserPanel interfaceBrowserPanel) {
    this.interfaceBrowserPanel=interfaceBrowserPanel;
  }

  @Override
  public void valueChanged(final TreeSelectionEvent tse) {
    // The old lead path is null on the first selection, so nothing is stored then.
    if (tse.getOldLeadSelectionPath() != null)
    {
      DefaultMutableTreeNode oldTreeNode = (DefaultMutableTreeNode)tse.getOldLeadSelectionPath().getLastPathComponent();
      if ((oldTreeNode != null) && oldTreeNode.isLeaf())
      {
        interfaceBrowserPanel.hideNode(oldTreeNode);
      }
    }
    // The new node is read from the tree rather than from the event. A cleared selection gives
    // null and ends the method.
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)interfaceBrowserPanel.tree.getLastSelectedPathComponent();
    if (treeNode == null)
    {
      return;
    }
    if (treeNode.isLeaf())
    {
      interfaceBrowserPanel.showNode(treeNode);
    }
  }
}
