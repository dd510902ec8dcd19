/*
 * Enumerates the three build steps, each with a short name and a longer display name.
 */
package ui.flow.model;

/**
 * Represents a specific build step - there is exactly one instance for each step.
 */

public enum BuildStep {

	EMULATION_SW("Emulation-SW","Emulation-SW [Software Emulation]"),
	EMULATION_HW("Emulation-HW","Emulation-HW [Hardware Emulation]"),
	SYSTEM("System", "System [Hardware]");

	private final String m_name;
	private final String m_displayName;

	/* Class initialization */

	BuildStep(String name, String displayName) {
		m_name = name;
		m_displayName = displayName;
	}

	public String getName() {
		return m_name;
	}

	public String getDisplayName() {
		return m_displayName;
	}

	/**
	 * For example, "System" and "System [Hardware]" both give SYSTEM. Any other string, including
	 * null, returns null.
	 */
	public static BuildStep fromDisplayOrName(String name) {
		for (BuildStep step : values()) {
			if (step.getDisplayName().equals(name) || step.getName().equals(name)) {
				return step;
			}
		}
		return null;
	}
}
