/*
 * Each time the tab selection changes, the owner's app list is refiltered by the name of the newly
 * selected tab.
 */
package ui.dlg.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FilterChangeListener implements ChangeListener
{
	FilterChangeListener(TclStoreDialog parent) {
		owner = parent;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// filter according to the new selection
		String filterName = owner.getSelectedTabName();
		owner.filterTab( filterName);
	}

	final TclStoreDialog owner;
}
