/*
 * Copies each edit made in the create-core options table into the dialog's options map, keyed by
 * property name. For int-option properties, the new value is parsed as an int and stored in the
 * text form that getValueAsString gives it. Other properties store the value's toString. A null
 * new value stores nothing, so any earlier entry for that name stays.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.utils.jide.property.IntOptionProperty;

class CoreOptionListener implements  PropertyChangeListener {
      final CreateDebugCoreDialog dialog;

      CoreOptionListener(CreateDebugCoreDialog dlg) {
         dialog = dlg;
      }

      @Override
      public void propertyChange(PropertyChangeEvent e) {

         Object newVal = e.getNewValue();

			Property property = ((PropertyTableModel)e.getSource()).getProperty(e.getPropertyName());
			if (property instanceof IntOptionProperty) {
				IntOptionProperty intOptProp = (IntOptionProperty)property;
				if (newVal != null) {
					// Integer.parseInt throws NumberFormatException if the value's text is not an
					// integer.
					int nVal = Integer.parseInt(newVal.toString());
					String sVal = intOptProp.getValueAsString(nVal);
					dialog.options.put(e.getPropertyName(), sVal);
				}
			} else if (newVal != null) {
            String val = e.getNewValue().toString();
            dialog.options.put(e.getPropertyName(), val);
        }
      }
   }
