/*
 * Holds three process-wide debug switches in static fields, all read and written under the class
 * lock so every thread sees the latest value. initialize can only turn a switch on, so an earlier
 * setting survives and calling it twice is harmless.
 */
package ui.data.common;

/**
 * Switches for the timing, routing and routed-site debug information in the object property
 * panels. They start from the Java system properties DEBUG_TIMING, DEBUG_ROUTING and
 * DEBUG_ROUTEDSITE (the names of the matching preferences) and can be turned on later.
 */
public final class DebugFlags {

	private static boolean timingDebug;
	private static boolean routingDebug;
	private static boolean routedSiteDebug;

	private DebugFlags() {
	}

	/** Reads the start values from the system properties */
	public static synchronized void initialize() {
		// Boolean.getBoolean is true only when the property exists and equals true, ignoring case;
		// a missing or other value leaves the switch unchanged.
		timingDebug = timingDebug || Boolean.getBoolean("DEBUG_TIMING");
		routingDebug = routingDebug || Boolean.getBoolean("DEBUG_ROUTING");
		routedSiteDebug = routedSiteDebug || Boolean.getBoolean("DEBUG_ROUTEDSITE");
	}

	/** The debug switches exist in every session */
	public static boolean hasTimingDebug() { return true; }
	public static boolean hasRoutingDebug() { return true; }
	public static boolean hasRoutedSiteDebug() { return true; }

	public static synchronized boolean isTimingDebugEnabled() { return timingDebug; }
	public static synchronized boolean isRoutingDebugEnabled() { return routingDebug; }
	public static synchronized boolean isRoutedSiteDebugEnabled() { return routedSiteDebug; }

	/**
	 * The setters can clear a switch; a later initialize call turns it on again while its property
	 * is still true.
	 */
	public static synchronized void setTimingDebugEnabled(boolean enabled) { timingDebug = enabled; }
	public static synchronized void setRoutingDebugEnabled(boolean enabled) { routingDebug = enabled; }
	public static synchronized void setRoutedSiteDebugEnabled(boolean enabled) { routedSiteDebug = enabled; }
}
