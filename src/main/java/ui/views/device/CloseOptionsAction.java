/*
 * Collapses the lazy panel enclosing the options view and clears the device view's options button,
 * so the two stay in step.
 */
package ui.views.device;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.dock.LazyComponentPanel;

class CloseOptionsAction extends AbstractAction
{
	final DeviceOptionsView view;

	CloseOptionsAction(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		Container parent = SwingUtilities.getAncestorOfClass(LazyComponentPanel.class, view);

		// Outside any LazyComponentPanel the ancestor is null and the action does nothing.
		if (parent instanceof LazyComponentPanel)
		{
			((LazyComponentPanel) parent).setExpanded(false);

			view.design.getDeviceView().getOptionsButton().setSelected(false);
		}
	}
};
