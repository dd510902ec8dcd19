/*
 * Repository path list for the IP defaults page that, after the base panel's own handling, enables
 * the page's apply button when the paths change.
 */
package ui.dlg.settings;

import java.awt.Component;
import java.util.List;

import ui.dlg.common.IpRepositoryPanel;
import ui.frmwork.resource.HResource;
import ui.data.coregen.IPRepositoryUtils;

class IpRepositoryPathsEditor extends IpRepositoryPanel {

	final IpDefaultsPage ipPage;

	IpRepositoryPathsEditor(IpDefaultsPage page, Component comp, String title, HResource resource,
			String[] helpImages, boolean isEditable) {
		super(comp, title, resource, helpImages, isEditable);
		ipPage = page;
	}

	@Override
	protected void onPathsEdited(boolean addAction) {
		super.onPathsEdited(addAction);
		List repos = getItems();
		List defaultRepos = IPRepositoryUtils.getDefaultIPRepos();
		// Compares only the number of paths with the stored defaults: 3 stored and 4 listed
		// enables apply, while swapping one path for another keeps 3 and does not enable it here.
		if (repos.size() != defaultRepos.size())
			ipPage.enableApplyButton();
	}

	@Override
	protected void onPathsChanged() {
		super.onPathsChanged();
		// Unlike onPathsEdited, this enables apply unconditionally.
		ipPage.enableApplyButton();
	}
}
