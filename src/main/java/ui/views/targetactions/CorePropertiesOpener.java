/*
 * Brings up the Properties view through the given ViewManager when a refresh reported changed
 * cores, and does nothing otherwise.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.views.ViewManager;
import ui.views.ViewType2;

/**
 * Opens the Properties view after a refresh changed the properties of ILA cores, so that the user
 * sees the changed values.
 */
class CorePropertiesOpener {

	private CorePropertiesOpener() {
	}

	/**
	 * Shows the Properties view when at least one core changed; raise also brings it to the front.
	 */
	static void open(ArrayList coreNames, ViewManager viewManager, boolean raise) {
		// coreNames must not be null; an empty list or a missing view manager opens nothing.
		if (coreNames.isEmpty() || viewManager == null) {
			return;
		}
		viewManager.showView(ViewType2.PROPERTIES, raise);
	}
}
