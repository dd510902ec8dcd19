/*
 * Runs when the message-update timer fires: in GUI mode with a component loaded, it fires event
 * 287 with that component on the project and then stops the timer; otherwise it does nothing.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.IPComponentDefinition;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.HSystem;

class MessageUpdateTimerListener implements ActionListener
{
	final IpPackagerView packagerView;

	MessageUpdateTimerListener(IpPackagerView packagerView)
	{
		this.packagerView = packagerView;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		if (!HSystem.isGuiMode())
		{
			return;
		}
		final IPComponentDefinition ip = packagerView.getCurrentIp();
		if (ip == null)
		{
			return;
		}
		packagerView.getPackagerTab().getProject().fireEvent(new FrameworkEvent(287, packagerView, ip));

		if (packagerView.messageUpdateTimer.isRunning())
		{
			packagerView.messageUpdateTimer.stop();
		}
	}

}
