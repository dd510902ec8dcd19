/*
 * Mouse handler for BankCheckTree. The mouseClicked override returns early for clicks with a
 * button other than the left one, for clicks not on a row and for clicks inside a check box. It
 * does not call the base mouseClicked.
 */
package ui.dlg.byteplanner;

import ui.utils.swing.tree.RobotCheckBoxTree;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class BankTreeHandler extends RobotCheckBoxTree.Handler {

  final BankCheckTree owner;

  /**
   * BankCheckTree passes itself as both arguments, so owner and the base handler's tree are the
   * same object.
   */
  public BankTreeHandler(BankCheckTree tree, BankCheckTree checkBoxtree) {
    super(checkBoxtree);
    owner = tree;
  }


  public void mouseClicked(MouseEvent event) {
    if (!SwingUtilities.isLeftMouseButton(event)) {
      return;
    }

    // Get rows which are under mouse
    final TreePath path = _tree.getPathForLocation(event.getX(), event.getY());
    // The path is null when the click falls below the last row or beside the row content.
    if (null == path) {
      return;
    }

    // CheckBox-Tree Logic: check clicks in check boxes and throws away they
    if (clicksInCheckBox(event, path)) {
      return;
    } else {
      final DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) path.getLastPathComponent();
      if (event.isConsumed()) {
        return;
      }
    }
  }

}
