/*
 * Lists five report kinds, each with a fixed display label that getName returns in place of the
 * constant's identifier.
 */
package ui.flow.model;

public enum ReportKind {
	
	SYSTEM_ESTIMATE("System Estimate"),
	HLS_REPORT("HLS Report"),
	PROFILE_SUMMARY("Profile Summary"),
	APPLICATION_TIMELINE("Application Timeline"),
	AI_REPORT("AI Report");
	
	private final String displayName;
	
	private ReportKind(String displayName) {
		this.displayName = displayName;
	}
	
	public String getName() {
		return displayName;
	}
}
