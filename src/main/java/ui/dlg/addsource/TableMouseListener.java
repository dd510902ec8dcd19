package ui.dlg.addsource;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;

/**
 * When the mouse is pressed below the table rows, add a new
 * IO Port and select it in the table.
 */
class TableMouseListener implements MouseListener
{
	TableMouseListener(IoPortDefinitionsDialog panel, HScrollPane scrollPane)
	{
		this.panel = panel;
		this.scrollPane = scrollPane;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		// The event point is treated as scroll-pane coordinates and converted to table
		// coordinates.
		Point point = e.getPoint();
		final ExtendedTable table = panel.getTable();
		Point tablePoint = SwingUtilities.convertPoint(scrollPane, point, table);
		int row = table.rowAtPoint(tablePoint);
		// rowAtPoint gives -1 below the last row or on an empty table. Only then is a port added;
		// clicks on existing rows are left to the table.
		if (row == -1)
			// Not over a table row - add a new port
			panel.onAdd();
		else
			return;
		// Deferred so the row added by onAdd exists before the same point is hit-tested again.
		SwingUtilities.invokeLater(() -> {
			int r = table.rowAtPoint(tablePoint);
			int c = table.columnAtPoint(tablePoint);
			if (r> 0 && c >= 0)
				table.changeSelection(r, c, true, true);
			// Focus moves to the table even when no cell gets selected.
			table.requestFocus();
		});
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent evt) {}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent evt) {}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseEntered(MouseEvent e) {}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseExited(MouseEvent e) {}

	private final HScrollPane scrollPane;
	private final IoPortDefinitionsDialog panel;
}
