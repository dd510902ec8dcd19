/*
 * Ties each clock network node kind to the integer code the native layer reports. fromType scans
 * the cached values array and throws IllegalStateException for a code with no constant.
 */
package ui.data.timing;

public enum ClockNetworkLoadType
{
	ClockNetwork(timingi.get_ClockNWLoadObj_CLK_NW_LOAD_CLOCK()),
	Terminal(timingi.get_ClockNWLoadObj_CLK_NW_LOAD_TERMINAL()),
	InstTerm(timingi.get_ClockNWLoadObj_CLK_NW_LOAD_INST_TERM()),
	Bucket(timingi.get_ClockNWLoadObj_CLK_NW_LOAD_BUCKET());
	
	private int m_type;

	ClockNetworkLoadType(int type)
	{
		m_type = type;
	}
	
	private static ClockNetworkLoadType[] ms_values = values();
	
	static ClockNetworkLoadType fromType(int type)
	{
		for (ClockNetworkLoadType cnt : ms_values) 
			if (cnt.m_type == type) return cnt;
	
		throw new IllegalStateException("No type found for this object");
	}
}
