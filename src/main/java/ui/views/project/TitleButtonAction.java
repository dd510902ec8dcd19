/*
 * Click handler for a TitleBarButton that defers its work to a later event-queue pass. It runs the
 * bar operation that matches the button's current icon, then refreshes the button's tooltip and
 * name.
 */
package ui.views.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.lnf.HLookAndFeel;

class TitleButtonAction implements ActionListener {

	final TitleBarButton	button;

	TitleButtonAction(TitleBarButton button) {
		this.button = button;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		SwingUtilities.invokeLater(() -> {
			// Maximize and restore icons both toggle maximize, because one button shows either
			// icon depending on state.
			if (button.getIcon() == HLookAndFeel.MAXIMIZE_ICON || button.getIcon() == HLookAndFeel.RESTORE_ICON) {
				button.bar.toggleMaximize();
			}
			else if (button.getIcon() == HLookAndFeel.MINIMIZE_ICON) {
				button.bar.toggleAutohide();
			}
			else if (button.getIcon() == HLookAndFeel.CLOSE_ICON) {
				button.bar.closeFrame();
			}
			else if (button.getIcon() == HLookAndFeel.HELP_ICON) {
				button.dispatchClick(e);
			}
			button.refreshAppearance();
		});
	}
}
