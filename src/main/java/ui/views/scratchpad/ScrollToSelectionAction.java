/*
 * Menu action with a fixed label that leaves all scrolling to ScratchPad.scrollToSelection; it
 * keeps no state and stays enabled unless a caller turns it off.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Scrolls the scratch pad table to its selected rows.
 */
class ScrollToSelectionAction extends AbstractAction {
   final ScratchPad scratchPad;

   ScrollToSelectionAction(ScratchPad scratchPad) {
      super("Scroll to Selection"); //$NON-NLS-1$
      this.scratchPad = scratchPad;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      scratchPad.scrollToSelection();
   }
}
