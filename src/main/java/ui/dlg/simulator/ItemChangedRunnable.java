/*
 * Calls the owning panel's itemChanged each time it is run.
 */
package ui.dlg.simulator;

class ItemChangedRunnable implements Runnable
{
   final ImplementationOptionsPanel owner;

   ItemChangedRunnable( final ImplementationOptionsPanel _owner )
   {
      owner = _owner;
   }

   public void run()
   {
      owner.itemChanged();
   }
}
