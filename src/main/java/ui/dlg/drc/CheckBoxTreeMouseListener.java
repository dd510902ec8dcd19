/*
 * Reports check-box clicks on the rule tree. On a left-button release over a row's check box, it
 * reads whether that row's path is selected in the check-box selection model and passes the node
 * and that state to the owner's owner's callback, if one is set.
 */
package ui.dlg.drc;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class CheckBoxTreeMouseListener extends RuleTreeHandler {

  final RuleDeckTree owner;

  public CheckBoxTreeMouseListener(RuleDeckTree owner, RuleTreePanel tree) {
    super(owner, tree);
    this.owner=owner;
  }

  @Override
  public void mouseReleased(MouseEvent evt) {

    if (!SwingUtilities.isLeftMouseButton(evt))
      return;

    TreePath path = _tree.getPathForLocation(evt.getX(), evt.getY());
    // A release over empty space below the last row gives no path and is ignored.
    if (path == null) {
     return;
    }

    boolean checkBoxClicked =clicksInCheckBox(evt, path);
    if (checkBoxClicked) {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

          boolean selected = owner.owner.tree.getCheckBoxTreeSelectionModel().isPathSelected(path);
          if (   owner.owner.callback!=null) {
             owner.owner.callback.onNodeChecked(node, selected);
          }
        }
  }

}
