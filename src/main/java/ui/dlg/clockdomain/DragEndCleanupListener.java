/*
 * When a drag ends, detaches the given motion listener and itself from the default drag source, so
 * listeners added for one drag do not stay for the next.
 */
package ui.dlg.clockdomain;

import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceMotionListener;

class DragEndCleanupListener extends DragSourceAdapter {

  final NetsTreePanel tree;
  final DragSourceMotionListener motionListener;
  
  DragEndCleanupListener(NetsTreePanel t, DragSourceMotionListener ml) {
    this.tree = t;
    this.motionListener = ml;
  }
  
  @Override 
  public void dragDropEnd(DragSourceDropEvent dsde) {
    DragSource.getDefaultDragSource().removeDragSourceMotionListener(motionListener);
    DragSource.getDefaultDragSource().removeDragSourceListener(this);
  }

}
