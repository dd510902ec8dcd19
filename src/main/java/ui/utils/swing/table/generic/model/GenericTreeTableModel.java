/*
 * Table model built from a RouteTableModel message. The constructor caches its table layout and
 * columns layout and adds one HGenericTreeTableRow per RowData, in list order. Column questions
 * (name, class, alignment, draggable, hidden, frozen and so on) are answered from the
 * ColumnDefinition at that model index. Cell questions (hyperlink, tooltip, popup text,
 * editability) go to the row at the given index and give false or "" when there is no row there.
 * The numericAsText flag changes only the class reported for percentage columns, and it can be
 * switched at any time.
 */
package ui.utils.swing.table.generic.model;

import java.util.List;

import javax.swing.Icon;

import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.swing.table.generic.protobuf.AutoResizeMode;
import ui.utils.swing.table.generic.protobuf.ColumnAlignment;
import ui.utils.swing.table.generic.protobuf.ColumnClassType;
import ui.utils.swing.table.generic.protobuf.ColumnDefinition;
import ui.utils.swing.table.generic.protobuf.ColumnsLayout;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.table.generic.protobuf.RowData;
import ui.utils.swing.table.generic.protobuf.TableLayout;

public class GenericTreeTableModel extends HTreeTableModel
{
	private RouteTableModel 		m_treeTableData;
	private TableLayout 			tableLayout;
	private ColumnsLayout			columnsLayout;
	private boolean numericAsText=false; // if true, percentage columns are reported as String instead of Float

	public GenericTreeTableModel(RouteTableModel treeTableData)
	{
		m_treeTableData = treeTableData;
		tableLayout = m_treeTableData.getTableLayout();
		columnsLayout = tableLayout.getColumnsLayout();

		// Must run after tableLayout is assigned, since the rows come from it.
		addRows();
	}

	private void addRows()
	{
		List<RowData> rowDatasList = tableLayout.getRowDataList();
		for (RowData rowData : rowDatasList)
			addRow(new HGenericTreeTableRow(this, rowData));
	}

	/**
	 * Returns only the auto-resize mode of the columns layout.
	 */
	public AutoResizeMode getTableSettings()
	{
		return columnsLayout.getAutoResizeMode();
	}

	@Override
	public boolean isColumnDraggable(int columnNumber)
	{
		return columnsLayout.getColumnDefinition(columnNumber).getDraggable();
	}

	public boolean isColumnSortable(int columnNumber)
	{
		return columnsLayout.getColumnDefinition(columnNumber).getSortable();
	}

	public boolean isColumnHidden(int columnNumber)
	{
		return columnsLayout.getColumnDefinition(columnNumber).getHidden();
	}

	public boolean isColumnFrozen(int columnNumber)
	{
		return columnsLayout.getColumnDefinition(columnNumber).getFrozen();
	}

	public boolean isColumnResizable(int columnNumber)
	{
		return columnsLayout.getColumnDefinition(columnNumber).getResizable();
	}

	public String getColumnTooltip(int columnNumber)
	{
		// Returns null, not an empty string, when the definition has no tooltip.
		return columnsLayout.getColumnDefinition(columnNumber).hasTooltip() ? columnsLayout.getColumnDefinition(columnNumber).getTooltip() : null;
	}

	public boolean isGrouped()
	{
		return columnsLayout.getGrouped();
	}

	public boolean isHiddenHeader()
	{
		return columnsLayout.getHiddenHeader();
	}

	public boolean isNumericAsText()
	{
		return numericAsText;
	}

	@Override
	public String getColumnName(int columnNumber)
	{
		String name = columnsLayout.getColumnDefinition(columnNumber).getName();
		// A percentage column with a positive bar gets it appended, e.g. "Usage" with bar 80
		// becomes "Usage (80)".
		if ( isPercentageColumn(columnNumber) && columnsLayout.getColumnDefinition(columnNumber).hasBar())
		{
			int bar = columnsLayout.getColumnDefinition(columnNumber).getBar();
			if (bar > 0)
				name += " (" + bar + ")";
		}

		// Invalid names and names already containing HTML are returned untouched.
		if (!Strings.isValid(name) || name.toLowerCase().contains("<html>"))
			return name;

		String[] nameTokens = Strings.splitTokens(name, " ");
		// Short names stay on one line. A single token, or two tokens where either is shorter than
		// 4 characters or the second starts with "(", is returned as is, so "Usage (80)" is
		// unchanged.
		if (nameTokens.length == 1 ||
			nameTokens.length == 2 && (nameTokens[0].length() < 4 || nameTokens[1].length() < 4 || nameTokens[1].startsWith("(")))
			return name;

		// Two long tokens break between them, e.g. "Packet Count" becomes "<html>Packet<br>Count".
		if (nameTokens.length == 2)
		{
			// if second token starts with "(" do not add a line break
			if (!nameTokens[1].trim().startsWith("("))
				return "<html>" + nameTokens[0] + "<br>" + nameTokens[1];
			else
				return name;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		int last = nameTokens.length;
		// Three or more tokens: a first token of at most 5 characters is kept with the second when
		// the last token is not a parenthesised suffix, e.g. "Max Rate Per Second" becomes
		// "<html>Max Rate<br>Per Second". Otherwise the break follows the first token, e.g.
		// "Average Packet Size (80)" becomes "<html>Average<br>Packet Size (80)".
		if (nameTokens[0].length() <= 5 && !nameTokens[last-1].trim().startsWith("("))
		{
			sb.append(nameTokens[0] + " " + nameTokens[1] + "<br>");
			for (int i=2; i<nameTokens.length; i++)
				if (i+1 < nameTokens.length)
					sb.append(nameTokens[i] + " ");
				else
					sb.append(nameTokens[i]);
		}
		else
		{
			sb.append(nameTokens[0] + "<br>");
			for (int i=1; i<nameTokens.length; i++)
				if (i+1 < nameTokens.length)
					sb.append(nameTokens[i] + " ");
				else
					sb.append(nameTokens[i]);
		}
		return sb.toString();
	}

	@Override
	public int findColumn(String columnName)
	{
		// Compares raw definition names, not the decorated getColumnName output, so "Usage"
		// matches but "Usage (80)" does not. Returns -1 when nothing matches.
		for (int columnNumber=0; columnNumber<getColumnCount(); columnNumber++)
			if (columnsLayout.getColumnDefinition(columnNumber).getName().equals(columnName))
				return columnNumber;

		return -1;
	}

	@Override
	public Class getColumnClass(int columnNumber)
	{
		ColumnDefinition columnDef = columnsLayout.getColumnDefinition(columnNumber);
		// A definition without a class type is treated as String.
		if (!columnDef.hasClassType())
			return String.class;

		ColumnClassType classType = columnDef.getClassType();
		switch (classType)
		{
			case BOOLEAN_CLASS_TYPE:				  return Boolean.class;
			case FLOAT_CLASS_TYPE:					return Float.class;
			case DOUBLE_CLASS_TYPE:					return Double.class;
			case LONG_CLASS_TYPE:					  return Long.class;
			case INTEGER_CLASS_TYPE:				return Integer.class;
			// Hexadecimal values are reported as text.
			case HEXADECIMAL_CLASS_TYPE:		return String.class;
			case STRING_CLASS_TYPE:					return String.class;
			case ICON_CLASS_TYPE:					  return Icon.class;
			// Percentage columns report Float unless numericAsText is set, in which case they
			// report String.
			case INTEGER_PERCENTAGE_CLASS_TYPE:
				return numericAsText ? String.class : Float.class;

			default:
				return Object.class;
		}
	}

	public boolean isPercentageColumn(int columnNumber)
	{
		ColumnDefinition columnDef = columnsLayout.getColumnDefinition(columnNumber);
		return columnDef.hasClassType() && columnDef.getClassType() == ColumnClassType.INTEGER_PERCENTAGE_CLASS_TYPE;
	}
	/** A column whose cells include a hyperlink. */
	public boolean isLinkColumn(int columnNumber)
	{
		// Scans every row and stops at the first hyperlink cell, so the cost grows with the row
		// count. An empty table gives false.
		for (int rowNumber=0; rowNumber<getRowCount(); rowNumber++)
			if (isCellHyperlink(rowNumber, columnNumber))
				return true;
		return false;
	}

	public boolean isToolTipDisabled(int rowNumber, int columnNumber)
	{
		// A missing row counts as tooltip enabled.
		HGenericTreeTableRow gtRow = (HGenericTreeTableRow) getRowAt(rowNumber);
		return gtRow != null && gtRow.isCellToolTipDisabled(columnNumber);
	}

	public boolean isBooleanColumn(int columnNumber)
	{
		ColumnDefinition columnDef = columnsLayout.getColumnDefinition(columnNumber);
		return columnDef.hasClassType() && columnDef.getClassType() == ColumnClassType.BOOLEAN_CLASS_TYPE;
	}

	public boolean isColumnLocked(int columnNumber)
	{
		return columnsLayout.getColumnDefinition(columnNumber).getLocked();
	}

	public boolean isCellHyperlink(int rowNumber, int columnNumber)
	{
		HGenericTreeTableRow gtRow = (HGenericTreeTableRow) getRowAt(rowNumber);
		return gtRow != null && gtRow.isCellHyperlink(columnNumber);
	}

	public String getCellPopupText(int rowNumber, int columnNumber)
	{
		HGenericTreeTableRow gtRow = (HGenericTreeTableRow) getRowAt(rowNumber);
		// Returns "" rather than null when no row exists at that index.
		return gtRow == null ? "" : gtRow.getCellPopupText(columnNumber);
	}

	public String getCellTooltip(int rowNumber, int columnNumber)
	{
		HGenericTreeTableRow gtRow = (HGenericTreeTableRow) getRowAt(rowNumber);
		return gtRow == null ? "" : gtRow.getCellTooltip(columnNumber);
	}

	public ColumnAlignment getColumnAlignment(int columnNumber)
	{
		return columnsLayout.getColumnDefinition(columnNumber).getAlignment();
	}

	public String getAssociatedTable(int rowNumber)
	{
		HGenericTreeTableRow gtRow = (HGenericTreeTableRow) getRowAt(rowNumber);
		return gtRow == null ? "" : gtRow.getAssociatedTable();
	}

	public void setNumericAsText(boolean numericAsText)
	{
		this.numericAsText = numericAsText;
	}

	@Override
	public int getColumnCount()
	{
		// The column count is the number of column definitions, and every column-index method
		// indexes into that same list.
		return columnsLayout.getColumnDefinitionCount();
	}

	@Override
	public boolean isCellEditable(int rowNumber, int columnNumber)
	{
		HGenericTreeTableRow gtRow = (HGenericTreeTableRow) getRowAt(rowNumber);
		return gtRow != null && gtRow.isCellEditable(columnNumber);
	}

	public RouteTableModel getTreeTableData()
	{
		return m_treeTableData;
	}

	public TableLayout getTableLayout()
	{
		return tableLayout;
	}

	public ColumnsLayout getColumnsLayout()
	{
		return columnsLayout;
	}
}
