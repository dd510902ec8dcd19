/*
 * One name and value cell of a bus interface row. Its type selects checkbox or text handling, and
 * it also holds text fields for the lower bound, range and enabled state.
 */
package ui.data.coregen.params.table;

public class ParameterEntry {
   private String m_displayName;

   private String m_type;

   private String m_lowerBound;

   private String m_range;

   private String m_enabled;

   private String m_value;

   final ParameterTablePanel m_owner;

   ParameterEntry(ParameterTablePanel panel, String displayName, String value) {
		m_owner = panel;
		// The placeholders cover the fields the constructor doesn't take. Name and value are then
		// overwritten by the arguments, so the type stays "Type" until setType is called.
		m_displayName = "Display Name";
		m_type = "Type";
		m_lowerBound = "NONE";
		m_range = "NONE";
		m_enabled = "True";
		m_value = "";
		m_displayName = displayName;
		m_value = value;
	}

	public String getDisplayName() {
		return m_displayName;
	}

	public void setDisplayName(String displayName) {
		m_displayName = displayName;
	}

	public String getType() {
		return m_type;
	}

	public void setType(String type) {
		m_type = type;
	}

	public String getLowerBound() {
		return m_lowerBound;
	}

	public void setLowerBound(String lowerBound) {
		m_lowerBound = lowerBound;
	}

	public String getRange() {
		return m_range;
	}

	public void setRange(String range) {
		m_range = range;
	}

	public String getEnabled() {
		return m_enabled;
	}

	public void setEnabled(String enabled) {
		m_enabled = enabled;
	}

	public String getValue() {
		return m_value;
	}

	public void setValue(String value) {
		m_value = value;
	}

	@Override
	public String toString() {
		// Gives "name value " with a trailing space, which separates entries when they are joined
		// into the parameter string.
		return m_displayName + " " + m_value + " ";
	}
}
