/*
 * Constant labels for the two design kinds that design windows report, block design and IP block
 * design.
 */
package ui.views;

/**
 * Names of the design types that design windows report: a block design, and the scoped block
 * design of an IP.
 */
public final class DesignTypeNames {
    public static final String BD_DESIGN_TYPE_NAME = "Block Design";
    public static final String IP_DESIGN_TYPE_NAME = "IP Block Design";

    /**
     * Holds constants only, so it is never instantiated.
     */
    private DesignTypeNames() {
    }
}
