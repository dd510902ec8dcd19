/*
 * Stops any autoscrolling left from an earlier drag on the list before a new one starts, through a
 * drop target that also keeps a reference to its panel.
 */
package ui.dlg.common.selectablepanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

class AutoscrollDropTarget2 extends DropTarget {
   final SelectablePanelUtils panel;

   AutoscrollDropTarget2(SelectablePanelUtils panel, Component c, int ops, DropTargetListener dtl) {
      super(c, ops, dtl);
      this.panel = panel;
   }

   /**
    * DropTarget calls this when a drag begins; clearAutoscroll first stops any autoscroller that
    * is still running.
    */
   protected void initializeAutoscrolling(Point p) {
      this.clearAutoscroll();
      super.initializeAutoscrolling(p);
   }
}
