/*
 * Table model over a list of column names and a list of ReportRow objects, with the first column
 * holding text and the rest numbers.
 */
package ui.views.dashboard;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

class ReportTableModel extends AbstractTableModel implements ColumnDraggableSupport
{
	private ArrayList m_columns;
	private ArrayList rows;
	final DashboardTablePanel view;
	
	public ReportTableModel( DashboardTablePanel v, ArrayList columns, ArrayList rowList )
	{
		super();
		
		view = v;
		m_columns = columns;
		rows = rowList;
	}

	@Override
	public int getRowCount()
	{
		// Unlike getColumnName, the row and column counts assume their lists are not null.
		return(rows.size());
	}

	@Override
	public int getColumnCount()
	{
		return(m_columns.size());
	}

	@Override
	public String getColumnName( int column )
	{
		if ((m_columns != null) && (column >= 0) && (column < m_columns.size()))
			return((String)m_columns.get( column ));
			
		return("");
	}

	/**
	 * Return class type for cell editors.
	 */
	@Override
	public Class getColumnClass( int c )
    {
		int val = 0;
		
        // Column 0 is reported as String and every other column as Double, which lets numeric
        // columns sort and render as numbers.
        if (c == val)
            return String.class;
		else
        	return(Double.class);
    }

	@Override
	public Object getValueAt( int row, int column )
	{
		// Each row must be a ReportRow; an out-of-range column returns an empty string from
		// ReportRow.
		return(((ReportRow)rows.get( row )).getValueAt( column ));
	}

	/**
	 * @return true if column can be dragged to another location.
	 */
	public boolean isColumnDraggable( int column )
	{
		// Every column stays in place.
		return(false);
	}
} // end ReportTableModel.
