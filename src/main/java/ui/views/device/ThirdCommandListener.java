/*
 * Forwards a button press to the options view's assignModeCommand, running it on each action
 * event.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdCommandListener implements ActionListener
{
	final DeviceOptionsView view;

	ThirdCommandListener(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		view.assignModeCommand.runCommand();
	}
};
