/*
 * Orders Integer values ascending by numeric value; comparing unboxes both arguments, so a null
 * argument throws NullPointerException.
 */
package ui.views;

import java.util.Comparator;

class IntegerComparator implements Comparator<Integer> {
    IntegerComparator(TclConsoleView console) {
        this.console = console;
    }
    
    public int compare(Integer o1, Integer o2) {
        if (o1 < o2) {
            return -1;
        } else if (o1 > o2) {
            return 1;
        }
        return 0;
    }
    
    private final TclConsoleView console;
}
