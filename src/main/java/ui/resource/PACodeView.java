/*
 * Enum of keys for code view actions such as copy, find, replace in files and save as. Each
 * constant keeps its key and gets its text from HResourceUtils. The enum's simple name matches the
 * PACodeView prefix of its constants, so getEnumName yields strings like
 * "PACodeView.PACodeView_COPY".
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum PACodeView implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    PACodeView_COLUMN_SELECTION("pa.PACodeView.column_selection"),
    /**
     * PACodeView_COPY uses its own key, "pa.PACodeView.copy", which is separate from the key of
     * CommandResources.RDICommands_COPY.
     */
    PACodeView_COPY("pa.PACodeView.copy"),
    PACodeView_FIND("pa.PACodeView.find"),
    PACodeView_FIND_IN_FILES("pa.PACodeView.find_in_files"),
    PACodeView_REPLACE_IN_FILES("pa.PACodeView.replace_in_files"),
    PACodeView_SAVE_AS("pa.PACodeView.save_as"),
    PACodeView_SELECT_ALL("pa.PACodeView.select_all"),
    PACodeView_SHOW_FILE_PATH("pa.PACodeView.show_file_path");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Set once per constant during enum initialisation.
     */
    PACodeView(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Each call performs the lookup; nothing is cached.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // Printing a constant runs that lookup too.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        return "PACodeView." + name();
    }
}
