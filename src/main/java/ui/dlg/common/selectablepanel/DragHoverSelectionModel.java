/*
 * Lets the list paint the row under the mouse pointer as selected while a drag is over the panel,
 * on top of the real selection.
 */
package ui.dlg.common.selectablepanel;

import java.awt.MouseInfo;
import java.awt.Point;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import ui.data.Selectable;

public class DragHoverSelectionModel extends PanelSelectionModel {
   final SelectablePanelUtils panel;
   public DragHoverSelectionModel(SelectablePanelUtils panel, JList list) {
      super(panel, list);
      this.panel = panel;
   }

   /**
    * True for a selected row and also for the hovered drop-target row, so the renderer highlights
    * that row without changing the shared selection.
    */
   public boolean isSelectedIndex(int index) {
      return this.isHoveredIndex(index) || super.isSelectedIndex(index);
   }

   private boolean isHoveredIndex(int index) {
      boolean isHovered = false;
      JList l = (JList)this.listRef.get();
      if (l != null && this.panel.dragTarget != null) {
         // The pointer position is read live and converted into list coordinates. A row counts as
         // hovered only when it lies under the pointer and holds the object the panel stored in
         // dragTarget.
         Point screenPoint = MouseInfo.getPointerInfo().getLocation();
         SwingUtilities.convertPointFromScreen(screenPoint, l);
         int j = l.locationToIndex(screenPoint);
         if (j == index) {
            Selectable selectable = this.panel.getObjectFromInnerModel(j);
            isHovered = this.panel.dragTarget.equals(selectable);
         }
      }

      return isHovered;
   }
}
