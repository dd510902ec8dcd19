/*
 * Read-only view of an input-jitter constraint: its label, port, jitter and the jitter's text
 * form.
 */
package ui.data.timing.sdc;

public interface InputJitterData {
	public String getLabel();
	public String getPort();
	public Double getJitter();
	public  String getJitterText();
}
