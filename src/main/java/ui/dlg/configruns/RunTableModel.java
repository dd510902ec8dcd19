/*
 * Extends the run table model with one column per partition path. Changes to the panel's
 * partitionColumnCount show up here on the next call. The columns are the three leading RunColumn
 * columns, then the paths from configModel, then the remaining RunColumn columns shifted right.
 * With fixedColumnCount 3 and 2 paths, columns 3 and 4 are named after paths 0 and 1, and column 5
 * maps to RunColumn ordinal 3.
 */
package ui.dlg.configruns;

import java.util.ArrayList;

import ui.project.Project;

/**
 * Run table model whose columns include the partition def instance
 * columns when they are shown.
 */

class RunTableModel extends RunTableModelBase
{
	final ConfigRunsPanel panel;

	RunTableModel(ConfigRunsPanel panel, Project project, ArrayList runs)
	{
		super(panel, project, runs);
		this.panel = panel;
	}

	//////////////////////////////////////////////////
	// getColumnCount
	//////////////////////////////////////////////////
	@Override
	public int getColumnCount()
	{
		// Read on every call, but the visible columns change only when createModel rebuilds them
		// from the model.
		return RunColumn.values().length + panel.partitionColumnCount;
	}

	//////////////////////////////////////////////////
	// getColumnName
	//////////////////////////////////////////////////
	@Override
	public String getColumnName(int column)
	{
		// The literal 2 is fixedColumnCount minus one and covers the unshifted leading columns.
		if (column <= 2)
		{
			return RunColumn.values()[column].getTitle();
		}

		if ( column >= panel.fixedColumnCount + panel.partitionColumnCount ) {
			final int idx = column - panel.partitionColumnCount;
			return RunColumn.values()[idx].getTitle();	
		} else {
			// Partition columns are named after the path at the same offset past the leading
			// columns.
			return (String) panel.configModel.getAllPaths().get(column - panel.fixedColumnCount);
		}
	}
}
