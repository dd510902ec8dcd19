/*
 * Names the three flow stages the dialog reacts to, each with a display name.
 */
package ui.dlg.export;

public enum FlowStage {
	SYNTHESIS("Synthesis"),
	IMPLEMENTATION("Implementation"),
	BITGEN("Bitstream Generation");

	private String m_name;

	FlowStage(String name) {
		m_name = name;
	}

	String getName() {
		return m_name;
	}
}
