package ui.frmwork.tracker;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.jide.checkbox.ResourceCheckBoxList;

/**
 * Check box list with a fixed preferred width.
 */
class WideComboBox extends ResourceCheckBoxList
{
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates the list.
	 * 
	 * @param trackerFrame The parent window.
	 * @param items Items to display.
	 * @param resource The resource.
	 */
	WideComboBox(TrackerFrame trackerFrame, Object[] items, HResource resource)
	{
		super(items, resource);
		this.tracker = trackerFrame;
	}

	/***************************************************************************
	 * Get the preferred size with a fixed width.
	 */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// The width is fixed at 130 whatever the items; the height stays as computed.
		int width = 130;
		d.width = width;
		return d;
	}
}
