/*
 * Names the two chooser kinds, each with the tab title PartsView shows.
 */
package ui.views.boardchooser;

enum PartType {

	FPGA("Parts"),
	BOARD("Boards");

	private String m_name;

	PartType(String name) {
		m_name = name;
	}

	public String getDisplayName() {
		return m_name;
	}
};
