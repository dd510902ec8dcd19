/*
 * Supplies a label string for a waveform item on request.
 */
package ui.views.waveform;

public interface WaveformLabelProvider {
	public String getLabel();
}
