/*
 * Enum with a single key, for ReportConfigChooser text. Its accessors return the key, the text
 * resolved by HResourceUtils, that same text again from toString, and the constant name prefixed
 * with "ResourceStrings3.".
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum ResourceStrings3 implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    ReportConfigChooser_CHOOSE_REPORT_CONFIGURATIONS("pa.ReportConfigChooser.choose_report_configurations");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Runs once, for the sole constant, as the enum class initialises.
     */
    ResourceStrings3(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Delegates to HResourceUtils with this constant on every call.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // With one constant, the only possible result is
        // "ResourceStrings3.ReportConfigChooser_CHOOSE_REPORT_CONFIGURATIONS".
        return "ResourceStrings3." + name();
    }
}
