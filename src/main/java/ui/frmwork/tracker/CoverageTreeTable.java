/*
 * Tree table for the coverage view: every column gets a new IconCellRenderer tied to the owning
 * panel, and the column-preference key it reports is one fixed string.
 */
package ui.frmwork.tracker;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class CoverageTreeTable extends HTreeTable
{
  final TreeTablePanel panel;

	CoverageTreeTable(TreeTablePanel a_panel, HResource a_resource)
	{
		super(a_resource);
		panel = a_panel;
	}

	@Override
    public TableCellRenderer createTableColumnCellRenderer(int a_column)
    {
        return new IconCellRenderer(panel);
    }

    @Override
    public String getTableColumnPreferenceKey()
    {
        return "TRACKER_COVERAGE_TREE_TABLE_COLUMNS";
    }
}
