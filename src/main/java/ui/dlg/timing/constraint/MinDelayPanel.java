/*
 * Delay panel that reports SET_MIN_DELAY; its fields and their handling come from
 * AbstractMinMaxDelayPanel.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;

class MinDelayPanel extends AbstractMinMaxDelayPanel
{
	final MinDelayDialog owner;

	MinDelayPanel(MinDelayDialog owner) { super(owner); this.owner = owner; }

	@Override
	public SdcCommand getCommandType()
	{
		return(SdcCommand.SET_MIN_DELAY);
	}
}
