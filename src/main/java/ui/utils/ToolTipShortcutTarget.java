/*
 * When a command's shortcut changes, refreshes the tooltip of that command's toolbar button from a
 * UIManager caption entry.
 */
package ui.utils;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;

class ToolTipShortcutTarget extends ShortcutTarget2 {
	ToolTipShortcutTarget(ToolBar netlistModel, String targetId, String sTarget, JComponent c) {
		super(targetId, sTarget, c);
		host = netlistModel;
	}
	public void shortcutChanged(ShortcutEvent e) {
		super.shortcutChanged(e);
		AbstractButton b = host.getButton(e.getCommand());
		if (b != null) {
			// The key joins the shortcut manager's action prefix, the command name and ".caption";
			// an invalid value leaves the old tooltip in place.
			String ptoolString = (String) UIManager.get(HShortcutManager.getActionPrefix() + e.getCommand() + ".caption");
			if (Strings.isValid(ptoolString)) {
				b.setToolTipText(ptoolString);
			}
		}
	}
	final ToolBar host;
}
