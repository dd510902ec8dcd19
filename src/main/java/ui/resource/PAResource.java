/*
 * Enum of resource keys for DebugWizard and SioScanTablePanel text, each constant carrying one
 * fixed key string. getKey yields that key, getDescription passes the constant to HResourceUtils
 * for its text, toString returns that text, and getEnumName returns the class-qualified constant
 * name. No state changes after the enum class initialises.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum PAResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    DebugWizard_1_CHOOSING_NETS_AND_CONNECTING_THEM("pa.DebugWizard.1_choosing_nets_and_connecting_them"),
    /**
     * The digit after the class part stays in the key: DebugWizard_2_ASSOCIATING_CLOCK_DOMAIN_WITH
     * becomes "pa.DebugWizard.2_associating_clock_domain_with".
     */
    DebugWizard_2_ASSOCIATING_CLOCK_DOMAIN_WITH("pa.DebugWizard.2_associating_clock_domain_with"),
    DebugWizard_3_CHOOSING_ADDITIONAL_FEATURES_ON("pa.DebugWizard.3_choosing_additional_features_on"),
    DebugWizard_CHOOSE_ADDITIONAL_NETS_TO_DEBUG("pa.DebugWizard.choose_additional_nets_to_debug"),
    DebugWizard_CHOOSE_NEW_NETS_TO_DEBUG("pa.DebugWizard.choose_new_nets_to_debug"),
    DebugWizard_OPEN_IN_SPECIFIED_LAYOUT("pa.DebugWizard.open_in_specified_layout"),
    DebugWizard_SET_UP_DEBUG_SUMMARY("pa.DebugWizard.set_up_debug_summary"),
    DebugWizard_THIS_OPTION_CHOOSES_ALL_SELECTED_NETS("pa.DebugWizard.this_option_chooses_all_selected_nets"),
    DebugWizard_THIS_OPTION_CHOOSES_ALL_UNASSIGNED_DEBUG("pa.DebugWizard.this_option_chooses_all_unassigned_debug"),
    DebugWizard_THIS_SETUP_WIZARD_DOES_NOT_APPLY("pa.DebugWizard.this_setup_wizard_does_not_apply"),
    DebugWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH("pa.DebugWizard.this_wizard_will_guide_you_through"),
    DebugWizard_TO_APPLY_ABOVE_CHANGES_CLICK_FINISH("pa.DebugWizard.to_apply_above_changes_click_finish"),
    DebugWizard_TO_QUIT_CLICK_CANCEL("pa.DebugWizard.to_quit_click_cancel"),
    SioScanTablePanel_SCANS_TABLE("pa.SioScanTablePanel.scans_table");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Enum constructors run once per constant while the class initialises, so each key is set
     * exactly once.
     */
    PAResource(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Every call delegates to HResourceUtils with the constant itself; this enum holds no text
        // of its own.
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
        // name() is the declared constant name, so renaming a constant changes this string; for
        // example the last constant yields "PAResource.SioScanTablePanel_SCANS_TABLE".
        return "PAResource." + name();
    }
}
