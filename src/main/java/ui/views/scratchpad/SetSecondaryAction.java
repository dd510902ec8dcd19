/*
 * Starts a copy drag of the scratch pad table's selected objects. On each recognised gesture it
 * collects the Selectable of every selected row and packs them all into one
 * SelectableTransferable.
 */
package ui.views.scratchpad;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.InvalidDnDOperationException;
import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.SelectableTransferable;
import ui.utils.HSystem;

/**
 * Drag source listener of the scratch pad table: dragging copies the objects of the selected rows.
 * No drag starts while a command runs, as on the drop side.
 */
class SetSecondaryAction implements DragGestureListener {
   final ScratchPad scratchPad;

   SetSecondaryAction(ScratchPad scratchPad) {
      this.scratchPad = scratchPad;
   }

   @Override
   public void dragGestureRecognized(DragGestureEvent dge) {
      // Checked only when the gesture is recognised; a command that starts during the drag does
      // not stop it.
      if (HSystem.isCommandRunning()) {
         return;
      }
      ArrayList selected = new ArrayList();
      int[] rows = scratchPad.table.getSelectedRows();
      for (int i = 0; i < rows.length; i++) {
         Selectable selectable = scratchPad.table.getSelectable(rows[i]);
         if (selectable != null) {
            selected.add(selectable);
         }
      }
      // Rows without a Selectable are left out, and a selection with none starts no drag.
      if (selected.isEmpty()) {
         return;
      }
      try {
         // DefaultCopyDrop is the copy cursor, shown from the start of the drag.
         dge.startDrag(DragSource.DefaultCopyDrop, new SelectableTransferable(selected));
      } catch (InvalidDnDOperationException e) {
         // A drag already in progress: this gesture is ignored.
      }
   }
}
