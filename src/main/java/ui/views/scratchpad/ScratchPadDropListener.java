/*
 * Drop target for the scratch pad table that accepts copies of transferred objects the scratch pad
 * can add. Drags and drops are rejected while a command or long task runs. dragEnter and drop
 * apply the same two checks, but only drop adds the objects.
 */
package ui.views.scratchpad;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Collection;

import ui.utils.HSystem;

/**
 * Listen for dragged rows onto the table.
 */
class ScratchPadDropListener implements DropTargetListener {
   final ScratchPad scratchPad;

   ScratchPadDropListener(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;
   }

   @Override
   public void dragEnter(DropTargetDragEvent dtde) {
      // assume an ACTION_COPY
      if (isDropAllowed()) {
         Collection nodes = scratchPad.getTransferredObjects(dtde.getTransferable());
         if (scratchPad.isAddable(nodes)) {
            // Returns on acceptance, so the reject below runs only when one of the checks fails.
            dtde.acceptDrag(DnDConstants.ACTION_COPY);
            return;
         }
      }
      dtde.rejectDrag();
   }

   @Override
   public void dragOver(DropTargetDragEvent dtde) {
   }

   @Override
   public void dropActionChanged(DropTargetDragEvent dtde) {
   }

   @Override
   public void dragExit(DropTargetEvent dte) {
   }

   @Override
   public void drop(DropTargetDropEvent dtde) {
      boolean success = false;
      // we assume an ACTION_COPY
      if (isDropAllowed()) {
         Collection nodes = scratchPad.getTransferredObjects(dtde.getTransferable());
         if (scratchPad.isAddable(nodes)) {
            // Objects are added before the drop is accepted; dropComplete then reports the outcome
            // on both paths.
            scratchPad.addObjects(nodes);
            success = true;
            dtde.acceptDrop(DnDConstants.ACTION_COPY);
         }
      }
      if (!success) {
         dtde.rejectDrop();
      }
      dtde.dropComplete(success);
   }
   
   private boolean isDropAllowed() {
      // Both the command flag and the long-task flag must be clear.
      return !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning();
   }
}
