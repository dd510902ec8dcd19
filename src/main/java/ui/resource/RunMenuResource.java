/*
 * Enum of the resource keys for the run context menu: launch, reset, copy, open, monitor, report
 * and incremental options. Each constant holds only its key; the text is looked up through
 * HResourceUtils on every getDescription or toString call rather than stored here.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum RunMenuResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    ExpRunMenu_APPLY_STRATEGY("pa.ExpRunMenu.apply_strategy"),
    ExpRunMenu_CHANGE_RUN_SETTINGS("pa.ExpRunMenu.change_run_settings"),
    ExpRunMenu_COPY_RUN("pa.ExpRunMenu.copy_run"),
    ExpRunMenu_EDIT_OPTIONS("pa.ExpRunMenu.edit_options"),
    /**
     * Exclude and include are separate keys with separate texts, so rewording one leaves the other
     * unchanged.
     */
    ExpRunMenu_EXCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION("pa.ExpRunMenu.exclude_incremental_synthesis_information"),
    ExpRunMenu_INCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION("pa.ExpRunMenu.include_incremental_synthesis_information"),
    ExpRunMenu_LAUNCH_RUNS("pa.ExpRunMenu.launch_runs"),
    ExpRunMenu_LAUNCH_STEP("pa.ExpRunMenu.launch_step"),
    ExpRunMenu_MAKE_ACTIVE("pa.ExpRunMenu.make_active"),
    ExpRunMenu_MONITOR_RUN("pa.ExpRunMenu.monitor_run"),
    ExpRunMenu_OPEN_RUN("pa.ExpRunMenu.open_run"),
    ExpRunMenu_OPEN_RUN_DIRECTORY("pa.ExpRunMenu.open_run_directory"),
    ExpRunMenu_RESET_AND_GENERATE_OUTPUT_PRODUCTS("pa.ExpRunMenu.reset_and_generate_output_products"),
    ExpRunMenu_SET_INCREMENTAL_IMPLEMENTATION("pa.ExpRunMenu.set_incremental_implementation"),
    ExpRunMenu_VIEW_REPORTS("pa.ExpRunMenu.view_reports");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Called once per constant at class initialisation; the key string is kept exactly as written.
     */
    RunMenuResource(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Nothing is cached here: each call asks HResourceUtils again, so the result is whatever
        // that helper returns at the time.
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
        // E.g. "RunMenuResource.ExpRunMenu_LAUNCH_RUNS"; it is built from name(), so it keeps the
        // constant's name even though toString gives the description.
        return "RunMenuResource." + name();
    }
}
