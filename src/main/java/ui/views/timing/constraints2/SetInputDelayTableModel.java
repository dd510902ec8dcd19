/*
 * Table model for input delay constraints that reuses the output-delay base model and differs only
 * in reporting SET_INPUT_DELAY as its command category.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;

/**
 * Table model for the SET_INPUT_DELAY command.
 */
public class SetInputDelayTableModel extends OutputDelayBaseModel
{
	public SetInputDelayTableModel(ConstraintManager manager)
	{
		super(manager);
	}

	public ConstrCategory getConstraintSet()
	{
		return SdcCommand.SET_INPUT_DELAY;
	}
}
