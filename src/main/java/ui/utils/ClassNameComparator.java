/*
 * Orders classes alphabetically by their PrettyNames display names, using the natural string
 * comparator, for sorting hierarchy listings.
 */
package ui.utils;

import java.util.Comparator;

class ClassNameComparator implements Comparator {
    public int compareByDisplayName(Class c1, Class c2) {
        return Strings.getNaturalComparator().compare(PrettyNames.getDisplayName(c1), PrettyNames.getDisplayName(c2));
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // A null element sorts under the name "Interfaces".
        final Class c1 = (Class)obj1;
        final Class c2 = (Class)obj2;
        return compareByDisplayName(c1, c2);
    }
}
