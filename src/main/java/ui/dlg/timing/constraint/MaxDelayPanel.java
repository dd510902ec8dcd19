package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;

/**
 * Reports SET_MAX_DELAY; the fields and their handling come from SegmentPanelListener.
 */
class MaxDelayPanel extends SegmentPanelListener
{
	final MaxDelayDialog owner;

	MaxDelayPanel(MaxDelayDialog owner) { super(owner); this.owner = owner; }

	@Override
	public SdcCommand getConstraintType()
	{
		return(SdcCommand.SET_MAX_DELAY);
	}
}
