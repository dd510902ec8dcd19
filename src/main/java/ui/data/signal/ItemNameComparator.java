/*
 * Orders Signal objects by name with the natural comparator from Strings, the same way
 * DeviceNameComparator orders pins.
 */
package ui.data.signal;

import java.util.Comparator;

import ui.utils.Strings;

class ItemNameComparator implements Comparator {
    final SignalAttributeResolver owner;

    ItemNameComparator(SignalAttributeResolver owner) {
        this.owner = owner;
    }

    public int compareByName(Signal a, Signal b) {
        return Strings.getNaturalComparator().compare(a.getName(), b.getName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to Signal, so mixed lists fail with ClassCastException.
        return compareByName((Signal) o1, (Signal) o2);
    }
}
