package ui.views.actions;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

/**
 * Triggered when the filter tree changes.
 * Issues an action event to update the view.
 */
class FilterChangeListener implements VetoableChangeListener {

	final CatalogFilterOptions	options;

	FilterChangeListener(CatalogFilterOptions filterOptions) {
		options = filterOptions;
	}

	@Override
	public void vetoableChange(PropertyChangeEvent evt) {
		if (options.actionListener != null) {
			// Fires only when a listener is attached; 1001 is ActionEvent.ACTION_PERFORMED, and
			// the source is the options object, not the tree.
			options.actionListener.actionPerformed(new ActionEvent(options, 1001, "filterChanged"));
			// Status text is refreshed only in the same branch, so it stays unchanged while no
			// listener is set.
			options.updateStatusText();
		}
	}
}
