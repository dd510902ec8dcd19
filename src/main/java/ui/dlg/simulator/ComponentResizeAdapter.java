/*
 * Forwards every resize of the watched component to the Runnable given at construction, ignoring
 * the event's contents and other component events.
 */
package ui.dlg.simulator;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeAdapter extends ComponentAdapter
{
   final Runnable resizeAction;
   final ImplementationOptionsPanel owner;

   ComponentResizeAdapter( final ImplementationOptionsPanel _owner, final Runnable runnable )
   {
      owner = _owner;
      resizeAction = runnable;
   }

   public void componentResized( final ComponentEvent e )
   {
      resizeAction.run();
   }
}
