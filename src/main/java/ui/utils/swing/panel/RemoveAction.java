/*
 * Exposes the panel's remove operation as a popup menu action, copying the remove button's icon
 * and enabled state when built and running onRemove then updateButtons when triggered.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;

class RemoveAction extends AbstractAction
{
   final ListEditorPanel owner;


   RemoveAction(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
      putValue(Action.NAME, "Remove");
      putValue(Action.SHORT_DESCRIPTION, "Remove");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(owner.getRemoveDescription()));
      // Requires removeButton to exist, which holds because the owner builds this only when
      // hasRemoveButton is true; the enabled state is a snapshot.
      putValue(Action.SMALL_ICON, owner.removeButton.getIcon());
      setEnabled(owner.removeButton.isEnabled());
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.onRemove();
      owner.updateButtons();
   }
}
