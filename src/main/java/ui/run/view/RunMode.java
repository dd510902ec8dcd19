/*
 * Names the two output tabs; getName gives the tab label, and the predicates let callers branch on
 * the mode.
 */
package ui.run.view;

public enum RunMode {
	
	BUILDS("Builds"),
	RUNS("Runs");
	
	private final String displayName;
	
	private RunMode(String displayName) {
		this.displayName = displayName;
	}
	
	public String getName() {
		return displayName;
	}
	
	public boolean isBuilds() {
		return equals(BUILDS);
	}
	
	public boolean isRuns() {
		return equals(RUNS);
	}
	
}
