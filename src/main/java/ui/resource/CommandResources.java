/*
 * Enum of editor command labels such as copy, cut, paste and undo. Each constant stores a key and
 * obtains its text from HResourceUtils, while getEnumName gives "CommandResources." plus the
 * constant name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum CommandResources implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    RDICommands_COPY("rdi.RDICommands.edit_copy"),
    /**
     * The key's phrase need not match the constant: RDICommands_CUT uses "edit_cut" and
     * RDICommands_DELETE uses "global_delete".
     */
    RDICommands_CUT("rdi.RDICommands.edit_cut"),
    RDICommands_DELETE("rdi.RDICommands.global_delete"),
    RDICommands_LINE_COMMENT("rdi.RDICommands.line_comment"),
    RDICommands_PASTE("rdi.RDICommands.edit_paste"),
    RDICommands_REDO("rdi.RDICommands.redo"),
    RDICommands_SAVE_FILE("rdi.RDICommands.save_file"),
    RDICommands_UNDO("rdi.RDICommands.undo");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    CommandResources(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Each call looks the text up again; nothing is cached in the constant.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // Putting a constant into a string, as in logging, therefore triggers a lookup.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        return "CommandResources." + name();
    }
}
