/*
 * A ListEditorPanel for the IP of one repository. The owner calls setRepository, and reloadIps
 * then fills the list from that repository. add asks for folders and starts one AddIpTask per
 * folder in a task dialog over the active project tab's frame. The list, the listener and the
 * renderer all receive this panel and the owning IpRepositoryPanel.
 */
package ui.dlg.ipRepository;

import java.awt.Component;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IpDataVector;
import ui.dlg.common.ListEditorPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

/**
 * List of the IP in the repository selected in IpRepositoryPanel. Add adds IP to that repository
 * through AddIpTask; its actions run the dialog's onChange hook.
 */
class ReportLeafNode extends ListEditorPanel
{
	final IpRepositoryPanel panel;

	/**
	 * Null until setRepository is called. While it is null, reloadIps leaves the list empty and
	 * add does nothing.
	 */
	IPRepository repoEntry;

	ReportLeafNode(IpRepositoryPanel panelRef, Component panelRef2, String title, HResource description)
	{
		super(panelRef2, title, description, false, false);

		panel = panelRef;
		addActionListener(new PanelCallbackListener(this, panel));
		setListCellRenderer(new IpListCellRenderer(this, panel));
		// Buttons are updated after the listener and renderer are in place.
		updateButtons();
	}

	@Override
	protected HList createList()
	{
		return new IpList(this, getListModel(), getResource());
	}

	void setRepository(IPRepository repository)
	{
		// Does not reload. reloadIps must follow for the list to change.
		repoEntry = repository;
	}

	/**
	 * Fills the list with the IP of the current repository.
	 */
	void reloadIps()
	{
		// Cleared even when there is no repository, so a null repository leaves an empty list.
		clear();
		if (repoEntry != null)
		{
			IpDataVector ips = new IpDataVector();
			repoEntry.getAllIP(ips);
			setItems(ips);
		}
		// The overlay and buttons are refreshed after the content changes, so they reflect the new
		// item count.
		updateOverlay();
		updateButtons();
	}

	protected void add()
	{
		if (repoEntry == null)
		{
			return;
		}
		String[] paths = FileChooserDialogs.chooseFolders(this, getTitle(), null);
		// A null result adds nothing.
		if (paths != null)
		{
			for (String path : paths)
			{
				// Each folder gets its own dialog and task, so choosing two folders starts two
				// AddIpTask instances.
				new TaskDialog(panel.dialog.getActiveProjectTab().getTopLevelFrame(),
					new AddIpTask(panel, repoEntry.getRepositoryPath(), path)).startLongTask();
			}
		}
	}
}
