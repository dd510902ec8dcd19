package ui.dlg.app;

enum AppFilter
{
	ALL( "All", 0),
	INSTALLED( "Installed", 1),
	UPDATES( "Updates", 2);

	private AppFilter(String val, int index) {
		m_name = val;
		id = index;
	}
	final String getName()	{
		return m_name;
	}
	
	/**
	 * Returns -1 for an unknown name.
	 */
	public static int indexOfName(String name)
	{
		for (AppFilter filter : values()) {
			if (filter.getName().equals(name)) {
				return filter.id;
			}
		}
		return -1;
	}
	
	public static AppFilter fromName(String name)
	{
		for (AppFilter filter : values()) {
			if (filter.getName().equals(name)) {
				return filter;
			}
		}
		// Unknown names fall back to ALL.
		return ALL;
	}
	
	/** A display name appropriate for a combo box, etc. */
	private final String m_name;
	/** Ordering is based solely on this value. */
	private final int id;
}
