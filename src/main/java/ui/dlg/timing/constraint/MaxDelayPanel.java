package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;

/**
 * Reports SET_MAX_DELAY; the fields and their handling come from AbstractMinMaxDelayPanel.
 */
class MaxDelayPanel extends AbstractMinMaxDelayPanel
{
	final MaxDelayDialog owner;

	MaxDelayPanel(MaxDelayDialog owner) { super(owner); this.owner = owner; }

	@Override
	public SdcCommand getCommandType()
	{
		return(SdcCommand.SET_MAX_DELAY);
	}
}
