/*
 * Handles the 'Show all constraints' radio button in the filter popup by resetting the owner's
 * filter mode to ALL, then closing the popup.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * Invoked when the Select All radio button is clicked.
 */
class SelectAllListener implements ActionListener
{
   final ConstraintTablePanel2 owner;
   final PopupContainer popup;
   
   SelectAllListener(ConstraintTablePanel2 owner, PopupContainer popup)
   {
      this.owner = owner;
      this.popup = popup;
   }
   /* (non-Javadoc)
    * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
    */
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // With ALL, the panel removes its own constraint filters, but nothing is reapplied if ALL
      // was already set.
      owner.setFilterMode(FilterMode.ALL);
      popup.close();
   }
}
