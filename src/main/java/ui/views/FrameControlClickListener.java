/*
 * Turns a click on a FrameControlButton into the operation its current icon stands for, compared
 * by identity with the HLookAndFeel icons.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.lnf.HLookAndFeel;

class FrameControlClickListener implements ActionListener {
	final FrameControlButton button;

	FrameControlClickListener(FrameControlButton button) {
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Deferred with invokeLater, so the icon is read and the operation runs after the current
		// event has finished.
		SwingUtilities.invokeLater(() -> {
			if (button.getIcon() == HLookAndFeel.MAXIMIZE_ICON || button.getIcon() == HLookAndFeel.RESTORE_ICON) {
				button.panel.toggleMaximize();
			} else if (button.getIcon() == HLookAndFeel.MINIMIZE_ICON) {
				button.panel.minimize();
			} else if (button.getIcon() == HLookAndFeel.FLOAT_ICON) {
				button.floatActiveView();
			} else if (button.getIcon() == HLookAndFeel.DOCK_ICON) {
				button.dockActiveView();
			} else if (button.getIcon() == HLookAndFeel.CLOSE_ICON) {
				button.closeActiveView();
			} else if (button.getIcon() == HLookAndFeel.HELP_ICON) {
				button.invokeHelp(event);
			}

			// Refreshes the tooltip and name afterwards, so they follow any icon the operation
			// set, for example Maximize to Restore.
			button.updateFromIcon();
		});
	}
}
