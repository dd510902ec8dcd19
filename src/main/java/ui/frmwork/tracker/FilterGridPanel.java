package ui.frmwork.tracker;

import java.awt.Dimension;

import ui.dlg.common.GridPanel;

/**
 * Titled grid panel for the filters, slightly narrower than its preferred
 * size.
 */
class FilterGridPanel extends GridPanel
{
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates the filter panel.
	 * @param trackerFrame the tracker
	 * @param name String name of the border label.
	 */
	FilterGridPanel(TrackerFrame trackerFrame, String name)
	{
		super(name);
		this.tracker = trackerFrame;
	}

	/***************************************************************************
	 * Reduces the preferred width by 20.
	 * 
	 * @return a modified preferred size
	 */
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		// Shrinks the preferred width by 20 pixels; the height is unchanged.
		dim.width -= 20;
		return dim;
	}
}
