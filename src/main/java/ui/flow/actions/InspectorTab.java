/*
 * Enumerates inspector views, each with a label shown to users and an internal view identifier.
 */
package ui.flow.actions;

enum InspectorTab {

	CLASSES("Classes", "Classes"),
	FILES("Files", "projectTab_tc"),
	OUTPUT("Output", "output"),
	VARIABLES("Variables", "localsView"),
	CALL_STACK("Call Stack", "callstackView"),
	BREAKPOINTS("Breakpoints", "breakpointsView"),
	GIT_REPO_BROWSER("Git Repository Browser", "Git Repository Browser");

	private final String m_displayName;
	private final String m_name;

	/**
	 * Scans in declaration order for an exact match on either string. For example, "output" and
	 * "Output" both give OUTPUT, while an unknown or null name returns null.
	 */
	public static InspectorTab fromDisplayOrName(String name) {
		for (InspectorTab tab : values()) {
			if (tab.getDisplayName().equals(name) || tab.getName().equals(name)) {
				return tab;
			}
		}
		return null;
	}

	InspectorTab(String displayName, String name) {
		m_displayName = displayName;
		m_name = name;
	}

	public String getDisplayName() {
		return m_displayName;
	}

	public String getName() {
		return m_name;
	}
}
