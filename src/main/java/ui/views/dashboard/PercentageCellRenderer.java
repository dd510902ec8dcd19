/*
 * Renders numeric dashboard cells right-aligned with three decimals, adding a percent sign for
 * utilization gadgets and red text for values out of range.
 */
package ui.views.dashboard;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;

class PercentageCellRenderer extends FormattedCellRenderer
{
	final DashboardTablePanel view;
	
	public PercentageCellRenderer( DashboardTablePanel v )
	{
		super();
		
		view = v;
	}
	
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment( SwingConstants.RIGHT );

		customizeStyledLabel( table, value, isSelected, hasFocus, row, column );

		return this;
	}
	
	@Override
	protected void customizeStyledLabel( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		super.customizeStyledLabel( table, value, isSelected, hasFocus, row, column );

		// Make sure its a valid number.
		try
		{
			// String.format throws for values that are not floating-point, such as Integer or
			// String; the catch below then leaves the text the superclass set.
			String result = String.format("%.3f", value);
			double d = Double.valueOf( value.toString());

			// Column 0 is exempt; in other columns 0.0004 shows as "<0.001", 0 shows as "0", and
			// 12.3456 shows as "12.346".
			if ((column > 0) && (d > 0) && (d < .001))
				result = "<0.001";
			
			else if (d == 0)
				result = "0";

			// Utilization values are percentages, so 105.5 shows as "105.500%" in red; for other
			// gadgets only negative values turn red.
			if ( view.viewModel.getGadget().matches( ReportCategory.UTILIZATION))
			{
				result += "%";

				if (d > 100)
					setForeground( Color.RED );									
			} // end if.

			else if (d < 0)
				setForeground( Color.RED );

			setText( result );
		} // end try.

		catch (Exception e)
		{
		} // end catch.
	}
} // end PercentageCellRenderer.
