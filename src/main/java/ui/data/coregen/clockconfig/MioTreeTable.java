/*
 * Draws the pin grid as a tree table whose cells can merge into spans described by the owner's
 * spanTable. getCellRect widens a cell to its whole span, and getSpanOrigin maps a point to the
 * span's origin cell. Mouse movement starts editing at that origin, so the span's editor appears
 * under the pointer. Column resizing resizes the owner's bank bar.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

public class MioTreeTable extends HTreeTable
{
	final MioTablePagePanel owner;
	ConflictHeaderController headerController;
	/**
	 * The groups passed to setData, also handed to the header controller.
	 */
	Vector rootRows;

	public MioTreeTable(MioTablePagePanel _owner, HResource resource)
	{
		super(resource);
		owner = _owner;
		this.setShowHorizontalLines(true);
		this.setShowVerticalLines(true);
		// Selection is off; interaction happens through the cell editors that mouse movement
		// opens.
		setCellSelectionEnabled(false);
		setRowSelectionAllowed(false);
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int columnIndex)
	{

		// Columns 0–55, the whole grid, get editors bound to the owner's span grid; any other
		// index gets none.
		if (columnIndex>=0&&columnIndex<56)
		{
			return new ClockRowCellEditor(owner.spanTable);
		}
		else return null;

	}

	public void setData(HACGCJModel model, Vector g) {
		rootRows = g;
		headerController = new ConflictHeaderController(model, rootRows);
		TableColumnModel columnModel = getColumnModel();
		ConflictTableHeader newColumnHeader = new ConflictTableHeader(columnModel, headerController);
		// Reordering stays off because the span lookups treat column positions as fixed grid
		// columns.
		newColumnHeader.setReorderingAllowed(false);
		newColumnHeader.setDefaultRenderer(new ColumnCellRenderer(headerController));
		setTableHeader(newColumnHeader);
	}

	@Override
	public void searchTextChanged(PropertyChangeEvent evt)
	{
		super.searchTextChanged(evt);
		// When a search leaves exactly one row, that row is selected.
		if (owner.m_treeTable.getRowCount() == 1) {
			owner.m_treeTable.setSelectedRow(owner.m_treeTable.getRowAt(0));
		}
	}

	@Override
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		Rectangle r = super.getCellRect(row, column, includeSpacing);
		// Out-of-range cells and column 0 keep the default rectangle.
		if (row < 0 || column < 0 || getRowCount() <= row || getColumnCount() <= column || column == 0) {
			return r;
		}

		// The span grid is indexed by the row's data row number, not by its view position.
		int targetRow = this.getDataRowNumber(row);
		// For a cell that is not a span origin, getCellIndices gives offsets, which are added to
		// move the view row, column and data row to the origin.
		if (!this.owner.spanTable.isSelected(targetRow, column)) {
			int spanColumn = column;
			row = row + owner.spanTable.getCellIndices(targetRow, spanColumn)[0];
			column = column + owner.spanTable.getCellIndices(targetRow, spanColumn)[1];
			targetRow = targetRow + owner.spanTable.getCellIndices(targetRow, spanColumn)[0];
		}
		// At the origin, getCellIndices gives the span's size: [0] is the number of rows and [1]
		// the number of columns.
		int[] spanIndex = owner.spanTable.getCellIndices(targetRow, column);

		int aColumn = 0;
		Rectangle cellRect = new Rectangle();
		cellRect.y = row * rowHeight;
		cellRect.height = spanIndex[0] * rowHeight;
		Enumeration columns = getColumnModel().getColumns();
		// x adds up the widths of the columns before the origin, and width ends as the origin
		// column's width.
		while (columns.hasMoreElements()) {
			TableColumn ts = (TableColumn) columns.nextElement();
			cellRect.width = ts.getWidth();
			if (aColumn == column) {
				break;
			}
			cellRect.x += cellRect.width;
			aColumn++;
		}
		// Adds the span's remaining columns; for example, an origin at column 4 with span {1, 3}
		// covers columns 4–6 in one row height.
		for (int i = 0; i < spanIndex[1] - 1; i++) {
			TableColumn ts = (TableColumn) columns.nextElement();
			cellRect.width += ts.getWidth();
		}

		if (!includeSpacing) {
			Dimension spacing = getIntercellSpacing();
			cellRect.setBounds(cellRect.x + spacing.width / 2,
					cellRect.y + spacing.height / 2,
					cellRect.width - spacing.width,
					cellRect.height - spacing.height);
		}
		return cellRect;
	}

	private int getDataRowNumber(int row)
	{
		Row _row = this.getRowAt(row);
		assert (_row instanceof ConfigTreeRow2);
		return ((ConfigTreeRow2) _row).getRowNumber();
	}

	/**
	 * Returns {view row, column} of the span origin under the point, or {-1, -1} when the point
	 * lies outside the rows. The row comes from p.y / rowHeight, which relies on equal row
	 * heights.
	 */
	protected int[] getSpanOrigin(Point p)
	{
		int[] spanIndex = new int[]
		{
				-1, -1};
		int rowIndex = p.y / rowHeight;

		if (rowIndex < 0 || getRowCount() <= rowIndex) {
			return spanIndex;
		}

		int columnIndex = getColumnModel().getColumnIndexAtX(p.x);
		int targetRow = this.getDataRowNumber(rowIndex);
		if (owner.spanTable.isSelected(targetRow, columnIndex)) {
			spanIndex[1] = columnIndex;
			spanIndex[0] = rowIndex;
		}
		else {
			spanIndex[1] = columnIndex + owner.spanTable.getCellIndices(targetRow,
					columnIndex)[1];
			spanIndex[0] = rowIndex + owner.spanTable.getCellIndices(targetRow, columnIndex)[0];
		}

		return spanIndex;
	}

	@Override
	public void columnMarginChanged(ChangeEvent e)
	{
		// Reacts only while a header column is being dragged to a new width.
		if (getTableHeader().getResizingColumn() != null)
		{
			owner.updateBankSizes();
		}

	}

	@Override
	public void columnSelectionChanged(ListSelectionEvent e)
	{
		repaint();
	}

	@Override
	protected void processMouseMotionEvent(MouseEvent e)
	{
		// Opens the editor at the span origin under the pointer and focuses a HighlightButton
		// editor before the normal motion handling runs.
		int origins[] = getSpanOrigin(e.getPoint());
		editCellAt(origins[0], origins[1]);
		Component editor = getEditorComponent();
		if (editor instanceof HighlightButton)
		{
			((HighlightButton) editor).grabFocus();
		}
		super.processMouseMotionEvent(e);

	}

}
