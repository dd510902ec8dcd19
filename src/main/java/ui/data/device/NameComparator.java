package ui.data.device;

import java.util.Comparator;

import ui.utils.Strings;

/**
 * Orders names: a leading digit first, then purely numeric, then natural order, with nulls last.
 */
public class NameComparator implements Comparator {

    /**
     * Given the two objects return an integer indicating their relative
     * ordering (as specified in the Comparator interface).
     */
    @Override
    public int compare(Object a, Object b) {
        String name1 = (a != null) ? a.toString() : null;
        String name2 = (b != null) ? b.toString() : null;
        int result = 0;

        if (name1 != null && name2 != null) {
            if (name1.equals(name2)) {
                result = 0;
            }
            else {
                boolean nameHasLeadingNumber = DevicePackage.startsWithDigit(name1);
                boolean nameHasPureNumber = Strings.isNumeric(name1);

                boolean otherNameHasLeadingNumber = DevicePackage.startsWithDigit(name2);
                boolean otherNameHasPureNumber = Strings.isNumeric(name2);

                // Does only one of the names start with a number?
                if (nameHasLeadingNumber ^ otherNameHasLeadingNumber) {
                    // Example: "1A" sorts before "A1" because only the first starts with a digit.
                    result = nameHasLeadingNumber ? -1 : 1;
                }
                // Is only one of the names purely numeric?
                else if (nameHasPureNumber ^ otherNameHasPureNumber) {
                    // Both start with digits here, so "12" sorts before "12A" because only "12" is
                    // purely numeric.
                    result = nameHasPureNumber ? -1 : 1;
                }                
                else {
                    result = Strings.getNaturalComparator().compare(name1, name2);
                }
            }
        }
        else if (name1 == null) {
            // Two nulls are equal; a null sorts after any non-null name.
            result = (name2 == null) ? 0 : 1;
        }
        else {
            result = -1;
        }
        return result;
    }

}
