/*
 * The temperature series; its -1 controller index sorts it after all channels.
 */
package ui.data.labtools.buffer;

public class ReferenceMeasurement extends ActivityChannel {

	public ReferenceMeasurement(HbmCell hbm) {
		super(hbm, -1, -1);
		this.temperature = true;
		m_name = "Temperature";			
	}
	
}
