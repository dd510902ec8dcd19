/*
 * Hit-tests each mouse move over the owner's app list and shows a hand cursor only while the
 * pointer is over a button inside the hovered cell's AppPanel.
 */
package ui.dlg.app;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class CatalogMouseMoveHandler extends MouseAdapter
{
	CatalogMouseMoveHandler( TclStoreDialog theOwner) {
		super();
		owner = theOwner;
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
		owner.lastMousePoint = e.getPoint();
		
		// if we're over a button, change the cursor
		int cellIndex = owner.appList.locationToIndex(owner.lastMousePoint);
		// A negative index means no cell is under the pointer, so the cursor falls back to the
		// default.
		if (cellIndex >= 0) {
			Object item = owner.appList.getElementAt(cellIndex);
			// The list draws its cells with a renderer rather than real children, so the hovered
			// cell is rebuilt here, unselected and unfocused, and the point is converted into that
			// cell's coordinates.
			Component comp = owner.appList.getCellRenderer().getListCellRendererComponent(owner.appList, item, cellIndex, false, false);
			if (comp != null && comp instanceof AppListCellRenderer) {
				Point overPoint = owner.toCellPoint(owner.appList, cellIndex, owner.lastMousePoint);
				AppPanel detailComp = ((AppListCellRenderer)comp).getDetailPanel();
				if (detailComp != null) {
					Cursor cursor = detailComp.isOverButton( overPoint) ?
									SwingUtils.HAND_CURSOR : Cursor.getDefaultCursor();
					owner.appList.setCursor(cursor);
					return;
				}
			}
		}
		// default --reset to default cursor
		owner.appList.setCursor(Cursor.getDefaultCursor());
	}

	final TclStoreDialog owner;
}
