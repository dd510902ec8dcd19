/*
 * Editable list of IP repository paths with Add, Remove and a Refresh All create button. Selecting
 * a row loads that repository's IPs into the panel's IP list; adding or removing rows calls the
 * panel's applyChanges, which writes the paths and starts a sync. Each editing action first checks
 * the active tab's background progress bar and does nothing while it returns true.
 */
package ui.dlg.ipRepository;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.ListEditorPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.list.HList;
import ui.views.ViewContext2;

class RepositoryListPanel extends ListEditorPanel
{

	final IpRepositoryPanel panel;

	RepositoryListPanel(IpRepositoryPanel panelRef, Component panelRef2, String title, HResource description)
	{
		super(panelRef2, title, description, true, true);

		panel = panelRef;
		addActionListener(new RepositoryActionListener(this, panel));
		getList().addListSelectionListener(new RepositorySelectionListener(this, panel));
		setListCellRenderer(new RepositoryCellRenderer(this, panel));
		updateButtons();
	}

	protected void selectionChanged()
	{
		// A missing or out-of-range selection leaves the IP list as it is.
		int index = getSelectedIndex();
		if (index < 0 || index >= getListModel().size())
		{
			return;
		}
		Object value = getListModel().getElementAt(index);
		if (value instanceof IPRepository)
		{
			panel.ipList.setRepository((IPRepository) value);
			panel.ipList.reloadIps();
		}
		else
		{
			// A String row is a path added here but not yet reloaded as a repository, so the IP
			// list is emptied.
			panel.ipList.clear();
		}

		panel.ipList.updateOverlay();

	}

	@Override
	protected HList createList()
	{
		String o = "Repository Chooser";
		PAResourceKey2 p = PAResourceKey2.ProjectSettingsIPRepositoryPanel_REPOSITORY_CHOOSER;

		return new RepositoryListView(this, getListModel(), p);
	}

	protected void add()
	{

		ViewContext2 prefPanel = panel.dialog.getActiveProjectTab();
		if (prefPanel.checkBackgroundProgressBar())
		{
			return;
		}

		// New folders go right after the selected row, else at the end. Example: five rows with
		// row 2 selected give index2 3, so three chosen folders land at 3, 4 and 5.
		int count = getListModel().size();
		int index = getSelectedIndex();
		int index2 = count;

		if (count > 0 && (index >= 0 && index < count))
		{
			index2 = index + 1;
		}

		FileChooserDialogs chooser = null;
		Component extension = parentComponent;
		String title = getTitle();

		String[] paths = chooser.chooseFolders(extension, title, (String[]) null);
		if (null != paths)
		{
			for (int i = 0, j = paths.length; i < j; i++)
			{
				// The add stops at the first cache path; folders earlier in the same selection
				// are still applied.
				if (panel.m_project.getIpCache().isIpCacheRepository(paths[i]))
				{
					String message = "'" + paths[i] + "' path is a IP Cache repository and it can not be added.";
					MessageDialogs.showMessage(panel.dialog.getActiveProjectTab().getTopLevelFrame(), message,
						"IP Cache repository", JOptionPane.ERROR_MESSAGE);
					applyAdded(paths, i, index2);
					return;
				}

				String s = null;
				// Each chosen folder is checked against every row present, including folders
				// inserted earlier in this same loop.
				for (int k = 0; k < getListModel().size(); k++)
				{
					Object val = getListModel().getElementAt(k);
					if (val instanceof IPRepository)
					{
						s = ((IPRepository) val).getRepositoryPath();
					}
					else
					{
						s = (String) val;
					}
					// Duplicates are found ignoring case. Folders inserted before the duplicate are
					// still applied.
					if (s.equalsIgnoreCase(paths[i]))
					{
						File file = new File(s);
						MessageDialogs.showMessage(this,
							"'" + ((file.getPath().isEmpty()) ? s : file.getPath()) + "' already specified.",
							"File or Directory Already Specified", JOptionPane.ERROR_MESSAGE);
						updateButtons();
						applyAdded(paths, i, index2);
						return;
					}
				}

				getListModel().add(index2 + i, paths[i]);

			}

			// Reached only when every chosen folder was inserted; all of them go to applyChanges
			// for the add dialog.
			getList().setSelectedIndex(index2);
			updateButtons();
			panel.applyChanges(false, false, false, paths);
		}
	}

	/**
	 * Applies the first count folders, the ones inserted before the stop; with count 0 nothing was
	 * inserted and nothing is applied. Example: folders [a, b, c] with b rejected give count 1 and
	 * apply [a].
	 */
	private void applyAdded(String[] paths, int count, int index2)
	{
		if (count > 0)
		{
			getList().setSelectedIndex(index2);
			updateButtons();
			panel.applyChanges(false, false, false, Arrays.copyOf(paths, count));
		}
	}

	protected int getSelectedRepoIndex()
	{
		return getSelectedIndex();
	}

	@Override
	protected String getAddLabel()
	{
		return "Add Repository";
	}

	@Override
	protected HResource getAddDescription()
	{
		return PAResourceKey2.ProjectSettingsIPRepositoryPanel_ADD_REPOSITORY;
	}

	protected void create()
	{
		ViewContext2 prefPanel = panel.dialog.getActiveProjectTab();
		if (prefPanel.checkBackgroundProgressBar())
		{
			return;
		}

		ArrayList currentPaths = panel.getRepositoryPaths();

		// Refresh All first applies unsaved path edits with force set; with no edits it just
		// starts a forced refresh.
		if (!Strings.equalsIgnoreCase(IPRepositoryUtils.getRepositoryPaths(panel.repo), currentPaths))
		{
			panel.applyChanges(true, false, false, null);
		}
		else
		{
			panel.startRefreshTask(true, false);
		}
	}

	@Override
	protected String getCreateButtonText()
	{
		return "Refresh All";
	}

	@Override
	protected HResource getCreateButtonResource()
	{
		return PAResourceKey2.ProjectSettingsIPRepositoryPanel_REFRESH_ALL;
	}

	@Override
	protected void onItemsRemoved(ArrayList paramList)
	{
		panel.ipList.clear();
	}

	@Override
	protected void onRemove()
	{

		ViewContext2 prefPanel = panel.dialog.getActiveProjectTab();
		if (prefPanel.checkBackgroundProgressBar())
		{
			return;
		}

		// The paths left after removal are applied with no add dialog.
		super.onRemove();
		panel.applyChanges(false, false, false, null);
	}

	public void clear()
	{
		super.clear();
		// Clearing the repositories also empties the IP list.
		panel.ipList.clear();
	}

	public void selectRepoIndex(int index)
	{
		// Indexes outside the model are ignored, leaving the selection unchanged.
		if (index > -1 && index < getListModel().getSize())
		{
			getList().setSelectedIndex(index);
		}
	}

	@Override
	public void updateButtons()
	{
		super.updateButtons();

		if (panel != null && panel.m_project.isReadOnly()) // unbound while the base constructor runs
		{
			// A read-only project disables adding and removing after the base class sets the
			// button states.
			getAddButton().setEnabled(false);
			getRemoveButton().setEnabled(false);
		}
	}
}
