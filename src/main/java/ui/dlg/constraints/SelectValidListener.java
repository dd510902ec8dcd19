/*
 * Switches the owner's table to the VALID filter mode when 'Show valid constraints' is chosen,
 * then closes the filter popup.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * Invoked when the Select Valid radio button is clicked. 
 */
class SelectValidListener implements ActionListener
{
   final ConstraintTablePanel2 owner;
   final PopupContainer popup;
   
   SelectValidListener(ConstraintTablePanel2 owner, PopupContainer popup)
   {
      this.owner = owner;
      this.popup = popup;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // The panel adds a VALID filter item only if none with that name is already present.
      owner.setFilterMode(FilterMode.VALID);
      popup.close();
   }
}
