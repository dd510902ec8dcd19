/*
 * Forwards a button press to the options view's siteModeCommand, running it on each action event.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondCommandListener implements ActionListener
{
	final DeviceOptionsView view;

	SecondCommandListener(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		view.siteModeCommand.runCommand();
	}
};
