/*
 * Settings page that shows the project's IP repositories from its repository configuration and
 * writes edited paths back to the project. The constructor subscribes to catalog-creation events
 * and, if the catalog is not loaded, defers loading onto the Swing event queue. That loading
 * either reuses a running long task or shows a refresh task dialog. The repository paths read on a
 * first-time refresh become the baseline that cancel restores and that change checks compare
 * against. Saving pushes changed paths and cache settings, then starts one catalog task when the
 * catalog is stale or the cache settings changed. Cleanup drops the event subscription.
 */
package ui.dlg.settings;

import com.jidesoft.swing.JideSplitPane;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.IPRepositoryVector;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.panel.HPanel;

/**
 * Settings page for specifying the IP repositories of the project.
 */
public class IpRepositoryPage extends SettingsPage2 implements HTclEventListener {

	private static final String TITLE = "Repository";

	/**
	 * Upper list of repositories; its values may be IPRepository objects or plain path strings,
	 * and getRepoPaths accepts both.
	 */
	RepositoryListDialog ipRepoList;
	/**
	 * List of IP for the selected repository; it is cleared on every refresh and before each
	 * catalog creation.
	 */
	IpInRepositoryList ipInRepoList;

	// the list of repos when this tab is loaded
	private ArrayList savedRepoPaths = new ArrayList<String>();

	/**
	 * Taken from the project once in the constructor; catalog loading checks, staleness checks and
	 * every refresh read it.
	 */
	protected final IPRepositoryConfiguration ipCatalog;

	public IpRepositoryPage(SettingsDialog parent, Project project) {
		super(parent, project, TITLE);

		// Subscribes to CREATE_IP_CATALOG events for the project's IP manager; handleTclEvent
		// receives them and cleanup unregisters.
		HTclEventBroker.sharedInstance().addListener(
				RDITclEventType.CREATE_IP_CATALOG, m_project.getIpMgr(),
				this);

		ipCatalog = m_project.getRepositoryConfig();

		// if catalog is not loaded, load it
		if (!ipCatalog.isIPCatalogLoaded()) {
			// Deferred to a later turn of the Swing event queue, so the constructor returns before
			// any catalog loading or dialog starts.
			SwingUtilities.invokeLater(() -> {
				// With a long task already running, the catalog is updated under that task's
				// status instead of opening a second task dialog, and the lists are reloaded with
				// the baseline reset.
				if (HSystem.isLongTaskRunning()) {
					// a task is already running, load the catalog with its
					// status
					CoreGenService.updateCatalogForProject(m_project, CommandsProcessor
							.getTaskStatus(), true);
					refresh(true);
				} else {
					// Otherwise a RepositoryRefreshTask runs in a dialog, and when it ends it
					// calls refresh(true) on this page.
					RepositoryRefreshTask task = new RepositoryRefreshTask(
							this, owner.getActiveTab());
					new TaskDialog(owner.getActiveTab().getTopLevelFrame(), task,
							false).show();
				}
			});
		}
	}

	@Override
	protected void buildContent() {
		mainPanel = createPanel();
	}

	@Override
	protected String getDescription() {
		return "Add directories to the list of repositories. You may then add additional IP to a selected repository. If an IP is disabled then a tool-tip will alert you to the reason.";
	}
	
	@Override
	protected HResource getDescriptionResource() {
		return ResourceStrings2.SettingsProjectIPRepositoryPage_ADD_DIRECTORIES_TO_LIST_OF_REPOSITORIES;
	}


	/**
	 * Builds a split pane holding the repository list, then fills it through refresh(true), which
	 * also records the baseline paths.
	 */
	private HPanel createPanel() {
		GridPanel panel = new GridPanel();

		ipRepoList = new RepositoryListDialog(this, this,
				"IP Repositories",
				ResourceStrings2.SettingsProjectIPRepositoryPage_IP_REPOSITORIES);

		ipInRepoList = new IpInRepositoryList(this, this,
				"IP in Selected Repository",
				ResourceStrings2.SettingsProjectIPRepositoryPage_IP_IN_SELECTED_REPOSITORY);
		ipInRepoList.updateOverlay();

		JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitPane.addPane(ipRepoList);
		panel.addComponent(0, 0, splitPane, true);

		// Must run after both lists exist, because refresh selects in the repository list and
		// clears the IP list.
		refresh(true);

		return panel;
	}

	/**
	 * Collects the current list contents as path strings in display order; values of any other
	 * type are skipped, and an empty list gives an empty result.
	 */
	final ArrayList getRepoPaths() {
		ArrayList paths = new ArrayList<String>();

		for (Object object : ipRepoList.getValues()) {
			if (object instanceof IPRepository) {
				IPRepository repo = (IPRepository) object;
				paths.add(repo.getRepositoryPath());
			} else if (object instanceof String) {
				paths.add((String) object);
			}
		}
		return paths;
	}

	/**
	 * Shows the catalog task dialog.
	 * 
	 * @return false if a background task is already running
	 */
	private boolean launchCatalogTask(boolean silent, boolean async,
			int selectedRow, String[] libraries) {
		// Before launching a new task, make sure there isn't already one
		// running
		if (owner.getActiveTab().checkBackgroundProgressBar()) {
			// Returning false means no dialog was shown, so a second catalog task is not stacked
			// on one already running.
			return false;
		}

		CoregenReportTask task = new CoregenReportTask(this, silent, selectedRow, async,
				libraries);
		TaskDialog dialog = new TaskDialog(owner.getActiveTab().getTopLevelFrame(),
				task, false);
		dialog.show();
		return true;
	}

	public boolean startCatalogTask(boolean silent, boolean async) {
		// No selected row (-1) and no library list; the result is false when a background task is
		// already running.
		return launchCatalogTask(silent, async, -1, null);
	}

	/**
	 * 
	 * @return whether the repository catalog is stale
	 */
	public boolean hasCatalogEntries() {
		// A missing configuration counts as not stale, so save does not relaunch because of it.
		if (ipCatalog == null) {
			return false;
		}
		return ipCatalog.isStale(true);
	}

	/**
	 * Compares the list's paths with the configuration's current paths using
	 * Strings.equalsIgnoreCase. If they differ, the new paths are written to the project, and
	 * unless execute is true a catalog task is launched at once for the selected row. If they
	 * match, the lists are reloaded and the baseline is reset.
	 */
	public void applyRepoChanges(boolean silent, boolean asyc, boolean execute,
			String[] libraries) {
		ArrayList oldRepoPaths = getRepoPaths();
		// if user made some changes then apply them
		if (!Strings.equalsIgnoreCase(IPRepositoryUtils.getRepositoryPaths(ipCatalog), oldRepoPaths)) {
			DesignCommands.setIPRepoPaths(m_project, new StringVector(oldRepoPaths));
			if (!execute) {
				launchCatalogTask(silent, asyc, ipRepoList.getSelectedRow(),
						libraries);
			}
		} else {
			refresh(true);
		}
	}
	
	/**
	 * Compares against the baseline from the last refresh(true), not against the configuration as
	 * applyRepoChanges does, and uses Strings.equals.
	 */
	public boolean hasRepoChanges() {
		ArrayList oldRepoPaths = getRepoPaths();		
		if (!Strings.equals(oldRepoPaths, savedRepoPaths)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected boolean save() {
		// With execute set to true, changed paths are written but no task is launched here, so
		// save starts at most one catalog task, at the end.
		applyRepoChanges(false, true, true, null);
		// A stale catalog after the path update forces a relaunch even when the cache settings are
		// unchanged.
		boolean relaunch = hasCatalogEntries();

        String command = (String)cacheScopeCombo.getSelectedItem();
        String location = cacheLocationField.getText();
        // Cache settings count as changed if the scope differs, or if the location field is
        // enabled and its text differs from the project's current output repository.
        boolean changed = !command.equals(getCacheScope()) || (cacheLocationField.isEnabled() && !location.equals(DesignCommands.ipCacheOutputRepo(m_project)));
        if(changed) {
            // Remote with an enabled location sets a global cache at that location, and Local uses
            // the project cache. Any other choice, including Remote with a disabled field,
            // disables caching.
            if(command.equals("Remote") && cacheLocationField.isEnabled()) {
                DesignCommands.ipCacheUseGlobal(m_project, location);     
            } else if(command.equals("Local")) {
                DesignCommands.ipCacheUseProject(m_project);
            } else {  
                DesignCommands.ipCacheDisable(m_project);
            }
            relaunch = true;
        }
        
		// The task is started non-silent (silent=false) and asynchronous (async=true).
		if (relaunch) {
			startCatalogTask(false, true);
		}

		// Reports success even when the catalog task could not start because another background
		// task was running.
		return true;
	}

	@Override
	public void onCancel() {
		ArrayList oldRepoPaths = getRepoPaths();

		// Only an edited list needs rolling back; an unchanged list makes cancel a no-op.
		if (!Strings.equals(oldRepoPaths, savedRepoPaths)) {
			// While a long task runs, both the rollback and the catalog restart are skipped.
			if (!HSystem.isLongTaskRunning()) {
				// the user changed the repo list but canceled out.
				// so reset it to the saved value.
				DesignCommands.setIPRepoPaths(m_project, new StringVector(savedRepoPaths));
				// Rebuilds the catalog for the restored baseline paths.
				startCatalogTask(false, true);
			}
		}
	}

	/**
	 * Reloads the repository list from the configuration and keeps the previously selected row;
	 * firstTime also replaces the baseline. Example: with row 2 selected, row 2 stays selected;
	 * with no selection (-1) and three repositories, row 0 is selected.
	 */
	public void refresh(boolean firstTime) {
		// Read before setItems replaces the contents, so the selection can be restored afterwards.
		int row = ipRepoList.getSelectedRow();
		IPRepositoryVector repoList = new IPRepositoryVector();
		ipCatalog.getRepositories(repoList);
		if (firstTime) {
			savedRepoPaths = new ArrayList<String>(repoList.size());
			// Make sure to do a deep copy of the paths here - we want to save
			// the current paths (as strings)
			for (IPRepository it : repoList) {
				savedRepoPaths.add(it.getRepositoryPath());
			}
		}
		ipRepoList.setItems(repoList);
		ipInRepoList.clear();
		ipRepoList.selectIndex(row);
		// Select first element if there is one
		if ((row == -1) && (repoList.size() > 0)) {
			ipRepoList.getList().setSelectedIndex(0);
		}
	}

	/**
	 * Updates the lists around the creation of the IP catalog.
	 */
	@Override
	public void handleTclEvent(HTclEvent event) {
		switch ((RDITclEventType) event.getType()) {
		case CREATE_IP_CATALOG:
			// The IP list is emptied before the catalog is rebuilt. Afterwards refresh(false)
			// reloads the lists but keeps the baseline, so cancel can still roll back to the paths
			// recorded when the page was first filled.
			if (event.isBefore()) {
				ipInRepoList.clear();
			} else if (event.isAfter()) {
				refresh(false);
			}
			break;
		}
	}
	
	  @Override
	  public void cleanup() {
	      // Undoes the registration made in the constructor before the base class cleans up.
	      HTclEventBroker.sharedInstance().removeListener(this);
          super.cleanup();
	  }

}
