/*
 * On focus gain, gives each of the tab's matching command handlers this source file's own handler
 * for the same command. On a permanent focus loss it has the owner unbind them.
 */
package ui.views.codeview;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.frmwork.Command;
import ui.frmwork.CommandHandler;

class FocusHandlerListener implements FocusListener {
	final SourceFile owner;

	FocusHandlerListener(SourceFile sourceFile) {
		this.owner = sourceFile;
	}

	@Override
	public void focusGained(FocusEvent focusEvent) {
		for (Command command : this.owner.commandHandlers.keySet()) {
			CommandHandler handler = this.owner.getBaseTab()
					.findCommand(command);
			// Commands the tab cannot find are skipped.
			if (handler != null) {
				handler.setFocusHandler(this.owner.commandHandlers
						.get(command));
			}
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		// A temporary loss, such as focus moving to another window, keeps the current binding.
		if (e.isTemporary()) {
			return;
		}
		this.owner.unbindCommands();
	}
}
