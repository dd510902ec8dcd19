/*
 * Lists the report's top-level sections; each display name doubles as the key under which the
 * section panel is stored.
 */
package ui.views.powertree;

public enum ReportSection
{
	SETTINGS("Settings"),
	SUMMARY("Summary"),
	SUPPLY("Power Supply"),
	DETAILS("Utilization Details");
	
	private ReportSection(String name)
	{
		m_name = name;
	}
	
	public String getName()
	{
		return m_name;
	}

	private String m_name;
}
