/*
 * Orders PackagePin objects by name with the natural string comparator from Strings, so a name
 * ending in 2 sorts before one ending in 10 rather than after it.
 */
package ui.data.signal;

import java.util.Comparator;

import ui.data.device.PackagePin;
import ui.utils.Strings;

class DeviceNameComparator implements Comparator {
    final SignalAttributeResolver owner;

    DeviceNameComparator(SignalAttributeResolver owner) {
        this.owner = owner;
    }

    public int compareByName(PackagePin a, PackagePin b) {
        return Strings.getNaturalComparator().compare(a.getName(), b.getName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to PackagePin, so a list holding any other type fails here with
        // ClassCastException.
        return compareByName((PackagePin) o1, (PackagePin) o2);
    }
}
