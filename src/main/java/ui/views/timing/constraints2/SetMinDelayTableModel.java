/*
 * Table model for set_min_delay constraints that reuses the optional-argument columns. It only
 * supplies its command category and the reset path help text.
 */
package ui.views.timing.constraints2;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;

@SuppressWarnings("serial")
public class SetMinDelayTableModel extends OptionalArgsTableModel {

	public SetMinDelayTableModel(ConstraintManager constraintMgr) {
		super(constraintMgr);
	}

	@Override
	protected String getResetPathLabel() {
		// The returned help is built from the resource key on the next line, not from this
		// literal.
		String help = "(Optional) Indicates that existing rising or falling edge min delays should be cleared before applying the new specified path delay. If only -to is specified all paths leading to the specified endpoints are cleared. If only -from is specified, all paths leading from the specified start points are cleared. When -from/-to or -from/-through/-to are specified, the defined paths are reset. Using this argument is the same as running reset_paths before using set_min_delay."; //$NON-NLS-1$
		String helpHTML = toHtmlDescription(PAResourceEtoH.EditSetMinDelayTableModel_OPTIONAL_INDICATES_THAT_EXISTING_RISING);
		return helpHTML;
	}

	@Override
	public ConstrCategory getConstraintSet() {
		return SdcCommand.SET_MIN_DELAY;
	}
}
