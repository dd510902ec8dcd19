/*
 * Contract reporting a total count plus counts of int, double and string values.
 */
package ui.data.common;

public interface ValueCounts {
	public int getTotalCount();

	public int getIntCount();

	public int getDoubleCount();

	public int getStringCount();
}
