/*
 * Callback that SeverityTally fires when counts are replaced, removed or cleared, or are reported
 * changed.
 */
package ui.views.crossprobe;

public interface TallyListener {

	void onChanged();

}
