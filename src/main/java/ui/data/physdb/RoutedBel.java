/*
 * Wraps a native bel and gives its element, its pins by name and its attribute values by position.
 * getAttributePairs walks the positions from zero up to the native count and turns each value into
 * a name and value Pair.
 */
package ui.data.physdb;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.ElementPin;
import ui.utils.collection.couples.Pair;

public class RoutedBel extends NativeObject {

    public RoutedBel(long cPtr) {
        super(cPtr);
    }

    public BelElement getElement() {
        return new BelElement(physdbi.RoutedBel_getElement(m_cPtr));
    }

    public ElementPin getElementPin(String pinName) {
        return new ElementPin(physdbi.RoutedBel_getElementPin(m_cPtr, pinName));
    }

    public int getNumAttributes() {
        return (int) physdbi.RoutedBel_getNumAttributes(m_cPtr);
    }

    public RoutedValue getAttributeByName(String attributeName) {
        return null;
    }

    public RoutedValue getAttributeAt(int index) {
        // A zero pointer for an index gives null rather than a wrapper.
        long cPtr = physdbi.RoutedBel_getAttributeValue(m_cPtr, index);
        return (cPtr != 0L) ? new RoutedValue(cPtr) : null;
    }

    public ArrayList getAttributePairs() {
        int size = getNumAttributes();
        ArrayList arrayList = new ArrayList(size);
        // Null values are skipped, so the list can hold fewer pairs than getNumAttributes; the
        // count only sets the starting capacity.
        for (int i = 0; i < size; i++) {
            RoutedValue value = getAttributeAt(i);
            if (value != null) {
                arrayList.add(new Pair(value.getAttributeName(), value.getValueAsString()));
            }
        }

        return arrayList;
    }
}
