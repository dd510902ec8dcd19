/*
 * A key listener that calls the owning panel's itemChanged on every key release, so typed edits
 * count as changes.
 */
package ui.dlg.simulator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseItemListener3 extends KeyAdapter
{
   final ImplementationOptionsPanel owner;

   KeyReleaseItemListener3( final ImplementationOptionsPanel _owner )
   {
      owner = _owner;
   }

   public void keyReleased( final KeyEvent e )
   {
      owner.itemChanged();
   }
}
