/*
 * Lets nets be dragged onto the probe table and assigns them to probe channels, starting at the
 * row under the pointer. Drags are accepted only when no command or long task is running, the
 * pointer is over a probe row and the dragged data yields at least one net. The owner processes
 * the dragged data and the nets are read back from the view's selection, so each drag-over step
 * repeats that work. On drop, the nets are assigned one by one to successive channels from the
 * table model's enumeration.
 */
package ui.dlg.connectprobes;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.ahier.AHNet;
import ui.data.chipscope.DebugChannel;
import ui.utils.HSystem;

class ProbeDropTargetListener implements DropTargetListener {
   private boolean isDropAllowed(DropTargetEvent evt) {
      if (!HSystem.isCommandRunning() && !HSystem.isLongTaskRunning()) {
         int insertIndex = this.getDropRowIndex(evt);
         // A point outside the visible part of the table gives index -1, which is passed on as it
         // is.
         if (!(this.owner.probeTable.getRowAt(insertIndex) instanceof ProbeTableRow)) {
            return false;
         } else if (this.getDroppedSelection(evt).isEmpty()) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   private int getDropRowIndex(DropTargetEvent evt) {
      Point pt = evt instanceof DropTargetDragEvent ? ((DropTargetDragEvent)evt).getLocation() : ((DropTargetDropEvent)evt).getLocation();
      pt = SwingUtilities.convertPoint(evt.getDropTargetContext().getComponent(), pt, this.owner.probeTable);
      // The event location is relative to the drop target component, so it is converted into table
      // coordinates first.
      return this.owner.probeTable.getVisibleRect().contains(pt) ? this.owner.probeTable.rowAtPoint(pt) : -1;
   }

   private List getDroppedSelection(DropTargetEvent e) {
      Transferable tr = e instanceof DropTargetDragEvent ? ((DropTargetDragEvent)e).getTransferable() : ((DropTargetDropEvent)e).getTransferable();
      this.owner.handleTransferable(tr);
      // The nets are read back from the view selection after handleTransferable has processed the
      // data; only AHNet entries count.
      return new ArrayList(this.owner.view.getSelection().getOfClass(AHNet.class));
   }

   ProbeDropTargetListener(final ConnectProbesDialog owner) {
      super();
      this.owner = owner;
   }

   public void dragEnter(DropTargetDragEvent dtde) {
      if (this.isDropAllowed(dtde)) {
         // Action value 1 is the copy action of java.awt.dnd.DnDConstants.
         dtde.acceptDrag(1);
      } else {
         dtde.rejectDrag();
      }

   }

   public void dragOver(DropTargetDragEvent dtde) {
      if (this.isDropAllowed(dtde)) {
         dtde.acceptDrag(1);
      } else {
         dtde.rejectDrag();
      }

   }

   public void dropActionChanged(DropTargetDragEvent dtde) {
   }

   public void dragExit(DropTargetEvent dte) {
   }

   public void drop(DropTargetDropEvent dtde) {
      boolean dropAllowed = false;
      if (this.isDropAllowed(dtde)) {
         dropAllowed = true;
         ProbeTableRow rowAtInsertIndex = (ProbeTableRow)this.owner.probeTable.getRowAt(this.getDropRowIndex(dtde));
         // The enumeration comes from the underlying ProbeTableModel, unwrapped from the table's
         // model wrappers, and starts at the row under the drop.
         ProbeRowEnumeration rowEnumeration = ((ProbeTableModel)TableModelWrapperUtils.getActualTableModel(this.owner.probeTable.getModel())).probeEnumeration(rowAtInsertIndex);

         for (AHNet droppedNet : (List<AHNet>)this.getDroppedSelection(dtde)) {
            // When there are more nets than channels left, the drop is rejected, but the
            // assignments already made stay.
            if (!rowEnumeration.hasMoreElements()) {
               dropAllowed = false;
               break;
            }

            DebugChannel channel = rowEnumeration.takeNextProbe();
            this.owner.probeTable.assignProbe(channel, droppedNet);
         }

         this.owner.probeCountLabel.update();
         this.owner.getOkButton().setEnabled(!this.owner.probeTable.getProbeMap().isEmpty());
      }

      if (dropAllowed) {
         dtde.acceptDrop(1);
      } else {
         dtde.rejectDrop();
      }

      // dropComplete reports the same outcome as the accept or reject above.
      dtde.dropComplete(dropAllowed);
   }

   final ConnectProbesDialog owner;
}
