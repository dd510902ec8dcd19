/*
 * Switches the owner's table to the UNDEFINED filter mode when 'Show undefined constraints' is
 * chosen, then closes the filter popup.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * Invoked when the Select Undefined constraints radio button is clicked. 
 */
class SelectUndefinedListener implements ActionListener
{
   final ConstraintTablePanel2 owner;
   final PopupContainer popup;
   
   SelectUndefinedListener(ConstraintTablePanel2 owner, PopupContainer popup)
   {
      this.owner = owner;
      this.popup = popup;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // An unchanged mode leaves the table's filters as they are.
      owner.setFilterMode(FilterMode.UNDEFINED);
      popup.close();
   }
}
