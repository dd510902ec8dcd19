/*
 * A component listener whose move events write the split pane's first divider position into the
 * shared preferences.
 */
package ui.views.packager;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import ui.frmwork.Preferences;

/**
 * Keeps the first divider location of the packager split pane in the PACKAGER_LIST_LOC preference
 * while the divider is dragged.
 */
class PackagerSplitPaneDividerListener extends ComponentAdapter
{
	final PackagerSplitPane splitPane;

	PackagerSplitPaneDividerListener(PackagerSplitPane splitPane)
	{
		this.splitPane = splitPane;
	}

	@Override
	public void componentMoved(ComponentEvent e)
	{
		// Every move writes again, so the stored value is the position after the latest move.
		Preferences.getInstance().setPreference("PACKAGER_LIST_LOC", splitPane.getDividerLocation(0));
	}
}
