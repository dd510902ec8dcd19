package ui.views;

import java.util.Collection;

/**
 * The docking workspace of a main window: the frames of its views, keyed by their TabInfo.
 */
public interface DockingHost
{
	/** The docking manager of the frames */
	FrameDockingManager getDockingManager();

	/** The views that have a frame */
	Collection getTabInfos();

	/** Makes sure the frame of a view is shown */
	void ensureTab(TabInfo info);

	/** Shows or hides the frame of a view */
	void setTabActive(TabInfo info, boolean active);

	/** Shows the frame of a view and brings it to the front */
	void activateTab(TabInfo info);
}
