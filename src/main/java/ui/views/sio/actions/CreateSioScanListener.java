package ui.views.sio.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.siolink.Link;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

/**
 * Listener for a scan that samples an SIO link on whose activation
 * this action listener was created.
 * Sets the 'link' to the view.
 * Runs the create SIO scan after selecting 'link'.
 */
class CreateSioScanListener implements ActionListener
{
	final ViewContext2 view;
	final Link link;

	CreateSioScanListener(ViewContext2 view, Link link)
	{
		this.view = view;
		this.link = link;
	}

	@Override
    public void actionPerformed(ActionEvent e)
	{
		//select the link that will be used as scan source
		view.getSelection().select(link, this);
		CommandHandler command = view.findCommand(ActionCommand.CREATE_SIO_SCAN);
		// The command runs only if the found handler is of the expected type; otherwise the click
		// does nothing beyond selecting the link.
		if (command instanceof CreateSioScanAction)
		{
			((CreateSioScanAction)command).run();
		}
	}
}
