/*
 * Exposes the panel's add operation as a popup menu action. It copies the add button's icon and
 * enabled state when built, and runs onAdd then updateButtons when triggered.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;

class AddAction extends AbstractAction
{
   final ListEditorPanel owner;


   AddAction(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
      putValue(Action.NAME, "Add...");
      putValue(Action.SHORT_DESCRIPTION, "Add...");
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(owner.getAddDescription()));
      // Needs addButton to exist, which holds because the owner builds this only when hasAddButton
      // is true; the enabled state is copied once and not tracked afterwards.
      putValue(Action.SMALL_ICON, owner.addButton.getIcon());
      setEnabled(owner.addButton.isEnabled());
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.onAdd();
      owner.updateButtons();
   }
}
