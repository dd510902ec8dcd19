/*
 * Orders Date objects newest first: compare casts both arguments to Date and hands them to
 * compareDates, which returns -1 when the first date is later.
 */
package ui.utils;

import java.util.Comparator;
import java.util.Date;

class DateComparator implements Comparator {

    /**
     * Example: times 2000 and 1000 give -1, equal times give 0, so a sort places later dates
     * first; a null argument throws at getTime.
     */
    public int compareDates(Date aDate1, Date aDate2) {
        if (aDate1.getTime() > aDate2.getTime()) {
            return -1;
        } else {
            if (aDate1.getTime() == aDate2.getTime()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDates((Date) o1, (Date) o2);
    }
}
