/*
 * A tree-table model for report rows whose columns depend on the report-configuration setting and
 * the timing-summary flag. It also holds state that rows share while they are being built. One
 * part is a set of visited experiment nodes, so a node reached twice is added only once. The other
 * is a map from source-file path to the runs registered for it, which is read back through
 * getRunsByKey.
 */
package ui.dlg.incremental;

import com.jidesoft.grid.CellStyle;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTableModel;

public class ReportTreeModel extends HTreeTableModel {
	protected static final int NAME_COLUMN = 0;
	protected static final int MODIFIED_COLUMN = 1;
	protected static final int SIZE_COLUMN = 2;
	protected static final int GUI_REPORT_COLUMN = 3;
	protected static final int END_COLUMN = 4;
	
	protected static final int REPORT_COLUMN = 0;
	protected static final int TYPE_COLUMN = 1;
	protected static final int OPTIONS_COLUMN = 2;

	protected static final String[] COLUMN_NAMES = {
		"Name", "Modified", "Size", "GUI Report"
	};
	protected static final String[] TREE_COLUMN_NAMES = {
		"Report", "Type", "Options"
	};

	private HashMap runsByKey = new HashMap();;
	private HashSet visited = new HashSet();
	
	public ReportTreeModel(List list) {
		super(list);
	}

	public void clearVisited() {
		visited = new HashSet();
	}

	public boolean isVisited(ExperimentNode node) {
		return visited.contains(node);
	}

	public void markVisited(ExperimentNode node) {
		visited.add(node);
	}
	
	@Override
	public String getColumnName(int column) {
		if (ProjectSettings.isEnableReportConfiguration()) {
			if (column < TREE_COLUMN_NAMES.length) {
				return TREE_COLUMN_NAMES[column];
			} 
			// With configuration on, columns after the three tree columns skip "Name". Column 3
			// becomes 0 and returns COLUMN_NAMES[1], "Modified".
			column = column - TREE_COLUMN_NAMES.length;
			return COLUMN_NAMES[column + 1];
		}
		return COLUMN_NAMES[column];
	}
	
	@Override
	public int getColumnCount() {
		// With configuration on, the count is 4 + 1 = 5, and it drops to 4 without the timing
		// summary. With configuration off and no timing summary, it is 3, which hides "GUI
		// Report".
		int count = COLUMN_NAMES.length + (ProjectSettings.isEnableReportConfiguration() ? (TREE_COLUMN_NAMES.length - 2) : 0);
		return HSystem.isSaveTimingSummary() ? count : --count;
	}

	@Override
	public Class getColumnClass(int column) {
		// The index is 3 + 2 - 1 = 4, which is "Size" when configuration is on.
		if(column == this.TREE_COLUMN_NAMES.length + OPTIONS_COLUMN - 1) 
			return Long.class;
        return super.getColumnClass(column);
    }

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return super.getValueAt(rowIndex, columnIndex);
	}

	static final Color BACKGROUND = new Color(247, 247, 247);
	static final CellStyle CELL_STYLE = new CellStyle();
	
	static {
		CELL_STYLE.setBackground(BACKGROUND);
	}

	public void clearRunsByKey() {
		runsByKey.clear();
	}
	public void registerRun(ExperimentRun run) {
		String key;
		List list;

			SourceFile source = run.getBlockRunFile();
			if (source != null) {
				key = source.getFullPath();
				if (key != null) {
					// Runs that share a path are appended to one list, and the same run registered
					// twice appears twice.
					list = (List) runsByKey.get(key);
					if (list == null) {
						list = new ArrayList();
					}
					list.add(run);
					runsByKey.put(key,list);
				}
			}


	}

	@Override
	public void cleanup() {
		// After this, isVisited and markVisited throw until clearVisited is called.
		visited = null;
	}


	
	
	
	/**
	 * @return Returns the registered runs grouped by source file path.
	 */
	public HashMap getRunsByKey() {
		return runsByKey;
	}

	

	
}
