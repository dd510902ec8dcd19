package ui.utils.jide.table;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableColumn;

/**
 * This class listens for column boundaries being dragged inside the table body
 * and resizes the columns appropriately.
 */
public class ColumnResizeListener extends MouseInputAdapter {
	private JTable table;

	public ColumnResizeListener(JTable table) {
		this.table = table;
		table.addMouseListener(this);
		table.addMouseMotionListener(this);
	}

	private boolean canResize(TableColumn column) {
		return (column != null)
				&& (table.getTableHeader() != null)
				&& (table.getTableHeader().getResizingAllowed() && column
						.getResizable());
	}

	/**
	 * Returns the column whose boundary lies under p, or null when p is not within 3 pixels of a
	 * boundary.
	 */
	private TableColumn findResizingColumn(Point p) {
		int column = table.columnAtPoint(p);
		return getResizingColumn(p, column);
	}

	/*
	 * Rather than make the user drag the boundary between two header columns in
	 * the header to resize the first of the two columns, we do the resize for
	 * the left column when the mouse is on the right column boundary.
	 */
	private TableColumn getResizingColumn(Point p, int column) {
		if (column == -1) {
			return null;
		}
		int row = table.rowAtPoint(p);
		if (row == -1) {
			return null;
		}
		Rectangle r = table.getCellRect(row, column, true);
		// Shrinking the cell by 3 pixels on each side leaves a 3-pixel band at each edge; a point
		// inside the shrunk rectangle is not on a boundary.
		r.grow(-3, 0);
		if (r.contains(p)) {
			return null;
		}

		// A point left of the cell's middle is on its left edge, otherwise on its right edge.
		int midPoint = r.x + r.width / 2;
		int columnIndex;

		if (table.getTableHeader().getComponentOrientation().isLeftToRight()) {
			// In left-to-right layout the left edge belongs to the previous column, so that column
			// is resized.
			columnIndex = (p.x < midPoint) ? column - 1 : column;
		} else {
			columnIndex = (p.x < midPoint) ? column : column - 1;
		}

		// The outer edge of the first column has no column before it to resize.
		if (columnIndex == -1) {
			return null;
		}

		return table.getTableHeader().getColumnModel().getColumn(columnIndex);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Without a header there is nowhere to record the resizing column, so this listener
		// detaches itself.
		if (table.getTableHeader() == null) {
			removeListeners();
			return;
		}
		table.getTableHeader().setDraggedColumn(null);
		table.getTableHeader().setResizingColumn(null);
		table.getTableHeader().setDraggedDistance(0);

		Point p = e.getPoint();

		// First find which column was hit
		int index = table.columnAtPoint(p);

		if (index == -1) {
			return;
		}

		// The last 3 pixels + 3 pixels of next column are for resizing
		TableColumn resizingColumn = getResizingColumn(p, index);
		if (!canResize(resizingColumn)) {
			return;
		}
		table.getTableHeader().setResizingColumn(resizingColumn);
		if (table.getTableHeader().getComponentOrientation().isLeftToRight()) {
			// dragStartX is set so that x - dragStartX equals the current width; pressing at x=200
			// on a 80-pixel column gives 120.
			dragStartX = p.x - resizingColumn.getWidth();
		} else {
			dragStartX = p.x + resizingColumn.getWidth();
		}
	}

	private static Cursor resizeCursor = Cursor
			.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
	private boolean dragEnabledSaved = false;
	/**
	 * Swaps the table cursor with the saved one; while the resize cursor shows, table drag is
	 * turned off so dragging resizes instead of starting a transfer.
	 */
	private void toggleCursor() {
		Cursor cursor = table.getCursor(); 
		// swap the current cursor with the saved one
		table.setCursor(savedCursor);  
		savedCursor = cursor; 
		if (table.getCursor() == resizeCursor) {
			if (table.getDragEnabled()) {
				dragEnabledSaved = true;
				table.setDragEnabled(false);
			}
		} else {
			if (dragEnabledSaved) {
				table.setDragEnabled(true);
				dragEnabledSaved = false;
			}			
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (table.getTableHeader() == null) {
			removeListeners();
			return;
		}

		// Toggles only when the hover state and the cursor disagree, so the saved cursor is never
		// overwritten twice.
		if ((canResize(findResizingColumn(e.getPoint()))) != (table.getCursor() == resizeCursor)) {
			 toggleCursor();
		}
	}

	private int dragStartX;
	/**
	 * Starts as the resize cursor, so the first toggle shows it and saves the table's normal
	 * cursor.
	 */
	private Cursor savedCursor = resizeCursor;

	/**
	 * Resize the column if the mouse is dragged while a column is being resized
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		if (table.getTableHeader() == null) {
			removeListeners();
			return;
		}
		int x = e.getX();
		TableColumn resizingColumn = table.getTableHeader()
				.getResizingColumn();
		boolean leftToRight = table.getTableHeader()
				.getComponentOrientation().isLeftToRight();
		if (resizingColumn != null) {
			int offset = dragStartX;
			int oldWidth = resizingColumn.getWidth();
			int newWidth = 0;
			if (leftToRight) {
				// A drag left of dragStartX gives a negative width, which is passed straight to
				// setWidth.
				newWidth = x - offset;
			} else {
				newWidth = offset - x;
			}
			resizingColumn.setWidth(newWidth);
			Container container = table.getTableHeader().getParent();
			if (container == null) {
				return;
			}
			container = container.getParent();
			if (container == null) {
				return;
			}
			if (!(container instanceof JScrollPane)) {
				return;
			}
			// The view is moved only when both the scroll pane and the header run right to left.
			if (container.getComponentOrientation().isLeftToRight()) {
				return;
			} else if (leftToRight) {
				return;
			}
			JScrollPane scrollPane = (JScrollPane) container;
			JViewport viewport = scrollPane.getViewport();
			int viewportWidth = viewport.getWidth();
			int diff = newWidth - oldWidth;
			int newHeaderWidth = table.getWidth() + diff;
			/*
			 * Resize a table
			 */
			Dimension tableSize = table.getSize();
			tableSize.width += diff;
			table.setSize(tableSize);

			/*
			 * If this table is in AUTO_RESIZE_OFF mode and has a horizontal
			 * scrollbar, we need to update a view's position.
			 */
			if (newHeaderWidth >= viewportWidth
					&& table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF) {
				Point p = viewport.getViewPosition();
				// The view position is clamped to 0 through newHeaderWidth - viewportWidth.
				p.x = Math.max(0,
						Math.min(newHeaderWidth - viewportWidth, p.x + diff));
				viewport.setViewPosition(p);

				/*
				 * Update the drag origin so that it follows the scrolled view.
				 */
				this.dragStartX += diff;
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (table.getTableHeader() == null) {
			removeListeners();
			return;
		}
		// Clearing the resizing column ends the drag, so later mouseDragged calls do nothing.
		table.getTableHeader().setResizingColumn(null);
		table.getTableHeader().setDraggedColumn(null);
	}

	private void removeListeners() {
		table.removeMouseListener(this);
		table.removeMouseMotionListener(this);
	}

}
