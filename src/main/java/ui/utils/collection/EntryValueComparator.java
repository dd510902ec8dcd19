package ui.utils.collection;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparator class for sorting map entries by their Integer values, largest first.
 */
class EntryValueComparator implements Comparator {


    /**
     * Compare the two entries specified by the two Map.Entry
     * arguments.
     * @param obj1 the 1st object to compare
     * @param obj2 the 2nd object to compare
     * @return a negative number if the first entry's value is greater than the second's,
     * zero if they are equal, a positive number otherwise.
     * @throws ClassCastException if either object is not a Map.Entry
     */
    public int compare(Map.Entry obj1, Map.Entry obj2) {
        // Both values must be non-null Integers, otherwise an exception is thrown. Comparing
        // value2 to value1 puts larger values first.
        Integer value1 = (Integer) obj1.getValue();
        Integer value2 = (Integer) obj2.getValue();
        return (value2.compareTo(value1));
    }

    public int compare(Object obj1, Object obj2) {
        // A non-entry argument throws ClassCastException.
        return compare((Map.Entry) obj1, (Map.Entry) obj2);
    }
}
