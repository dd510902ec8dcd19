/*
 * The selected-average series, keyed as controller 8 with no pseudo-channel.
 */
package ui.data.labtools.buffer;

public class BackgroundMeasurement extends ActivityChannel {

	public BackgroundMeasurement(HbmCell hbm) {
		super(hbm, 8, -1);
		this.selectedAverage = true;
		m_name = "Selected Average";	
	}
	
}
