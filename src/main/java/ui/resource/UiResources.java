/*
 * Enum of the resource keys for the code editor and its input handler, the object finder dialog, a
 * filter check box, an object rows table and the clock networks report dialog. Each constant
 * stores only its key. getDescription and toString fetch the text through HResourceUtils, so the
 * same key used in another table yields the same text.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum UiResources implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    CodeView_TOGGLE_COLUMN_SELECTION_MODE("rdi.CodeView.toggle_column_selection_mode"),
    FilterCheckBox_SHOW_ONLY("rdi.FilterCheckBox.show_only"),
    GetObjectsDialog_CLICK_FIND_BUTTON_TO_POPULATE("pa.GetObjectsDialog.click_find_button_to_populate"),
    GetObjectsDialog_ENUMERATE("pa.GetObjectsDialog.enumerate"),
    GetObjectsDialog_WITH_DIRECTION("pa.GetObjectsDialog.with_direction"),
    GetObjectsDialog_WITH_EXPRESSION("pa.GetObjectsDialog.with_expression"),
    HCodeEditor_BLANK_OPERATIONS("rdi.HCodeEditor.blank_operations"),
    HCodeEditor_COMMANDS_TO_FOLD_TEXT("rdi.HCodeEditor.commands_to_fold_text"),
    HCodeEditor_DIFF_WITH("rdi.HCodeEditor.diff_with"),
    HCodeEditor_FIND_NEXT_OCCURRENCE_OF_PHRASE("rdi.HCodeEditor.find_next_occurrence_of_phrase"),
    HCodeEditor_FIND_PREVIOUS_OCCURRENCE_OF_PHRASE("rdi.HCodeEditor.find_previous_occurrence_of_phrase"),
    HCodeEditor_HIGHLIGHT_ALL_OCCURRENCES_OF_PHRASE("rdi.HCodeEditor.highlight_all_occurrences_of_phrase"),
    HCodeEditor_MATCH_CASE("rdi.HCodeEditor.match_case"),
    HInputHandler_DUPLICATE_SELECTION("rdi.HInputHandler.duplicate_selection"),
    /**
     * Also held under the same key by ViewResources.HInputHandler_FIND_TEXT_IN_CURRENT_FILE. Where
     * either table's constant can arrive, compare getKey() values rather than the constants.
     */
    HInputHandler_FIND_TEXT_IN_CURRENT_FILE("rdi.HInputHandler.find_text_in_current_file"),
    HInputHandler_FORMAT_SELECTION("rdi.HInputHandler.format_selection"),
    HInputHandler_INDENT_SELECTION("rdi.HInputHandler.indent_selection"),
    HInputHandler_REPLACE_TEXT("rdi.HInputHandler.replace_text"),
    HInputHandler_SELECT_ALL("rdi.HInputHandler.select_all"),
    HInputHandler_SHOW_SPECIAL_CHARACTERS_DENOTING_WHITESPACES("rdi.HInputHandler.show_special_characters_denoting_whitespaces"),
    HInputHandler_TOGGLE_BLOCK_COMMENTS("rdi.HInputHandler.toggle_block_comments"),
    HInputHandler_TOGGLE_LINE_COMMENTS("rdi.HInputHandler.toggle_line_comments"),
    HInputHandler_UNINDENT_SELECTION("rdi.HInputHandler.unindent_selection"),
    ObjectRowsTable_TABLE("rdi.ObjectRowsTable.table"),
    ReportClockNetworksDialog_GENERATE_CLOCK_NETWORKS_REPORT("pa.ReportClockNetworksDialog.generate_clock_networks_report"),
    ReportClockNetworksDialog_OPEN_IN_NEW_TAB("pa.ReportClockNetworksDialog.open_in_new_tab"),
    ReportClockNetworksDialog_RESULT_NAME("pa.ReportClockNetworksDialog.result_name");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Called once per constant as the enum class initialises; stores the key unchanged.
     */
    UiResources(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Nothing is cached: every call goes to HResourceUtils.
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
        // E.g. "UiResources.ObjectRowsTable_TABLE". The literal qualifier tells this table apart
        // from UiResource, whose name differs only by the final s.
        return "UiResources." + name();
    }
}
