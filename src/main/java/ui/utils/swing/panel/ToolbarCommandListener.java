/*
 * Dispatches toolbar button presses by action command to the panel's onAdd, onEdit, onRemove,
 * onMoveUp and onMoveDown hooks, then refreshes the buttons' enabled state.
 */
package ui.utils.swing.panel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarCommandListener implements ActionListener
{
   final ListEditorPanel owner;


   ToolbarCommandListener(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      switch (e.getActionCommand())
      {
      case "new":
         if (owner.hasAddMenu())
         {
            // The source is the add button; the menu opens at the corner given by its preferred
            // width and height.
            owner.showAddMenu((Component) e.getSource());
         }
         else
         {
            owner.onAdd();
         }
         break;
      case "edit_options":
         owner.onEdit();
         break;
      case "remove":
         owner.onRemove();
         break;
      case "up":
         owner.onMoveUp();
         break;
      case "down":
         owner.onMoveDown();
         break;
      // An unrecognised command does nothing here but still reaches updateButtons.
      default:
         break;
      }
      owner.updateButtons();
   }
}
