/*
 * Switches the table's cursor to a hand while the mouse hovers over a link drawn by the link cell
 * renderer in model column 2, and back to the default cursor everywhere else. On each move it maps
 * the view column to the actual model column and re-renders the hovered cell with its own value.
 * It then asks the renderer whether the point, taken relative to the cell's top-left corner, hits
 * a link.
 */
package ui.views.tree;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import ui.utils.swing.SwingUtils;

/**
 * Cursor change listener
 */
class LinkCursorListener extends MouseAdapter {
	final ViolationTreePanel context;
	final SelectableTreeTable table;

	/**
	 * c'tor
	 * 
	 * @param context
	 */
	LinkCursorListener(SelectableTreeTable table, ViolationTreePanel context) {
		this.table = table;
		this.context = context;
	}

	@Override
	public void mouseMoved(MouseEvent event) {
		/* Mouse over a link? Display hand cursor */
		int mouseOverRow = table.rowAtPoint(event.getPoint());
		int mouseOverColumn = table.columnAtPoint(event.getPoint());
		int modelColum = TableModelWrapperUtils.getActualColumnAt(table.context.m_treeTableModel, table.convertColumnIndexToModel(mouseOverColumn));

		// for links etc. we fall back to default processing
		if (mouseOverRow > -1 && mouseOverColumn > -1) {
			if (modelColum == 2) {
				TableCellRenderer renderer = table.getCellRenderer(mouseOverRow, mouseOverColumn);

				// no renderer or not a link cell renderer, return
				if (renderer == null || !(renderer instanceof LinkCellRenderer)) {
					table.setCursor(Cursor.getDefaultCursor());
					return;
				}

				LinkCellRenderer rendererLocal = (LinkCellRenderer) renderer;

				Object valueAt = table.getValueAt(mouseOverRow, mouseOverColumn);
				// The renderer is shared, so it is rendered with this cell's value first;
				// otherwise isOverLink would test against whichever cell was painted last.
				rendererLocal.getTableCellRendererComponent(table, valueAt, false, false, mouseOverRow, mouseOverColumn);

				Point p = event.getPoint();
				Point cellLeft = table.getCellRect(mouseOverRow, mouseOverColumn, false).getLocation();

				// Converts to cell-local coordinates, e.g. mouse at (130, 45) over a cell starting
				// at (100, 40) gives (30, 5).
				if (rendererLocal.isOverLink(new Point(p.x - cellLeft.x, p.y - cellLeft.y))) {
					table.setCursor(SwingUtils.HAND_CURSOR);
				} else {
					table.setCursor(Cursor.getDefaultCursor());
				}
			} else {
				table.setCursor(Cursor.getDefaultCursor());
			}
		} else {
			table.setCursor(Cursor.getDefaultCursor());
		}
	}
}
