/*
 * Base for the CDC report table models. It keeps the report, the row count and a ColumnModel, and
 * answers column names, classes, tooltips and ids through that column model. Subclasses build the
 * columns, set rowCount from the report and supply getValueAt. updateMetrics captures the table's
 * font and padding so that updateColumnWidth can track the widest text in each column.
 */
package ui.views.cdc.report;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.ToolTipSupport;

import java.awt.FontMetrics;

import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import ui.data.timing.CdcReport;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;
import ui.views.timing.ColumnComparatorContextProvider;

public abstract class ReportTableModel extends AbstractSpanTableModel implements ToolTipSupport
{
	protected ColumnModel columns;
	protected CdcReport timing;
	protected int rowCount;
	protected ViewContext2 view;

	protected FontMetrics fontMetrics = null;
	protected int cellPadding = 0;
	protected int iconWidth = 0;

	/**
	 * Allocated by subclasses with one slot per column; updateColumnWidth needs it to be non-null.
	 */
	protected int columnWidths[] =  null;

	public synchronized CdcReport getTiming()   { return timing; }
	
	protected synchronized void setTimingData(CdcReport timing)
	{
		this.timing = timing;
		// Subclasses set the real count after calling this.
		rowCount = 0;
	}

	public ReportTableModel(ViewContext2 baseTab)
	{
		super();

		view = baseTab;
		columns = new ColumnModel();
		
		// The natural String comparator is registered globally under the natural order context
		// each time a model is constructed.
		ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(), ColumnComparatorContextProvider.naturalOrderContext);
	}
	
	public void updateMetrics(ExtendedTable table)
	{
		fontMetrics = table.getFontMetrics(table.getFont());
		Border border = UIManager.getBorder("Table.cellNoFocusBorder");
		
		if (border instanceof EmptyBorder)
		{
			// With an EmptyBorder the left inset is added to the spacing; for example, a spacing
			// of 1 and an inset of 2 give a padding of 3.
			cellPadding = table.getIntercellSpacing().width + ((EmptyBorder)border).getBorderInsets().left;
		}
		else
		{
			cellPadding = table.getIntercellSpacing().width;
		}

		iconWidth = HIcon.CRITICAL_WARNING.getSmallIcon().getIconWidth();
	}
	public int getColumnId(int column)
	{
		return columns.getColumnId(column);
	}
	
	public int getModelColumn(int viewColumn)
	{
		// Looks up the index of a view column in the column model.
		return columns.findColumnIndex(viewColumn);
	}

	@Override
	public int getColumnCount()
	{
		return columns.getColumnCount();
	}
	
	@Override
	public int getRowCount()
	{
		return rowCount;
	}
	
	public String getToolTipText(int column)
	{
		return columns.getColumnTooltip(column);
	}

	public boolean isEmpty()
	{
		return getRowCount() <= 0;
	}
	
	@Override
	public String getColumnName(int column)
	{
		return columns.getColumnName(column);
	}
	
	@Override
	public Class getColumnClass(int columnIndex)
	{
		return columns.getColumnClass(columnIndex);
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		return null;
	}
	
	public void clear()
	{
		rowCount = 0;
	}
	
	protected void updateColumnWidth(int column, String text)
	{
		// Skipped when updateMetrics has not run, which leaves the widths at their initial values.
		if (fontMetrics != null)
		{
			int headerWidth = fontMetrics.stringWidth(columns.getColumnName(column));
		
			int width = Math.max(fontMetrics.stringWidth(text), headerWidth);
		
			// Keeps the largest width seen so far; for example, a 40 pixel header, 75 pixel text
			// and a stored 60 give 75.
			columnWidths[column] = Math.max(columnWidths[column], width);
		}
	}
}
