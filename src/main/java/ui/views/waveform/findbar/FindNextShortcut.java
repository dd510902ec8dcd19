/*
 * Shortcut target that, on each shortcut change, moves the find bar's "Find Next Occurrence"
 * binding to the accelerator now assigned to that name. It removes the stroke it bound last time
 * before putting the new one, so only one stroke maps to the action.
 */
package ui.views.waveform.findbar;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;

@SuppressWarnings("serial")
class FindNextShortcut extends ShortcutTarget2 {
	final WaveformFindBar searchBar;
	/**
	 * Keystroke this target last put into the bar's input map; it is null until the first change,
	 * so nothing is removed then.
	 */
	private KeyStroke installedStroke;
	FindNextShortcut(WaveformFindBar searchBar, String title, String description, JComponent component) {
		super(title, description, component);
    this.searchBar = searchBar;
	}

	@Override
	public void shortcutChanged(ShortcutEvent event) {
		super.shortcutChanged(event);

		// The accelerator is looked up by action name from the shared manager rather than read
		// from the event.
		KeyStroke keyStroke = HShortcutManager.sharedInstance().getAccelerator("Find Next Occurrence");
		// bind the new accelerator in the bar's input map, in place of the one bound before
		if (installedStroke != null) {
			searchBar.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(installedStroke);
		}
		searchBar.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, "Find Next Occurrence");
		installedStroke = keyStroke;
	}

}
