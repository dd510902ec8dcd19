/*
 * Enum of the twelve months, declared in calendar order with their display names. toFileToken
 * turns a display name back into the two-digit month number used in file names.
 */
package ui.dlg.templates;

/**
 * The months offered by the usage report dialog, in calendar order. The display name is what the
 * month check list shows; the file token is the month's part of a usage file name.
 */
enum WebTalkFamily {
    JANUARY("January"),
    FEBRUARY("February"),
    MARCH("March"),
    APRIL("April"),
    MAY("May"),
    JUNE("June"),
    JULY("July"),
    AUGUST("August"),
    SEPTEMBER("September"),
    OCTOBER("October"),
    NOVEMBER("November"),
    DECEMBER("December");

    private final String displayName;

    WebTalkFamily(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The two-digit month number of a display name, "January" giving "01"; a name that is no
     * month is returned as it is.
     */
    static String toFileToken(String displayName) {
        // Linear search over the twelve values. The match is exact and case-sensitive, so
        // "january" finds nothing.
        for (WebTalkFamily month : values()) {
            if (month.displayName.equals(displayName)) {
                // The number comes from declaration order: MARCH has ordinal 2, so it gives "03".
                // Reordering the constants would change every token.
                return String.format("%02d", month.ordinal() + 1);
            }
        }
        // A null name also falls through and comes back as null.
        return displayName;
    }
}
