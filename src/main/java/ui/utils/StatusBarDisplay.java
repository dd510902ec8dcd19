/*
 * Callback for showing a message string on a status bar.
 */
package ui.utils;

public interface StatusBarDisplay {
	void displayMsgOnStatusBar(String s);
}
