/*
 * Enum of keys for FindAndPickNetsDialog, NewIpWizard, PartialReconfigurationWizard,
 * PartitionDefPropPanels, simulation-scope and SioSweepPropertyTablePanel text. Each constant
 * stores a fixed key; getDescription passes the constant to HResourceUtils for its text, toString
 * returns that text, and getEnumName returns "Resources." plus the constant name. Nothing is
 * mutable after class initialisation.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum Resources implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    FindAndPickNetsDialog_COLLAPSE_ALL("pa.FindAndPickNetsDialog.collapse_all"),
    /**
     * EXPAND_ALL under this class part gives "pa.FindAndPickNetsDialog.expand_all", distinct from
     * the XdcEditorPanel key with the same phrase in PaTL.
     */
    FindAndPickNetsDialog_EXPAND_ALL("pa.FindAndPickNetsDialog.expand_all"),
    FindAndPickNetsDialog_SELECT_NETS_YOU_WANT_TO_ADD("pa.FindAndPickNetsDialog.select_nets_you_want_to_add"),
    /**
     * Word fragments in a name carry over unchanged: DESCRIPTION_MY_NEW_AXI_IP becomes
     * "description_my_new_axi_ip", and NAME_MYIP becomes "name_myip".
     */
    NewIpWizard_DESCRIPTION_MY_NEW_AXI_IP("pa.NewIpWizard.description_my_new_axi_ip"),
    NewIpWizard_DIRECTORY("pa.NewIpWizard.directory"),
    NewIpWizard_DISPLAY_NAME("pa.NewIpWizard.display_name"),
    NewIpWizard_ENABLE_INTERRUPT_SUPPORT("pa.NewIpWizard.enable_interrupt_support"),
    NewIpWizard_ENTER_NAME_FOR_YOUR_PROJECT_AND_SPECIFY("pa.NewIpWizard.enter_name_for_your_project_and_specify"),
    NewIpWizard_IP_DEFINITION_SOURCE_LOCATION("pa.NewIpWizard.ip_definition_source_location"),
    NewIpWizard_IP_LOCATION("pa.NewIpWizard.ip_location"),
    /**
     * TOBE is a single word in the name, so the key reads
     * "library_cores_available_tobe_referenced".
     */
    NewIpWizard_LIBRARY_CORES_AVAILABLE_TOBE_REFERENCED("pa.NewIpWizard.library_cores_available_tobe_referenced"),
    NewIpWizard_NAME_MYIP("pa.NewIpWizard.name_myip"),
    NewIpWizard_OVERWRITE_EXISTING("pa.NewIpWizard.overwrite_existing"),
    /**
     * Position in the list affects only ordinal() and values() order, not the key: this constant
     * still maps to "pa.NewIpWizard.generate_example_design".
     */
    NewIpWizard_GENERATE_EXAMPLE_DESIGN("pa.NewIpWizard.generate_example_design"),
    NewIpWizard_SELECT_DIRECTORY_WHERE_IP_DEFINITION("pa.NewIpWizard.select_directory_where_ip_definition"),
    NewIpWizard_SELECT_DIRECTORY_WHERE_SOURCES("pa.NewIpWizard.select_directory_where_sources"),
    NewIpWizard_SPECIFY_NAME_VERSION_AND_DESCRIPTION("pa.NewIpWizard.specify_name_version_and_description"),
    NewIpWizard_VERSION("pa.NewIpWizard.version"),
    PartialReconfigurationWizard_BELOW_PARTIAL_RECONFIGURATION_CHANGES("pa.PartialReconfigurationWizard.below_partial_reconfiguration_changes"),
    PartialReconfigurationWizard_BELOW_RECONFIGURABLE_MODULES_NOT("pa.PartialReconfigurationWizard.below_reconfigurable_modules_not"),
    PartialReconfigurationWizard_PARTIAL_RECONFIGURATION_SUMMARY("pa.PartialReconfigurationWizard.partial_reconfiguration_summary"),
    PartialReconfigurationWizard_TO_APPLY_CHANGES_CLICK_FINISH("pa.PartialReconfigurationWizard.to_apply_changes_click_finish"),
    /**
     * PartitionDefPropPanels_GENERAL and _NAME repeat phrases used by other panels; the class part
     * keeps "pa.PartitionDefPropPanels.general" apart from, for example,
     * "pa.RSBBlockPortPropPanels.general".
     */
    PartitionDefPropPanels_GENERAL("pa.PartitionDefPropPanels.general"),
    PartitionDefPropPanels_NAME("pa.PartitionDefPropPanels.name"),
    SimulationScopesPanel_SIMULATE_SCOPE_TABLE("pa.SimulationScopesPanel.simulate_scope_table"),
    /**
     * SimulationScopesPanel and SimulationScopesView are different class parts, so their keys
     * begin with "pa.SimulationScopesPanel." and "pa.SimulationScopesView." respectively.
     */
    SimulationScopesView_SIMULATION_SCOPES_TREE_TABLE("pa.SimulationScopesView.simulation_scopes_tree_table"),
    SioSweepPropertyTablePanel_ADD_NEW_SWEEP_PROPERTY_ROW("pa.SioSweepPropertyTablePanel.add_new_sweep_property_row"),
    SioSweepPropertyTablePanel_CHOOSE_LINK_PROPERTY("pa.SioSweepPropertyTablePanel.choose_link_property"),
    SioSweepPropertyTablePanel_CREATE_SWEEP_TABLE("pa.SioSweepPropertyTablePanel.create_sweep_table"),
    SioSweepPropertyTablePanel_DEFINE_LINK_PROPERTIES_TO_SWEEP("pa.SioSweepPropertyTablePanel.define_link_properties_to_sweep"),
    /**
     * The DOWN and UP row-move constants differ only in their last word, giving keys that end in
     * "rows_down" and "rows_up".
     */
    SioSweepPropertyTablePanel_MOVE_SELECTED_SWEEP_PROPERTY_ROWS_DOWN("pa.SioSweepPropertyTablePanel.move_selected_sweep_property_rows_down"),
    SioSweepPropertyTablePanel_MOVE_SELECTED_SWEEP_PROPERTY_ROWS_UP("pa.SioSweepPropertyTablePanel.move_selected_sweep_property_rows_up"),
    SioSweepPropertyTablePanel_REMOVE_SELECTED_SWEEP_PROPERTY_ROWS("pa.SioSweepPropertyTablePanel.remove_selected_sweep_property_rows");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Stores each constant's key once, during enum initialisation.
     */
    Resources(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Delegates to HResourceUtils with this constant on every call; no text is held here.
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
        // For example, NewIpWizard_VERSION yields "Resources.NewIpWizard_VERSION", built from
        // name() regardless of the key.
        return "Resources." + name();
    }
}
