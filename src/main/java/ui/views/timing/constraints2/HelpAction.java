/*
 * Listener that opens the shared command processor's help dialog for the command name of the
 * constraint given at construction, parented to the given view's top-level frame.
 */
package ui.views.timing.constraints2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.CommandsProcessor;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext2;

class HelpAction implements ActionListener
{
	final SdcCommand constraint;
	final ViewContext2 parentView;
	final TimingContext owner;

	HelpAction(TimingContext owner, SdcCommand constraint, ViewContext2 parentView)
	{
		this.owner = owner;
		this.constraint = constraint;
		this.parentView = parentView;
	}

	public void actionPerformed(ActionEvent e)
	{
		CommandsProcessor.sharedInstance().showHelpDialog(constraint.getCommandName(), parentView.getTopLevelFrame());
	}
}
