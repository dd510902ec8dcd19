/*
 * Contract for objects that can report a raw handle as a long.
 */
package ui.data.common;

public interface CPtrHolder {
	public long getCPtr2();
}
