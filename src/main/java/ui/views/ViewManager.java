/*
 * Operations that show, hide, close, refresh and query a main window's shared views, each view
 * named by its TabInfo.
 */
package ui.views;

/**
 * Shows, hides and closes the shared views of a main window, by their TabInfo.
 */
public interface ViewManager
{
	/**
	 * Same view lookup by TabInfo as the other methods here.
	 */
	void showView(TabInfo info);

	void showView(TabInfo info, boolean raise);

	/** Shows the view and brings it to the front */
	void activateView(TabInfo info);

	/** Shows the view when it is not open, or always when force is set */
	void openView(TabInfo info, boolean force);

	void hideView(TabInfo info);

	/** Hides the view; with reopen set, shows it again at once */
	void closeView(TabInfo info, boolean reopen);

	boolean isViewOpen(TabInfo info);

	boolean isViewHidden(TabInfo info);

	/** Refreshes the open views of the given type */
	void refreshView(TabInfo info);

	/** True when the layout has a frame for the view */
	boolean containsView(TabInfo info);

	/**
	 * Visibility is given as one flag, for callers that hold it as a boolean.
	 */
	void setViewVisible(TabInfo info, boolean visible);
}
