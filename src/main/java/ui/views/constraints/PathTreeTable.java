/*
 * Tree table for PathTreePanel that picks each column's cell renderer from the column's
 * TimingColumns id.
 */
package ui.views.constraints;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * 
 * This class extends HTreeTable and creates the
 * Tree Table of the bus skew path panel.
 *
 */
class PathTreeTable extends HTreeTable
{
	final PathTreePanel outer;

	/**
	 * Constructor
	 * 
	 * @param outer
	 * @param resource
	 */	
	PathTreeTable(final PathTreePanel outer,HResource resource)
	{
   		super(resource);
		this.outer = outer;
	}	

	// renderers are chosen by the TimingColumns id of the column
	@Override
	public TableCellRenderer createTableColumnCellRenderer(int col)
	{
		// The id, not the display index, picks the renderer, so a column keeps its renderer if its
		// position in PathTreeModel changes.
		final int columnId = outer.model.getColumnId(col);

		switch (columnId)
		{
		case 1:
			return new RefPathRenderer(outer,outer);
		case 5:
		case 8:
		case 9:
		case 10:
		case 19:
		case 21:
		case 22:
		case 23:
			IconCellRenderer cellRenderer = new IconCellRenderer(outer);
			// Of these numeric columns, only id 5 shows negative values in red.
			if (columnId == 5)
			{
				cellRenderer.setShowNegativeValuesInRed(true);
			}
			// The digit count comes from the timing report's parameters.
			cellRenderer.setNumOfSignificantDigits(outer.timing.getTimingParams().getSignificantDigits());
			return cellRenderer;
		case 6:
		case 7:
			// Ids 6 and 7 are shortened in the middle when too wide.
			FormattedCellRenderer formattedCellRenderer = new IconCellRenderer(outer);
			formattedCellRenderer.setElideStyle(ElideStyle.MIDDLE);
			return formattedCellRenderer;
			
		case 11:
		case 12:
			// Ids 11 and 12 always use one significant digit.
			IconCellRenderer netDelayRenderer = new IconCellRenderer(outer);
			netDelayRenderer.setNumOfSignificantDigits(1);
			return netDelayRenderer;
			
		default:
			return new IconCellRenderer(outer);
		}
	}

}
