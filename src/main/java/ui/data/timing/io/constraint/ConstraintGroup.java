/*
 * Holds a named group of property entries with a status string. copyValuesFrom copies values
 * between groups by position, so both groups must list their entries in the same order.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

public class ConstraintGroup {
	private ArrayList<PropertyEntry> entries;
	private String groupName;
	private String status;
	
	public ConstraintGroup() {
		entries = new ArrayList<PropertyEntry>();
	}

	public ArrayList getEntries() {
		return entries;
	}
	
	/**
	 * Entry i of the source updates entry i here, and entries with an empty name are skipped but
	 * still advance the position. This group therefore needs at least as many entries as the
	 * source, or get throws.
	 */
	public void copyValuesFrom(ConstraintGroup group) {
		int i = 0;
		for (PropertyEntry entry:(ArrayList<PropertyEntry>) group.getEntries()) {
			if (!entry.getName().isEmpty()) {
				PropertyEntry localEntry = entries.get(i);
				localEntry.setValue(entry.getValue());
			}
			i++;
		}
	}

	public void addEntry(PropertyEntry entry) {
		entries.add(entry);
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	public String getGroupName() {
		return groupName;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatus() {
		return status;
	}

	
	public void cleanup() {
		entries.clear();
	}	
	
}
