package ui.views.save;

import ui.views.ViewContext2;

/**
 * Listener that is notified of ViewContext2 tab activation & deactivation events.
 */
public interface TabListener {
	/**
	 * Called when a ViewContext2 tab becomes active.
	 */
	void tabActivated(ViewContext2 tab);
	/**
	 * Called when a ViewContext2 tab stops being active.
	 */
	void tabDeactivated(ViewContext2 tab);
}
