/*
 * Lists the gadget view kinds, each carrying the caption that getName returns.
 */
package ui.views.gadget;

public enum ViewType {
	PROJECT_SETTINGS("Settings"),
	BOARD("Board Part"),

	SYNTH_RUN("Synthesis"),
	IMPL_RUN("Implementation"),

	TIMING("Timing"),
	POWER("Power"),
	DRC("DRC Violations"),
	UTILIZATION("Utilization"),
	CLOCK_REPORT("Clock"),
	PRIMITIVE_STATISTICS("Leaf Cells"),
	REPORTS("Reports");

	private String m_caption;

	ViewType(String m_caption) {
		this.m_caption = m_caption;
	}

	/**
	 * Returns the caption rather than the constant's name; for example, BOARD gives "Board Part".
	 */
	public String getName() {
		return m_caption;
	}
}
