/*
 * Resets waveform preferences after the user confirms. The executive restores its defaults, signal
 * indices are hidden, eliding goes back to Middle, and the saved split pane divider locations are
 * removed. The options panel is refreshed last, which rebuilds its tabs so they show the reset
 * values.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

class ResetDefaultsAction extends AbstractAction {

	final WaveformOptionsPanel owner;

	ResetDefaultsAction(final WaveformOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

		// make sure they know what they're doing
		final String msg = "Are you sure you want to reset waveform preferences to default values?";
		final String title = "Reset Waveform Preferences";

		// Only a dialog result of 1 stops here; every other result goes on to the reset.
		if (MessageDialogs.showConfirmDialog(SwingUtils.getTopLevelFrame(owner.waveformView), msg, title, 0,
				3) == 1) {
			return;
		}

		owner.waveformView.m_executive.resetPrefs();
		HSystem.setPreference("WAVEFORM_SHOW_SIGNAL_INDICES", false);
		HSystem.setPreference("WAVEFORM_ELIDE_SETTING", "Middle");
		owner.waveformView.m_toplevel.nameValuePanel.updateIndicesVisibility();

		// must lose the preferences tied to the layout
		Preferences.getInstance().removePreference("WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION");
		Preferences.getInstance().removePreference("WAVEFORM_SPLITPANE_DIVIDER_LOCATION");

		owner.refresh();

	}
}
