/*
 * Configures the external delay table panel by supplying an ExternalDelayTable, an
 * ExternalDelayDialog for editing and a DelayValueValidator, and it always suppresses editing. The
 * two port chooser fields are filled lazily by ExternalDelayTable. cleanup releases them before
 * the superclass cleans up.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import ui.dlg.timing.constraint.CommandRouter;
import ui.dlg.timing.constraint.ExternalDelayDialog;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcObjectsDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class ExternalDelayPanel extends ConstraintTablePanel {
	public ExternalDelayPanel(TimingContext context, ConstraintTableModel model) {
		super(context, model, PAResourceEtoH.EditSetExternalDelayTablePanel_EDIT_SET_EXTERNAL_DELAY_TABLE);
	}

	@Override
	public boolean isEditingSuppressed() {
		return true;
	}

	@Override
	protected CommandRouter createEditDialog(ViewContext viewContext) {
		return new ExternalDelayDialog(viewContext);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new ExternalDelayTable(this, this, getResource());
		return table;
	}

	/**
	 * These are the chooser dialogs for the output and input port columns. Each is null until
	 * first used and again after cleanup, and a null field makes the table create a new dialog.
	 */
	SdcObjectsDialog outputPortChooser;
	SdcObjectsDialog inputPortChooser;

	@Override
	protected Validator createValidator() {
		return new DelayValueValidator(this);
	}

	@Override
	public void cleanup() {
		if ( outputPortChooser != null ) {
			outputPortChooser.cleanup();
			outputPortChooser = null;
		}
		if ( inputPortChooser != null ) {
			inputPortChooser.cleanup();
			inputPortChooser = null;
		}
		super.cleanup();
	}

	@Override
	protected SortableTable createTable() {
		return createTableView();
	}
}
