/*
 * Opens the shared settings dialog, optionally at a named project page, keeping one SettingsDialog
 * in a static field across all instances. run first reuses any visible dialog. Otherwise
 * prepareSettingsDialog either refreshes the kept dialog or closes it and builds a new one for
 * this main window, first offering to save pending changes. createSettingsDialog disposes the old
 * dialog before assigning a new one, and disposeSettingsDialog and cleanup release it.
 */
package ui.views.commands;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.PABaseTab;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.Command;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.save.DesignTask;

public class ToolsSettingsAction extends TabCommand
{
	/**
	 * Shared by every instance, so a dialog built for one main window can be found from another;
	 * prepareSettingsDialog detects that case.
	 */
	private static SettingsDialog settingsDialog;
	/**
	 * The page to select, or null to leave the dialog's page unchanged; canShow also depends on
	 * it.
	 */
	private String tabName;

	public ToolsSettingsAction(PABaseTab tab, String tabName)
	{
		this(tab);
		this.tabName = tabName;
	}

	public ToolsSettingsAction(PABaseTab tab)
	{
		super(tab);
	}

	public static void disposeSettingsDialog()
	{
		if(settingsDialog != null)
			settingsDialog.cleanup();
		// Clearing the field after cleanup makes the next request build a fresh dialog.
		settingsDialog = null;
	}

	@Override
	public boolean canRun()
	{
		return true;
	}

	@Override
	public boolean canShow()
	{
		boolean show = true;
		// Hidden only for the Synthesis or Elaboration pages when the project lacks synthesis
		// support; the kept dialog's project is checked first, then this command's project, and
		// with neither the command shows.
		if(settingsDialog != null && settingsDialog.getCurrentProject() != null)
		{
			show = (tabName == null || !tabName.equals("Synthesis") || settingsDialog.getCurrentProject().supportsSynthesis())
					&& (tabName == null || !tabName.equals("Elaboration") || settingsDialog.getCurrentProject().supportsSynthesis());
		}
		else if(m_project != null)
		{
			show = (tabName == null || !tabName.equals("Synthesis") || m_project.supportsSynthesis())
					&& (tabName == null || !tabName.equals("Elaboration") || m_project.supportsSynthesis());
		}

		return show;
	}

	@Override
	public void runCommandForTab(Command command, DesignTask task)
	{
		if(canRunCommand())
			runCommand();
	}

	@Override
	public void run()
	{
		// A visible settings dialog is reused: it switches to tabName if one was given and is
		// raised, without a refresh.
		ArrayList dialogList = SwingUtils.getAllVisibleDialogs(m_mainWindow.getFrame());
		for(Iterator iter = dialogList.iterator(); iter.hasNext();)
		{
			Dialog dialog = (Dialog) iter.next();
			if(dialog instanceof SettingsDialog)
			{
				if(tabName != null)
				{
					SettingsDialog sd = (SettingsDialog) dialog;
					sd.selectProjectPage(tabName);
				}
				dialog.toFront();
				return;
			}
		}
		// On this path the page is selected after showDialog, the reverse of the order used for a
		// reused dialog.
		prepareSettingsDialog();
		settingsDialog.showDialog();
		if(tabName != null)
			settingsDialog.selectProjectPage(tabName);
	}

	private void prepareSettingsDialog()
	{
		// In regression mode the kept dialog is never reused, and a new one is always built.
		if(settingsDialog != null && !HSystem.isRegressionMode())
		{
			// A dialog tied to another main window is closed and rebuilt for this one; one tied to
			// the same window is only refreshed.
			if(settingsDialog.getMainWindow() != m_mainWindow)
			{
				// An enabled Apply button counts as unsaved changes, and the user's answer clicks
				// OK to keep them or Cancel to drop them before the close.
				if(settingsDialog.isVisible() && settingsDialog.getApplyButton().isEnabled())
				{
					settingsDialog.toFront();
					int option = MessageDialogs.showConfirmDialog(settingsDialog, "There are unsaved changes.\n Do you want to save your changes?",
							"Save Settings", JOptionPane.YES_OPTION, JOptionPane.QUESTION_MESSAGE);
					if(option == JOptionPane.YES_OPTION)
						settingsDialog.getOKButton().doClick();
					else
						settingsDialog.getCancelButton().doClick();
				}
				settingsDialog.closeDialog();
				createSettingsDialog(m_mainWindow);
			}
			else
				settingsDialog.refreshAll();
		}
		else
			createSettingsDialog(m_mainWindow);
	}

	private void createSettingsDialog(Component parent)
	{
		// Disposing first means only one dialog is held, and the previous one's cleanup runs
		// before the replacement is created.
		disposeSettingsDialog();
		settingsDialog = new SettingsDialog(parent, m_mainWindow, "Settings", m_mainWindow.getActiveTab());
	}

	public SettingsDialog getSettingsDialog(boolean create)
	{
		if(create)
		{
			// With create true, regression mode forces a new dialog on each call; otherwise the
			// kept dialog is returned, or built if missing.
			if(HSystem.isRegressionMode())
				disposeSettingsDialog();

			if(settingsDialog == null)
				createSettingsDialog(m_mainWindow);
		}
		else if(settingsDialog == null)
		{
			// With create false nothing is built; when no dialog is kept, a visible one under the
			// main frame is returned, or null if there is none.
			ArrayList dialogList = SwingUtils.getAllVisibleDialogs(m_mainWindow.getFrame());
			for(Iterator iter = dialogList.iterator(); iter.hasNext();)
			{
				Dialog dialog = (Dialog) iter.next();
				if(dialog instanceof SettingsDialog)
					return (SettingsDialog) dialog;
			}
		}
		return settingsDialog;
	}

	public SettingsDialog openSettingsDialog(Component parent)
	{
		// Always replaces the kept dialog, using the given parent component rather than the main
		// window as parent.
		createSettingsDialog(parent);
		return settingsDialog;
	}

	@Override
	public boolean requiresTcl()
	{
		return false;
	}

	@Override
	public String getHandlerName()
	{
		return "ToolsSettings";
	}

	@Override
	public void cleanup()
	{
		// The shared dialog is disposed only when the GUI is stopping, so it survives the cleanup
		// of a single command.
		if(HSystem.isStopGui())
			disposeSettingsDialog();

		super.cleanup();
	}
}
