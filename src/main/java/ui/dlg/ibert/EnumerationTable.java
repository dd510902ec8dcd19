/*
 * Table for the enumeration panel that keeps the fixed column order of its base and gives the
 * value column's renderer a different font.
 */
package ui.dlg.ibert;

import com.jidesoft.swing.StyledLabel;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;

class EnumerationTable extends EnumerationTableBase
{
	final EnumerationPanel owner;

	EnumerationTable(EnumerationPanel enumerationPanel, TableModel tableModel, HResource resource)
	{
		super(enumerationPanel, tableModel, resource);
		this.owner = enumerationPanel;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int i)
	{
		// Index 2 is the model's value column. View and model indices match because the base table
		// disables header reordering. Renderers for other columns, and renderers that are not a
		// StyledLabel, come back unchanged.
		TableCellRenderer tableCellRenderer = super.createTableColumnCellRenderer(i);
		// The value column is shown in a fixed-width font
		if (i == 2 && (tableCellRenderer instanceof StyledLabel))
		{
			StyledLabel styledLabel = (StyledLabel)tableCellRenderer;
			styledLabel.setFont(SyntheticaBorders.getFont("Monospaced", 11));
		}
		return tableCellRenderer;
	}
}
