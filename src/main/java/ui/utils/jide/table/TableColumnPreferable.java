/*
 * Contract for objects with a key for stored table column preferences.
 */
package ui.utils.jide.table;

public interface TableColumnPreferable {

	public String getTableColumnPreferenceKey();

	public boolean hasTableColumnPreference();

	public boolean loadTableColumnPreference();
}
