/*
 * Background task behind TclStoreAction. runTask looks up the available Tcl apps, and endTask then
 * acts only on a DONE status. In that case it may first show an information prompt governed by the
 * DISPLAY_TCLAPP_INFO_DIALOG preference, whose key is also passed to the confirm dialog, and then
 * opens the store dialog. The new dialog is stored in TclStoreAction's static field so it can be
 * looked up later.
 */
package ui.views.commands;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Window;

import javax.swing.JOptionPane;

import ui.data.common.TaskStatus;
import ui.data.tclapp.TclAppUtils;
import ui.dlg.app.TclStoreDialog;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.resource.PaResourceKeysTtoZ;
import ui.views.BaseView;
import ui.views.messages.BackgroundTask;

class TclStoreTask extends BackgroundTask
{
	final TclStoreAction owner;

	TclStoreTask(TclStoreAction owner)
	{
		this.owner = owner;
	}

	@Override
	public String getTaskTitle()
	{
		return ActionCommand.TCL_STORE.getShortName(true);
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Loading Acme Tcl Store...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		// The returned list is not kept here; the lookup simply runs in the background before
		// endTask opens the dialog.
		TclAppUtils.getAvailableAppList();
	}

	public Window getTopLevelFrame()
	{
		BaseView activeView = owner.tab.getActiveView();
		// The parent window is the active view's frame, or else the window containing the main
		// window component, or null if neither exists.
		return activeView != null ? activeView.getTopLevelFrame() : owner.tab.getMainWindow() != null ? JideSwingUtilities
				.getWindowForComponent(owner.tab.getMainWindow()) : null;
	}

	@Override
	public void endTask(int status)
	{
		// Any status other than DONE ends without showing a dialog.
		if(status == TaskStatus.DONE)
		{
			boolean displayDialog = Preferences.getInstance().getPreference("DISPLAY_TCLAPP_INFO_DIALOG", true);
			// When the prompt is disabled, ok starts true so the store opens directly; otherwise
			// the user's answer in the prompt decides.
			boolean ok = !displayDialog;

			if(displayDialog)
			{
				PreferenceConfirmDialog dlg = new PreferenceConfirmDialog(getTopLevelFrame(), JOptionPane.INFORMATION_MESSAGE,
						"You are about to install 3rd party Tcl scripts from the Acme Tcl Store. Tcl applications are open source code developed and supported by users, and are provided as a way to customize and build upon native features of Vivado. If you have questions or encounter issues with this code, follow the link to the Acme Tcl Store support page and follow the instructions to file an issue. You can also download and modify the code to suit your needs.",
						"DISPLAY_TCLAPP_INFO_DIALOG", "Install Tcl Application Information",
						false, PaResourceKeysTtoZ.TclStore_YOU_ABOUT_TO_INSTALL_3RD_PARTY_TCL);

				dlg.showDialog();
				ok = dlg.isOK();
			}

			if(ok)
			{
				// Each successful open creates a new dialog and replaces any earlier one in the
				// static field.
				TclStoreAction.tclStoreDialog = new TclStoreDialog(owner.tab);
				TclStoreAction.tclStoreDialog.showDialog();
			}
		}
	}

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}

	@Override
	public boolean showProgressBarImmediately()
	{
		return false;
	}
}
