/*
 * Report section that hosts a flat path table and an optional tree table as cards of one
 * CardLayout, showing one at a time. The base class builds the content and the toolbar, and their
 * hooks create the card panel and the search button that the constructor then fills. Toolbar and
 * menu commands arrive at actionPerformed, which switches cards, expands or collapses the tree,
 * applies the failing-only filter to both tables, opens a path report or removes selected paths,
 * and then resyncs the toolbar. A component listener forwards shown events to the visible table.
 */
package ui.views.timing.pathresult;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import ui.data.ObjectType;
import ui.data.SelectionRuleTable;
import ui.data.Selectable;
import ui.data.timing.TimingPath;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.ActionCommand;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.timing.PanelBase;
import ui.views.timing.failingpaths.PathTablePanel;
import ui.views.timing.items.TimingItemTreePanel;

/**
 * Path result section panel. It shows either a flat table
 * (PathTablePanel) or a hierarchical tree table (TimingItemTreePanel),
 * one at a time.
 */
public class PathResultPanel extends ReportSectionPanel implements ActionListener {
	public static String flatTableCard = "flattable";
	public static String treeTableCard = "treetable";
	
	/**
	 * Updated by showCard; starts as the tree card even when there is no tree.
	 */
	private String currentCard = treeTableCard;
	private PanelBase owner;
	
	private JideButton searchButton;
	
    private ComponentListener showListener;

	TimingItemTreePanel treeTable;
	PathTablePanel flatTable;
	private CardLayout cardLayout;
	private JPanel cardPanel;

	protected ResourceTitledPanel sectionPanel;
	protected ContentPanel contentPanel;


	//--- Constructors ---------------------------------------------
	public PathResultPanel(ViewContext view, String title, PanelBase owner, PathTablePanel flatTable) {
		this(view, title, owner, null, flatTable);
	}

	/**
	 * The tree may be null, but the flat table may not, since its action listener is set
	 * unconditionally.
	 */
	public PathResultPanel(ViewContext view, String title, PanelBase owner, TimingItemTreePanel tree, PathTablePanel flat) {
		this(view, title, title, owner, tree, flat);
	}

	public PathResultPanel(ViewContext view, String title, String displayTitle, PanelBase owner, TimingItemTreePanel tree, PathTablePanel flat) {
		super(view, title, displayTitle);
		this.owner = owner;
		
		this.treeTable=tree;
		this.flatTable=flat;
		
		if (this.treeTable!=null)
			this.treeTable.setActionListener(this);
		this.flatTable.setActionListener(this);
		
		// treetable and flattable is used only one at a time 
		if (treeTable!=null)
			cardPanel.add(treeTable, treeTableCard);
		// cardPanel and searchButton are used here but assigned only in createContent and
		// createToolBar2, so the base constructor must have run those hooks.
		cardPanel.add(flatTable, flatTableCard);
		initSearchPanel(searchButton);
		// Without a tree, no card has this name and CardLayout.show leaves the flat table, the
		// first card added, on screen, though currentCard still names the tree.
		showCard(treeTableCard);
	}


    
	
	//--- Create GUI -----------------------------------------------
	@Override
	protected Component createContentSection() {
		contentPanel = new ContentPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(createContent(), BorderLayout.CENTER);
		// Keeps the titled panel so that setDisplayName can retitle it.
		sectionPanel = new SyntheticaTitledPanel(title, contentPanel, false, false);
		return sectionPanel;
	}

	@Override
	public void setDisplayName(String name) {
		super.setDisplayName(name);
		sectionPanel.setTitle(m_displayName);
	}
	
	@Override
	protected Component createContent() {	
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		return cardPanel;
	}

	@Override
	protected ToolBar createToolBar2() {
		ToolBar toolbar = new ToolBar("TimingPathsResultPanel", null /*title*/, m_baseTab);
		// vertical
		toolbar.setOrientation(JToolBar.VERTICAL);
		// search panel
		searchButton = AbstractSearchablePanel.createSearchButton(toolbar, this, ""/*title*/);
		// buttons
		ToolBar.registerListener(this, (AbstractButton) toolbar.addIconButton(
			"collapse_all",
			ToolBar.loadIcon("collapse_all"),
			"Collapse all",
			PaResourceKeysTtoZ.TimingPathResultSectionPanel_COLLAPSE_ALL));
		ToolBar.registerListener(this, (AbstractButton) toolbar.addIconButton(
			"expand_all",
			ToolBar.loadIcon("expand_all"),
			"Expand all",
			PaResourceKeysTtoZ.TimingPathResultSectionPanel_EXPAND_ALL));
		ToolBar.registerListener(this, (AbstractButton) toolbar.addToggleButton(
			"groupbytype",
			"Group by constraint",
			PaResourceKeysTtoZ.TimingPathResultSectionPanel_GROUP_BY_CONSTRAINT,
			true));
        // Exactly one of this branch and the one after finishLayout adds the failing-only toggle,
        // so the toolbar holds one button with that id.
        if (!HLookAndFeel.isSyntheticaLNF()) {
        	ToolBar.registerListener(this, (AbstractButton) toolbar.addToggleButton(
    			"failingonly",
    			"Show only failing paths",
    			PaResourceKeysTtoZ.TimingPathResultSectionPanel_SHOW_ONLY_FAILING_PATHS,
    			false));        
        }
        ToolBar.registerListener(this, (AbstractButton) toolbar.addButton(
           	"remove",
    		"Remove selected path(s)",
    		PaResourceKeysTtoZ.TimingPathResultSectionPanel_REMOVE_SELECTED_PATH));
        toolbar.addCommandButton(ActionCommand.SCHEMATIC, this, "");
		
		toolbar.finishLayout();
		toolbar.addCommandButton(ActionCommand.SELECT_CLOCK_PATH, SelectionRuleTable.getRuleName(9));
		// with Synthetica the failing-only toggle goes after the clock path label
        if (HLookAndFeel.isSyntheticaLNF()) {
        	ToolBar.registerListener(this, (AbstractButton) toolbar.addToggleButton(
    			"failingonly",
    			"Show only failing paths",
    			PaResourceKeysTtoZ.TimingPathResultSectionPanel_SHOW_ONLY_FAILING_PATHS,
    			false));        
        }
		return toolbar;
	}
	
	private void initSearchPanel(JideButton button) {
		if (showListener == null) {
			// The null check makes this run once; the same search button is registered for each
			// table present.
			addComponentListener(showListener = new PathResultPanelShowListener(this));
			if (treeTable!=null)
				AbstractSearchablePanel.registerSearchPanel(button, treeTable);
			AbstractSearchablePanel.registerSearchPanel(button, flatTable);
		}
	}

    public void showFlatTable(){
		showCard(flatTableCard);
	}
	public void showTreeTable(){
		// Ignored when there is no tree, so the current card stays.
		if (treeTable!=null)
	       showCard(treeTableCard);
	}
	private void showCard(String cardName){
		cardLayout.show(cardPanel, cardName);
		currentCard=cardName;
	}

	/**
	 * Any other card name returns null.
	 */
	public  AbstractSelectableTablePanel getTable(String cardName){
		if (cardName.equals(flatTableCard))
			return flatTable;
		else if (cardName.equals(treeTableCard))
			return treeTable;
		else return null;
	}
	public  PathTablePanel getFlatTable(){
		return flatTable;
	}
	public  TimingItemTreePanel getTreeTable(){
		return treeTable;
	}
	
	/**
	 * CardLayout hides the cards it is not showing, so this reports whether the tree card is the
	 * current one.
	 */
	public boolean isTreeTableVisible() {
		return treeTable!=null && treeTable.isVisible();
	}	 

	public Collection getSelectedPaths() {
		ArrayList list = new ArrayList();
		List selected;
		Selectable object = null;
		Integer index;
		// Paths come from whichever table is visible; only TimingPath objects with a row index of
		// 0 or more are kept.
		if (isTreeTableVisible()) {
			selected = treeTable.getSelectedModelObjects();
			for (int inx=0; inx<selected.size();inx++) {
				object = (Selectable) selected.get(inx);
				if (object instanceof TimingPath) {
			        index = treeTable.getRowIndex(object);
			        if (index.intValue()>=0)
			            list.add((TimingPath) object);
				}
			}
		} else {
			selected = flatTable.getSelectedModelObjects();
			for (int inx=0; inx<selected.size();inx++) {
				object = (Selectable) selected.get(inx);
				if (object instanceof TimingPath) {
			        index = flatTable.getRowIndex(object);
			        if (index.intValue()>=0)
			            list.add((TimingPath) object);
				}
			}
		}
		return list;
	}
	public int removePaths(Collection selections) {
		// Paths are removed from both tables so the two views stay in step; the larger count is
		// returned, and the -1 for a missing tree means the flat count wins, e.g. flat 3 and tree
		// 2 give 3.
		int tmp1 = flatTable.removeSelectedPaths(selections);
		int tmp2 = -1;
		if (treeTable!=null)
			tmp2 = treeTable.removePaths(selections);
		return Math.max(tmp1, tmp2);
	}
	public void setFailingOnly(boolean marked){
		// Applied to both tables so that switching cards keeps the same filter.
		if (treeTable!=null)
			treeTable.setSlackFilterApplied(marked);
		flatTable.setFailingFilter(marked);
	}
	
	// the row count of the flat table is used as the sort index of this section
	@Override
	public Integer getSortIndex() {
		return Integer.valueOf(flatTable.getTable().getRowCount());
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		String act = event.getActionCommand();
		// expand_all and collapse_all assume a tree exists; updateToolbar hides those buttons when
		// there is none.
		if (act.equals("expand_all")) {
			 treeTable.expandAll();
		} else if (act.equals("collapse_all")) {
			 treeTable.collapseAll();
		} else if (act.equals("groupbytype")) {
			// The toggle state chooses the card: selected shows the tree, unselected shows the
			// flat table.
			if (m_toolBar.getButton("groupbytype").isSelected()) {
		    	showTreeTable() ;
			} else {
		    	showFlatTable() ;
			}
        } else if (act.equals("failingonly")) {
        	setFailingOnly(m_toolBar.getButton("failingonly").isSelected());
		} else  if (act.equals("open_timing_report")) {
			// Reads the first object of the floorplan's selection, not of this panel's tables, and
			// opens a report only if that object is a path.
			Selectable object = owner.getSummaryView().getFloorplan().getSelection().getFirst();
		    if (object != null && object.getKind() == ObjectType.PATH) {
				TimingPath path = (TimingPath) object;
				owner.getSummaryView().getFloorplanWorkspace().showPathReport(path);
		    }
		} else  if (act.equals("remove")) {
			Collection marked = getSelectedPaths();
			if (marked.size() > 0)
				removePaths(marked);
		}
		
		// Every command ends here so that button states reflect the new card, selection and rows.
		updateToolbar();
	}

	@Override
	public void updateToolbar() {
		// Nothing to do while there is no toolbar yet.
		if (m_toolBar == null)
			return;
		
		boolean validTree = treeTable!=null;
		m_toolBar.getButton("groupbytype").setVisible(validTree);
		m_toolBar.getButton("expand_all").setVisible(validTree);
		m_toolBar.getButton("collapse_all").setVisible(validTree);
		
		boolean visibleTree = isTreeTableVisible();
		
		// The group toggle and expand/collapse follow the visible card rather than the last click.
		m_toolBar.getButton("groupbytype").setSelected(visibleTree);
		m_toolBar.setButtonEnabled("expand_all", visibleTree);
		m_toolBar.setButtonEnabled("collapse_all", visibleTree);

		// Report and remove need at least one selected path in the visible table.
		boolean enabled = getSelectedPaths().size() > 0;
		m_toolBar.setButtonEnabled("open_timing_report", enabled);
		m_toolBar.setButtonEnabled("remove", enabled);
		
		// When a tree exists, its flag check alone decides the failing-only button; the flat
		// table's critical-path scan is used only when there is no tree.
		if (m_toolBar.getButton("failingonly")!=null && treeTable!=null)
		    m_toolBar.getButton("failingonly").setEnabled(treeTable.hasLeafWithFlag());
		else
		if (m_toolBar.getButton("failingonly")!=null && flatTable!=null)
		    m_toolBar.getButton("failingonly").setEnabled(flatTable.hasFailingPaths());
			
		m_toolBar.updateToolbar();
		super.updateToolbar();
	}

	@Override
	public void cleanup() {
		// Children are cleaned and references dropped before base cleanup; both table fields are
		// null afterwards.
		if (showListener!=null)
			this.removeComponentListener(showListener);
		showListener = null;
		
		if (treeTable!=null)
			treeTable.cleanup();					
		treeTable=null;
		
		if (flatTable!=null)
		    flatTable.cleanup();
		flatTable = null;	
		
		 super.cleanup();
	}
	
}
