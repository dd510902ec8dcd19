/*
 * Chart tracker windows from 1 to 20 minutes. getMinutes and minutesOf both return the count, so
 * M10 gives 10.
 */
package ui.views.sysmon;

public enum TrackerTime {
	
	M1(1),					// 1 minute
	M5(5),				 	// 5 minutes
	M10(10),				// 10 minutes
	M20(20);				// 20 minutes

	private int m_min;
	
	TrackerTime(int min) {
		m_min = min;
	}
	
	public int getMinutes() {
		return m_min;
	}
	
	public String toString() {
		return "Tracker Time " + m_min + "minute";
	}
	
	public static int minutesOf(TrackerTime trackerTime) {
		return trackerTime.getMinutes();
	}

}
