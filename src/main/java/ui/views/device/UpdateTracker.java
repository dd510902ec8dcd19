/*
 * Records whether the options view tracks the editor; enabling it applies the pair paints at once
 * when a design is loaded.
 */
package ui.views.device;

/**
 * Keeps the options view's layer tree in line with the editor while the options panel is
 * expanded. Turning tracking on brings the tree to the current preferences at once.
 */
class UpdateTracker
{
	final DeviceOptionsView view;

	boolean tracking;

	UpdateTracker(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	void setTracking(final boolean on)
	{
		tracking = on;
		// Turning tracking off only clears the flag; with no design there is nothing to apply yet.
		if (on && view.design != null)
		{
			view.applyPairPaints();
		}
	}
};
