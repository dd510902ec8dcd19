/*
 * Settings panel that edits the project's list of IP repositories and shows the IPs of the
 * selected one in a ReportLeafNode. Selection changes and catalog events keep the IP list in step
 * with the repository list. applyChanges writes edits through DesignCommands.setIPRepoPaths and
 * then runs a sync task in a TaskDialog, while hasChanges and onCancel compare against the
 * savedPaths snapshot. cleanup must be called to unregister the catalog event listener.
 */
package ui.dlg.ipRepository;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.IPRepositoryVector;
import ui.dlg.common.TaskDialog;
import ui.dlg.ipsettings.ProjectSettingsDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public class IpRepositoryPanel extends HPanel implements HTclEventListener
{
	ProjectSettingsDialog dialog;
	Project m_project;
	Runnable onChange;

	RepositoryListPanel repoList;
	ReportLeafNode ipList;

	private ArrayList savedPaths;

	protected final IPRepositoryConfiguration repo;

	public IpRepositoryPanel(ProjectSettingsDialog dialog, ViewContext2 context, Runnable onChange)
	{
		this.dialog = dialog;
		m_project = context.getProject();
		this.onChange = onChange;

		savedPaths = new ArrayList();

		// Registers for catalog-creation events of this project's IP cache so the IP list is
		// cleared before and refreshed after a rebuild.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.CREATE_IP_CATALOG,
			m_project.getIpCache(), this);

		repo = m_project.getRepositoryConfig();
		buildUi();

		// The catalog load is deferred to the event thread until the UI exists. If a long task is
		// already running, the catalog is updated inside it with its task status and the lists are
		// reloaded directly; otherwise a RefreshTask is started in a TaskDialog.
		if (!(repo.isIPCatalogLoaded()))
		{
			Runnable taskRunner = () -> {
				if (HSystem.isLongTaskRunning())
				{
					CoreGenService.updateCatalogForProject(m_project, CommandsProcessor.getTaskStatus(), true);

					reloadRepositories(true);
					return;
				}

				RefreshTask task = new RefreshTask(this, this.dialog.getActiveProjectTab());
				new TaskDialog(this.dialog.getActiveProjectTab().getTopLevelFrame(), task).startLongTask();
			};
			SwingUtilities.invokeLater(taskRunner);
		}
	}

	private void buildUi()
	{
		setLayout(new BorderLayout(7, 0));
		setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));

		PAResourceKey2 s = PAResourceKey2.ProjectSettingsIPRepositoryPanel_ADD_DIRECTORIES_TO_LIST_OF_REPOSITORIES;

		String u = "Add directories to the list of repositories. You may then add additional IP to a selected repository. If an IP is disabled then a tool-tip will alert you to the reason.";
		JComponent title = JideHelper.createTitleLabel(u, s);
		title.setBorder(SwingUtils.createEmptyBorder(0, 2, 7, 0));
		add(title, BorderLayout.NORTH);

		String x = "IP Repositories";
		PAResourceKey2 w = PAResourceKey2.ProjectSettingsIPRepositoryPanel_IP_REPOSITORIES;

		repoList = new RepositoryListPanel(this, this, x, w);

		String p = "IP in Selected Repository";
		PAResourceKey2 y = PAResourceKey2.ProjectSettingsIPRepositoryPanel_IP_IN_SELECTED_REPOSITORY;

		ipList = new ReportLeafNode(this, this, p, y);
		// Both repoList and ipList are added to the split pane.
		ipList.updateOverlay();

		ThemedSplitPane splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitPane.addPane(repoList);
		splitPane.addPane(ipList);

		add(splitPane, BorderLayout.CENTER);
		reloadRepositories(true);
	}

	/**
	 * Loaded rows are IPRepository objects and paths added in this session are plain Strings; any
	 * other element is skipped.
	 */
	final ArrayList getRepositoryPaths()
	{
		ArrayList paths = new ArrayList();

		for (Object object : repoList.getValues())
		{
			if (object instanceof IPRepository)
			{
				paths.add(((IPRepository) object).getRepositoryPath());
			}
			else if (object instanceof String)
			{
				paths.add((String) object);
			}
		}

		return paths;
	}

	private boolean startSyncTask(boolean force, boolean reselectCurrentIp, int indexToSelect, String[] pathsToProcess)
	{
		ViewContext2 prefPanel = dialog.getActiveProjectTab();
		// Returns false without starting anything when the active tab's checkBackgroundProgressBar
		// returns true.
		if (prefPanel.checkBackgroundProgressBar())
		{
			return false;
		}

		IpUsageTask task = new IpUsageTask(this, force, indexToSelect, reselectCurrentIp, pathsToProcess);
		new TaskDialog(dialog.getActiveProjectTab().getTopLevelFrame(), task).startLongTask();

		return true;
	}

	public boolean startRefreshTask(boolean force, boolean reselectCurrentIp)
	{
		// Passes -1 as the index and null paths, so IpUsageTask shows no AddRepositoryDialog
		// afterwards.
		return startSyncTask(force, reselectCurrentIp, -1, null);
	}

	public boolean isRepositoryEnabled()
	{
		if (repo == null)
		{
			return false;
		}
		return repo.isEnabled(true);
	}

	public void applyChanges(boolean force, boolean reselectCurrentIp, boolean wasCancelled, String[] pathsToProcess)
	{
		ArrayList currentPaths = getRepositoryPaths();

		ArrayList diskPaths = IPRepositoryUtils.getRepositoryPaths(repo);

		// Paths are compared with the configuration ignoring case, so a case-only edit counts as
		// no change and the lists are simply reloaded.
		if (!Strings.equalsIgnoreCase(diskPaths, currentPaths))
		{
			DesignCommands.setIPRepoPaths(m_project, new StringVector(currentPaths));

			// A cancelled apply still writes the paths but starts no sync task.
			if (!wasCancelled)
			{
				startSyncTask(force, reselectCurrentIp, repoList.getSelectedRepoIndex(), pathsToProcess);
			}
		}
		else
		{
			reloadRepositories(true);
		}
	}

	public boolean hasChanges()
	{
		if (!Strings.equals(getRepositoryPaths(), savedPaths))
		{
			return true;
		}
		return false;
	}

	public void onCancel()
	{
		// Nothing to restore when the list matches the snapshot; otherwise the saved paths are
		// written back and the IPs refreshed with the current IP reselected.
		if (Strings.equals(getRepositoryPaths(), savedPaths))
		{
			return;
		}

		DesignCommands.setIPRepoPaths(m_project, new StringVector(savedPaths));
		startRefreshTask(false, true);
	}

	public void reloadRepositories(boolean forceSaveState)
	{
		int currentIndex = repoList.getSelectedRepoIndex();
		IPRepositoryVector repositories = new IPRepositoryVector();

		repo.getRepositories(repositories);

		if (forceSaveState)
		{
			savedPaths = new ArrayList(repositories.size());
			for (IPRepository repository : (Iterable<IPRepository>) repositories)
			{
				savedPaths.add(repository.getRepositoryPath());
			}
		}

		repoList.setItems(repositories);
		ipList.clear();

		// selectRepoIndex ignores out-of-range indexes, and the first repository is picked only
		// when nothing was selected. Example: index -1 with three repositories selects index 0.
		repoList.selectRepoIndex(currentIndex);
		if (currentIndex == -1 && (repositories.size() > 0))
		{
			repoList.getList().setSelectedIndex(0);
		}
	}

	@Override
	public void handleTclEvent(HTclEvent e)
	{
		// Only CREATE_IP_CATALOG is registered for; before it the IP list is cleared, after it the
		// selected repository's IPs are reloaded through selectionChanged.
		switch ((RDITclEventType) e.getType())
		{
			case CREATE_IP_CATALOG:
				if (e.isBefore())
				{
					ipList.clear();
				}
				else if (e.isAfter())
				{
					repoList.selectionChanged();
				}
				break;

			default:
				break;

		}
	}

	@Override
	public void cleanup()
	{
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}
}
