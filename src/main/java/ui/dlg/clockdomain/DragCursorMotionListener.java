/*
 * While a drag moves, shows the no-drop cursor when the tree refuses drops or has nothing
 * droppable. Otherwise it shows the copy or move cursor, chosen by the tree's copyDrop flag.
 */
package ui.dlg.clockdomain;

import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceMotionListener;

class DragCursorMotionListener implements DragSourceMotionListener {

  final NetsTreePanel tree;

  DragCursorMotionListener(NetsTreePanel tree) {
    this.tree = tree;
  }

  public void dragMouseMoved(DragSourceDragEvent dsde) {
    if(!tree.canDrop || tree.getDroppableItems(null).isEmpty()) {
      dsde.getDragSourceContext().setCursor(DragSource.DefaultLinkNoDrop);
    } else {
      dsde.getDragSourceContext().setCursor(tree.copyDrop ? DragSource.DefaultCopyDrop : DragSource.DefaultMoveDrop);
    }
  }

}
