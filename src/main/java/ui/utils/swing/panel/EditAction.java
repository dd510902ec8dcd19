/*
 * Exposes the panel's edit operation as a popup menu action, taking its icon and enabled state
 * from the edit button when built and running onEdit then updateButtons when triggered.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;

class EditAction extends AbstractAction
{
   final ListEditorPanel owner;


   EditAction(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
      putValue(Action.NAME, "Edit...");
      putValue(Action.SHORT_DESCRIPTION, "Edit...");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(owner.getEditDescription()));
      // Requires editButton to exist, which holds because the owner builds this only when
      // hasEditButton is true; the enabled state is a snapshot.
      putValue(Action.SMALL_ICON, owner.editButton.getIcon());
      setEnabled(owner.editButton.isEnabled());
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.onEdit();
      owner.updateButtons();
   }
}
