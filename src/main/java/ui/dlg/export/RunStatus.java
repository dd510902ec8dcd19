/*
 * Outcome of a finished run; decides which next-step buttons are offered.
 */
package ui.dlg.export;

public enum RunStatus {
	SUCCESSFUL,
	FAILED
}
