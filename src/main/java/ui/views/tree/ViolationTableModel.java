/*
 * Table model over a Vector of RowData, each wrapping one ViolationItem, with four columns: Name,
 * Rule, Severity and Details. setViolations replaces all rows from an iterator, cleaning up the
 * old RowData first, and fires one full table-changed event at the end.
 */
package ui.views.tree;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.drc.Severity;
import ui.data.drc.ViolationItem;
import ui.data.drc.ViolationSpec;
import ui.frmwork.event.EventSuspender;
import ui.views.ViewContext2;

public class ViolationTableModel extends AbstractTableModel
{
	final private ViewContext2 context;
	
	/**
	 * getColumnCount reports 4, so only indices 0 to 3 are shown, and any other index yields ""
	 * from getValueAt.
	 */
	private static final int COL_NAME = 0;
	private static final int COL_RULE = 1;
	private static final int COL_SEVERITY = 2;
	private static final int COL_DETAILS = 3;
	private static final int COL_EXTRA = 4;
	/**
	 * Holds RowData objects; it is package-visible because ViolationTable reads it directly.
	 */
	Vector rows;

	public ViolationTableModel(ViewContext2 context)
	{
		this.context = context;
		rows = new Vector();
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return 4;
	}

	public String getColumnName(int column)
	{
		String s = " ";
		switch (column)
		{
			case COL_NAME:
				s = "Name";
				break;
			case COL_RULE:
				s = "Rule";
				break;
			case COL_SEVERITY:
				s = "Severity";
				break;
			case COL_DETAILS:
				s = "Details";
				break;
		}
		return s;
	}

	/**
	 * Severity is typed as its own class so JTable can pick renderers by column class; every other
	 * column is String.
	 */
	public Class getColumnClass(int columnIndex)
	{
		switch (columnIndex)
		{
			case COL_NAME:
			case COL_RULE:
			case COL_DETAILS:
				return String.class;
			case COL_SEVERITY:
				return Severity.class;
			default:
				return String.class;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		ViolationItem vio = ((RowData)rows.get(rowIndex)).getViolation();
		ViolationSpec spec = vio.getVioSpec();
		switch (columnIndex)
		{
			case COL_NAME:
				return vio.getName();
			case COL_RULE:
				return spec.getName();
			case COL_SEVERITY:
				return vio.getSeverity();
			case COL_DETAILS:
				return vio.getMessage();
		}
		return "";
	}

	public void setViolations(Iterator violations)
	{
		// Events stay suspended while rows are rebuilt, and one full-change event is fired after
		// the loop.
		EventSuspender.setSuspended(true);
		clearRows();
		while (violations.hasNext())
		{
			ViolationItem item = (ViolationItem)violations.next();
			rows.add(new RowData(context,item));
		}
		EventSuspender.setSuspended(false);
		fireTableChanged(new TableModelEvent(this));
	}
	
	public RowData getRow(int index)
	{
		return (RowData)rows.get(index);
	}

	/**
	 * Each RowData is cleaned up before the vector is emptied.
	 */
	final void clearRows()
	{
		for(Iterator i = rows.iterator(); i.hasNext();)
			((RowData)i.next()).cleanup();
		rows.clear();
	}
}
