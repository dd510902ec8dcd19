/*
 * Enum of the file chooser's resource keys: navigation buttons, view modes, and the open, save,
 * select and abort actions. Every key here starts with "rdi." followed by the class part
 * HFileChooser. The text behind a key is looked up through HResourceUtils whenever getDescription
 * or toString runs.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum UIThemeHResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    HFileChooser_ABORT_FILE_CHOOSER_DIALOG("rdi.HFileChooser.abort_file_chooser_dialog"),
    HFileChooser_ABORT_FOLDER_CHOOSER_DIALOG("rdi.HFileChooser.abort_folder_chooser_dialog"),
    HFileChooser_CREATE_NEW_FOLDER_UNDER_SELECTED("rdi.HFileChooser.create_new_folder_under_selected"),
    HFileChooser_DELETE_SELECTED_FOLDER("rdi.HFileChooser.delete_selected_folder"),
    HFileChooser_DETAILS_VIEW("rdi.HFileChooser.details_view"),
    HFileChooser_JUMP_TO_DESKTOP("rdi.HFileChooser.jump_to_desktop"),
    /**
     * JUMP_TO_HOME and JUMP_TO_HOME_DIRECTORY are distinct constants with distinct keys, so their
     * texts can differ; neither one refers to the other.
     */
    HFileChooser_JUMP_TO_HOME("rdi.HFileChooser.jump_to_home"),
    HFileChooser_JUMP_TO_HOME_DIRECTORY("rdi.HFileChooser.jump_to_home_directory"),
    HFileChooser_JUMP_TO_MY_DOCUMENTS("rdi.HFileChooser.jump_to_my_documents"),
    HFileChooser_LIST_VIEW("rdi.HFileChooser.list_view"),
    HFileChooser_OPEN_SELECTED_DIRECTORY("rdi.HFileChooser.open_selected_directory"),
    HFileChooser_OPEN_SELECTED_FILE("rdi.HFileChooser.open_selected_file"),
    HFileChooser_RECENT("rdi.HFileChooser.recent"),
    HFileChooser_REFRESH_FOLDER_VIEW_TO_REFLECT_EXTERNAL("rdi.HFileChooser.refresh_folder_view_to_reflect_external"),
    HFileChooser_SAVE_SELECTED_FILE("rdi.HFileChooser.save_selected_file"),
    HFileChooser_SELECT_DIRECTORY("rdi.HFileChooser.select_directory"),
    HFileChooser_UP_ONE_FOLDER_LEVEL("rdi.HFileChooser.up_one_folder_level");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Runs once per constant as the enum class initialises; the key is kept exactly as written.
     */
    UIThemeHResource(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Hands HResourceUtils the constant itself, not just its key string.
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
        // E.g. "UIThemeHResource.HFileChooser_RECENT". The qualifier is a literal, so renaming the
        // enum means changing this string too.
        return "UIThemeHResource." + name();
    }
}
