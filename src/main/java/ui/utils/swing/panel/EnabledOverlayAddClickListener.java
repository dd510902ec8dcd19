/*
 * Forwards a click on the overlay's add button to the panel's real add button by doClick, so that
 * button's action and listeners run.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnabledOverlayAddClickListener implements ActionListener
{
   final ListEditorPanel owner;


   EnabledOverlayAddClickListener(ListEditorPanel owner)
   {
      super();
      this.owner = owner;
   }


   @Override
   public void actionPerformed(ActionEvent e)
   {
      owner.getAddButton().doClick();
   }
}
