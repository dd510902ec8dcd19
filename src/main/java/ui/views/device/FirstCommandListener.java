/*
 * Forwards a button press to the options view's belModeCommand, running it on each action event.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstCommandListener implements ActionListener
{
	final DeviceOptionsView view;

	FirstCommandListener(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		view.belModeCommand.runCommand();
	}
};
