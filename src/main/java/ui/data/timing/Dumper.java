/*
 * Comparator for timing reports that orders them by name. An argument that is not a report is
 * compared by its String.valueOf text.
 */
package ui.data.timing;

import java.util.Comparator;

/**
 * Compares timing reports by name, so that a report reloaded under a new handle matches the tab
 * already showing it.
 */
public class Dumper implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        String firstName = first instanceof TimingReport ? ((TimingReport) first).getName() : String.valueOf(first);
        String secondName = second instanceof TimingReport ? ((TimingReport) second).getName() : String.valueOf(second);
        // A null argument compares as the text "null". If a report's getName returns null, this
        // line throws NullPointerException.
        return firstName.compareTo(secondName);
    }
}
