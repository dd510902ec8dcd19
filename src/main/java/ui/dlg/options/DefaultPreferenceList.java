/*
 * Builds a fixed list of preference groupings. Each entry is a Triplet of category, subcategory,
 * and either a single key string or a list of key strings. The categories General, Colors, Text
 * Editor and Window Behavior are added in that order. Some entries name pseudo properties, such as
 * restoreColors, restoreFonts and restoreEditorColors, rather than plain keys. Because raw types
 * are used, readers must check whether the third element is a String or a List.
 */
package ui.dlg.options;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.utils.collection.couples.Triplet;

//##############################################################################
class DefaultPreferenceList extends ArrayList
//##############################################################################
{
  DefaultPreferenceList()
  {
    String cat = "General";
    String subCat = "Default Project Directory";

    // A single-key subcategory: the third element is a String, not a one-element list.
    add(new Triplet(cat, subCat, "PROJECT_LOCATION_PREFERENCE"));

    subCat = "Default IP Example Project Directory";

    add(new Triplet(cat, subCat, "DEFAULT_IP_EXAMPLE_LOCATION"));

    subCat = "Source Files";
    // The keys variable is reassigned for each group. Each Arrays.asList call makes a new
    // fixed-size list, so earlier Triplets keep their own keys.
    List<String> keys = Arrays.asList("COPY_SOURCES_INTO_PROJECT",
        "RECURSIVE_ADD_SOURCES_INTO_PROJECT", "SHOW_PATH_IN_EDITOR");
    add(new Triplet(cat, subCat, keys));

    subCat = "Target Language";
    add(new Triplet(cat, subCat, "DEFAULT_TARGET_LANGUAGE"));

    subCat = "Recent";
    keys = Arrays.asList("NUM_RECENT_PROJECTS", "NUM_RECENT_DIRECTORIES",
        "NUM_RECENT_FILES", "REOPEN_LAST_PROJECT_ON_STARTUP");
    add(new Triplet(cat, subCat, keys));

    subCat = "Messages";
    add(new Triplet(cat, subCat, "MSG_DISPLAY_LIMIT"));

    subCat = "File Saving";
    add(new Triplet(cat, subCat, "CONFIRM_SAVE_TEXT_EDITS"));

    subCat = "Tooltips and Quick Help";
    keys = Arrays.asList("LANGUAGE_LOCALE", "TOOLTIP_INITIAL_DELAY",
        "TOOLTIP_DISMISS_DELAY");
    add(new Triplet(cat, subCat, keys));

    subCat = "Documentation";
    add(new Triplet(cat, subCat, "OPEN_PDF_WITH_DOCNAV"));

    subCat = "WebTalk";
    add(new Triplet(cat, subCat, "ENABLE_WEBTALK"));

    subCat = "IP Catalog";
    add(new Triplet(cat, subCat, "DEFAULT_IP_REPOS"));

    subCat = "I/O Placement";
    add(new Triplet(cat, subCat, "ENFORCE_LEGAL_IO_PLACEMENT"));

    subCat = "Timing";
    add(new Triplet(cat, subCat, "TIMING_PATH_DELAY_ACTION"));

    subCat = "3rd Party Tools";

    keys = Arrays.asList("MODELSIM_INSTALL_PATH",
        "QUESTASIM_INSTALL_PATH");

    add(new Triplet(cat, subCat, keys));

    // Add the 'restoreColors' pseudo property to the list
    add(new Triplet("Colors", "Colors and Display Properties", "restoreColors"));

    // Add text editor properties to the list
    cat = "Text Editor";

    // CODE_EDITOR_CODE_COMPLETION and CODE_EDITOR_AUTO_INTELLIHINTS_DELAY appear here and again as
    // the whole Code Completion group below, so the same key sits under two subcategories.
    add(new Triplet(cat, "General", Arrays.asList("CODE_EDITOR",
        "CODE_EDITOR_UNDO_LIMIT",
        "CODE_EDITOR_MAX_FIND_HISTORY_LENGTH",
        "CODE_EDITOR_ENABLE_SYNTAX_CHECKING",
        "CODE_EDITOR_ENABLE_CODE_FOLDING",
        "CODE_EDITOR_DISPLAY_LINE_NUMBERS",
        "CODE_EDITOR_DISPLAY_MATCHING_WORDS",
        "CODE_EDITOR_CODE_COMPLETION",
        "CODE_EDITOR_AUTO_INTELLIHINTS_DELAY",
        "CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS",
        "CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION",
        "CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING",
        "CODE_EDITOR_USE_TAB_CHARACTER",
        "CODE_EDITOR_TAB_SIZE",
        "CODE_EDITOR_ALWAYS_TAB_IF_SELECTION")));

    // restoreFonts and restoreEditorColors are pseudo property names, like restoreColors above;
    // each is the only key of its subcategory.
    add(new Triplet(cat, "Font and Styles", "restoreFonts"));

    add(new Triplet(cat, "Colors", "restoreEditorColors"));

    add(new Triplet(cat, "Code Completion",
        Arrays.asList("CODE_EDITOR_CODE_COMPLETION",
            "CODE_EDITOR_AUTO_INTELLIHINTS_DELAY")));

    // Add window behavior properties to the list
    cat = "Window Behavior";

    // The four *_INSTALL_PATH keys in this list are grouped under Warnings and Confirmations,
    // separate from the 3rd Party Tools group in General.
    keys = Arrays.asList("CONFIRM_CLOSE_DESIGN",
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
        "VCSMX_INSTALL_PATH",
        "RIVIERA_INSTALL_PATH",
        "ACTIVEHDL_INSTALL_PATH",
        "PROMPT_AUTO_DETECT_SIO_LINKS",
        "CONFIRM_PROGRAM_EFUSE",
        "CONFIRM_SHOW_IP_HIERARCHY",
        "CONFIRM_DELETE_HW_DASHBOARD",
        "CONFIRM_CLOSE_WAVEFORMS",
        "CONFIRM_SAVE_EDITED_SOURCES",
        "PROMPT_CLOSE_TARGET_ERROR");

    add(new Triplet(cat, "Warnings and Confirmations", keys));

    // Notifications and Alerts below follow the same pattern: a fresh key list, then one Triplet.
    keys = Arrays.asList("NOTIFY_SYNTHESIS_FAIL",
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
        "CONFIRM_SET_CFGMEM");

    add(new Triplet(cat, "Notifications", keys));

    keys = Arrays.asList("ALERT_RUN_SUCCESS",
        "ALERT_RUN_FAIL",
        "SHOW_TOUCHPOINT_SURVEY_BITGEN",
        "ALERT_UNSUPPORTED_OS");

    // Alerts is the last entry the constructor adds.
    add(new Triplet(cat, "Alerts", keys));
  }
}
