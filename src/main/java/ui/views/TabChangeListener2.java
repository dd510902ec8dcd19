/*
 * Change listener on a properties view's tab pane that remembers the chosen tab for the kind of
 * object shown, then updates the toolbar. It returns early while the view reports the change is
 * not the user's.
 */
package ui.views;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Remembers the tab chosen in a properties view for the kind of object shown, so the next object
 * of that kind opens on the same tab, and brings the toolbar up to date.
 */
class TabChangeListener2 implements ChangeListener {
	final PropertiesView2 view;

	TabChangeListener2(PropertiesView2 view) {
		this.view = view;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Changes made while the tabs are rebuilt are not the user's choice.
		if (view.ignoreTabChange || view.currentDialog == null || view.getSelectable() == null)
			return;
		// getSelectedIndex is -1 when no tab is selected, so nothing is stored then.
		int index = view.tabbedPane.getSelectedIndex();
		if (index >= 0)
			view.setTabIndex(view.getSelectable().getKind(), index);
		// Runs even when no tab is selected, so the toolbar always matches the pane.
		view.updateToolbar();
	}
}
