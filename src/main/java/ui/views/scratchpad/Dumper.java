/*
 * Carries a snapshot of the view's selection through a SwingWorker and applies it to the scratch
 * pad table in done(), which Swing runs on the event thread. The background step only returns the
 * set taken in the constructor. done() fetches that set with get() and passes it to
 * scratchPad.table.selectObjects. Calling cancel() before done() runs keeps a stale snapshot from
 * moving the table's selection.
 */
package ui.views.scratchpad;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import ui.data.SelectionModel;
import ui.utils.HSystem;

/**
 * Selection task of the scratch pad: takes the objects selected in the view and, once done on the
 * event thread, selects the table rows that hold them. A cancelled task selects nothing.
 */
class Dumper extends SwingWorker<Set, Void> {
   final ScratchPad scratchPad;
   private final Set objects;

   /** The selection is read here, on the event thread that starts the task. */
   Dumper(ScratchPad scratchPad, SelectionModel selection) {
      this.scratchPad = scratchPad;
      // The HashSet copy keeps later selection changes from altering what this task selects.
      this.objects = new HashSet(selection.getSelectables());
   }

   @Override
   protected Set doInBackground() {
      return objects;
   }

   @Override
   protected void done() {
      if (isCancelled()) {
         return;
      }
      try {
         scratchPad.table.selectObjects(get());
      } catch (InterruptedException | ExecutionException e) {
         // A failed get() is only logged, and no rows are selected.
         HSystem.debug(e);
      }
   }

   /** Stops the task without interrupting it; done() then selects nothing. */
   final void cancel() {
      cancel(false);
   }
}
