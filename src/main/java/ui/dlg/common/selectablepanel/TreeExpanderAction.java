/*
 * When the tree expander timer fires, expands the pending node if the cursor still rests on it and
 * its expansion has not changed since arming.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeExpanderAction implements ActionListener {

  TreeExpanderAction(TreeExpanderTimer timer, SelectablePanel2 tree) {
    this.timer = timer;
    this.tree = tree;
  }

  final TreeExpanderTimer timer;
  final SelectablePanel2 tree;

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!timer.shouldSkipRestart() && timer.isExpandableNode(timer.tree.getTree().getNodeUnderCursor())) {
      timer.tree.getTree().expandNode(timer.pendingNode);
    }
  }
}
