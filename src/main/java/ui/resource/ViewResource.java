/*
 * Enum of the resource keys for the platform interface view and its property panels: enable
 * switches, the options table and the availability notes. Each constant holds its key, and
 * HResourceUtils supplies the text on each getDescription or toString call.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum ViewResource implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    PlatformInterfaceView_ENABLE_PLATFORM_INTERFACES("pa.PlatformInterfaceView.enable_platform_interfaces"),
    PlatformInterfaceView_EXTERNAL_INTERFACES("pa.PlatformInterfaceView.external_interfaces"),
    PlatformInterfaceView_FOR_THIS_BLOCK_DESIGN("pa.PlatformInterfaceView.for_this_block_design"),
    PlatformInterfaceView_IF_YOU_CREATING_SDX_PLATFORM("pa.PlatformInterfaceView.if_you_creating_sdx_platform"),
    PlatformInterfaceView_PLATFORM_INTERFACES("pa.PlatformInterfaceView.platform_interfaces"),
    /**
     * The phrase part is lower-cased even when it is a sentence fragment, as
     * platform_interfaces_not_available_in shows; the text behind it need not read as a fragment.
     */
    PlatformInterfaceView_PLATFORM_INTERFACES_NOT_AVAILABLE_IN("pa.PlatformInterfaceView.platform_interfaces_not_available_in"),
    PlatformInterfaceView_SHOW_ENABLED_PLATFORM_INTERFACES_ONLY("pa.PlatformInterfaceView.show_enabled_platform_interfaces_only"),
    PlatformIntfPropPanels_ENABLED("pa.PlatformIntfPropPanels.enabled"),
    PlatformIntfPropPanels_NO_OPTIONS("pa.PlatformIntfPropPanels.no_options"),
    PlatformIntfPropPanels_OPTIONS_TABLE("pa.PlatformIntfPropPanels.options_table");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    /**
     * Stores the key once per constant at enum class initialisation.
     */
    ViewResource(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // The constant itself, not its key string, is handed to HResourceUtils.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // A constant put straight into a Swing component or a string therefore shows the text.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // E.g. "ViewResource.PlatformIntfPropPanels_ENABLED".
        return "ViewResource." + name();
    }
}
