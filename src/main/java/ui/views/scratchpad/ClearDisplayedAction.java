/*
 * Popup action that removes every object the scratch pad table holds.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.utils.HSystem;

/**
 * Popup action that removes every object the scratch pad shows.
 */
class ClearDisplayedAction extends AbstractAction {
   final ScratchPad scratchPad;

   ClearDisplayedAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      putValue(Action.ACTION_COMMAND_KEY, "eco.clear"); //$NON-NLS-1$
      String title = "Clear Displayed Objects from View"; //$NON-NLS-1$
      putValue(Action.NAME, title);

      // Enable only when something is shown and no long task is running
      setEnabled(!scratchPad.table.collectObjects().isEmpty() && !HSystem.isLongTaskRunning());
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The objects are gathered again at click time, so rows added after construction are removed
      // too.
      scratchPad.removeObjects(scratchPad.table.collectObjects());
   }
}
