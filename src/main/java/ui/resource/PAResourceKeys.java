package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum PAResourceKeys implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    PACodeEditor_ADD_TO_WAVE_WINDOW("pa.PACodeEditor.add_to_wave_window"),
    PACodeEditor_FIND_IN_FILES("pa.PACodeEditor.find_in_files"),
    PACodeEditor_FIND_USAGES("pa.PACodeEditor.find_usages"),
    PACodeEditor_FORCE_CLOCK("pa.PACodeEditor.force_clock"),
    PACodeEditor_FORCE_CONSTANT("pa.PACodeEditor.force_constant"),
    PACodeEditor_GOTO_DEFINITION("pa.PACodeEditor.goto_definition"),
    PACodeEditor_INSERT_TEMPLATE("pa.PACodeEditor.insert_template"),
    PACodeEditor_REMOVE_FORCE("pa.PACodeEditor.remove_force"),
    PACodeEditor_REPLACE_IN_FILES("pa.PACodeEditor.replace_in_files"),
    PACodeEditor_REPORT_DRIVERS("pa.PACodeEditor.report_drivers"),
    PACodeEditor_RUN_TCL_COMMANDS_FROM_THIS_WINDOW("pa.PACodeEditor.run_tcl_commands_from_this_window"),
    PACodeEditor_SELECT_CELLS("pa.PACodeEditor.select_cells"),
    PACodeEditor_SELECT_NETS("pa.PACodeEditor.select_nets"),
    PACodeEditor_SHOW_IN_OBJECTS("pa.PACodeEditor.show_in_objects"),
    PACodeEditor_SHOW_IN_WAVE_WINDOW("pa.PACodeEditor.show_in_wave_window");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    PAResourceKeys(String key) {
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
        return getDescription();
    }

    @Override
    public String getEnumName() {
        return "PAResourceKeys." + name();
    }
}
