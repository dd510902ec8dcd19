/*
 * Builds the IP catalog browser: a toolbar, a filter-options side panel and a core tree, all
 * sharing one view context. The constructor creates the dialog owner, the filter controller and
 * the tree before the toolbar, because building the toolbar registers the search button against
 * the tree and reads its state. Framework events from the selection can refresh the toolbar, and
 * catalog-creation Tcl events clear the tree before the command and reload it afterwards. cleanup
 * undoes these registrations and releases the context.
 */
package ui.views.actions;

import java.awt.BorderLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.options.DialogOwner2;
import ui.views.BaseView;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * IP Browser view - displays the table view of the IP.
 */
public class CoreBrowserView extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener {

	/**
	 * These names match the action commands that FilterAction switches on.
	 */
	private static final String PRODUCTION_FILTER = "productionFilter";

	private static final String COMPATIBLE_FILTER = "compatibleFilter";

	private static final String GROUP_VIEW = "groupView";
	private static final String SEARCH_BROWSER_ID = "_core_browser_view";

	/**
	 * Supplies the selection and project; cleanup sets it to null, so it must not be read
	 * afterwards.
	 */
	ViewContext2 coreTab;
	/**
	 * Package-visible so the action and listener classes in this package can drive the tree
	 * directly.
	 */
	CoreTreePanel tree;
	private StaleBanner searchPanel;
	protected CatalogFilterOptions controller;
	/**
	 * Holds the filter options and the tree; its side panel starts hidden and is flipped by
	 * ToggleToolbarListener.
	 */
	protected final DialogOwner2 treeSelection;
	/**
	 * Set only under the Synthetica look and feel, where it stands in for the hidden autoscroll
	 * button; null otherwise.
	 */
	private AbstractButton syntheticaToggle;
	private ResourceToggleButton searchButton;

	public CoreBrowserView(ViewContext2 viewContext) {
		super(ViewType.CORE_VIEW, viewContext);
		coreTab = (ViewContext2) m_baseTab;
		treeSelection = new DialogOwner2(coreTab);
		controller = new CatalogFilterOptions(treeSelection, coreTab, this);
		// Must exist before createToolbar, which registers the search panel against it and reads
		// its compatible-only and flat-list state.
		tree = new CoreTreePanel(coreTab, controller,true,true,false,null);
		// Default dock side for the toolbar; Synthetica moves it to the top and lays it out
		// horizontally.
		String s = "West";
		controller.updateStatusText();
		createToolbar();
		if (HLookAndFeel.isSyntheticaLNF()) {
			s = "North";
			// Set after createToolbar, which forces vertical orientation.
			m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
		}
		add(m_toolBar, s);
		createSearchPanel();
		tree.add(searchPanel, "North");
		treeSelection.addPanels(controller, tree);
		add(treeSelection);
		treeSelection.setSidePanelVisible(false);
		// Lets handleEvent refresh the toolbar on selection events; cleanup removes this
		// registration.
		coreTab.getSelection().addEventListener(this);
		// Scoped to this project; handleTclEvent clears the tree before the command and reloads it
		// after.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.CREATE_IP_CATALOG, coreTab.getProject(), this);
		// Expanding first means the column sizing below runs with every node visible.
		tree.expandAll();
		HTableUtils.sizeAllColumns(tree.getTable());
	}

	public CoreTreePanel getTree() {
		return tree;
	}

	private void createSearchPanel() {
		searchPanel = new StaleBanner(false);
		searchPanel.setVisible(false);
	}

	/**
	 * Order of buttons: search, expand/collapse, compatibility filter, group-by, core commands,
	 * info drop-down, IP settings when not Synthetica, then autoscroll; enablement is synced at
	 * the end.
	 */
	private void createToolbar() {
		boolean synthetica = HLookAndFeel.isSyntheticaLNF();
		m_toolBar = new ToolBar(ViewType.CORE_VIEW, m_baseTab);
		// The constructor switches to horizontal for Synthetica.
		m_toolBar.setOrientation(SwingConstants.VERTICAL);
		// Search visibility is a saved preference that defaults to shown.
		boolean showSearch = Preferences.getInstance().getPreference("IP_CATALOG_CORES_SEARCH",true);
		searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, "_core_browser_view", showSearch);
		AbstractSearchablePanel.registerSearchPanel(searchButton, tree);
		tree.setSearchPanelShowing(showSearch);
		ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
		m_toolBar.createActionButton("collapse_all", "Collapse All", ResourceStrings.CoreBrowserView_COLLAPSE_ALL, this, expandCollapseAction, "_core_browser_view");
		m_toolBar.createActionButton("expand_all", "Expand All", ResourceStrings.CoreBrowserView_EXPAND_ALL, this, expandCollapseAction, "_core_browser_view");
		m_toolBar.addSeparator();
		// The toggle starts at the tree's compatible-only setting so button and filter agree.
		m_toolBar.addActionToggle(new FilterAction(this, "compatibleFilter"), this, "_core_browser_view").setSelected(tree.isShowCompatibleOnly());
		HResource groupViewResource = ResourceStrings.CoreBrowserView_GROUP_CORES_BY_TAXONOMY_OR_REPOSITORY;
		m_toolBar.addButton(new FilterAction(this, "groupView"), groupViewResource);
		m_toolBar.addSeparator();
		m_toolBar.addCommandButton(ActionCommand.CUSTOMIZE_CORE, this, "_core_browser_view");
		m_toolBar.addCommandButton(ActionCommand.SHOW_LICENSE_STATUS, this, "_core_browser_view");
		m_toolBar.addCommandButton(ActionCommand.SHOW_COMPATIBLE_FAMILIES, this, "_core_browser_view");
		// Six info commands share one drop-down menu.
		ArrayList infoCommands = new ArrayList();
		infoCommands.add(ActionCommand.SHOW_DATA_SHEET);
		infoCommands.add(ActionCommand.SHOW_PRODUCT_GUIDE);
		infoCommands.add(ActionCommand.SHOW_CHANGE_LOG);
		infoCommands.add(ActionCommand.SHOW_PRODUCT_WEBPAGE);
		infoCommands.add(ActionCommand.SHOW_ANSWER_RECORD);
		infoCommands.add(ActionCommand.SHOW_READ_ME);
		HResource infoResource = ResourceStrings.CoreBrowserView_VIEW_PRODUCT_GUIDE_CHANGE_LOG_PRODUCT;
		m_toolBar.createDropDownMenu("IP Info", HIcon.INFO_FILE, "View information", infoResource, infoCommands);
		m_toolBar.addSeparator();
		if (!synthetica) {
			m_toolBar.addCommandButton(ActionCommand.IP_SETTINGS, this, "_core_browser_view");
			m_toolBar.addSeparator();
		}
		// Autoscroll starts on; under Synthetica it is hidden and a side-panel toggle is added
		// instead.
		ResourceToggleButton autoscrollButton = m_toolBar.createAutoscrollButton(true, this, new AutoscrollAction(this), "_core_browser_view");
		autoscrollButton.setSelected(true);
		if (synthetica) {
			autoscrollButton.setVisible(false);
			syntheticaToggle = m_toolBar.createPanelToggleButton();
			syntheticaToggle.addActionListener(new ToggleToolbarListener(this));
		}
		updateToolbar();
	}

	@Override
	public void updateToolbar() {
		// Expand and collapse are disabled while the tree shows a flat list.
		m_toolBar.setButtonEnabled("collapse_all", !tree.isFlatList());
		m_toolBar.setButtonEnabled("expand_all", !tree.isFlatList());
		m_toolBar.updateToolbar();
	}

	private void clearTree() {
		tree.clearTable();
	}

	public void refreshTree() {
		clearTree();
		tree.reloadTable();
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		// Only events of type 7 update the toolbar; all others are ignored.
		if (event.getType() == 7) {
			updateToolbar();
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType type = (RDITclEventType) event.getType();
		switch (type) {
		case CREATE_IP_CATALOG:{
			// The tree is emptied before catalog creation and rebuilt once it finishes.
			if (event.isBefore()) {
				clearTree();
			} else {
				refreshTree();
			}

			break;
		}
		default:
			break;
		}

	}

	@Override
	public void cleanup() {
		// The selection listener must be removed before coreTab is nulled, since the lookup goes
		// through it.
		super.cleanup();
		HTclEventBroker.sharedInstance().removeListener(this);
		coreTab.getSelection().removeEventListener(this);
		tree.cleanup();
		coreTab = null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		refreshTree();
	}

	/**
	 * Opens the group-by popup offset 5 pixels up and left of the pointer, for example pointer
	 * (200, 100) gives (195, 95), holding a Taxonomy checkbox in row 0 and a Repository checkbox
	 * in row 1, each wired to regroup the tree.
	 */
	public void showGroupMenu(ToolBar toolbar) {
		Point point = MouseInfo.getPointerInfo().getLocation();
		point.x = point.x - 5;
		point.y = point.y - 5;
		JXPanel groupPanel = new JXPanel(new BorderLayout(0, 0));
		PopupContainer groupPopup = new GroupDialog(this, new GroupPanelContent(this, groupPanel), toolbar);
		GridPanel gridPanel = new GridPanel();
		int row = 0;
		ResourceCheckBox taxonomyBox = gridPanel.createCheckBox(0, row++, "Taxonomy", ResourceStrings.CoreBrowserView_TAXONOMY, "GROUP_IP_BY_TAXONOMY", true, true);
		ResourceCheckBox repositoryBox = gridPanel.createCheckBox(0, row++, "Repository", ResourceStrings.CoreBrowserView_REPOSITORY, "GROUP_IP_BY_REPOSITORY", true, true);
		taxonomyBox.addActionListener(new TaxonomyToggleListener(this, taxonomyBox));
		repositoryBox.addActionListener(new RepositoryToggleListener(this, repositoryBox));
		groupPanel.add(gridPanel, "Center");
		groupPanel.setBackgroundPainter(HColorUtils.createGrayGradientPainter());
		groupPopup.showAt(point.x, point.y);
	}


}
