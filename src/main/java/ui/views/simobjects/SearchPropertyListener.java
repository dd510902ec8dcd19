/*
 * Passes property changes from the search filter field to the owner, which acts only on the search
 * settings it recognises.
 */
package ui.views.simobjects;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SearchPropertyListener implements PropertyChangeListener {
	final ObjectsViewBase owner;

	SearchPropertyListener(ObjectsViewBase owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		owner.onPropertyChange(evt);
	}
}
