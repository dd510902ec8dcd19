/*
 * Enum of keys for dialog and property-panel labels across several screens, from export and launch
 * dialogs to Noc property panels and PR configuration tables. Each constant pairs its name with a
 * fixed key. getKey returns that key, getDescription hands the constant to HResourceUtils for its
 * text, and toString returns the same text. getEnumName prefixes "DialogResources." to the
 * declared name, which identifies a constant without looking up its text.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum DialogResources implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    ColorTreePanel_COLOR_TREE_TABLE("pa.ColorTreePanel.color_tree_table"),
    /**
     * ExportRSBTclScriptDialog keys follow the convention directly:
     * ExportRSBTclScriptDialog_TCL_FILE maps to "pa.ExportRSBTclScriptDialog.tcl_file".
     */
    ExportRSBTclScriptDialog_AUTOMATICALLY_CREATE_TOP_DESIGN("pa.ExportRSBTclScriptDialog.automatically_create_top_design"),
    ExportRSBTclScriptDialog_GENERATE_AND_EXPORT_TCL_SCRIPT_THAT("pa.ExportRSBTclScriptDialog.generate_and_export_tcl_script_that"),
    ExportRSBTclScriptDialog_SPECIFY_FILE("pa.ExportRSBTclScriptDialog.specify_file"),
    ExportRSBTclScriptDialog_TCL_FILE("pa.ExportRSBTclScriptDialog.tcl_file"),
    /**
     * The two ImportSynthProject keys differ only by the "_with" ending, so each names its own
     * entry and the two are looked up independently.
     */
    ImportSynthProject_READING_SYNTHESIS_PROJECT_COMPLETED("pa.ImportSynthProject.reading_synthesis_project_completed"),
    ImportSynthProject_READING_SYNTHESIS_PROJECT_COMPLETED_WITH("pa.ImportSynthProject.reading_synthesis_project_completed_with"),
    LaunchHardwareDialog_LAUNCH_SOFTWARE_DEVELOPMENT_TOOL("pa.LaunchHardwareDialog.launch_software_development_tool"),
    LaunchHardwareDialog_LOCATION_OF_HARDWARE_DESCRIPTION_FILE("pa.LaunchHardwareDialog.location_of_hardware_description_file"),
    LaunchHardwareDialog_WORKSPACE("pa.LaunchHardwareDialog.workspace"),
    /**
     * Keys are whole literals, not built from the constant name at run time, so renaming a
     * constant leaves its key unchanged.
     */
    NewExportHardwareDialog_EXPORT_HARDWARE_PLATFORM_FOR_SOFTWARE("pa.NewExportHardwareDialog.export_hardware_platform_for_software"),
    NewExportHardwareDialog_EXPORT_TO("pa.NewExportHardwareDialog.export_to"),
    NewExportHardwareDialog_INCLUDE_BITSTREAM("pa.NewExportHardwareDialog.include_bitstream"),
    NewExportHardwareDialog_SYSDEF_FILE_NOT_FOUND("pa.NewExportHardwareDialog.sysdef_file_not_found"),
    /**
     * Several panels each have a NAME constant; the class prefix keeps their keys distinct, as
     * with "pa.NocChannelPropPanel.name" and "pa.NocPortPropPanels.name".
     */
    NocChannelPropPanel_BANDWIDTH("pa.NocChannelPropPanel.bandwidth"),
    NocChannelPropPanel_DESTINATION_NOC_PORT("pa.NocChannelPropPanel.destination_noc_port"),
    NocChannelPropPanel_GENERAL("pa.NocChannelPropPanel.general"),
    NocChannelPropPanel_NAME("pa.NocChannelPropPanel.name"),
    NocChannelPropPanel_SOURCE_NOC_PORT("pa.NocChannelPropPanel.source_noc_port"),
    NocComponentChooserDialog_NOC_COMPONENT_CHOOSER_CHECKBOX_LIST("pa.NocComponentChooserDialog.noc_component_chooser_checkbox_list"),
    NocComponentPropPanels_MODE("pa.NocComponentPropPanels.mode"),
    NocComponentPropPanels_NAME("pa.NocComponentPropPanels.name"),
    NocComponentPropPanels_NOC_CELL("pa.NocComponentPropPanels.noc_cell"),
    NocComponentPropPanels_TYPE("pa.NocComponentPropPanels.type"),
    NocPortPropPanels_NAME("pa.NocPortPropPanels.name"),
    NocPortPropPanels_NOC_CHANNEL("pa.NocPortPropPanels.noc_channel"),
    NocPortPropPanels_NOC_SITE("pa.NocPortPropPanels.noc_site"),
    /**
     * NocSiteChooserDialog_NOC_SITE_LIST maps to "pa.NocSiteChooserDialog.noc_site_list"; the
     * suffix is lowered and its underscores are kept.
     */
    NocSiteChooserDialog_NOC_SITE_LIST("pa.NocSiteChooserDialog.noc_site_list"),
    NocTrafficInstPropPanel_AUTOMATIC("pa.NocTrafficInstPropPanel.automatic"),
    NocTrafficInstPropPanel_CHOOSE_NOC_SITES("pa.NocTrafficInstPropPanel.choose_noc_sites"),
    NocTrafficInstPropPanel_NAME("pa.NocTrafficInstPropPanel.name"),
    NocTrafficInstPropPanel_NOC_SITE("pa.NocTrafficInstPropPanel.noc_site"),
    NocTrafficInstPropPanel_NOC_SITE_CONSTRAINT("pa.NocTrafficInstPropPanel.noc_site_constraint"),
    PRConfigRunsTreeTablePanel_CHOOSE_REPORT_STRATEGY("pa.PRConfigRunsTreeTablePanel.choose_report_strategy"),
    PRConfigRunsTreeTablePanel_CHOOSE_STRATEGY("pa.PRConfigRunsTreeTablePanel.choose_strategy"),
    /**
     * Constants are listed in alphabetical order of their names. ordinal() and values() follow
     * this declaration order, so inserting a constant shifts the ordinals of all constants after
     * it.
     */
    PRConfigurationsTablePanel_AUTOMATICALLY_CREATE_CONFIGURATIONS("pa.PRConfigurationsTablePanel.automatically_create_configurations"),
    PRConfigurationsTablePanel_BUTTON_TO("pa.PRConfigurationsTablePanel.button_to"),
    PRConfigurationsTablePanel_CONFIGURATION("pa.PRConfigurationsTablePanel.configuration"),
    PRConfigurationsTablePanel_CONFIGURATIONS("pa.PRConfigurationsTablePanel.configurations"),
    PRConfigurationsTablePanel_NO_CONTENT("pa.PRConfigurationsTablePanel.no_content"),
    PRConfigurationsTablePanel_PARTITION_DEF_INSTANCE("pa.PRConfigurationsTablePanel.partition_def_instance"),
    PRConfigurationsTablePanel_RECONFIGURABLE_MODULES_MUST_BE_ADDED("pa.PRConfigurationsTablePanel.reconfigurable_modules_must_be_added"),
    PRConfigurationsTablePanel_SPECIFY_CONFIGURATION_NAME("pa.PRConfigurationsTablePanel.specify_configuration_name");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Stores the key string verbatim; nothing checks it against the constant name.
     */
    DialogResources(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // The text is looked up on every call; the enum stores only the key.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // Since this returns text, use name() or getEnumName where a stable identifier is needed.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // Example: NocChannelPropPanel_BANDWIDTH gives
        // "DialogResources.NocChannelPropPanel_BANDWIDTH".
        return "DialogResources." + name();
    }
}
