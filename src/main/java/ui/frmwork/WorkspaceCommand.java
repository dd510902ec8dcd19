/*
 * Fixed set of workspace-wide commands, each constant carrying an action group, a caption, a
 * lookup key, a resource and optionally an icon. The Command methods only read these fields: names
 * and help text come from the caption, key and resource description, and the three sized icon
 * getters pick variants of the stored HIcon. The static find methods scan the constants in
 * declaration order and return the first match or null, so where captions or resources repeat, the
 * earlier constant wins. Constants declared without a group keep OTHER, whose full name is the
 * bare caption.
 */
package ui.frmwork;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResources;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

/**
 * A command that applies to the entire workspace.
 */
public enum WorkspaceCommand implements Command {
    UNSELECT_ALL(ActionGroup.VIEW,
                 "Unselect All",
                 "unselect_all",
                 RdiResources.RDICommands_UNSELECT_ALL,
                 HIcon.UNSELECT),
    UNDO(ActionGroup.EDIT,
            "Undo",
            "undo",
            RdiResources.RDICommands_UNDO,
            HIcon.UNDO),
    REDO(ActionGroup.EDIT,
            "Redo",
            "redo",
            RdiResources.RDICommands_REDO,
            HIcon.REDO),
    CUT(ActionGroup.EDIT,
            "Cut",
            "edit_cut",
            RdiResources.RDICommands_CUT,
            HIcon.CUT),
    COPY(ActionGroup.EDIT,
            "Copy",
            "edit_copy",
            RdiResources.RDICommands_COPY,
            HIcon.COPY),
    PASTE(ActionGroup.EDIT,
            "Paste",
            "edit_paste",
            RdiResources.RDICommands_PASTE,
            HIcon.PASTE),
    FIND(ActionGroup.EDIT,
            "Find...",
            "find",
            RdiResources.RDICommands_FIND,
            HIcon.FIND),
    DELETE(ActionGroup.EDIT,
            "Delete",
            "global_delete",
            RdiResources.RDICommands_DELETE,
            HIcon.DELETE),
    /**
     * Declared without an icon, so getIconSpec and all three sized icon getters return null for
     * this entry.
     */
    EDITOR_DUMP_XREF_INFO(ActionGroup.EDIT,
            "Dump Cross Reference Info",
            "dump_xref",
            RdiResources.RDICommands_DUMP_EDITOR_XREF_INFO),

    SAVE_FILE(ActionGroup.FILE,
            "Save File",
            "save_file",
            RdiResources.RDICommands_SAVE_FILE,
            HIcon.SAVE),
    SAVE_ALL_FILES(ActionGroup.FILE,
            "Save All Files...",
            "save_all_files",
            RdiResources.RDICommands_SAVE_ALL_FILES),
    SAVE_FILE_AS(ActionGroup.FILE,
            "Save File As...",
            "save_file_as",
            RdiResources.RDICommands_SAVE_FILE_AS),
    PROPERTIES(ActionGroup.EDIT,
            "Properties...",
            "edit_properties",
            RdiResources.RDICommands_PROPERTIES),
    SAVE_LAYOUT_AS(ActionGroup.LAYOUT,
            "Save Layout As...",
            "save_layout_as",
            RdiResources.RDICommands_SAVE_LAYOUT_AS),
    RESET_LAYOUT(ActionGroup.LAYOUT,
            "Reset Layout",
            "reset_layout",
            RdiResources.RDICommands_RESET_LAYOUT),
    /**
     * Shares the caption "Undo" with UNDO, so findByCaption("Undo") returns UNDO, which is
     * declared first; REDO_LAYOUT and REDO pair the same way.
     */
    UNDO_LAYOUT(ActionGroup.LAYOUT,
            "Undo",
            "undo_layout",
            RdiResources.RDICommands_UNDO_LAYOUT),
    REDO_LAYOUT(ActionGroup.LAYOUT,
            "Redo",
            "redo_layout",
            RdiResources.RDICommands_REDO_LAYOUT),

    RUN_SCRIPT(ActionGroup.TOOLS,
            "Run Tcl Script...",
            "run_script",
            RdiResources.RDICommands_RUN_SCRIPT),
    CUSTOMIZE_COMMANDS(ActionGroup.TOOLS,
            "Customize Commands...",
            "customize_commands",
            RdiResources.RDICommands_CUSTOM_COMMANDS),
    OPTIONS(ActionGroup.TOOLS,
            "Options...",
            "options",
            RdiResources.RDICommands_OPTIONS),
    SETTINGS(ActionGroup.TOOLS,
            "Settings...",
            "settings",
            RdiResources.RDICommands_SETTINGS,
            HIcon.PROJECT_SETTINGS),
    /**
     * This and the next two entries share caption and resource, so findByCaption("Show
     * Description") and findByResource on that resource both return this entry; only their keys
     * tell them apart.
     */
    TOGGLE_TCL_DESCRIPTION_AREA_DISPLAY(ActionGroup.NO_SHORTCUT,
            "Show Description",
            "toggle_tcl_description_area",
            RdiResources.RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY,
            HIcon.INFORMATION),
    TOGGLE_ATTR_DESCRIPTION_AREA_DISPLAY(ActionGroup.NO_SHORTCUT,
            "Show Description",
            "toggle_attr_description_area",
            RdiResources.RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY,
            HIcon.INFORMATION),
    TOGGLE_DESCRIPTION_AREA_DISPLAY(ActionGroup.NO_SHORTCUT,
            "Show Description",
            "toggle_description_area",
            RdiResources.RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY,
            HIcon.INFORMATION),
    TRIM_TRAILING_WHITESPACE(ActionGroup.TEXT_EDITOR,
        "Trim Trailing Whitespace",
        "trim_trailing_whitespace",
        RdiResources.RDICommands_TRIM_TRAILING_WHITESPACE),
    TRIM_LEADING_WHITESPACE(ActionGroup.TEXT_EDITOR,
        "Trim Leading Whitespace",
        "trim_leading_whitespace",
        RdiResources.RDICommands_TRIM_LEADING_WHITESPACE),
    TRIM_LEADING_AND_TRAILING_WHITESPACE(ActionGroup.TEXT_EDITOR,
        "Trim Leading and Trailing Whitespace",
        "trim_leading_and_trailing_whitespace",
        RdiResources.RDICommands_TRIM_TRAILING_AND_LEADING_WHITESPACE),
    TAB_TO_SPACE(ActionGroup.TEXT_EDITOR,
        "TAB to Space",
        "tab_to_space",
        RdiResources.RDICommands_TAB_TO_SPACE),
    SPACE_TO_TAB(ActionGroup.TEXT_EDITOR,
        "Space to TAB",
        "space_to_tab",
        RdiResources.RDICommands_SPACE_TO_TAB),

    WAVEFORM_NEW_CONFIGURATION(ActionGroup.FILE,
            "New Waveform Configuration",
            "waveform_new_configuration",
            RdiResources.RDICommands_WAVEFORM_NEW_CONFIGURATION,
            HIcon.WAVEFORM),
    WAVEFORM_OPEN_CONFIGURATION(ActionGroup.FILE,
            "Open Waveform Configuration...",
            "waveform_open_configuration",
            RdiResources.RDICommands_WAVEFORM_OPEN_CONFIGURATION),
    WAVEFORM_SAVE_CONFIGURATION(ActionGroup.FILE,
            "Save Waveform Configuration",
            "waveform_save_configuration",
            RdiResources.RDICommands_WAVEFORM_SAVE_CONFIGURATION,
            HIcon.SAVE),
    WAVEFORM_SAVE_CONFIGURATION_AS(ActionGroup.FILE,
            "Save Waveform Configuration As...",
            "waveform_save_configuration_as",
            RdiResources.RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS),
    WAVEFORM_RENAME_OBJECT(ActionGroup.SIMULATION,
            "Rename",
            "waveform_rename_object",
            RdiResources.RDICommands_WAVEFORM_RENAME_OBJECT),

    /**
     * No group is passed, so m_parent stays OTHER, getCommandSet returns OTHER and getFullName
     * returns just "Show World View".
     */
    SHOW_WORLD_VIEW("Show World View",
                    "show_world_view",
                    RdiResources.RDICommands_SHOW_WORLD_VIEW),

    HIDE_WORLD_VIEW("Hide World View",
                    "hide_world_view",
                    RdiResources.RDICommands_HIDE_WORLD_VIEW),

    SHOW_PROPERTY_EDITOR(ActionGroup.TOOLS,
                         "Property Editor",
                         "property_editor",
                         RdiResources.RDICommands_PROPERTY_EDITOR),

    // debug commands
    SHOW_GENERIC_TREE_TABLE_VIEW(ActionGroup.DEBUG,
            "Generic Tree Table...",
            "generic_tree_table_view",
            (HResource)null,
            HIcon.REPORT),
    /**
     * Debug entries pass a null resource, so getDescription returns an empty string and
     * findByResource never returns them.
     */
    SHOW_EMBEDDED_BROWSER_VIEW(ActionGroup.DEBUG,
            "Embedded Browser...",
            "embedded_browser_view",
            (HResource)null,
            HIcon.FIND),
    SHOW_ECLIPSE_BRIDGE_EXAMPLES_VIEW(ActionGroup.DEBUG,
            "Eclipse Bridge Examples...",
            "eclipse_bridge_examples_view",
            (HResource)null,
            HIcon.SDX_REPORT),
;

    /**
     * These assignments run after the field initializers, so m_parent is replaced only by the
     * overloads that take a group.
     */
    WorkspaceCommand(ActionGroup parent,
                     String caption,
                     String cmdType,
                     HResource cmd,
                     HIcon icon) {
        m_parent = parent;
        m_caption = caption;
        m_key = cmdType;
        m_resource = cmd;
        m_icon = icon;
    }

    WorkspaceCommand(ActionGroup parent,
                     String caption,
                     String cmdType,
                     HResource cmd) {
        m_parent = parent;
        m_caption = caption;
        m_key = cmdType;
        m_resource = cmd;
    }

    /**
     * Group-less overloads leave m_parent at its OTHER default.
     */
    WorkspaceCommand(String caption,
                     String cmdType,
                     HResource cmd,
                     HIcon icon) {
        m_caption = caption;
        m_key = cmdType;
        m_resource = cmd;
        m_icon = icon;
    }

    /**
     * Neither group nor icon: m_parent stays OTHER and m_icon stays null.
     */
    WorkspaceCommand(String caption,
                     String cmdType,
                     HResource cmd) {
        m_caption = caption;
        m_key = cmdType;
        m_resource = cmd;
    }

    @Override
    public String getFullName() {
        return formatFullName(m_parent, m_caption);
    }

    public static String formatFullName(ActionGroup parent, String caption) {
        // A group of OTHER yields the caption unchanged; any other group yields that group's
        // getParent() text, then " | ", then the caption; a null group throws
        // NullPointerException.
        return parent == ActionGroup.OTHER ? caption : parent.getParent() + " | " + caption;
    }

    @Override
    public String getShortName(boolean stripEllipses) {
        // With stripEllipses true the caption passes through Strings.stripEllipses, as getHelpText
        // requests; false returns it as declared, such as "Find...".
        if (stripEllipses) {
            return Strings.stripEllipses(m_caption);
        }
        return m_caption;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public String getDescription() {
        // Empty string rather than null when the entry has no resource.
        return (m_resource == null) ? "" : m_resource.getDescription();
    }

    @Override
    public String getCaption() {
        // The unstripped caption, which is what findByCaption compares against.
        return getShortName(false);
    }

    @Override
    public String getHelpText() {
        // Builds one tooltip from the stripped caption, the key and the description, which is
        // empty for entries without a resource.
        return HToolTipUtils.generateDetailedToolTipText(getShortName(true), getKey(), getDescription());
    }

    private HIcon getStoredIcon() {
        return m_icon;
    }

    @Override
    public HIcon getIconSpec() {
        return getStoredIcon();
    }

    @Override
    public Icon getSmallIcon() {
        HIcon icon = getStoredIcon();
        // Entries declared without an icon return null from all three sized getters.
        if (icon == null) return null;
        // The small size depends on the look and feel: when HLookAndFeel.isSyntheticaLNF() is true
        // the icon's getIcon form is used, otherwise getSmallIcon.
        return (HLookAndFeel.isSyntheticaLNF() ? icon.getIcon() : icon.getSmallIcon());
    }

    @Override
    public Icon getMediumIcon() {
        HIcon icon = getStoredIcon();
        if (icon == null) return null;
        return icon.getSelectedLargeIcon();
    }

    @Override
    public Icon getLargeIcon() {
        HIcon icon = getStoredIcon();
        if (icon == null) return null;
        return icon.get32Icon();
    }

    @Override
    public ActionGroup getCommandSet() {
        return m_parent;
    }

    public static Command findByCaption(String match) {
        for (Command command : values()) {
            // Exact, case-sensitive match on the unstripped caption, so "Find" does not match
            // FIND, whose caption is "Find..."; a null match finds nothing.
            if (command.getCaption().equals(match)) {
                return command;
            }
        }
        return null;
    }

    public static Command findByKey(String match) {
        for (Command command : values()) {
            // The shown keys are all distinct, so at most one entry matches; a null match returns
            // null.
            if (command.getKey().equals(match)) {
                return command;
            }
        }
        return null;
    }

    public static Command findByResource(HResource match) {
        // Entries sharing a resource resolve to the first declared, for example
        // TOGGLE_TCL_DESCRIPTION_AREA_DISPLAY for the description-area toggles.
        for (Command command : values()) {
            // debug commands have no resource
            if (command.getResource() != null && command.getResource().equals(match)) {
                return command;
            }
        }
        return null;
    }

    /**
     * Kept when a constructor takes no group; formatFullName then returns the bare caption.
     */
    private ActionGroup m_parent = ActionGroup.OTHER;
    private String m_caption;
    private String m_key;
    private HResource m_resource;
    /**
     * Stays null for entries declared without an icon.
     */
    private HIcon m_icon;
}
