/*
 * Table model for max delay constraints, built on the optional-arguments model. It reports
 * SET_MAX_DELAY as its command category and supplies the help label for the reset-path option,
 * taken from a resource description and turned into HTML by toHtmlDescription.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;

public class SetMaxDelayTableModel extends OptionalArgsTableModel
{
	public SetMaxDelayTableModel(ConstraintManager manager)
	{
		super(manager);
	}

	protected String getResetPathLabel()
	{
		String text = "(Optional) Indicates that existing rising or falling edge max delays should be cleared before applying the new specified path delay. If only -to is specified all paths leading to the specified endpoints are cleared. If only -from is specified, all paths leading from the specified start points are cleared. When -from/-to or -from/-through/-to are specified, the defined paths are reset. Using this argument is the same as running reset_paths before using set_max_delay.";
		PAResourceEtoH rs = PAResourceEtoH.EditSetMaxDelayTableModel_OPTIONAL_INDICATES_THAT_EXISTING_RISING;
		return toHtmlDescription(rs);
	}

	public ConstrCategory getConstraintSet()
	{
		return SdcCommand.SET_MAX_DELAY;
	}
}
