/*
 * Exposes the panel's move-down operation as a popup menu action, copying the move-down button's
 * icon and enabled state when built and running onMoveDown then updateButtons when triggered.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;

class MoveDownAction extends AbstractAction
{
   final ListEditorPanel owner;


   MoveDownAction(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
      putValue(Action.NAME, "Move Down");
      putValue(Action.SHORT_DESCRIPTION, "Move down");
      putValue(Action.LONG_DESCRIPTION,
            HResourceUtils.getDescription(owner.getMoveDownDescription()));
      // Requires moveDownButton to exist, which holds because the owner builds this only when
      // hasMoveButtons is true; the enabled state is copied once.
      putValue(Action.SMALL_ICON, owner.moveDownButton.getIcon());
      setEnabled(owner.moveDownButton.isEnabled());
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.onMoveDown();
      owner.updateButtons();
   }
}
