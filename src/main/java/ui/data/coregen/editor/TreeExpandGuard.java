package ui.data.coregen.editor;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

/**
 * Listener that keeps the root node of the tree from collapsing.
 */
class TreeExpandGuard implements TreeWillExpandListener {
  final InterfaceBrowserPanel interfaceBrowserPanel;
  /**
   * Constructor
   */
  TreeExpandGuard(final InterfaceBrowserPanel interfaceBrowserPanel) {
    this.interfaceBrowserPanel=interfaceBrowserPanel;
  }

  @Override
  public void treeWillExpand(final TreeExpansionEvent tee)
  throws ExpandVetoException {
    // don't block anything
  }

  @Override
  public void treeWillCollapse(final TreeExpansionEvent tee)
  throws ExpandVetoException {
    // don't collapse the top category
    if (tee.getPath().getLastPathComponent().equals(interfaceBrowserPanel.rootNode))
    {
      throw new ExpandVetoException(tee);
    }
  }
}
