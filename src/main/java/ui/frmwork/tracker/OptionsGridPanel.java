package ui.frmwork.tracker;

import java.awt.Dimension;

import ui.dlg.common.GridPanel;

/**
 * Grid panel for the options, slightly narrower than its preferred size.
 */
class OptionsGridPanel extends GridPanel
{
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates a new panel.
	 * @param trackerFrame the tracker
	 * @param titled passed to the grid panel
	 */
	OptionsGridPanel(TrackerFrame trackerFrame, boolean titled)
	{
		super(titled);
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
