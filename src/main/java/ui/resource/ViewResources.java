/*
 * Enum of the resource keys for several views: the address editor, the code view, simulation
 * locals and stacks, and text search. Each constant keeps its key, and the text comes from
 * HResourceUtils when getDescription or toString runs.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum ViewResources implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    AddressEditor_COLLAPSE_ALL("pa.AddressEditor.collapse_all"),
    AddressEditor_EXPAND_ALL("pa.AddressEditor.expand_all"),
    CodeView_PAUSE_OUTPUT("rdi.CodeView.pause_output"),
    CodeView_READ_ONLY("rdi.CodeView.read_only"),
    /**
     * UiResources holds this same key, so both constants show one text even though they are
     * separate enum values.
     */
    CodeView_TOGGLE_COLUMN_SELECTION_MODE("rdi.CodeView.toggle_column_selection_mode"),
    /**
     * Shares its key with UiResources.HInputHandler_FIND_TEXT_IN_CURRENT_FILE.
     */
    HInputHandler_FIND_TEXT_IN_CURRENT_FILE("rdi.HInputHandler.find_text_in_current_file"),
    SimulationLocalsView_CHECK_ALL("pa.SimulationLocalsView.check_all"),
    SimulationStacksPanel_SIMULATION_STACKS_TABLE("pa.SimulationStacksPanel.simulation_stacks_table");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Stores the key once per constant as the enum class initialises.
     */
    ViewResources(String key) {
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
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // E.g. "ViewResources.CodeView_READ_ONLY".
        return "ViewResources." + name();
    }
}
