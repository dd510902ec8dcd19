/*
 * Exposes the panel's move-up operation as a popup menu action, copying the move-up button's icon
 * and enabled state when built and running onMoveUp then updateButtons when triggered.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;

class MoveUpAction extends AbstractAction
{
   final ListEditorPanel owner;


   MoveUpAction(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
      putValue(Action.NAME, "Move Up");
      putValue(Action.SHORT_DESCRIPTION, "Move up");
      putValue(Action.LONG_DESCRIPTION,
            HResourceUtils.getDescription(owner.getMoveUpDescription()));
      // Requires moveUpButton to exist, which holds because the owner builds this only when
      // hasMoveButtons is true; the enabled state is copied once.
      putValue(Action.SMALL_ICON, owner.moveUpButton.getIcon());
      setEnabled(owner.moveUpButton.isEnabled());
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.onMoveUp();
      owner.updateButtons();
   }
}
