/*
 * Labels and index values for the panel's three combo boxes: each pair uses types 0 and 1, which
 * the panel compares with selected indices, and toString gives the shown label.
 */
package ui.views.calibration.margins;

public enum CalibrationOption
{
	// @formatter:off
	READ_MODE("Read Mode", 0),
	WRITE_MODE("Write Mode", 1),
	SIMPLE_PATTERN("Simple Pattern", 0),
	COMPLEX_PATTERN("Complex Pattern", 1),
	RISING_EDGE("Rising Clock Edge",0),
	FALLING_EDGE("Falling Clock Edge",1);
	// @formatter:on

	private String m_name;
	private int m_type;

	private CalibrationOption(String p_name, int p_type)
	{
		m_name = p_name;
		m_type = p_type;
	}

	public String getName()
	{
		return m_name;
	}

	public int getType()
	{
		return m_type;
	}

	public String toString()
	{
		return m_name;
	}
}
