/*
 * Holds a set of items and reports each real change as a property-change event named
 * PARKING_LOT_PROPERTY. Added items travel as the new value and removed items as the old value.
 * The change support is created only when the first listener registers.
 */
package ui.views.objects;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

class ParkingLot {
    public static final String PARKING_LOT_PROPERTY = "TclObjectView.ParkingLot";
    private Set items = new HashSet();
    private PropertyChangeSupport changeSupport;

    public ParkingLot() {
    }

    // Change methods

    public void add(Collection newItems) {
        // The event carries the whole collection passed in, not just the new items. Example:
        // adding [a, b] while a is present fires with [a, b]; adding only items already present
        // fires nothing.
        if (items.addAll(newItems)) {
            fireChange(null, newItems);
        }
    }

    public void remove(Collection removedItems) {
        if (items.removeAll(removedItems)) {
            fireChange(removedItems, null);
        }
    }

    // Returns a copy, so that changing it doesn't affect the parking lot's items.
    public Collection getItems() {
        return new HashSet(items);
    }

    // Listener methods

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (listener != null) {
            if (changeSupport == null) {
                changeSupport = new PropertyChangeSupport(this);
            }
            changeSupport.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (listener != null && changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }

    // Helper methods

    private void fireChange(Collection oldStuff, Collection newStuff) {
        // Nothing fires before a listener is added. A removal (old set, null) or an addition
        // (null, new set) always passes the inequality test.
        if (changeSupport != null &&
                (oldStuff == null ? newStuff != null : !oldStuff.equals(newStuff))) {
            changeSupport.firePropertyChange(PARKING_LOT_PROPERTY, oldStuff, newStuff);
        }
    }
}
