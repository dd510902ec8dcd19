/*
 * Enum of keys for diff-pane, interface-facet, power-result, timing-wizard and color-options text.
 * Each constant stores a fixed key; getDescription hands the constant to HResourceUtils for its
 * text, toString returns that text, and getEnumName returns "ResourceKeys." plus the constant
 * name. The constants differ only in their key strings, and none of them holds mutable state.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum ResourceKeys implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    HEditorDiffPane_DIFF_PANE("rdi.HEditorDiffPane.diff_pane"),
    /**
     * The HEditorDiffPane keys use the "rdi." prefix, for example
     * "rdi.HEditorDiffPane.from_file_path", unlike the "pa." keys that follow.
     */
    HEditorDiffPane_FROM_FILE_PATH("rdi.HEditorDiffPane.from_file_path"),
    HEditorDiffPane_TO_FILE_PATH("rdi.HEditorDiffPane.to_file_path"),
    /**
     * This is the first "pa." key; the class part keeps its mixed case, giving
     * "pa.InterfaceFacetTextField.field_required_please_enter_valid".
     */
    InterfaceFacetTextField_FIELD_REQUIRED_PLEASE_ENTER_VALID("pa.InterfaceFacetTextField.field_required_please_enter_valid"),
    /**
     * PowerResultSettingsPanel, PowerResultSupplyPanel and PowerResultTab are separate class
     * parts, so their keys begin with different prefixes even though the names start alike.
     */
    PowerResultSettingsPanel_CHARACTERIZATION("pa.PowerResultSettingsPanel.characterization"),
    PowerResultSettingsPanel_PART_USED_FOR_CALCULATIONS("pa.PowerResultSettingsPanel.part_used_for_calculations"),
    PowerResultSettingsPanel_VOLTAGE_ID_USED("pa.PowerResultSettingsPanel.voltage_id_used"),
    PowerResultSupplyPanel_POWER_RESULT_SUPPLY_TABLE("pa.PowerResultSupplyPanel.power_result_supply_table"),
    PowerResultTab_REPORT_NAVIGATION_TREE("pa.PowerResultTab.report_navigation_tree"),
    /**
     * GOTO is one word in the name, so the key reads "goto_constraints_summary_page" with no
     * underscore between go and to.
     */
    TimingConstraintsWizard_GOTO_CONSTRAINTS_SUMMARY_PAGE("pa.TimingConstraintsWizard.goto_constraints_summary_page"),
    ToolOptionsColorPage_ANNOTATION_COLORS("pa.ToolOptionsColorPage.annotation_colors"),
    /**
     * AXIS, AXIS_COLOR and AXIS_TICK_COLOR are three constants with three distinct keys; the key
     * for the shorter phrase is never shared with a longer one.
     */
    ToolOptionsColorPage_AXIS("pa.ToolOptionsColorPage.axis"),
    ToolOptionsColorPage_AXIS_COLOR("pa.ToolOptionsColorPage.axis_color"),
    ToolOptionsColorPage_AXIS_TICK_COLOR("pa.ToolOptionsColorPage.axis_tick_color"),
    ToolOptionsColorPage_BACKGROUND("pa.ToolOptionsColorPage.background"),
    ToolOptionsColorPage_BAR_COLORS("pa.ToolOptionsColorPage.bar_colors"),
    /**
     * BUNDLE_NETS and BUNDLE_NETS_TABLE follow the same pattern:
     * "pa.ToolOptionsColorPage.bundle_nets" and "pa.ToolOptionsColorPage.bundle_nets_table".
     */
    ToolOptionsColorPage_BUNDLE_NETS("pa.ToolOptionsColorPage.bundle_nets"),
    ToolOptionsColorPage_BUNDLE_NETS_TABLE("pa.ToolOptionsColorPage.bundle_nets_table"),
    ToolOptionsColorPage_CELL_TEXT("pa.ToolOptionsColorPage.cell_text"),
    ToolOptionsColorPage_CLOCK_INTERACTION_CHART("pa.ToolOptionsColorPage.clock_interaction_chart"),
    ToolOptionsColorPage_CLOCK_PAIR_COLORS("pa.ToolOptionsColorPage.clock_pair_colors"),
    ToolOptionsColorPage_COLOR_WHEN_ALL_PATHS_FROM_SOURCE_CLOCK("pa.ToolOptionsColorPage.color_when_all_paths_from_source_clock"),
    /**
     * These four names share the prefix COLOR_WHEN_SOURCE_DESTINATION_CLOCKS and differ only in
     * their trailing words (none, ARE, HAVE, HAVE_ASYNCHRONOUS); each key copies its full name, so
     * all four are distinct strings.
     */
    ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS("pa.ToolOptionsColorPage.color_when_source_destination_clocks"),
    ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_ARE("pa.ToolOptionsColorPage.color_when_source_destination_clocks_are"),
    ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE("pa.ToolOptionsColorPage.color_when_source_destination_clocks_have"),
    ToolOptionsColorPage_COLOR_WHEN_SOURCE_DESTINATION_CLOCKS_HAVE_ASYNCHRONOUS("pa.ToolOptionsColorPage.color_when_source_destination_clocks_have_asynchronous"),
    ToolOptionsColorPage_COLOR_WHEN_THERE_NO_LOGICAL_PATHS("pa.ToolOptionsColorPage.color_when_there_no_logical_paths"),
    ToolOptionsColorPage_COMMAND_TEXT("pa.ToolOptionsColorPage.command_text"),
    ToolOptionsColorPage_CONSOLE("pa.ToolOptionsColorPage.console"),
    ToolOptionsColorPage_DEVICE("pa.ToolOptionsColorPage.device"),
    ToolOptionsColorPage_ERROR_TEXT("pa.ToolOptionsColorPage.error_text"),
    ToolOptionsColorPage_FAIL("pa.ToolOptionsColorPage.fail"),
    ToolOptionsColorPage_FIND_HIGHLIGHT_BACKGROUND("pa.ToolOptionsColorPage.find_highlight_background"),
    /**
     * FLOORPLAN_TYPE_TABLE here and XGD_FLOORPLAN_TYPE_TABLE at the end are separate constants
     * with separate keys.
     */
    ToolOptionsColorPage_FLOORPLAN_TYPE_TABLE("pa.ToolOptionsColorPage.floorplan_type_table"),
    ToolOptionsColorPage_FOREGROUND("pa.ToolOptionsColorPage.foreground"),
    ToolOptionsColorPage_GENERAL("pa.ToolOptionsColorPage.general"),
    ToolOptionsColorPage_GRAPHICAL_EDITORS("pa.ToolOptionsColorPage.graphical_editors"),
    ToolOptionsColorPage_GRID("pa.ToolOptionsColorPage.grid"),
    ToolOptionsColorPage_GRID_COLOR("pa.ToolOptionsColorPage.grid_color"),
    ToolOptionsColorPage_HIERARCHY_CELL_FILL("pa.ToolOptionsColorPage.hierarchy_cell_fill"),
    ToolOptionsColorPage_HIERARCHY_VIEW("pa.ToolOptionsColorPage.hierarchy_view"),
    ToolOptionsColorPage_HIGHLIGHT("pa.ToolOptionsColorPage.highlight"),
    ToolOptionsColorPage_HISTOGRAM_CHART("pa.ToolOptionsColorPage.histogram_chart"),
    ToolOptionsColorPage_IO_TYPES_TABLE("pa.ToolOptionsColorPage.io_types_table"),
    ToolOptionsColorPage_LEAF_CELL_FILL("pa.ToolOptionsColorPage.leaf_cell_fill"),
    ToolOptionsColorPage_LINE_COLOR("pa.ToolOptionsColorPage.line_color"),
    ToolOptionsColorPage_LINE_HIGHLIGHT_BACKGROUND("pa.ToolOptionsColorPage.line_highlight_background"),
    ToolOptionsColorPage_MARK("pa.ToolOptionsColorPage.mark"),
    ToolOptionsColorPage_MATCHING_WORD_BACKGROUND("pa.ToolOptionsColorPage.matching_word_background"),
    ToolOptionsColorPage_PACKAGE("pa.ToolOptionsColorPage.package"),
    ToolOptionsColorPage_PASS("pa.ToolOptionsColorPage.pass"),
    ToolOptionsColorPage_SCHEMATIC("pa.ToolOptionsColorPage.schematic"),
    /**
     * SELECTION and SELECTION_COLOR likewise map to distinct keys, ending in "selection" and
     * "selection_color".
     */
    ToolOptionsColorPage_SELECTION("pa.ToolOptionsColorPage.selection"),
    ToolOptionsColorPage_SELECTION_COLOR("pa.ToolOptionsColorPage.selection_color"),
    ToolOptionsColorPage_SELECTION_OVERLAY_COLOR_ON_INTERACTING("pa.ToolOptionsColorPage.selection_overlay_color_on_interacting"),
    ToolOptionsColorPage_TABBED_PANE("pa.ToolOptionsColorPage.tabbed_pane"),
    ToolOptionsColorPage_TICK("pa.ToolOptionsColorPage.tick"),
    ToolOptionsColorPage_WARNING_TEXT("pa.ToolOptionsColorPage.warning_text"),
    ToolOptionsColorPage_WAVEFORM("pa.ToolOptionsColorPage.waveform"),
    ToolOptionsColorPage_WINDOWS("pa.ToolOptionsColorPage.windows"),
    /**
     * Ordinals follow declaration order, so inserting a constant anywhere in the list shifts every
     * later ordinal without touching any key.
     */
    ToolOptionsColorPage_XGD_FLOORPLAN_TYPE_TABLE("pa.ToolOptionsColorPage.xgd_floorplan_type_table");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Runs once per constant during enum initialisation, storing the key in the final field.
     */
    ResourceKeys(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Each call delegates to HResourceUtils with this constant; the enum itself stores no
        // text.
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
        // For example, ToolOptionsColorPage_WINDOWS yields
        // "ResourceKeys.ToolOptionsColorPage_WINDOWS"; the prefix is a literal, so renaming the
        // enum leaves it unchanged.
        return "ResourceKeys." + name();
    }
}
