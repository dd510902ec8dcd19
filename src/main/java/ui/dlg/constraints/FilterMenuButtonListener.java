/*
 * Opens the owning panel's filter popup when the filter toolbar button fires.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import ui.utils.swing.button.ResourceButton;

class FilterMenuButtonListener implements ActionListener
{
   final ConstraintTablePanel2 owner;
   final ResourceButton button;
   
   FilterMenuButtonListener(ConstraintTablePanel2 owner,
      ResourceButton button)
   {
      this.owner = owner;
      this.button = button;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Placing the event at the button's width and height opens the popup near its lower-right
      // corner, less the 5-pixel offset that showFilterMenu subtracts.
      MouseEvent me = new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0,
         button.getWidth(), button.getHeight(), 1, false);
      owner.showFilterMenu(me);
   }
}
