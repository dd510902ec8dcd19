/*
 * Binds one ElideStyle to an action; performing it stores that style in scratchPad.table, where
 * ElementList reads it the next time it draws a cell.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.ElideStyle;

/**
 * Sets where the scratch pad table elides the text of its cells (left, middle or right).
 */
class ElideStyleAction extends AbstractAction {
   final ScratchPad scratchPad;
   final ElideStyle elideStyle;

   ElideStyleAction(ScratchPad scratchPad, HResource resource, String name, ElideStyle elideStyle) {
      super(name);
      this.scratchPad = scratchPad;
      this.elideStyle = elideStyle;
      // The long description is taken from the resource, while the name passed to super is the
      // label shown.
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(resource));
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      scratchPad.table.setElideStyle(elideStyle);
   }
}
