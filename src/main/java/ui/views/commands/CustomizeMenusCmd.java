/*
 * Shows CommandsDialog to edit the custom commands, then applies the result to the custom toolbar
 * and menu. The command list is first reloaded from the shared CustomCommandsMgr. An optional
 * command name either pre-selects a known entry or seeds a new one.
 */
package ui.views.commands;

import java.awt.Cursor;

import ui.CustomCommandsMgr;
import ui.dlg.cmdargs.CommandsDialog;
import ui.frmwork.CommandHandler;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.customcmd.CustomCommandItemList;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;

/**
 * Displays a customize menus dialog to edit custom commands
 */
public class CustomizeMenusCmd extends CommandHandler {
	private BaseTab host;
	private String commandName;

	public CustomizeMenusCmd(BaseTab host) {
		super(host);
		this.host = host;		
	}
	
	public CustomizeMenusCmd(BaseTab host, String commandName) {
		this(host);
		this.commandName = commandName;
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	protected void run() {		
		CustomCommandsMgr.sharedInstance().resetCustomCommands(); 
		
		CustomCommandItemList commands = CustomCommandsMgr.sharedInstance().getCustomCommands();
		// if commandName is valid (registered command) pass it in so that it can be pre-selected
		CommandInfo command = commands.findItem(commandName, false);
		
		// The wait cursor covers only the building of the dialog and is restored before
		// showDialog.
		Cursor prevCursor = host.getTopLevelFrame().getCursor();
		Cursor waitCursor = SwingUtils.WAIT_CURSOR;
		host.getTopLevelFrame().setCursor(waitCursor);
		CommandsDialog dlg = new CommandsDialog(host.getTopLevelFrame(), commands);
		if (command != null) {
			dlg.selectNode(command);
		} 
		else if (Strings.isValid(commandName)) {
			// A valid name that is not found becomes a new entry whose id is the current item
			// count as a string, for example "5" when five items exist. The name is also used as
			// its group.
			CommandInfo commandInfo = new CommandInfo(Integer.toString(commands.getItems().size()));
			commandInfo.setCommandName(commandName);
			commandInfo.setGroup(commandName);
			dlg.refreshCommand(commandInfo);
		}
		
		host.getTopLevelFrame().setCursor(prevCursor);
		dlg.showDialog();

		if (dlg.isOK()) {
			CustomCommandItemList newCommands = dlg.getResultCommandSet();
			// A null result set leaves the toolbar and menu unchanged, even after OK.
			if (newCommands != null) {
				host.getToolbarMgr().updateCustomToolbar(newCommands);
				host.getMainWindow().getMenuMgr().updateCustomCommandsMenu();
			}
		}
	}
	

	@Override
	public String getHandlerName() {
		return "CustomizeMenusAndToolbars";
	}
}
