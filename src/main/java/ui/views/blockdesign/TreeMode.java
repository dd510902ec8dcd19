/*
 * Clock or reset mode, each with a display name used in labels.
 */
package ui.views.blockdesign;

public enum TreeMode
{
	CLOCK("Clocks"), RESET("Resets");

	private TreeMode(String name)
	{
		m_name = name;
	}

	private String m_name;

	public String getDisplayName()
	{
		return m_name;
	}
}
