/*
 * Value holder for one combo option whose fields are set once in the constructor; inside the class
 * only the display name is read, through toString.
 */
package ui.data.coregen.businterface;

/**
 * One option of a channel clock combo: the label shown, the value applied, the bank (group) the
 * clock belongs to and the quad (description) it sits in.
 */
public class ChoiceItem {
	protected final GtChannelsPanel owner;
	protected String m_dispName;
	protected String m_value;
	protected String m_group;
	protected String m_description;

	/**
	 * description is the quad (group id) the clock sits in; group is the bank or clock name the
	 * channel groups register.
	 */
	public ChoiceItem(GtChannelsPanel owner, String dispName, String value, String description, String group) {
		this.owner = owner;
		this.m_dispName = dispName;
		this.m_value = value;
		// Parameter order differs from field order: description comes before group, so callers
		// must pass them in that order.
		this.m_description = description;
		this.m_group = group;
	}

	/**
	 * Combo boxes show the label.
	 */
	@Override
	public String toString() {
		return m_dispName;
	}
}
