/*
 * Answers, per optional settings page, whether the settings dialog should list it. Each method
 * returns a constant true, so no caller that branches on these flags ever hides a page.
 */
package ui.data.common;

/**
 * Which optional settings pages the settings dialog lists. Every one of them is part of each
 * session.
 */
public final class FeatureFlags {

	/**
	 * Private, so the flags are read only through the static methods.
	 */
	private FeatureFlags() {
	}

	/** The board repository page */
	public static boolean isBoardRepositoryEnabled() { return true; }

	/** The strategies page with its report and run strategy pages */
	public static boolean isStrategiesEnabled() { return true; }

	/** The miscellaneous settings page */
	public static boolean isMiscSettingsEnabled() { return true; }

	/** The LSF configuration page under the remote hosts */
	public static boolean isParallelProcessingEnabled() { return true; }
}
