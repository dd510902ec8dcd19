/*
 * Enum of the resource keys for the file chooser helpers. The keys mix the "pa." and "rdi."
 * prefixes, each kept as written. The text behind a key is fetched through HResourceUtils on each
 * getDescription or toString call, with nothing stored in the constant but the key.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum UiResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    HJFileChooserHelpers_AUTO_VIEW("pa.HJFileChooserHelpers.auto_view"),
    /**
     * The prefix is part of the key: this constant looks up "rdi.HJFileChooserHelpers.cancel", and
     * changing the prefix to "pa." would make it look up a different key.
     */
    HJFileChooserHelpers_CANCEL("rdi.HJFileChooserHelpers.cancel"),
    HJFileChooserHelpers_CREATE_NEW_FOLDER_UNDER_SELECTED("rdi.HJFileChooserHelpers.create_new_folder_under_selected"),
    HJFileChooserHelpers_DELETE_SELECTED_FILE_OR_FOLDER("rdi.HJFileChooserHelpers.delete_selected_file_or_folder"),
    HJFileChooserHelpers_DETAILS_VIEW("rdi.HJFileChooserHelpers.details_view"),
    HJFileChooserHelpers_JUMP_TO_CURRENT_WORKING_DIRECTORY("rdi.HJFileChooserHelpers.jump_to_current_working_directory"),
    HJFileChooserHelpers_JUMP_TO_DESKTOP("rdi.HJFileChooserHelpers.jump_to_desktop"),
    HJFileChooserHelpers_JUMP_TO_DOWNLOADS_DIRECTORY("rdi.HJFileChooserHelpers.jump_to_downloads_directory"),
    HJFileChooserHelpers_JUMP_TO_HOME_DIRECTORY("rdi.HJFileChooserHelpers.jump_to_home_directory"),
    HJFileChooserHelpers_JUMP_TO_RECENT_PROJECT_DIRECTORY("rdi.HJFileChooserHelpers.jump_to_recent_project_directory"),
    HJFileChooserHelpers_LIST_VIEW("rdi.HJFileChooserHelpers.list_view"),
    HJFileChooserHelpers_OPEN("rdi.HJFileChooserHelpers.open"),
    HJFileChooserHelpers_PRINT("pa.HJFileChooserHelpers.print"),
    HJFileChooserHelpers_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL("rdi.HJFileChooserHelpers.refresh_folder_view_to_reflect_external"),
    HJFileChooserHelpers_RESCAN_FOLDER("pa.HJFileChooserHelpers.rescan_folder"),
    HJFileChooserHelpers_UP_ONE_LEVEL("rdi.HJFileChooserHelpers.up_one_level");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Stores the key once per constant during class initialisation; no check is made on it.
     */
    UiResource(String key) {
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
        // String concatenation and Swing renderers therefore show the text; code that needs the
        // constant's name must call name() or getEnumName().
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // E.g. "UiResource.HJFileChooserHelpers_OPEN".
        return "UiResource." + name();
    }
}
