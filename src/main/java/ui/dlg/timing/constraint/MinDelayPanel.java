package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;

/**
 * Reports SET_MIN_DELAY, which selects the "minimum" wording in AbstractDelayDialog.
 */
class MinDelayPanel extends SegmentPanelListener
{
	final MinDelayDialog owner;

	MinDelayPanel(MinDelayDialog owner) { super(owner); this.owner = owner; }

	@Override
	public SdcCommand getConstraintType()
	{
		return(SdcCommand.SET_MIN_DELAY);
	}
}
