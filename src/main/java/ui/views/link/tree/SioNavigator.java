package ui.views.link.tree;

import ui.data.labtools.siolink.Link;

/**
 * Brings a serial link's scans and sweeps into view, for commands that start work on them.
 */
public interface SioNavigator {
	/**
	 * Shows the view that holds the link's scans and sweeps; raise also brings it to the front.
	 */
	void navigateTo(Link link, boolean raise);
}
