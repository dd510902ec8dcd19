/*
 * Enum of keys for labels of a path report table view, resolved to text by HResourceUtils.
 * getEnumName qualifies each constant with "HelpTopicKey.".
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum HelpTopicKey implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    PathReportTableView_ACTUAL_BUS_SKEW("pa.PathReportTableView.actual_bus_skew"),
    /**
     * Keys follow the convention: PathReportTableView_CLOCK_PATH_SKEW maps to
     * "pa.PathReportTableView.clock_path_skew".
     */
    PathReportTableView_CLOCK_PATH_SKEW("pa.PathReportTableView.clock_path_skew"),
    PathReportTableView_INTER_SLR_COMPENSATION("pa.PathReportTableView.inter_slr_compensation"),
    PathReportTableView_SLACK("pa.PathReportTableView.slack"),
    /**
     * values() and ordinal() follow declaration order, so adding a constant in the middle
     * renumbers the constants below it.
     */
    PathReportTableView_TIME_BORROWING("pa.PathReportTableView.time_borrowing");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    HelpTopicKey(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // The text is looked up anew on each call.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // Code that needs the constant's identifier must call name() or getEnumName, not toString.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        return "HelpTopicKey." + name();
    }
}
