package ui.data.coregen.clockconfig;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Describes the visible columns for the interrupt port tree table panel
 * Indicates indices of columns used by most renderers
 */
public enum InterruptColumn 
{
	PORT("Interrupt Port"),
	ID("ID"),
	DESC("Description");
	
	/**
	 * Built in declaration order, so each column's index equals its position in this list.
	 */
	private static final List ALL_COLS;
	static
	{
		int cindex = 0;
		List cols = new ArrayList();
		for (InterruptColumn col : InterruptColumn.values())
		{
			cols.add(col);
			// Indices are assigned at class load; a column would only stay at -1 if this loop
			// never reached it.
			col.m_columnIndex = cindex++;
		}
		ALL_COLS = cols;
	}

	// instance variables
	private String m_name;			
	private int m_columnIndex = -1;

	// constructor
	InterruptColumn(String name)
	{
		m_name = name;
	}

	/** Returns the displayed name of this column */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Looks up the table model index of the column whose header is this column's name
	 */
	public int findModelIndex(TableColumnModel colModel) 
	{
		TableColumn column = findColumn(colModel);
		return column != null ? column.getModelIndex() : -1;
	}
	
	public TableColumn findColumn(TableColumnModel colModel)
	{
		TableColumn sample = null;
		// Matches by header text against getName, so renaming a header breaks the lookup; returns
		// null when nothing matches.
		Enumeration columns = colModel.getColumns();
		while (columns.hasMoreElements())
		{
			TableColumn column = (TableColumn) columns.nextElement();
			Object name = column.getHeaderValue();
			if (name instanceof String && name.toString().equals(getName()))
			{
				sample = column;
				break;
			}
		}
		return sample;
	}

	/**
	 * Returns index of associated column in table model
	 */
	public int getColumnIndex() 
	{
		return m_columnIndex;
	}

	/** 
	 * Returns true if this column has been associated with a valid index from model
	 */
	public boolean isValid() 
	{
		return getColumnIndex() != -1;
	}

	/**
	 * Returns an ordered list of all columns that were initialized by their index in model
	 */
	public static List getColumns()
	{
		return ALL_COLS;
	}
}
