/*
 * A plain holder filled by the layout reader; only the setEditable and isRange methods interpret
 * their input.
 */
package ui.data.coregen.psconfig;

/**
 * One column of a parameter tree row as read from the layout file: either a parameter name or a
 * fixed value, with the column id, an editable flag and a type.
 */
public class ParamSpec2 {
	private String m_name;
	private String m_value;
	private String m_id;
	/**
	 * By default a column is not editable and has an empty type, so isRange is false until setType
	 * is called.
	 */
	private boolean m_editable = false;
	private String m_type = "";

	/**
	 * Exactly one of name and value is expected to be non-null.
	 */
	public ParamSpec2(String name, String value, String id) {
		m_name = name;
		m_value = value;
		m_id = id;
	}

	public boolean hasName() {
		// An empty name counts as no name.
		return m_name != null && m_name.length() > 0;
	}

	public String getName() {
		return m_name;
	}

	public String getValue() {
		return m_value;
	}

	public void setValue(String value) {
		m_value = value;
	}

	/**
	 * Takes the "editable" attribute text; "true" or "1" makes the column editable.
	 */
	public void setEditable(String editable) {
		// "TRUE" and "1" make the column editable; "yes", "0" and null do not.
		m_editable = "true".equalsIgnoreCase(editable) || "1".equals(editable);
	}

	public boolean isEditable() {
		return m_editable;
	}

	public void setType(String type) {
		m_type = type;
	}

	public String getType() {
		return m_type;
	}

	/**
	 * A column of type "range" shows its value as a checked range.
	 */
	public boolean isRange() {
		// The match ignores case, so "Range" matches; a null type does not.
		return "range".equalsIgnoreCase(m_type);
	}
}
