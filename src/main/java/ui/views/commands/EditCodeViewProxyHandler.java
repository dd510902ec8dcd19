/*
 * Command handler that is always runnable but whose run does nothing.
 */
package ui.views.commands;

import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

public class EditCodeViewProxyHandler extends CommandHandler {

	public EditCodeViewProxyHandler(ViewContext2 ccp) {
		super(ccp);
	}
	
	protected boolean canRun() {
		return true;
	}

	public String getHandlerName() {
		return "EditCodeViewProxyHandler";
	}

	protected void run() {
	}
}
