/*
 * Hide action for the metrics banner: clears the view's selected device node, repaints the canvas
 * without it, then hides the banner.
 */
package ui.views.device;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class LabelSelectable extends BannerAction
{
	final MetricsPopup owner;

	LabelSelectable(final MetricsPopup aowner)
	{
		super();
		owner = aowner;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		owner.view.selectedDeviceNode = null;
        owner.view.getCanvas().repaintAll();
        owner.setVisible(false);
	};
};
