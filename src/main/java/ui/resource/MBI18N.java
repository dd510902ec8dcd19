/*
 * Enum of two project-level message keys. Each constant keeps its key, getDescription obtains its
 * text from HResourceUtils, and getEnumName returns "MBI18N." plus the declared name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum MBI18N implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    Project_PROJECT_READ_ONLY_TO_MAKE_IT_EDITABLE("pa.Project.project_read_only_to_make_it_editable"),
    /**
     * Maps to "pa.Project.save_project_as", which is the suffix SAVE_PROJECT_AS in lower case.
     */
    Project_SAVE_PROJECT_AS("pa.Project.save_project_as");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Set once per constant at class initialisation.
     */
    MBI18N(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // The enum stores no text; each call performs the lookup.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // So concatenating a constant into a string inserts the looked-up text.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        return "MBI18N." + name();
    }
}
