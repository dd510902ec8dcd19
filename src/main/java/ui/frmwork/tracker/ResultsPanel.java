package ui.frmwork.tracker;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

/**
 * Panel containing the tracker's results table, searched through
 * {@code getFilterable}.
 */
class ResultsPanel extends AbstractSearchablePanel
{
	final TrackerFrame tracker;

	/***************************************************************************
	 * Creates results panel.
	 */
	ResultsPanel(TrackerFrame trackerFrame, HResource resource)
	{
		super(resource);
		this.tracker = trackerFrame;
		// The table is taken from the frame, so it must exist before this panel is built.
		add(new HScrollPane(trackerFrame.resultsTable));
	}

	/***************************************************************************
	 * Searches the results table.
	 * @see ui.dlg.common.selectablepanel.AbstractSearchablePanel#getFilterable()
	 */
	public Filterable getFilterable()
	{
		// Searching filters the frame's shared results table.
		return tracker.resultsTable;
	}
}
