package ui.views.sio.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.siolink.Link;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

/**
 * Listener for a sweep that samples an SIO link on whose activation
 * this action listener was created.
 * Sets the 'link' to the view.
 * Runs the create SIO sweep after selecting 'link'.
 */
class CreateSioSweepListener implements ActionListener
{
	final ViewContext2 view;
	final Link link;

	CreateSioSweepListener(ViewContext2 view, Link link)
	{
		this.view = view;
		this.link = link;
	}

	@Override
    public void actionPerformed(ActionEvent e)
	{
		//select the link that will be used as sweep source
		view.getSelection().select(link, this);
		CommandHandler command = view.findCommand(ActionCommand.CREATE_SIO_SWEEP);
		// A handler of any other type is ignored, leaving only the selection change.
		if (command instanceof CreateSioSweepAction)
		{
			((CreateSioSweepAction)command).run();
		}
	}
}
