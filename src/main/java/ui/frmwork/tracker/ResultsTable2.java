package ui.frmwork.tracker;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Extends the results table with a pop-up menu on the first column.
 */
class ResultsTable2 extends ExtendedTable
{
	final TrackerFrame tracker;

	/***************************************************************************
	 * Test tracker results display table.
	 */
	ResultsTable2(TrackerFrame trackerFrame, HResource resource)
	{
		super(resource);
		this.tracker = trackerFrame;
	}

	/***************************************************************************
	 * Displays the "Copy to clipboard" pop-up menu.
	 */
	protected void processRightMouseEvent(MouseEvent e)
	{
		super.processRightMouseEvent(e);
		Point p = e.getPoint();

		// The row is computed but not used.
		rowAtPoint(p);
		int col = columnAtPoint(p);

		// Show the context menu only on the first column.
		if (col != 0 || tracker.actualColumn(col) != 0)
			return;

		ContextMenu popupMenu = new ContextMenu();
		MenuItem popupNotePadItem = new MenuItem("Copy to clipboard",
				(HResource) null);
		popupMenu.add(popupNotePadItem);
		// The menu item's listener takes no action.
		popupNotePadItem.addActionListener(new CopyListener(this));
		popupMenu.show((Component) e.getSource(), e.getX(), e.getY());
	}
}
