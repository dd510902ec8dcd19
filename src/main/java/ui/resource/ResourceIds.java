/*
 * Enum of keys for HTable and PlanAheadTab text. Every constant stores its key string,
 * getDescription resolves the text through HResourceUtils, toString returns that text, and
 * getEnumName returns "ResourceIds." plus the constant name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum ResourceIds implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    HTable_LEFT("rdi.HTable.left"),
    /**
     * Like the first HTable constant, these use the "rdi." prefix: HTable_MIDDLE maps to
     * "rdi.HTable.middle".
     */
    HTable_MIDDLE("rdi.HTable.middle"),
    HTable_RIGHT("rdi.HTable.right"),
    HTable_SET_ELIDING_FOR_TABLE_CELLS("rdi.HTable.set_eliding_for_table_cells"),
    /**
     * The PlanAheadTab keys switch to "pa."; a multi-word phrase keeps its underscores, as in
     * "pa.PlanAheadTab.elaborated_design_out_of_date_due".
     */
    PlanAheadTab_ELABORATED_DESIGN_OUT_OF_DATE_DUE("pa.PlanAheadTab.elaborated_design_out_of_date_due"),
    PlanAheadTab_IP_CATALOG_OUT_OF_DATE("pa.PlanAheadTab.ip_catalog_out_of_date"),
    PlanAheadTab_MODULE_REFERENCES_OUT_OF_DATE("pa.PlanAheadTab.module_references_out_of_date"),
    PlanAheadTab_PLATFORM_LAYER_HAS_BEEN_MODIFIED("pa.PlanAheadTab.platform_layer_has_been_modified"),
    PlanAheadTab_REFRESH_CHANGED_MODULES("pa.PlanAheadTab.refresh_changed_modules"),
    PlanAheadTab_REFRESH_IP_CATALOG("pa.PlanAheadTab.refresh_ip_catalog"),
    /**
     * RE_IMPORT is two words in the name, so the key keeps the underscore:
     * "pa.PlanAheadTab.re_import_platform".
     */
    PlanAheadTab_RE_IMPORT_PLATFORM("pa.PlanAheadTab.re_import_platform"),
    PlanAheadTab_SHOW_FLOW_NAVIGATOR("pa.PlanAheadTab.show_flow_navigator"),
    PlanAheadTab_TABBED_PANE("pa.PlanAheadTab.tabbed_pane");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Sets the final key once per constant as the enum class initialises.
     */
    ResourceIds(String key) {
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
        // Built from name(), so PlanAheadTab_TABBED_PANE yields
        // "ResourceIds.PlanAheadTab_TABBED_PANE" whatever its key is.
        return "ResourceIds." + name();
    }
}
