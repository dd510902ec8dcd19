/*
 * A holder that cannot be instantiated, for one static flag that is asked of HSystem on every call
 * and never cached.
 */
package ui.utils;

/**
 * Display settings of the resource labels.
 */
public final class ViewSettings {

    private ViewSettings() {
    }

    /**
     * True when labels and tool tips show their resource details; turned on by the user's
     * environment through the detailedView test key.
     */
    public static boolean isDetailedView() {
        return HSystem.isTestKey("detailedView");
    }
}
