package ui.views.powertable;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreePath;

/**
 * This class is used to dynamically load children as nodes are expanded.
 * Only nodes at the next level (children of current expandable nodes) are loaded.
 */
class TreeExpandListener implements TreeWillExpandListener
{
  final PowerTreeTablePanel owner;
  TreeExpandListener(PowerTreeTablePanel owner)
  {
    super();
    this.owner = owner;
  }

  public void treeWillExpand(TreeExpansionEvent event)
  {
    // Loading children can itself trigger expansion events, so nested calls are skipped while one
    // load is running.
    if (!owner.expanding) {
      owner.expanding = true;
      owner.saveExpandedState();
      TreePath treePath = event.getPath();
      owner.loadChildrenOnExpand(treePath);
      owner.restoreExpandedState();
      owner.expanding = false;
    }
  }

  public void treeWillCollapse(TreeExpansionEvent event)
  {
    // nothing
  }
}
