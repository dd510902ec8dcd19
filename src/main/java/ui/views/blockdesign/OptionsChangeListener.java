/*
 * Forwards each property change from the options table to notifyModified, so the panel registers
 * unsaved edits.
 */
package ui.views.blockdesign;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OptionsChangeListener implements PropertyChangeListener
   {
   final PlatformInterfacePropertiesPanel owner;
   OptionsChangeListener(PlatformInterfacePropertiesPanel parent)
      {
      owner = parent;
      }

   @Override
   public void propertyChange(PropertyChangeEvent e)
      {
      owner.notifyModified();
      }
   }
