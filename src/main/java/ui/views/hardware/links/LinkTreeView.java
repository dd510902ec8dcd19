/*
 * Builds a HardwareSioLinkTreePanel for the tab, loads it once when the view is built, and fills
 * the view with it. closeView asks the tab's view manager to close this view type. cleanup
 * releases the panel before the base view.
 */
package ui.views.hardware.links;

import java.awt.BorderLayout;

import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.link.tree.HardwareSioLinkTreePanel;

/**
 * Dockable view showing the tree of hardware links of a program and debug tab.
 */
public class LinkTreeView extends BaseView {

	/**
	 * Kept for closeView, which reaches the view manager through it.
	 */
	private ViewContext2 projectTab;

	HardwareSioLinkTreePanel treePanel;

	public LinkTreeView(ViewContext2 projectTab) {
		super(ViewType.HARDWARE_LINK_TREE, projectTab);
		this.projectTab = projectTab;
		setLayout(new BorderLayout());
		treePanel = new HardwareSioLinkTreePanel(projectTab);
		// Loaded once here; the view itself does no further reload.
		treePanel.reloadTable();
		add(treePanel);
	}

	/** Closes the frame of this view in the tab's docking layout. */
	public void closeView() {
		projectTab.getPlanAheadTab().getViewManager().closeView(getViewType(), false);
	}

	@Override
	public void cleanup() {
		// The null check keeps cleanup from failing if construction stopped before the panel was
		// made.
		if (treePanel != null) {
			treePanel.cleanup();
		}
		super.cleanup();
	}
}
