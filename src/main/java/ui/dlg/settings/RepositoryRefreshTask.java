package ui.dlg.settings;

import ui.views.ViewContext2;
import ui.views.ipactions.OpenIpCatalogTask;

/**
 * A short task to refresh the repo catalog.
 */
class RepositoryRefreshTask extends OpenIpCatalogTask {
	/**
	 * The page whose lists are refreshed once the catalog task finishes.
	 */
	final IpRepositoryPage owner;

	RepositoryRefreshTask(IpRepositoryPage owner, ViewContext2 viewContext) {
		super(viewContext);
		this.owner = owner;
	}

	@Override
	public void endTask(int rc) {
		// Refreshes whatever the return code, and resets the saved baseline paths.
		owner.refresh(true);
	}
}
