/*
 * Class of static aliases: each field holds the ResourceStrings2 constant of the same name, so the
 * report dialog resources can be reached through this class. It has no logic, no state beyond
 * those references, and no instances.
 */
package ui.resource;

/**
 * The constants of ResourceStrings2 under the name the robot scripts and reports give that table
 * (its enum names read "PAResourceQtoS."). Each field is the ResourceStrings2 constant itself, so
 * comparing with == matches a component's resource.
 */
public final class s_ResourceStrings2 {

    /**
     * Each alias is read when this class initialises, which initialises ResourceStrings2 first.
     * Adding a line here requires a constant of that name in ResourceStrings2, or compilation
     * fails.
     */
    public static final ResourceStrings2 ReportClockInteractionDialog_DELAY_TYPE = ResourceStrings2.ReportClockInteractionDialog_DELAY_TYPE;
    public static final ResourceStrings2 ReportClockInteractionDialog_OPTIONS = ResourceStrings2.ReportClockInteractionDialog_OPTIONS;
    public static final ResourceStrings2 ReportClockInteractionDialog_REPORT_ON_INTER_CLOCK_TIMING_PATHS = ResourceStrings2.ReportClockInteractionDialog_REPORT_ON_INTER_CLOCK_TIMING_PATHS;
    public static final ResourceStrings2 ReportClockInteractionDialog_TABBED_PANE = ResourceStrings2.ReportClockInteractionDialog_TABBED_PANE;
    public static final ResourceStrings2 ReportDatasheetDialog_ADD_NEW_GROUP = ResourceStrings2.ReportDatasheetDialog_ADD_NEW_GROUP;
    /**
     * In every line the field name equals the constant name on the right, so a search for a
     * constant finds both places.
     */
    public static final ResourceStrings2 ReportDatasheetDialog_CREATE_DATASHEET_REPORT_FOR_CURRENT = ResourceStrings2.ReportDatasheetDialog_CREATE_DATASHEET_REPORT_FOR_CURRENT;
    public static final ResourceStrings2 ReportDatasheetDialog_GROUPS = ResourceStrings2.ReportDatasheetDialog_GROUPS;
    public static final ResourceStrings2 ReportDatasheetDialog_OPTIONS = ResourceStrings2.ReportDatasheetDialog_OPTIONS;
    public static final ResourceStrings2 ReportDatasheetDialog_PORTS = ResourceStrings2.ReportDatasheetDialog_PORTS;
    public static final ResourceStrings2 ReportDatasheetDialog_REFERENCE = ResourceStrings2.ReportDatasheetDialog_REFERENCE;
    public static final ResourceStrings2 ReportDatasheetDialog_REMOVE_THIS_GROUP = ResourceStrings2.ReportDatasheetDialog_REMOVE_THIS_GROUP;
    public static final ResourceStrings2 ReportDatasheetDialog_REPORT_ALL_PROCESS_CORNERS_SEPARATELY = ResourceStrings2.ReportDatasheetDialog_REPORT_ALL_PROCESS_CORNERS_SEPARATELY;
    public static final ResourceStrings2 ReportDatasheetDialog_SORT_BY = ResourceStrings2.ReportDatasheetDialog_SORT_BY;
    public static final ResourceStrings2 ReportDatasheetDialog_TABBED_PANE = ResourceStrings2.ReportDatasheetDialog_TABBED_PANE;

    /**
     * Private and empty, so the class serves only through its static fields.
     */
    private s_ResourceStrings2() {
    }
}
