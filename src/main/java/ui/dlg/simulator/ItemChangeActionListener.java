/*
 * Forwards every action event to the owning panel's itemChanged, without looking at the event
 * itself.
 */
package ui.dlg.simulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemChangeActionListener implements ActionListener
{
   final ImplementationOptionsPanel owner;

   ItemChangeActionListener( final ImplementationOptionsPanel _owner )
   {
      owner = _owner;
   }

   public void actionPerformed( final ActionEvent e )
   {
      owner.itemChanged();
   }
}
