/*
 * Runs when the component-change debounce timer fires: a dirty component from the view goes to
 * MessageHelper.updateAndNotify, and a running message-update timer is then stopped.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packaging.tasks.MessageHelper;

class ComponentChangeTimerListener implements ActionListener
{
	final IpPackagerView packagerView;

	ComponentChangeTimerListener(IpPackagerView packagerView)
	{
		this.packagerView = packagerView;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		IPComponentDefinition ip = packagerView.getDirtyIpForSave();
		if (ip != null)
		{
			MessageHelper.updateAndNotify(ip);
			if (packagerView.messageUpdateTimer.isRunning())
			{
				packagerView.messageUpdateTimer.stop();
			}
		}
	}
}
