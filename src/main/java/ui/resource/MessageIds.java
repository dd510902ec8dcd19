/*
 * Enum of keys for messages about unrouted and partially routed nets and about unroute branches.
 * Each constant carries a key that HResourceUtils resolves to text, and getEnumName gives
 * "MessageIds." plus the constant's name.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * Resource keys; each constant's key locates its text through HResourceUtils.
 */
public enum MessageIds implements HResource {

    /**
     * Key convention: the constant name is the owning class and an upper-case phrase joined by "_";
     * the key is "pa.", the class, ".", and the phrase in lower case. For example,
     * PathPropPanels_SOURCE_CLOCK maps to "pa.PathPropPanels.source_clock". A constant that other
     * resource tables already hold keeps their key, so both show the same text.
     */
    FedUtils_DEVICE_DISPLAY_INCOMPLETE_NETS_ROUTES("pa.FedUtils.device_display_incomplete_nets_routes"),
    /**
     * FedUtils_MORE_THAN_100_000_PARTIALLY_ROUTED_NETS maps to
     * "pa.FedUtils.more_than_100_000_partially_routed_nets"; digits and underscores carry over
     * unchanged.
     */
    FedUtils_MORE_THAN_100_000_PARTIALLY_ROUTED_NETS("pa.FedUtils.more_than_100_000_partially_routed_nets"),
    FedUtils_MORE_THAN_100_000_UNROUTED_AND_PARTIALLY("pa.FedUtils.more_than_100_000_unrouted_and_partially"),
    FedUtils_MORE_THAN_100_000_UNROUTED_NETS_EXIST("pa.FedUtils.more_than_100_000_unrouted_nets_exist"),
    FedUtils_UNROUTE_AND_REROUTE_BRANCHES_CURRENTLY("pa.FedUtils.unroute_and_reroute_branches_currently"),
    /**
     * The three MORE_THAN_100_000 constants have distinct keys, so each message variant is looked
     * up separately.
     */
    FedUtils_UNROUTE_BRANCHES_CURRENTLY_ENABLED("pa.FedUtils.unroute_branches_currently_enabled");

    /**
     * The resource key, fixed when the enum class initialises.
     */
    private final String m_key;

    MessageIds(String key) {
        m_key = key;
    }

    @Override
    public String getKey() {
        return m_key;
    }

    @Override
    public String getDescription() {
        // Delegates on every call; no text is cached.
        return HResourceUtils.getDescription(this);
    }

    /**
     * Printing a constant gives its description, not its name.
     */
    @Override
    public String toString() {
        // Printing a constant therefore runs a lookup.
        return getDescription();
    }

    @Override
    public String getEnumName() {
        // For example, "MessageIds.FedUtils_UNROUTE_BRANCHES_CURRENTLY_ENABLED".
        return "MessageIds." + name();
    }
}
