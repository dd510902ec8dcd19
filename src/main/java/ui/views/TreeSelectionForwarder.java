/*
 * Forwards every tree selection change to InternalVrefView.ensureSelectionVisible, which scrolls
 * only when the autoscroll toggle is on.
 */
package ui.views;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionForwarder implements TreeSelectionListener
{
   final InternalVrefView owner;

   TreeSelectionForwarder( InternalVrefView internalVrefView )
   {
      owner = internalVrefView;
   }

   @Override
   public void valueChanged( TreeSelectionEvent e )
   {
      owner.ensureSelectionVisible();
   }
}
