/*
 * Toolbar for a tree-based configuration page. It holds a button back to the block design page, a
 * search button, and expand and collapse buttons bound to the given tree panel. updateActionStates
 * disables expand and collapse while a ParameterTreePanel is sorted, then refreshes the toolbar.
 */
package ui.data.coregen.psconfig;

import javax.swing.JComponent;
import javax.swing.JToolBar;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.resource.PAResourceKey2;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewType;

public class PageToolBar extends ToolBar {
	protected SelectableTreeTablePanel searchPanel;

	protected static final String GROUP_VIEW_KEY = "groupView";
	protected static final String BROWSER_VIEW_KEY = "_browser_view";

	JComponent view;
	
	public PageToolBar (SelectableTreeTablePanel searchPanel, JComponent view) {
		super(ViewType.CORE_VIEW, null);
		this.searchPanel = searchPanel;
		this.view = view;
		createToolbar ();
	}
	
	/**
	 * Builds no buttons and leaves searchPanel null, so updateActionStates does nothing here
	 * except refresh the toolbar.
	 */
	public PageToolBar (JComponent view) {
		super(ViewType.CORE_VIEW, null);
		this.view = view;
	}
	
	protected void createToolbar () {
		// Horizontal under the Synthetica look and feel, vertical under any other.
		if (HLookAndFeel.isSyntheticaLNF())  {
			setOrientation (JToolBar.HORIZONTAL);
		} else {
			setOrientation (JToolBar.VERTICAL);
		}

		addButton ("previousview", "Switch to block design page", 
				    PAResourceKey2.PSSToolBar_SWITCH_TO_BLOCK_DESIGN_PAGE,  view, 
				    BlockDiagramPanel.getToolbarAction(), 
				    BROWSER_VIEW_KEY);

		AbstractSearchablePanel.createSearchButton(searchPanel, this, view, BROWSER_VIEW_KEY, true);

		// Both buttons share one listener, which reads this toolbar's searchPanel when clicked.
		ExpandCollapseAction listener = new ExpandCollapseAction (this);
		addButton ("collapse_all",
			    "Collapse All", PAResourceKey2.PSSToolBar_COLLAPSE_ALL,
				view, listener,
				BROWSER_VIEW_KEY);
		addButton ("expand_all",
			    "Expand All", PAResourceKey2.PSSToolBar_EXPAND_ALL,
				view, listener,
				BROWSER_VIEW_KEY);

		addSeparator ();
		updateActionStates ();
	}

	public void updateActionStates () {
		if (searchPanel instanceof ParameterTreePanel) {
			// Expanding or collapsing is pointless while rows are sorted, so both buttons track
			// the sorting flag.
			setActionEnabled("collapse_all", !((ParameterTreePanel) searchPanel).isSortingEnabled());
			setActionEnabled("expand_all", !((ParameterTreePanel) searchPanel).isSortingEnabled());
		}

		updateToolbar();
	}
	
}
