/*
 * Ties the options panel's expand and collapse to the design canvas. Drawing is disabled before
 * each transition and re-enabled after it. Update tracking is switched on in onExpanded and off in
 * onCollapsed.
 */
package ui.views.device;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.dock.ViewportEvents;

class ViewportListener implements ViewportEvents
{
	final DeviceOptionsView view;

	ViewportListener(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void onBeforeExpand()
	{
		// The zoom-out and loaded states are captured at the start, so onCollapsed acts on the state
		// from before the change.
		view.dirty = view.design.canZoomOut();
		view.ready = view.design.displayState.loaded;
		view.design.setDisableDraw(true);

		view.syncPreferenceWidgets();

		if (HLookAndFeel.isSyntheticaLNF())
		{
			view.updateCommandStates();
		}

		view.applyPairPaints();
	}

	@Override
	public void onCollapsed()
	{
		// If the design was loaded and could not zoom out before expanding, it is fit again before
		// drawing resumes; otherwise drawing just resumes.
		if (!view.ready)
		{
			view.design.setDisableDraw(false);
		}
		else if (!view.dirty)
		{
			view.design.zoomFit(false);
			view.design.setDisableDraw(false);
		}
		else
		{
			view.design.setDisableDraw(false);
		}

		view.design.getViewToolbar().updateTracker.setTracking(false);
	}

	@Override
	public void onBeforeCollapse()
	{
		view.design.setDisableDraw(true);
	}

	@Override
	public void onExpanded()
	{
		view.design.setDisableDraw(false);

		view.design.getViewToolbar().updateTracker.setTracking(true);
	}
};
