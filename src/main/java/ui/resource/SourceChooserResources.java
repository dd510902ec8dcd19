/*
 * Enum of the two resource keys for the simulation-set source chooser panel. Each constant keeps
 * its key, and getDescription and toString fetch the text through HResourceUtils.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum SourceChooserResources implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    SrcChooserPanel_ADD_FILES_BELOW_TO_THIS_SIMULATION_SET("pa.SrcChooserPanel.add_files_below_to_this_simulation_set"),
    SrcChooserPanel_ENTER_SIMULATION_SET_NAME("pa.SrcChooserPanel.enter_simulation_set_name");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Stores the key once per constant as the enum class initialises.
     */
    SourceChooserResources(String key) {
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
        // A constant placed straight into a Swing label, list or combo box therefore shows its
        // text, because those default renderers use toString.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // E.g. "SourceChooserResources.SrcChooserPanel_ENTER_SIMULATION_SET_NAME".
        return "SourceChooserResources." + name();
    }
}
