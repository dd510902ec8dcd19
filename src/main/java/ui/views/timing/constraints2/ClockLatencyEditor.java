/*
 * Table panel for set_clock_latency constraints. It reports editing as suppressed, uses a
 * ClockLatencyTable as the view and opens a ClockLatencyDialog for edits. It owns two lazily built
 * choosers that ClockLatencyTable fills in: one for the relative-clocks column and one for the
 * objects column. cleanup releases both before the inherited cleanup runs.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;

import ui.dlg.timing.constraint.ClockLatencyDialog;
import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

@SuppressWarnings("serial")
public class ClockLatencyEditor extends ConstraintTablePanel {

	public ClockLatencyEditor(TimingContext x, ConstraintTableModel model) {
		super(x, model, PAResourceEtoH.EditSetClockLatencyTablePanel_EDIT_SET_CLOCK_LATENCY_TABLE);
		String title = "Edit Set Clock Latency Table";
	}

	@Override
	public boolean isEditingSuppressed() {
		return true;
	}

	@Override
	protected EditConstraintDialog createEditDialog(ViewContext x) {
		return new ClockLatencyDialog(x);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new ClockLatencyTable(this, this, getResource());
		return table;
	}

	/**
	 * Package-visible and assigned by ClockLatencyTable on first use. Null means the chooser has
	 * not been built yet or has been released by cleanup.
	 */
	ui.sdc.ClockConstraintDialog booleanChooser;
	ui.sdc.SdcObjectsDialog objectChooser;

	@Override
	public void cleanup() {
		if (booleanChooser != null) {
			booleanChooser.cleanup();
			booleanChooser = null;
		}
		if (objectChooser != null) {
			objectChooser.cleanup();
			objectChooser = null;
		}
		super.cleanup();
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
