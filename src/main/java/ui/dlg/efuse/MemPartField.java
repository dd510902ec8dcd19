/*
 * Four memory-part fields with display captions; toString returns the caption, so Swing lists and
 * combos show text such as "Density (MB)".
 */
package ui.dlg.efuse;

enum MemPartField {
	MANUFACTURER("Manufacturer"),
	TYPE("Type"),
	DENSITY("Density (MB)"),
	WIDTH("Width");
	private String m_caption;
	MemPartField(String caption) {
		m_caption=caption;
	}
	public String getCaption() {
		return m_caption;
	}
	@Override
	public String toString() {
		return getCaption();
	}
}
