/*
 * Tree table that supplies one editor and one renderer per view column, mapping the column index
 * back to a RunColumn. The three leading columns map directly. The partition columns get
 * InstanceRenderer and no editor. Trailing columns are found by subtracting the panel's
 * partitionColumnCount. The report strategy column gets an editor and renderer only while report
 * configuration is enabled. The parent and configuration columns use the same classes for display
 * and for editing.
 */
package ui.dlg.configruns;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.common.ProjectSettings;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class RunTreeTable extends HTreeTable
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final ConfigRunsPanel panel;

    //////////////////////////////////////////////////
    // RunTreeTable
    //////////////////////////////////////////////////
    RunTreeTable(ConfigRunsPanel panel, TableModel tableModel, HResource resource)
    {
        super(tableModel, resource);
        
        this.panel = panel;
    }
    
    //////////////////////////////////////////////////
    // createTableColumnCellEditor
    //////////////////////////////////////////////////
    @Override
	public TableCellEditor createTableColumnCellEditor(int col)
    {
    	// The literal 2 covers the leading columns and must match the panel's fixedColumnCount of
    	// 3.
    	if (col <= 2) {
    		if ( col == RunColumn.NAME_COL.ordinal() ) {
    			// No editor is created for the name column.
    			return null;
    		} else
    		if (col == RunColumn.CONFIGURATION.ordinal())
    		{
    			return new ConfigurationCellEditor(panel);
    		} else
    		if (col == RunColumn.PARENT.ordinal() )
    		{
    			return new ComboCellEditor(panel);
    		}
    	}
    	else {
    		// Partition columns fail this test and fall through to null, so they get no editor.
    		if ( col >= panel.fixedColumnCount + panel.partitionColumnCount )
    		{
    			// Removes the partition offset: with 4 partition columns, view column 9 becomes
    			// RunColumn ordinal 5.
    			final int idx = col - panel.partitionColumnCount;

    			if (idx == RunColumn.CONSTRAINTS.ordinal())
    			{
    				return new ConstraintsCellEditor(panel);
    			}
    			if (idx == RunColumn.STRATEGY.ordinal())
    			{
    				return new StrategyCellEditor(panel);
    			}
    			// With report configuration disabled, this column gets no editor, matching its
    			// zero width in applyColumnWidths.
    			if ((idx == RunColumn.REPORT_STRATEGY.ordinal()) 
    					&& ProjectSettings.isEnableReportConfiguration())
    			{
    				return new ReportStrategyCellEditor(panel);
    			}
    		}
    	}
    	
    	return null;
    }

    //////////////////////////////////////////////////
    // createTableColumnCellRenderer
    //////////////////////////////////////////////////
    @Override
	public TableCellRenderer createTableColumnCellRenderer(int col)
    {
    	if (col <= 2) {
    		if ( col == RunColumn.NAME_COL.ordinal() ) {
    			// Only the name column shows state icons.
    			return new RunNameRenderer(this);
    		} else
    		if (col == RunColumn.CONFIGURATION.ordinal())
    		{
    			// The editor classes double as renderers, so these cells look the same whether or
    			// not they are being edited.
    			return new ConfigurationCellEditor(panel);
    		} else
    		if (col == RunColumn.PARENT.ordinal() )
    		{
    			return new ComboCellEditor(panel);
    		}
    	}
		else {
			// Columns between the leading block and the shifted trailing block are the partition
			// instance columns.
			if ( col < panel.fixedColumnCount + panel.partitionColumnCount )
			{
				return new InstanceRenderer(this);
			}

			final int idx = col - panel.partitionColumnCount;
			// Constraints and strategy cells share one renderer type.
			if (idx == RunColumn.CONSTRAINTS.ordinal() ||
					idx == RunColumn.STRATEGY.ordinal()) 
			{
				return new StrategyCellRenderer(panel);
			}
			if (ProjectSettings.isEnableReportConfiguration()
					&& (idx == RunColumn.REPORT_STRATEGY.ordinal()))
			{
				return new StrategyCellRenderer(panel);
			}
		}

    	return null;
    }
    
    //////////////////////////////////////////////////
	// getTableColumnPreferenceKey
	//////////////////////////////////////////////////
	@Override
	public String getTableColumnPreferenceKey()
	{
		// A constant key, the same whether or not partition columns are shown.
		return "PR CONFIGRUNS";
	}
}
