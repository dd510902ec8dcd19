/*
 * Fixed five-column model of name, part, run strategy, report strategy and a select checkbox, with
 * columnAt and indexOf acting as inverse mappings.
 */
package ui.dlg.incremental;

import java.util.List;

public class SimpleExperimentModel extends ExperimentRowModel {

	public SimpleExperimentModel(List list) {
		super(list);
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public ExperimentColumn columnAt(int i) {
		// Any index outside 0 to 4 gives null.
		switch (i) {
		case 0:
			return ExperimentColumn.NAME;

		case 1:
			return ExperimentColumn.PART;

		case 2:
			return ExperimentColumn.STRATEGY;

		case 3:
			return ExperimentColumn.REPORT_STRATEGY;

		case 4:
			return ExperimentColumn.SELECT;
		}
		return null;
	}

	@Override
	public int indexOf(ExperimentColumn id) {
		// Columns this model lacks, such as STATUS or STAT, give -1.
		switch (id) {
		case NAME:
			return 0;

		case PART:
			return 1;

		case STRATEGY:
			return 2;

		case REPORT_STRATEGY:
			return 3;

		case SELECT:
			return 4;

		default:
			break;
		}
		return -1;
	}

	private static final int NAME_INDEX = 0;
	private static final int PART_INDEX = 1;
	private static final int STRATEGY_INDEX = 2;
	private static final int REPORT_STRATEGY_INDEX = 3;
	private static final int SELECT_INDEX = 4;
	private static final int UNUSED_INDEX = 5;
}
