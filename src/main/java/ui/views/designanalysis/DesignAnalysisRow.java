package ui.views.designanalysis;

import java.util.List;

import ui.data.Selectable;

/**
 * Table row holding one value for each report column, stored in column order as built by
 * buildRows.
 */
public class DesignAnalysisRow extends DataRowBase
{
	private List values;

	public DesignAnalysisRow(AbstractRowModel table, Selectable selectable,
	    DesignAnalysisContext analysis, List rowValues)
	{
	    super(table, selectable, analysis);
	    this.values = rowValues;
	}

    public Object getCellValue(int columnIndex, TileTableModel table)
	{
	    // Values are cast to String before going to the base conversion, so this assumes each
	    // stored value is a String.
	    return convertValue(columnIndex, table, (String)values.get(columnIndex));
	}

	@Override
	public Object getColumnValue(int columnIndex)
	{
	    // Returns the stored value unconverted.
	    return values.get(columnIndex);
	}
}
