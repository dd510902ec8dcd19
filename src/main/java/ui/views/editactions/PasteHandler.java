/*
 * Registers the EditPaste tab command but keeps it disabled, because canRun returns false and run
 * is empty.
 */
package ui.views.editactions;

import ui.PABaseTab;
import ui.views.commands.TabCommand;

public class PasteHandler extends TabCommand {

	public PasteHandler(PABaseTab tab) {
		super(tab);
	}

	@Override
	public boolean canRun() {
		return false;
	}

	@Override
	public void run() {
		// Do nothing.. 	
	}

	@Override
	public String getHandlerName() {
		return "EditPaste";
	}

}
