/*
 * Table model for set_output_delay constraints. All columns and editing come from
 * OutputDelayBaseModel, and this class only names the command category.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;

@SuppressWarnings("serial")
public class SetOutputDelayTableModel extends OutputDelayBaseModel {

	public SetOutputDelayTableModel(ConstraintManager constraintMgr) {
		super(constraintMgr);
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_OUTPUT_DELAY;
	}
}
