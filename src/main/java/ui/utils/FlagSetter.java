/*
 * Callback for setting a boolean flag identified by its string name.
 */
package ui.utils;

public interface FlagSetter {
	void setFlag(String flag, boolean val);
}
