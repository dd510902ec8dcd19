/*
 * Enum of keys for RSBBlockInterfacePropPanels, RSBBlockInterfaceTablePanel and
 * RSBBlockPortPropPanels text. Each constant keeps its key, getDescription resolves the text via
 * HResourceUtils, toString shows that text, and getEnumName returns "RS." plus the constant name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum RS implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    RSBBlockInterfacePropPanels_ASSOCIATED_CLOCK("pa.RSBBlockInterfacePropPanels.associated_clock"),
    RSBBlockInterfacePropPanels_CONNECTION("pa.RSBBlockInterfacePropPanels.connection"),
    /**
     * Phrases such as GENERAL and NAME recur under different classes, but the class part keeps the
     * keys apart: "pa.RSBBlockInterfacePropPanels.name" versus "pa.RSBBlockPortPropPanels.name".
     */
    RSBBlockInterfacePropPanels_GENERAL("pa.RSBBlockInterfacePropPanels.general"),
    RSBBlockInterfacePropPanels_MODE("pa.RSBBlockInterfacePropPanels.mode"),
    RSBBlockInterfacePropPanels_NAME("pa.RSBBlockInterfacePropPanels.name"),
    RSBBlockInterfacePropPanels_NONE("pa.RSBBlockInterfacePropPanels.none"),
    /**
     * A phrase can repeat across classes only with a different class prefix, because Java requires
     * every constant name within one enum to be unique.
     */
    RSBBlockInterfacePropPanels_UNCONNECTED("pa.RSBBlockInterfacePropPanels.unconnected"),
    RSBBlockInterfaceTablePanel_BLOCK_INTERFACE_TABLE("pa.RSBBlockInterfaceTablePanel.block_interface_table"),
    RSBBlockPortPropPanels_ASSOCIATED_INTERFACES("pa.RSBBlockPortPropPanels.associated_interfaces"),
    RSBBlockPortPropPanels_CONNECTED_USING_INTERFACE("pa.RSBBlockPortPropPanels.connected_using_interface"),
    RSBBlockPortPropPanels_DIRECTION("pa.RSBBlockPortPropPanels.direction"),
    RSBBlockPortPropPanels_FREQUENCY("pa.RSBBlockPortPropPanels.frequency"),
    RSBBlockPortPropPanels_FROM("pa.RSBBlockPortPropPanels.from"),
    RSBBlockPortPropPanels_GENERAL("pa.RSBBlockPortPropPanels.general"),
    RSBBlockPortPropPanels_INTERFACE_PIN_TABLE("pa.RSBBlockPortPropPanels.interface_pin_table"),
    RSBBlockPortPropPanels_NAME("pa.RSBBlockPortPropPanels.name"),
    RSBBlockPortPropPanels_NET("pa.RSBBlockPortPropPanels.net"),
    RSBBlockPortPropPanels_TO("pa.RSBBlockPortPropPanels.to"),
    RSBBlockPortPropPanels_UNCONNECTED("pa.RSBBlockPortPropPanels.unconnected");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Runs once for each constant as the enum initialises.
     */
    RS(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // The constant itself is passed, not m_key, so HResourceUtils receives the whole
        // HResource.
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
        // The short prefix "RS." comes from this literal, not from the class, so renaming the enum
        // leaves it unchanged; for example, RSBBlockPortPropPanels_TO gives
        // "RS.RSBBlockPortPropPanels_TO".
        return "RS." + name();
    }
}
