/*
 * Fixed choices for maximum signal-name length, each pairing a length with the caption returned by
 * toString; Unlimited uses 0.
 */
package ui.data.ibis;

public enum IbisBufferModel {
	Forty(40, "40"), Twenty(20,"20"), Unlimited(0, "Unlimited");
	
	private IbisBufferModel(int length, String s) {
		m_length = length;
		m_caption = s;
	}
	
	public int getLength() { return m_length; }
	public String getCaption() { return m_caption; }
	public String toString() { return getCaption(); }
	
	private int m_length;
	private String m_caption;
}
