/*
 * Wraps a fixed name as a Labeled whose label ignores the netlist passed in.
 */
package ui.data.timing.sdc;

import ui.data.Labeled;
import ui.data.ahier.Netlist;

public class NamedLabel implements Labeled {

	private String m_name;

	public NamedLabel(String name) {
		m_name = name;
	}

	@Override
	public String getLabel(Netlist netlist) {
		return m_name;
	}

}
