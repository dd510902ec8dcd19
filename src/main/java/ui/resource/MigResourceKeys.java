/*
 * Enum of keys for labels and prompts of an IO planning tree panel, such as auto-assign, expand
 * and collapse actions and placement warnings. Each constant stores a key. getDescription asks
 * HResourceUtils for its text, toString returns that text, and getEnumName returns
 * "MigResourceKeys." with the declared name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum MigResourceKeys implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    MIGIOPlanningTreePanel_ALL_CONTROLLERS_PLACED_IN("pa.MIGIOPlanningTreePanel.all_controllers_placed_in"),
    /**
     * AUTO_ASSIGN_CONTROLLER and AUTO_ASSIGN_CONTROLLERS differ only by the plural, and their keys
     * differ the same way, so each has its own entry.
     */
    MIGIOPlanningTreePanel_AUTO_ASSIGN_CONTROLLER("pa.MIGIOPlanningTreePanel.auto_assign_controller"),
    MIGIOPlanningTreePanel_AUTO_ASSIGN_CONTROLLERS("pa.MIGIOPlanningTreePanel.auto_assign_controllers"),
    /**
     * Uses "pa.MIGIOPlanningTreePanel.collapse_all", a different key from the one for
     * AppResource.HTree_COLLAPSE_ALL, so the two are looked up separately.
     */
    MIGIOPlanningTreePanel_COLLAPSE_ALL("pa.MIGIOPlanningTreePanel.collapse_all"),
    MIGIOPlanningTreePanel_CURRENT_PLACEMENT_HAS_ERRORS("pa.MIGIOPlanningTreePanel.current_placement_has_errors"),
    MIGIOPlanningTreePanel_EXPAND_ALL("pa.MIGIOPlanningTreePanel.expand_all"),
    MIGIOPlanningTreePanel_MORE_INFO("pa.MIGIOPlanningTreePanel.more_info"),
    MIGIOPlanningTreePanel_SHOW_SIGNAL_GROUP("pa.MIGIOPlanningTreePanel.show_signal_group"),
    MIGIOPlanningTreePanel_THERE_UNPLACED_CONTROLLERS_IN("pa.MIGIOPlanningTreePanel.there_unplaced_controllers_in"),
    MIGIOPlanningTreePanel_UNPLACE_PORTS_FOR_MEMORY_CONTROLLER("pa.MIGIOPlanningTreePanel.unplace_ports_for_memory_controller");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    MigResourceKeys(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // No text is kept here; every call asks HResourceUtils.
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
        // Example: "MigResourceKeys.MIGIOPlanningTreePanel_MORE_INFO".
        return "MigResourceKeys." + name();
    }
}
