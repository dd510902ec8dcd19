/*
 * Tree for the tree-based panel that sends right clicks to the panel's hook.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class RightClickTree extends FilterTree {

  RightClickTree(SelectablePanel2 panel, HResource resource) {
    super(resource);
    this.tree = panel;
  }

  final SelectablePanel2 tree;

  @Override
  protected void processMouseEvent(MouseEvent e) {
    // Right clicks go only to the panel and never reach FilterTree's own mouse handling.
    if (SwingUtilities.isRightMouseButton(e)) {
      tree.processRightMouseEvent(e);
    } else {
      super.processMouseEvent(e);
    }
  }
}
