/*
 * One-shot hover timer that expands a non-leaf tree node held under the cursor, started from drag
 * hovers through TreeTransferHandler. restart arms only when shouldSkipRestart sees a different
 * node or a changed expansion state, so hovering keeps one countdown running. pendingNode is read
 * by TreeExpanderAction.
 */
package ui.dlg.common.selectablepanel;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.utils.HTimer;
import ui.utils.swing.SwingUtils;

class TreeExpanderTimer extends HTimer {

  TreeExpanderTimer(SelectablePanel2 tree) {
    super(2 * 1000, null, false, SwingUtils.getSimpleClassName(tree, true) + " Expander Timer");
    this.tree = tree;
    setRepeats(false);
    addActionListener(new TreeExpanderAction(this, tree));
  }
  final SelectablePanel2 tree;
  DefaultMutableTreeNode pendingNode;
  private boolean wasExpanded;

  @Override
  public void restart() {
    if (shouldSkipRestart()) {
      Object obj = tree.getTree().getNodeUnderCursor();
      if (isExpandableNode(obj) && (obj instanceof DefaultMutableTreeNode)) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
        TreePath path = new TreePath(node.getPath());
        pendingNode = node;
        // True when the path is now collapsed; once expanded, isExpanded equals this and the next
        // restart re-arms.
        wasExpanded = !tree.tree.isExpanded(path);
        super.restart();
      } else {
        // Clearing pendingNode means no node matches until a new one is armed.
        pendingNode = null;
        stop();
      }
    }
  }

  final boolean shouldSkipRestart() {
    Object obj = tree.getTree().getNodeUnderCursor();
    if (!isExpandableNode(obj)) {
      return true;
    }
    if (obj instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
      TreePath path = new TreePath(node.getPath());
      return !obj.equals(pendingNode) || tree.tree.isExpanded(path) == wasExpanded;
    }
    // Nodes that are not DefaultMutableTreeNode always count as skip, so restart goes on to stop
    // the timer.
    return true;
  }

  final boolean isExpandableNode(Object obj) {
    // Leaves and objects that are not TreeNode never qualify.
    return (obj instanceof TreeNode) && !((TreeNode) obj).isLeaf();
  }
}
