/*
 * A tree checkbox handler that passes pTree to its base class and keeps tree for outer access.
 */
package ui.dlg.hardwaresio;

import ui.utils.swing.tree.RobotCheckBoxTree;

class CheckBoxHandler extends RobotCheckBoxTree.Handler {
  public CheckBoxHandler(ScanTree tree, ScanTree pTree) {
    super(pTree);
    outer = tree;
  }
  final ScanTree outer;
}
