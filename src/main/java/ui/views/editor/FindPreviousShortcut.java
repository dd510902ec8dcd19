/*
 * Shortcut target that, whenever the find previous shortcut changes, rebinds the new keystroke in
 * the search bar's input map. It binds to the action name that SearchBarInstaller put into the
 * bar's action map.
 */
package ui.views.editor;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;

class FindPreviousShortcut extends ShortcutTarget2{
	final SearchBarInstaller installer;

	FindPreviousShortcut(final SearchBarInstaller installer,String id, String displayName, JComponent enclosingComponent) {
		super(id, displayName, enclosingComponent);
		this.installer = installer;
	}
	
	@Override
	public void shortcutChanged(ShortcutEvent e) {
		super.shortcutChanged(e);
		
		KeyStroke acceleratorStroke = HShortcutManager.sharedInstance().getAccelerator("Find Previous Occurrence");
		
		// Bindings in this map fire while focus is anywhere inside the search bar. Clearing every
		// stale entry first means a changed shortcut leaves only the new keystroke bound to the
		// action.
		InputMap inputMap = installer.editor.searchBar.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Keys bound earlier to this action, also by the target of an earlier open of the bar, are removed.
		for (KeyStroke stroke : inputMap.keys() != null ? inputMap.keys() : new KeyStroke[0]) {
			if ("Find Previous Occurrence".equals(inputMap.get(stroke))) {
				inputMap.remove(stroke);
			}
		}
		inputMap.put(acceleratorStroke, "Find Previous Occurrence");
	}
}
