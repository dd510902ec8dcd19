/*
 * Toolbar action that asks the user to confirm, then resets the block dialog's customization to
 * its defaults.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;

/**
 * Action when pressed, it will reset all the user modifications to default configuration.
 */
class DefaultConfigurationAction extends AbstractAction {
	
	final BlockDialog dialog;
	
	DefaultConfigurationAction(final BlockDialog _dialog){
		dialog = _dialog;
	    putValue(Action.ACTION_COMMAND_KEY, "setDefaults");
	    final String description = "Switch to Default Configuration";
	    putValue(Action.SHORT_DESCRIPTION, "Default");
	    putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.CustomizeCoreDialog_SWITCH_TO_DEFAULT_CONFIGURATION));
	    putValue(Action.LARGE_ICON_KEY, HIcon.RELOAD.getIcon());
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
        // The confirmation is parented on the dialog's parent. Only YES proceeds; NO or closing
        // the prompt leaves the configuration untouched.
        final int result = MessageDialogs.showConfirmDialog(dialog.getParent(), "This will reset the customization information to its defaults. Do you want to continue?", "Switch to Defaults", JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            // The reset is queued on the event thread to run after this action returns, with true
            // passed through to resetToDefaults.
            SwingUtilities.invokeLater(() -> dialog.resetToDefaults(true));
        }
	}
	
}
