/*
 * A toolbar action whose filter name fixes its command key, icon and descriptions at construction
 * and chooses its behaviour when fired. The production and compatible filters flip the matching
 * flag on the browser tree, and the group view opens the group-by popup. Every firing ends by
 * updating the toolbar.
 */
package ui.views.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

/**
 * Toolbar action that toggles a filter or opens the group-by popup
 */
class FilterAction extends AbstractAction {

	/**
	 * Null selects the generic filter-list action; otherwise the name doubles as the command key.
	 */
	private String	filterName;
	final CoreBrowserView browser;

	public FilterAction(CoreBrowserView coreBrowserView, String s) {
	      super();
		browser = coreBrowserView;
		filterName = s;
		// A null name is handled here so the switch below never receives null.
		if (filterName == null) {
			 putValue("ActionCommandKey", "CoreBrowserView.filterListAction");
			 putValue("ShortDescription", "Filter");
			HResource resource = ResourceStrings.CoreBrowserView_FILTER_LIST;
			String s1 = "Filter List";
			putValue("LongDescription", HResourceUtils.getDescription(resource));
		} else {
			putValue("ActionCommandKey", filterName);
			// A name other than these three sets only the command key.
			switch (filterName) {
			case "productionFilter":
				 putValue("LongDescription", getProductionFilterDescription());
				 putValue("ShortDescription", "Hide");
				break;
			case "compatibleFilter":
				putValue("SmallIcon", HIcon.HIDE_INCOMPATIBLE_IP.getIcon());
				putValue("LongDescription", getCompatibleFilterDescription());
				putValue("ShortDescription", getCompatibleFilterDescription());
				break;
			case "groupView":
				putValue("SmallIcon", HIcon.createCornerArrowOverlayIcon(HIcon.GROUP_BY_TYPE.getIcon()));
				putValue("LongDescription", getGroupViewDescription());
				putValue("ShortDescription", "Group by taxonomy or repository");
				break;
			}
		}
	}

	private String getProductionFilterDescription() {
		String s = "Hide Superseded and Discontinued IPs";
		return HResourceUtils.getDescription(ResourceStrings.CoreBrowserView_HIDE_SUPERSEDED_AND_DISCONTINUED_IPS);
	}

	private String getCompatibleFilterDescription() {
		String s = "Hide disabled and incompatible IPs";
		return HResourceUtils.getDescription(ResourceStrings.CoreBrowserView_HIDE_DISABLED_AND_INCOMPATIBLE_IPS);
	}

	private String getGroupViewDescription() {
		String s = "Group by taxonomy or repository";
		return HResourceUtils.getDescription(ResourceStrings.CoreBrowserView_GROUP_BY_TAXONOMY_OR_REPOSITORY);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatch uses the event's command, which must be non-null because equals is called on
		// it.
		if (e.getActionCommand().equals("productionFilter")) {
			browser.tree.setShowProductionOnly(!browser.tree.isShowProductionOnly());
		} else if (e.getActionCommand().equals("compatibleFilter")) {
			// The table is refreshed so rows reflect the new compatible-only setting.
			browser.tree.setShowCompatibleOnly(!browser.tree.isShowCompatibleOnly());
			browser.tree.refreshTable();
		} else if (e.getActionCommand().equals("groupView")) {
			browser.showGroupMenu(browser.getToolbar());
		}
		// Runs for every command, including unmatched ones.
		browser.updateToolbar();
	}
}
