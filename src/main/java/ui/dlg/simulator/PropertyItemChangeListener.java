/*
 * A property-change listener that calls the owning panel's itemChanged for every change, whatever
 * property or value the event carries.
 */
package ui.dlg.simulator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyItemChangeListener implements PropertyChangeListener
{
   final ImplementationOptionsPanel owner;

   PropertyItemChangeListener( final ImplementationOptionsPanel _owner )
   {
      owner = _owner;
   }

   public void propertyChange( final PropertyChangeEvent e )
   {
      owner.itemChanged();
   }
}
