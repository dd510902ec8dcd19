/*
 * Named container for report items and for one ReportValues per category; items is always a list,
 * while the per-category map stays null until putValues or a setter supplies one.
 */
package ui.data.summary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.views.dashboard.ReportCategory;

public class ReportSection {
	private String m_name;
	private HashMap valuesByType;
	private List items;

	public ReportSection(String strategyName) {
		this.m_name = strategyName;
		init();
	}

	public ReportSection(String strategyName, HashMap valuesByType) {
		this.m_name = strategyName;
		this.valuesByType = valuesByType;
		init();
	}

	private void init() {
		items = new ArrayList();
	}

	public void addItem(ReportItem item) {
		items.add(item);
	}

	public List getItems() {
		return items;
	}

	/**
	 * Returns a new list of the items whose type matches the category through
	 * ReportCategory.matches.
	 */
	public List getItemsOfType(ReportCategory type) {
		List values = new ArrayList();
		Iterator it = items.iterator();
		while (it.hasNext()) {
			ReportItem item = (ReportItem) it.next();
			if (item.getType().matches(type)) {
				values.add(item);
			}
		}
		return values;
	}

	/**
	 * A second put for the same category replaces the earlier values.
	 */
	public void putValues(ReportCategory category, ReportValues values) {
		if (valuesByType == null) {
			valuesByType = new HashMap();
		}
		valuesByType.put(category, values);
	}

	public String getName() {
		return m_name;
	}

	public HashMap getValuesByType() {
		return valuesByType;
	}

	public void setValuesByType(HashMap valuesByType) {
		this.valuesByType = valuesByType;
	}

	/**
	 * Gives null both when no map exists yet and when the category has no entry.
	 */
	public ReportValues getValues(ReportCategory type) {
		if (valuesByType != null) {
			return (ReportValues) valuesByType.get(type);
		}
		return null;
	}
}
