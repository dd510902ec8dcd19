/*
 * Enum holding two command-name keys whose display text HResourceUtils resolves on request. getKey
 * returns the stored key, and getEnumName returns a qualified constant name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum CommandNameResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    PACommandNames_OPEN_IMPLEMENTED_DESIGN("pa.PACommandNames.open_implemented_design"),
    /**
     * The phrase after the class is the constant's suffix in lower case, so
     * PACommandNames_OPEN_RTL_DESIGN maps to "pa.PACommandNames.open_rtl_design".
     */
    PACommandNames_OPEN_RTL_DESIGN("pa.PACommandNames.open_rtl_design");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    CommandNameResource(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // Because this returns looked-up text, Enum.valueOf and name() still work with the
        // declared name, not with this string.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // Qualifies the declared name with this enum's simple name.
        return "CommandNameResource." + name();
    }
}
