/*
 * Declares a single no-argument refresh callback for objects that can be refreshed.
 */
package ui.dlg.export2;

public interface Refreshable {
	void refresh();
}
