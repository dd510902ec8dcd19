/*
 * Lists the clock-domain types offered by the type combo box; each caption equals the constant's
 * name and is returned by toString, which is the text FindClockDomainsTask puts into its TYPE
 * filter.
 */
package ui.dlg.clockdomain;

public enum ClockType {
	GLOBAL_CLOCK("GLOBAL_CLOCK"), LOCAL_CLOCK("LOCAL_CLOCK"), REGIONAL_CLOCK("REGIONAL_CLOCK"), ALL_CLOCK("ALL_CLOCK");
	private String m_caption;

	private ClockType(String caption) {
		m_caption = caption;
	}

	public String getCaption() {
		return m_caption;
	}

	@Override
	public String toString() {
		return getCaption();
	}
}
