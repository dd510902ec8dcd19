/*
 * Holds a public integer minimum and maximum set by the constructor.
 */
package ui.data.coregen.clockconfig;

class ClockRange {
	public int m_min;
	public int max;
	
	public ClockRange(int min, int max)
	{
		this.m_min = min;
		this.max = max;
	}
	
}
