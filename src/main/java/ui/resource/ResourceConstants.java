/*
 * Enum of keys for HCodeEditor and PowerPropPanel text. Each constant carries a fixed key,
 * getDescription resolves its text through HResourceUtils, toString prints that text, and
 * getEnumName prefixes the constant name with "ResourceConstants.".
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum ResourceConstants implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    HCodeEditor_CLOSE("rdi.HCodeEditor.close"),
    /**
     * The HCodeEditor keys begin with "rdi." rather than "pa.": HCodeEditor_SEARCH_TEXT_FIELD maps
     * to "rdi.HCodeEditor.search_text_field", so the keys in this enum do not share one prefix.
     */
    HCodeEditor_SEARCH_TEXT_COMBO_BOX("rdi.HCodeEditor.search_text_combo_box"),
    HCodeEditor_SEARCH_TEXT_FIELD("rdi.HCodeEditor.search_text_field"),
    /**
     * From here on, the keys use the "pa." prefix with PowerPropPanel as the class part.
     */
    PowerPropPanel_BRAM_PORT_ENABLE("pa.PowerPropPanel.bram_port_enable"),
    PowerPropPanel_BRAM_WRITE_ENABLE("pa.PowerPropPanel.bram_write_enable"),
    PowerPropPanel_DATA_OUTPUTS("pa.PowerPropPanel.data_outputs"),
    PowerPropPanel_EDIT_PROPERTIES("pa.PowerPropPanel.edit_properties"),
    PowerPropPanel_HIERARCHY("pa.PowerPropPanel.hierarchy"),
    PowerPropPanel_LEGEND("pa.PowerPropPanel.legend"),
    PowerPropPanel_LOAD_POWER_PROPERTIES("pa.PowerPropPanel.load_power_properties"),
    PowerPropPanel_MHZ("pa.PowerPropPanel.mhz"),
    PowerPropPanel_NOT_CONNECTED("pa.PowerPropPanel.not_connected"),
    PowerPropPanel_OUTPUTS("pa.PowerPropPanel.outputs"),
    PowerPropPanel_POWER_INFORMATION_OUT_OF_DATE_RELOAD("pa.PowerPropPanel.power_information_out_of_date_reload"),
    PowerPropPanel_POWER_INFORMATION_UNAVAILABLE_LOAD("pa.PowerPropPanel.power_information_unavailable_load"),
    PowerPropPanel_READ_DATA_OUTPUTS("pa.PowerPropPanel.read_data_outputs"),
    PowerPropPanel_REFRESH_POWER_PROPERTIES("pa.PowerPropPanel.refresh_power_properties"),
    PowerPropPanel_RESET("pa.PowerPropPanel.reset"),
    PowerPropPanel_RX_DATA_OUT("pa.PowerPropPanel.rx_data_out"),
    /**
     * A long phrase may be cut short in both the name and the key; the key copies the name's
     * words, giving "pa.PowerPropPanel.signal_rate_number_of_times_an".
     */
    PowerPropPanel_SIGNAL_RATE_NUMBER_OF_TIMES_AN("pa.PowerPropPanel.signal_rate_number_of_times_an"),
    PowerPropPanel_STATIC_PROBABILITY("pa.PowerPropPanel.static_probability"),
    PowerPropPanel_TOGGLE_RATE("pa.PowerPropPanel.toggle_rate"),
    PowerPropPanel_TX_DATA_OUT("pa.PowerPropPanel.tx_data_out");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Each constant's key is stored here once during enum initialisation and is never reassigned,
     * since the field is final.
     */
    ResourceConstants(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Delegates each call to HResourceUtils with this constant.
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
        // A literal prefix plus name(), for example "ResourceConstants.PowerPropPanel_MHZ",
        // independent of whether the key starts with "pa." or "rdi.".
        return "ResourceConstants." + name();
    }
}
