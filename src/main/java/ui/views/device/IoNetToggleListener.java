/*
 * Copies the I/O nets check box state into the global preference for the IO_NET render element
 * whenever the box is toggled.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

class IoNetToggleListener implements ActionListener
{
	final DeviceOptionsView view;

	IoNetToggleListener(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		Preferences.getInstance().setElementEnabled(RenderElement.IO_NET, view.ioNetsCheckBox.isSelected(), true);
	}
};
