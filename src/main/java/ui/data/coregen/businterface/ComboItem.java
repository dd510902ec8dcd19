/*
 * Pairs a display label with a value for a combo box; only the label appears on screen.
 */
package ui.data.coregen.businterface;

/**
 * One entry of the quad group selector: the group's display name, and its id as the value that
 * selects the master group.
 */
public class ComboItem {
	protected final GenSettingTreePanel owner;
	protected String label;
	/**
	 * Package-private, unlike label, so code in the same package reads it directly.
	 */
	String value;

	public ComboItem(GenSettingTreePanel owner, String label, String value) {
		this.owner = owner;
		this.label = label;
		this.value = value;
	}

	/**
	 * Combo boxes show the label.
	 */
	@Override
	public String toString() {
		return label;
	}
}
