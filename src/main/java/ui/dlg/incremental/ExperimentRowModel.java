/*
 * Abstract base for the experiment tree table models. Subclasses map column indexes to
 * ExperimentColumn values in both directions, and this class derives captions and column classes
 * from that mapping. The remaining hooks return neutral defaults: no select or incremental column,
 * no stat type, and nothing read-only or hidden. Subclasses override them as needed.
 */
package ui.dlg.incremental;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;
import java.util.List;

import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentStatSpec;
import ui.utils.jide.table.HTreeTableModel;

public abstract class ExperimentRowModel extends HTreeTableModel implements
		ColumnDraggableSupport {

	public ExperimentRowModel(List list) {
		super(list);
		strategyNames = ExperimentManager.getInstance();
	}

	public abstract ExperimentColumn columnAt(int i);

	public abstract int indexOf(ExperimentColumn id);

	@Override
	public String getColumnName(int i) {
		return columnAt(i).m_caption;
	}

	@Override
	public Class getColumnClass(int i) {
		return columnAt(i).m_class;
	}

	public int getSelectColumnIndex() {
		return -1;
	}

	public ArrayList getExperimentRows() {
		ArrayList experimentRows = new ArrayList();
		// Walks the rows from getRows(true) and keeps only those that hold an experiment.
		for (ExperimentRow experimentRow : (List<ExperimentRow>) getRows(true)) {
			if (experimentRow.hasExperiment())
				experimentRows.add(experimentRow);
		}
		return experimentRows;
	}

	/**
	 * Column 0, the first column, stays fixed, and every other column can be dragged.
	 */
	@Override
	public boolean isColumnDraggable(int i) {
		return i != 0;
	}

	public int getIncrementalColumnIndex() {
		return -1;
	}

	public ExperimentStatSpec getStatType() {
		return null;
	}

	public boolean isStatReadOnly(int i) {
		return false;
	}

	public boolean isHiddenByDefault(int i) {
		return false;
	}

	protected ExperimentManager strategyNames;
}
