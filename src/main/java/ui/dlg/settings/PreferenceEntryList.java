/*
 * Builds, once at construction, the ordered catalogue of preference sections that a settings
 * dialog groups and searches by, four groups in a fixed order: General, Colors, Text Editor and
 * Window Behavior. Each element is a Triplet of group name, section title and a third value that
 * is either one String or a fixed-size List of Strings from Arrays.asList, so any code reading the
 * list has to handle both forms. The list is a raw ArrayList, so elements come back as Object and
 * callers cast them. Only the Scaling section depends on runtime state, and it is checked once,
 * when the list is built.
 */
package ui.dlg.settings;

import java.util.ArrayList;
import java.util.Arrays;

import ui.utils.HSystem;
import ui.utils.collection.couples.Triplet;

/**
 * List of preferences entry.
 */
class PreferenceEntryList extends ArrayList {

    /**
     * Constructor.
     * Each entry holds the group, the section title and the preference key(s) of that section.
     */
    PreferenceEntryList() {
        // The list starts empty and is then filled in display order; later additions land after
        // earlier ones, so the order of the add calls below is the order callers see.
        super();
        // The General sections come first and are appended one per call, with a single key passed
        // as a plain String rather than a one-element list.
        add(new Triplet("General", "Default Project Directory", "PROJECT_LOCATION_PREFERENCE"));
        add(new Triplet("General", "Default IP Example Project Directory", "DEFAULT_IP_EXAMPLE_LOCATION"));
        add(new Triplet("General", "Source Files", Arrays.asList("COPY_SOURCES_INTO_PROJECT", "RECURSIVE_ADD_SOURCES_INTO_PROJECT", "SHOW_PATH_IN_EDITOR")));
        add(new Triplet("General", "Target Language", "DEFAULT_TARGET_LANGUAGE"));
        add(new Triplet("General", "Recent", Arrays.asList("NUM_RECENT_PROJECTS", "NUM_RECENT_DIRECTORIES", "NUM_RECENT_FILES", "REOPEN_LAST_PROJECT_ON_STARTUP")));
        // The Scaling section exists only when HSystem.showScalingOptions() returns true at
        // construction time, so the size of the list and the index of every later entry shift by
        // one depending on that flag.
        if (HSystem.showScalingOptions())
            add(new Triplet("General", "Scaling", Arrays.asList("SCALING_TYPE", "SCALE_BY")));
        add(new Triplet("General", "Spacing", "DISPLAY_DENSITY"));
        add(new Triplet("General", "Messages", "MSG_DISPLAY_LIMIT"));
        add(new Triplet("General", "File Saving", "CONFIRM_SAVE_TEXT_EDITS"));
        add(new Triplet("General", "Tooltips and Quick Help", Arrays.asList("LANGUAGE_LOCALE", "TOOLTIP_INITIAL_DELAY", "TOOLTIP_DISMISS_DELAY")));
        add(new Triplet("General", "Documentation", "OPEN_PDF_WITH_DOCNAV"));
        add(new Triplet("General", "WebTalk", "ENABLE_WEBTALK"));
        add(new Triplet("General", "IP Catalog", "DEFAULT_IP_REPOS"));
        add(new Triplet("General", "I/O Placement", "ENFORCE_LEGAL_IO_PLACEMENT"));
        add(new Triplet("General", "Timing", "TIMING_PATH_DELAY_ACTION"));
        add(new Triplet("General", "3rd Party Tools", Arrays.asList("MODELSIM_INSTALL_PATH", "QUESTASIM_INSTALL_PATH")));

        // Unlike the other General entries, Colors carries a single value that is not written in
        // the upper-case style used by the other preference keys.
        add(new Triplet("Colors", "Colors and Display Properties", "restoreColors"));

        // Called here so the Text Editor sections fall between Colors and Window Behavior; moving
        // this call moves the whole group.
        addTextEditorEntries();

        // confirm/warning/notifications
        add(new Triplet("Window Behavior", "Warnings and Confirmations", Arrays.asList(
                "CONFIRM_CLOSE_DESIGN",
                "CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH",
                "CONFIRM_CLOSE_PROJECT",
                "CONFIRM_UPGRADE_OLD_PROJECT",
                "CONFIRM_EXIT_VIVADO",
                "CONFIRM_RESET_RUN",
                "ELABORATION",
                "SIMULATION_CONFIRM_RELAUNCH",
                "SIMULATION_CONFIRM_CLOSE",
                "SIMULATION_CONFIRM_RESET",
                "CONFIRM_RERUN_SYNTHESIS",
                "CONFIRM_RERUN_IMPLEMENTATION",
                "SHOW_EDIT_LAUNCH_OPTIONS",
                "CONFIRM_RERUN_STALE_PARENT_RUNS",
                "PROMPT_CREATE_NEW_RUN",
                "PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS",
                "ASK_UPDATE_CREATE_CONSTRS_FILE",
                "WARN_S6_SELECTIO_GT_CROSSTALK",
                "CONFIRM_READ_ONLY_PROJECT",
                "CONFIRM_SELECTION_TOO_MANY_OBJECTS",
                "ASK_MIGRATE_DEBUG_COMMANDS",
                "WAVEFORM_ADD_WCFG_TO_PROJECT",
                "IES_INSTALL_PATH",
                "XCELIUM_INSTALL_PATH",
                "VCSMX_INSTALL_PATH",
                "RIVIERA_INSTALL_PATH",
                "ACTIVEHDL_INSTALL_PATH",
                "PROMPT_AUTO_DETECT_SIO_LINKS",
                "CONFIRM_PROGRAM_EFUSE",
                "CONFIRM_SHOW_IP_HIERARCHY",
                "CONFIRM_DELETE_HW_DASHBOARD",
                "CONFIRM_CLOSE_WAVEFORMS",
                "CONFIRM_SAVE_EDITED_SOURCES",
                "PROMPT_CLOSE_TARGET_ERROR"
        )));

        // Notifications is the second of three Window Behavior sections and keeps its place after
        // Warnings and Confirmations because of the order of these calls.
        add(new Triplet("Window Behavior", "Notifications", Arrays.asList(
                "NOTIFY_SYNTHESIS_FAIL",
                "NOTIFY_IMPLEMENTATION_FAIL",
                "NOTIFY_SYNTHESIS_SUCCESS",
                "NOTIFY_IMPLEMENTATION_SUCCESS",
                "NOTIFY_GENERATE_SCRIPTSS_SUCCESS",
                "NOTIFY_BITGEN_SUCCESS",
                "NOTIFY_BITGEN_FAIL",
                "SKIP_RUN_SETUP_DEBUG",
                "CONFIRM_CONFIG_CHANGES_FOUND",
                "NOTIFY_MANAGE_IP_INFO",
                "SHOW_CW_MSG_DIALOG_DESIGN",
                "SHOW_CW_MSG_DIALOG_PACKAGER",
                "FED_SHOW_HIGH_NUMBER_NETS_MSG",
                "FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG",
                "DISPLAY_TCLAPP_INFO_DIALOG",
                "SHOW_BAD_STALE_ON_SAVE_MSG",
                "CONFIRM_SET_CFGMEM"
        )));

        // Alerts is the last entry, so it is always the final element of the list.
        add(new Triplet("Window Behavior", "Alerts", Arrays.asList(
                "ALERT_RUN_SUCCESS",
                "ALERT_RUN_FAIL",
                "SHOW_TOUCHPOINT_SURVEY_BITGEN",
                "ALERT_UNSUPPORTED_OS"
        )));
    }

    /**
     * Create entries for the text editor.
     */
    private void addTextEditorEntries() {
        // Every section in this method shares this group name, so renaming it moves all six
        // sections together. SHOW_PATH_IN_EDITOR is listed both here and under General Source
        // Files, so one key can match two sections.
        String group = "Text Editor";
        // General: editor settings
        add(new Triplet(group, "Text Editor", Arrays.asList(
                "CODE_EDITOR",
                "CODE_EDITOR_ENABLE_CODE_FOLDING",
                "CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS",
                "CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION",
                "CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING",
                "CODE_EDITOR_OPEN_ON_BREAK_SIMULATION",
                "CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION",
                "CODE_EDITOR_UNDO_LIMIT",
                "CODE_EDITOR_MAX_FIND_HISTORY_LENGTH",
                "SHOW_PATH_IN_EDITOR",
                "CODE_EDITOR_DISPLAY_LINE_NUMBERS",
                "CODE_EDITOR_DISPLAY_MATCHING_WORDS",
                "CODE_EDITOR_INDENT_ON_PASTING")));

        // code completion settings
        add(new Triplet(group, "Code Completion", Arrays.asList(
                "CODE_EDITOR_CODE_COMPLETION",
                "CODE_EDITOR_AUTO_INTELLIHINTS_DELAY",
                "CODE_EDITOR_CODE_COMPLETION_KEY")));

        // parser settings
        add(new Triplet(group, "Syntax Checking", Arrays.asList(
                "CODE_EDITOR_ENABLE_SYNTAX_CHECKING",
                "CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS",
                "CODE_EDITOR_DISPLAY_SYNTAX_NOTES")));

        // tab behavior
        add(new Triplet(group, "Tabs", Arrays.asList(
                "CODE_EDITOR_USE_TAB_CHARACTER",
                "CODE_EDITOR_TAB_SIZE",
                "CODE_EDITOR_ALWAYS_TAB_IF_SELECTION")));

        // The last two Text Editor sections each carry a single value instead of a list, like the
        // Colors entry.
        add(new Triplet(group, "Fonts and Colors", "restoreFontsAndColors"));
        add(new Triplet(group, "Languages", "restoreStyles"));
    }
}
