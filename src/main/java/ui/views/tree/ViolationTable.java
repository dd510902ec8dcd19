/*
 * Renders and handles the mouse for the flat violation table, reading its rows through
 * violationPanel.model and its waiver state through violationPanel.controller. In the first model
 * column each row gets a violation icon, and rows for waived items are disabled unless the panel
 * is read-only. Model column 3 is treated as a link cell drawn by a LinkCellRenderer. Mouse motion
 * over a link switches to a hand cursor, a left click on a link puts the linked object into the
 * context selection, and hovering a link gives the tooltip "Select '<name>'".
 */
package ui.views.tree;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.drc.ViolationItem;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;

public class ViolationTable extends ExtendedTable implements LinkTarget
{
	final ViolationTablePanel violationPanel;

	public ViolationTable(ViolationTablePanel violationPanel, HResource descriptor)
	{
		super(descriptor);
		this.violationPanel = violationPanel;
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int columnIndex)
	{
		Component c = super.prepareRenderer(renderer, rowIndex, columnIndex);
		Icon icon = null;
		// Converts the view column to the inner model column so the icon stays on the first model
		// column when columns are moved or the model is wrapped.
		int innerCol = AbstractSelectableTablePanel.getInnerModelColumnIndex(this, columnIndex);
		if (innerCol == 0)
		{
			int row = AbstractSelectableTablePanel.getInnerModelRowIndex(this, rowIndex);
			RowData data = violationPanel.model.getRow(row);
			// Waived items get the hidden-style icon for their severity; other items get their
			// icon from the context.
			if (violationPanel.controller.isWaivable(data.getViolation()))
			{
				HIcon hIcon = null;
				icon = violationPanel.context.getHiddenDrcIcon(hIcon, data.getViolation().getSeverity()).getSmallIcon();
			}
			else
				icon = violationPanel.context.getIconForObject(data.getViolation(), true);
		}
		if (c instanceof JLabel)
			((JLabel)c).setIcon(icon);
		Selectable obj = violationPanel.getSelectableAt(rowIndex);
		// Rows of waived items are disabled only when the panel is editable; in read-only reports
		// every row renders enabled.
		if (obj instanceof ViolationItem && violationPanel.controller.isWaivable((ViolationItem)obj) && !violationPanel.controller.isReadOnly())
			c.setEnabled(false);
		else
			c.setEnabled(true);
		return c;		
	}

	/**
	 * Expects an inner model row index, not a view index; callers convert with
	 * getInnerModelRowIndex first.
	 */
	public RowData getRow(int row)
	{
		return (RowData)violationPanel.model.rows.get(row);
	}

	@Override
	public String getTableColumnPreferenceKey()
	{
		return "VIO_TABLE_COLUMNS";
	}

	@Override
	protected void processMouseEvent(MouseEvent e)
	{
		boolean consumeEvent = false;
		if (SwingUtilities.isLeftMouseButton(e))
		{
			int rowIndex = rowAtPoint(e.getPoint());
			int columnIndex = columnAtPoint(e.getPoint());
			// Unwraps any wrapper models to get the real column; link handling applies only to
			// model column 3, the Details column.
			int actualCol = TableModelWrapperUtils.getActualColumnAt(violationPanel.model, convertColumnIndexToModel(columnIndex));
			if (rowIndex > -1 && columnIndex > -1 && actualCol == 3)
			{
				LinkCellRenderer renderer = (LinkCellRenderer)getCellRenderer(rowIndex, columnIndex);
				if (renderer == null)
				{
					setCursor(Cursor.getDefaultCursor());
					return;
				}
				// Prepares the renderer with this cell's value before hit-testing, so its link
				// positions belong to this cell.
				Component c = renderer.getTableCellRendererComponent(this, getValueAt(rowIndex, columnIndex), false, false, rowIndex, columnIndex);
				Point evPoint = e.getPoint();
				Point cellPoint = getCellRect(rowIndex, columnIndex, false).getLocation();
				// Makes the point relative to the cell: a click at (120, 45) in a cell whose
				// top-left is (100, 40) tests (20, 5).
				Point point = new Point(evPoint.x - cellPoint.x, evPoint.y - cellPoint.y);
				int hitTest = renderer.getLinkIndexAt(point);
				if (hitTest > -1)
				{
					RowData rowData = getRow(AbstractSelectableTablePanel.getInnerModelRowIndex(this, rowIndex));
					if (rowData != null)
					{
						Selectable obj = rowData.getSelectable(hitTest);
						if (obj != null)
						{
							// A handled link click is not passed to super, so the table's own row
							// selection does not change. Without Ctrl the selection is replaced;
							// with Ctrl the object is added to it.
							consumeEvent = true;
							if (!e.isControlDown())
								violationPanel.context.getSelection().clear(this);
							violationPanel.context.getSelection().select(obj, this);
						}						
						else
							HSystem.throwException("Can't find hyperlink object with index " + hitTest);
					}
				}
			}
		}
		if (!consumeEvent)
			super.processMouseEvent(e);
	}

	@Override
	protected void processMouseMotionEvent(MouseEvent e)
	{
		// Lets the table handle the motion first, then sets a hand cursor only when the pointer is
		// over a link in column 3, and the default cursor everywhere else.
		super.processMouseMotionEvent(e);
		int rowIndex = rowAtPoint(e.getPoint());
		int columnIndex = columnAtPoint(e.getPoint());
		int actualCol = TableModelWrapperUtils.getActualColumnAt(violationPanel.model, convertColumnIndexToModel(columnIndex));
		if (rowIndex > -1 && columnIndex > -1 && actualCol == 3)
		{
			LinkCellRenderer renderer = (LinkCellRenderer)getCellRenderer(rowIndex, columnIndex);
			if (renderer == null)
			{
				setCursor(Cursor.getDefaultCursor());
				return;
			}
			Component c = renderer.getTableCellRendererComponent(this, getValueAt(rowIndex, columnIndex), false, false, rowIndex, columnIndex);
			Point evPoint = e.getPoint();
			Point cellPoint = getCellRect(rowIndex, columnIndex, false).getLocation();
			Point point = new Point(evPoint.x - cellPoint.x, evPoint.y - cellPoint.y);
			if (renderer.isOverLink(point))
				setCursor(SwingUtils.HAND_CURSOR);
			else
				setCursor(Cursor.getDefaultCursor());
		}
		else
			setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public String getToolTipText(MouseEvent e)
	{
		// No tooltips at all while HSystem reports robot running mode.
		if (HSystem.isRobotRunningMode())
			return null;
		Point point = e.getPoint();
		int rowIndex = rowAtPoint(point);
		int columnIndex = columnAtPoint(point);
		int actualCol = TableModelWrapperUtils.getActualColumnAt(violationPanel.model, convertColumnIndexToModel(columnIndex));
		if (rowIndex > -1 && columnIndex > -1 && actualCol == 3)
		{
			LinkCellRenderer renderer = (LinkCellRenderer)getCellRenderer(rowIndex, columnIndex);
			if (renderer == null)
				setCursor(Cursor.getDefaultCursor());
			Component c = renderer.getTableCellRendererComponent(this, getValueAt(rowIndex, columnIndex), false, false, rowIndex, columnIndex);
			Point cellPoint = getCellRect(rowIndex, columnIndex, false).getLocation();
			Point hitPoint = new Point(point.x - cellPoint.x, point.y - cellPoint.y);
			int hitTest = renderer.getLinkIndexAt(hitPoint);
			if (hitTest > -1)
			{
				RowData rowData = getRow(AbstractSelectableTablePanel.getInnerModelRowIndex(this, rowIndex));
				if (rowData != null)
				{
					Selectable obj = rowData.getSelectable(hitTest);
					if (obj != null)
					{
						// Element2 objects are named by their hierarchical netlist name; other
						// objects use getName.
						String name = obj instanceof Element2 ? violationPanel.context.getNetlist().getHierName((Element2)obj) : obj.getName();
						return "Select '" + name + "'";
					}
				}
			}
		}
		return super.getToolTipText(e);		
	}
}
