package ui.views.tree;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.drc.ViolationItem;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.table.HTreeTable;

/**
 * Selectable tree table used to embed the link cell renderer
 */
public class SelectableTreeTable extends HTreeTable implements LinkTarget {
	/**
	 * The owning panel supplies the tree table model for column mapping, the view whose selection
	 * is changed by link clicks, and the controller for the disabled state.
	 */
	final ViolationTreePanel context;
	/**
	 * Created lazily and shared by every column that is neither model column 0 nor 1, so line wrap
	 * settings reach all link cells through this one instance.
	 */
	private LinkCellRenderer linkRenderer;
	
	/**
	 * c'tor
	 * @param context
	 * @param res
	 */
	public SelectableTreeTable(ViolationTreePanel context, HResource res) {
		super(res);		
		this.context = context;
		
		addMouseMotionListener(new LinkCursorListener(this, context));		
	}

	@Override
	/**
	 * Override the mouse event processing to recognize and process link cell renderer links
	 */
	protected void processMouseEvent(MouseEvent e) {
		boolean processed = false;
		
		if (SwingUtilities.isLeftMouseButton(e)) {
			Point clickedPoint = e.getPoint();
			int clickedRow = rowAtPoint(clickedPoint);
			int clickedColumn = columnAtPoint(clickedPoint);
			// Maps the view column through the table's own model and then through the wrapper
			// chain, so the check below still hits the link column after columns are hidden or
			// reordered.
			int modelColum = TableModelWrapperUtils.getActualColumnAt(context.m_treeTableModel, convertColumnIndexToModel(clickedColumn));
			
			// for links etc. we fall back to default processing
			if (clickedRow > -1 && clickedColumn > -1) {
				// Only model column 2 holds link cells. Every other column falls through to the
				// default mouse handling.
				if (modelColum == 2) {
					TableCellRenderer renderer = getCellRenderer(clickedRow, clickedColumn);

					// no renderer or not a link cell renderer, return
					if (renderer == null || !(renderer instanceof LinkCellRenderer)) {
						setCursor(Cursor.getDefaultCursor());
						return;
					}

					LinkCellRenderer linkRenderer = (LinkCellRenderer) getCellRenderer(clickedRow, clickedColumn);

					// Configures the shared renderer with this cell's value first, because it
					// holds only the last cell it rendered and link hit testing depends on that
					// layout.
					linkRenderer.getTableCellRendererComponent(this, this.getValueAt(clickedRow, clickedColumn), false, false, clickedRow, clickedColumn);
					Point cellLeft = getCellRect(clickedRow, clickedColumn, false).getLocation();

					// get the link we clicked to see if it really hits
					int hyperLinkIndex = linkRenderer.getLinkIndexAt(new Point(clickedPoint.x - cellLeft.x, clickedPoint.y - cellLeft.y));

					if (hyperLinkIndex > -1) {
						ViolationTreeRow treeRow = (ViolationTreeRow) getRowAt(clickedRow); 
						
						if (treeRow.hasRowData()) {
							Selectable s = treeRow.getRowData().getSelectable(hyperLinkIndex);
	
							if (s != null) {
								// Ctrl+click adds to the current selection. A plain click replaces
								// it.
								if (!e.isControlDown()) { /* cancel selection if not CTRL select */
									context.view.getSelection().clear(this);
								}
	
								context.view.getSelection().add(s, this);
	
								processed = true;
							} else {
								// A link index with no linked object means the renderer and the
								// row data disagree, which is treated as an error.
								HSystem.throwException("Can't find hyperlink object with index " + hyperLinkIndex);
							}
						}
					}
				}
			}
		}

		// Only a click that selected a link object consumes the event. Everything else, including
		// right clicks, goes through normal table processing.
		if (!processed) {
			super.processMouseEvent(e);
		}
	}
	
	@Override
	/**
	 * Change the tooltip based on the link under the mouse
	 */
	public String getToolTipText(MouseEvent event) {
		// Tooltips are suppressed entirely in robot mode.
		if (HSystem.isRobotMode()) {
			return null;
		}
		
		Point clickedPoint = event.getPoint();
		int clickedRow = rowAtPoint(clickedPoint);
		int clickedColumn = columnAtPoint(clickedPoint);
		int modelColum = TableModelWrapperUtils.getActualColumnAt(context.m_treeTableModel, convertColumnIndexToModel(clickedColumn));

		// for links etc. we fall back to default processing
		if (clickedRow > -1 && clickedColumn > -1) {
			if (modelColum == 2) {
				TableCellRenderer renderer = getCellRenderer(clickedRow, clickedColumn);

				// no renderer or not a link cell renderer, return
				if (renderer == null || !(renderer instanceof LinkCellRenderer)) {
					setCursor(Cursor.getDefaultCursor());
					return "";
				}
				
				LinkCellRenderer linkRenderer = (LinkCellRenderer) getCellRenderer(clickedRow, clickedColumn);

				// Re-renders the cell so that the link hit test below matches the cell under the
				// mouse and not the last painted cell.
				linkRenderer.getTableCellRendererComponent(this, this.getValueAt(clickedRow, clickedColumn), false, false, clickedRow, clickedColumn);
				Point cellLeft = getCellRect(clickedRow, clickedColumn, false).getLocation();

				// get the link we clicked to see if it really hits
				int hyperLinkIndex = linkRenderer.getLinkIndexAt(new Point(clickedPoint.x - cellLeft.x, clickedPoint.y - cellLeft.y));

				if (hyperLinkIndex > -1) {
					ViolationTreeRow treeRow = (ViolationTreeRow) getRowAt(clickedRow);
					
					if (treeRow.hasRowData()) {
						Selectable s = treeRow.getRowData().getSelectable(hyperLinkIndex);

						if (s != null) {
							String name;
							
							// Element2 objects report their full hierarchical name through the
							// netlist instead of their own getName.
							if (s instanceof Element2) {
								/* hierarchy items need to be resolved first to get the 
								 * complete hierarchical name */
								name = context.view.getNetlist().getHierName((Element2) s);
							} else {
								name = s.getName();
							}
							
							return "Select '" + name + "'";
						}
					}					
				}
			}
		} 
		
		return super.getToolTipText(event);
	}

	@Override
	public int[] getDefaultHiddenColumns() {
		// Model column 1 is hidden by default.
		HIntArrayList l = new HIntArrayList();
		l.add(1);
		return l.toArray();
	}

	@Override
	public String getTableColumnPreferenceKey() {
		return "VIO_TREE_COLUMNS";
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int modelColumn) {
		if (modelColumn == 0) {
			return new ViolationNameRenderer(context, context);
		} else if (modelColumn == 1) {
			return new ValueCellRenderer(context);			
		} else {
			if (linkRenderer == null) {
				linkRenderer = new LinkCellRenderer(context);
			}
			return linkRenderer;
		}
	}

	/**
	 * Enable or disable the line wrap for the "link renderer". Does nothing
	 * if the link renderer has not been created yet.
	 * @param lineWrap
	 */
	public void setLinkLineWrap(boolean lineWrap) {
		if (linkRenderer != null) {
			setLineWrapEnabled(linkRenderer, lineWrap, false);
		}
	}
	
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);

		// A disabled ViolationItem greys out its row unless the controller ignores the disabled
		// state. Enabled is set explicitly in every branch because renderer components are reused
		// from cell to cell.
		Selectable s = context.getSelectableAt(row);

		/* The violation is disabled => disable the renderer item */
		if (s instanceof ViolationItem) {
			if (context.m_panel.isWaivable((ViolationItem) s) && !context.m_panel.isReadOnly()) {
				c.setEnabled(false);
			} else {
				c.setEnabled(true);
			}
		} else {
			c.setEnabled(true);
		}

		return c;
	}
	
	@Override
	/**
	 * Fit all columns into the view-port avoiding horizontal scrolling
	 */
	public void autoResized() {
		final Container container = this.getParent();
		
		if (container != null) {
			// Walks the columns in order, subtracting each preferred width from the viewport
			// width. The first column that overflows is shrunk to the leftover width and the later
			// columns are left unchanged. For example, with a width of 500 and columns of 200, 250
			// and 100, the third column becomes 50.
			final int containerWidth = container.getWidth();		
			
			int addedWidth = containerWidth;
			
			Enumeration<TableColumn> columns = this.columnModel.getColumns();
			while (columns.hasMoreElements()) {
				TableColumn tableColumn = columns.nextElement();
				
				if (addedWidth - tableColumn.getPreferredWidth() < 0) {
					/* the first column that does not fit gets the remaining width */
					tableColumn.setPreferredWidth(addedWidth);
					break;
				}
				addedWidth -= tableColumn.getPreferredWidth();
			}
		}
	}
}
