/*
 * Renders table cells with the text from FormattedCellRenderer and the small report-generated
 * icon, whatever the cell value is.
 */
package ui.views.dashboard;

import java.awt.Component;

import javax.swing.JTable;

import ui.icon.HIcon;
import ui.utils.jide.table.editors.FormattedCellRenderer;

public class GeneratedIconRenderer extends FormattedCellRenderer
{
	final DashboardTablePanel view;
	
	public GeneratedIconRenderer( DashboardTablePanel v )
	{
		super();
		
		view = v;
	}
	
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setIcon(HIcon.REPORT_GENERATED.getSmallIcon());
		return this;
	}
} // end GeneratedIconRenderer.
