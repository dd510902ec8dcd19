/*
 * JTAG scan rates as millisecond intervals, with MANUAL stored as 0. getValue and millisOf both
 * return the interval, so S30 gives 30000.
 */
package ui.views.sysmon;

public enum JtagScanRate {
	
	S1(1000),			// 1 second
	S5(5000),			// 5 seconds
	S10(10000),			// 10 seconds
	S30(30000),			// 30 seconds
	M1(60000),			// 1 minute
	MANUAL(0);			// Manual

	private int m_value;
	
	JtagScanRate(int value) {
		m_value = value;
	}
	
	public int getValue() {
		return m_value;
	}
	
	public String toString() {
		return "JTAG Scan Rate " + m_value + "millisecond";
	}
	
	public static int millisOf(JtagScanRate value) {
		return value.getValue();
	}

}
