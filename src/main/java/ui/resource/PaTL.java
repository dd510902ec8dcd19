/*
 * Enum of keys for XdcEditorPanel text. Each constant stores its key, getDescription resolves the
 * text through HResourceUtils, toString shows that text, and getEnumName returns "PaTL." plus the
 * constant name. Keys are fixed at class initialisation and nothing changes afterwards.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum PaTL implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    XdcEditorPanel_APPLY_ALL_CHANGES_TO_XDC_CONSTRAINTS("pa.XdcEditorPanel.apply_all_changes_to_xdc_constraints"),
    /**
     * Lower-casing keeps underscores, so XdcEditorPanel_COLLAPSE_ALL maps to
     * "pa.XdcEditorPanel.collapse_all", while a dot separates the class part from the phrase.
     */
    XdcEditorPanel_COLLAPSE_ALL("pa.XdcEditorPanel.collapse_all"),
    XdcEditorPanel_COMMAND_REFERENCE("pa.XdcEditorPanel.command_reference"),
    XdcEditorPanel_CREATE_ASSERTION_CONSTRAINT("pa.XdcEditorPanel.create_assertion_constraint"),
    XdcEditorPanel_CREATE_CLOCK_CONSTRAINT("pa.XdcEditorPanel.create_clock_constraint"),
    XdcEditorPanel_CREATE_EXCEPTION_CONSTRAINT("pa.XdcEditorPanel.create_exception_constraint"),
    XdcEditorPanel_CREATE_INPUT_CONSTRAINT("pa.XdcEditorPanel.create_input_constraint"),
    XdcEditorPanel_CREATE_NEW_TIMING_CONSTRAINT("pa.XdcEditorPanel.create_new_timing_constraint"),
    XdcEditorPanel_CREATE_OTHER_CONSTRAINT("pa.XdcEditorPanel.create_other_constraint"),
    XdcEditorPanel_CREATE_OUTPUT_CONSTRAINT("pa.XdcEditorPanel.create_output_constraint"),
    XdcEditorPanel_DISCARD_ALL_CHANGES_TO_XDC_CONSTRAINTS("pa.XdcEditorPanel.discard_all_changes_to_xdc_constraints"),
    XdcEditorPanel_EDIT_EXISTING_TIMING_CONSTRAINT("pa.XdcEditorPanel.edit_existing_timing_constraint"),
    XdcEditorPanel_EXPAND_ALL("pa.XdcEditorPanel.expand_all"),
    XdcEditorPanel_FINISH_EDITING_AND_VALIDATE_ALL_XDC("pa.XdcEditorPanel.finish_editing_and_validate_all_xdc"),
    XdcEditorPanel_REAPPLY_INVALID("pa.XdcEditorPanel.reapply_invalid"),
    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every later
     * one; keys and enum names are unaffected.
     */
    XdcEditorPanel_REMOVE_SELECTED_ROW("pa.XdcEditorPanel.remove_selected_row");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Called once per constant during class initialisation; the language forbids callers from
     * constructing further instances.
     */
    PaTL(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // No text is stored here; each call hands this constant to HResourceUtils and returns its
        // result.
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
        // Uses name(), not the key: XdcEditorPanel_REAPPLY_INVALID yields
        // "PaTL.XdcEditorPanel_REAPPLY_INVALID", so renaming a constant changes this string even
        // if its key stays the same.
        return "PaTL." + name();
    }
}
