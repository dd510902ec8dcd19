/*
 * Action that hands back to the options view by calling applyOptions with false.
 */
package ui.views.device;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DismissAction extends AbstractAction
{
	final DeviceOptionsView view;

	DismissAction(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		view.applyOptions(false);
	}
};
