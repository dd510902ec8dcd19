package ui.dlg.hardwaresio;

/**
 * How the values are selected for a given property.
 */
public enum SweepMode {
	/**
	 * The ids are fixed separately from the ordinal. toString returns the display label.
	 */
	SEMI_CUSTOM		("Semi Custom", 0),
	FULL_CUSTOM		("Full Custom", 1),
	EXHAUSTIVE		("Exhaustive", 2);
	
	private String m_description;
	private int m_id;
	
	private SweepMode(String description, int id) {
		m_description = description;
		m_id = id;
	}
	
	public String toString() {
		return m_description;
	}
	
	public int getID() {
		return m_id;
	}
}
