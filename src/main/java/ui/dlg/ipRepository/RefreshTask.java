/*
 * Catalog-opening task that, when it ends, reloads the panel's repository list and retakes the
 * saved-paths snapshot.
 */
package ui.dlg.ipRepository;

import ui.views.ViewContext2;
import ui.views.ipactions.OpenIpCatalogTask;

class RefreshTask extends OpenIpCatalogTask
{
	final IpRepositoryPanel panel;

	RefreshTask(IpRepositoryPanel ipRepositoryPanel, ViewContext2 context)
	{
		super(context);
		panel = ipRepositoryPanel;
	}

	public void endTask(int result)
	{
		panel.reloadRepositories(true);
	}
}
