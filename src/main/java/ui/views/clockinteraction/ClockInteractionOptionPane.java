/*
 * Builds the options panel of the clock interaction view: a "Clock Visibility" tab with a check
 * tree of source clocks and their derived clocks, and a "Colors" tab with an editable color table.
 * Checking or unchecking tree nodes raises layer events, and layerStateChanged passes the affected
 * clock names that are not hidden to the view's setHighlighted. The constructor builds everything
 * in a fixed order: tree model, then toolbar, then tree panel, because LayerTreePanel reads the
 * toolbar's search button. The reset dialog stores its two check boxes in this pane's fields, and
 * showResetDialog reads them after the dialog closes.
 */
package ui.views.clockinteraction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.options.CheckTree;
import ui.utils.swing.options.CheckTreeCellEditor;
import ui.utils.swing.options.LayerEvent;
import ui.utils.swing.options.LayerListener;
import ui.utils.swing.options.LayerType;
import ui.views.device.BaseOptionsView;

public class ClockInteractionOptionPane extends BaseOptionsView implements LayerListener {
	/**
	 * Id passed with the search button and with both expand/collapse toolbar buttons so that they
	 * belong to the same group.
	 */
	private static final String DS = "_cdc_layers";
	private ToolBar m_toolBar;
	
	/**
	 * Set in createLayerTreePanel; ExpandCollapseAction checks it for null before delegating to
	 * it.
	 */
	LayerTreePanel treePanel;

	ClockInteractionView model;

	private CheckTree layerTree;
	private TabbedPane tabbedPane;
	private LayerTreeModel treeModel;

	/**
	 * Assigned by ResetOptionsDialog.createActionContent, not here; they stay null until a reset
	 * dialog has been built.
	 */
	ResourceCheckBox clockVisibilityBox;
	ResourceCheckBox colorsBox;

	
	public ClockInteractionOptionPane(LazyComponentPanel parent,
			ClockInteractionView model) {
		super("Options", parent);
		this.model = model;

		layoutComponents();

		setPreferredSize(SwingUtils.scaleSize(400, 150));
	}
	
	private void layoutComponents() {
		setLayout(new BorderLayout());
		
		createTabbedPane();
		
		JPanel northContainer = new JPanel(new VerticalFlowLayout());
		
		// Under the Synthetica look and feel this header is omitted, and createTabbedPane puts the
		// trailing panel into the tab strip instead.
		if (!HLookAndFeel.isSyntheticaLNF()) {
			ResourceTitledPanel titledPanel = new ResourceTitledPanel("Clock Interaction Options", new HLabel(ResourceStrings.ClockInteractionOptionPane_CLOCK_INTERACTION_OPTIONS));
			titledPanel.setBorder(null);

			JPanel header = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			header.setOpaque(false);
			// The left decoration button opens the reset dialog and the right one closes the
			// options panel.
			header.add(createLeftButton());
			header.add(createRightButton());

			titledPanel.setRightDecoration(header);

			northContainer.add(titledPanel);
			northContainer.setBorder(null);

			add(northContainer, BorderLayout.NORTH);
		}

		add(tabbedPane, BorderLayout.CENTER);
	}
	
	private void createTabbedPane() {
		// Must exist before createLayerTreePanel, because the CheckTree is built on treeModel and
		// this pane listens to its layer events.
		treeModel = new LayerTreeModel(this, model);
		treeModel.addLayerListener(this);
		
		tabbedPane = new TabbedPane(SwingConstants.TOP, ResourceStrings.ClockInteractionOptionPane_CLOCK_INTERACTION_OPTIONS_PANE_TABBED);

		tabbedPane.addResourceTab("Clock Visibility", createLayerTreePanel(), ResourceStrings.ClockInteractionOptionPane_CLOCK_VISIBILITY);
		tabbedPane.addResourceTab("Colors", createOptionTablePanel(), ResourceStrings.ClockInteractionOptionPane_COLORS);

		if (HLookAndFeel.isSyntheticaLNF()){
			JPanel tabTrailer = createTrailingPanel();
			tabbedPane.setTabTrailingComponent(tabTrailer);
		}
	    
	}

	private JPanel createLayerTreePanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// The toolbar is built before LayerTreePanel because that panel's constructor asks this
		// pane for its search button.
		JComponent ToolBar = createToolBar(panel);
		panel.add(ToolBar, BorderLayout.NORTH);

		layerTree  = new CheckTree(treeModel, ResourceStrings.ClockInteractionOptionPane_LAYER_TREE);
		layerTree.setCellRenderer(new LayerTreeCellRenderer());
		layerTree.setCellEditor(new CheckTreeCellEditor(new LayerTreeCellRenderer()));


		// The root node is shown but cannot be checked, so only clock nodes toggle visibility.
		layerTree.setRootVisible(true);
		layerTree.setRootCheckable(false);
		layerTree.setDragEnabled(false);
		layerTree.expandAll();
		
		setFocusCycleRoot(false);
		layerTree.setFocusCycleRoot(true);

		treePanel = new LayerTreePanel(this, layerTree);
		panel.add(treePanel, BorderLayout.CENTER);

		return panel;
		
	}
	
	private GridPanel createOptionTablePanel(){
		GridPanel panel = new GridPanel(false);
		
		ExtendedTable optionTable = new ExtendedTable(new ColorTableModel(this), ResourceStrings.ClockInteractionOptionPane_OPTION_PANE_TABLE);
        optionTable.sizeAllColumns();
        // Gives the Color column a fixed preferred width of 100, scaled, after the other columns
        // are sized to fit their content.
        HTableUtils.setPreferredColumnWidth(optionTable, ColorTableModel.COLUMN_COLOR, SwingUtils.scaleSize(100.0F));

        panel.addToCenter(new HScrollPane(optionTable, true, false));
		
		return panel;
	}

	/**
     * Creates the tool bar with the search and expand/collapse buttons.
     *
     * @return the tool bar
     */
	private ToolBar createToolBar(JComponent panel) {
		// Stores the toolbar in m_toolBar, which getToolbar and getSearchButton read later.
		m_toolBar = new ToolBar("ClockInteractionOptions", null, model.getProjectTab());

		
		//Search Button
		AbstractSearchablePanel.createSearchButton(m_toolBar, this, DS);

		//Actions: Expand or Collapse all
		ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
		// One ExpandCollapseAction serves both buttons and tells them apart by the "collapse_all"
		// and "expand_all" ids.
		m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings.ClockInteractionOptionPane_COLLAPSE_ALL, this, expandCollapseAction, DS);
		m_toolBar.addButton("expand_all", "Expand All", ResourceStrings.ClockInteractionOptionPane_EXPAND_ALL, this, expandCollapseAction, DS);

		
		m_toolBar.addSeparator();
		m_toolBar.finishLayout();
		return m_toolBar;
	}
	
	@Override
	protected ResourceButton createRightButton(){
		return super.createCloseButton(new CloseOptionsAction(this));
	}
	
	@Override
	protected ResourceButton createLeftButton(){
		return createDismissButton(new ResetOptionsAction(this));
	}	
	
	/**
	 * Does nothing if the dialog is cancelled; otherwise each selected check box chooses which
	 * part is reset, and both parts can be reset together.
	 */
	final void showResetDialog() {
		ResetOptionsDialog simOptionsDialog = new ResetOptionsDialog(this, SwingUtils.getTopLevelFrame(model));
		simOptionsDialog.showDialog();
		if (!simOptionsDialog.isOK())
			return;
		// Visibility resets
		if (clockVisibilityBox.isSelected())
			refreshLayerTree();
		
		// Color resets
		if (colorsBox.isSelected())
			resetColors();
	}
	
	// clock visibility
	private void refreshLayerTree() {
		// Row 0 is the visible "Source Clocks" root; checking it sets the tree back to all
		// checked, and the collapse then expand pass leaves every row expanded.
		layerTree.setCheckedAtRow(true, 0);
		layerTree.collapseAll();
		layerTree.expandAll();
	}
	
	// colors
	private void resetColors() {
		// Restores the stored colors, then refreshes the view so that it draws with them.
		Preferences.getInstance().resetColors();
		updateColors();
	}
	
	final void updateColors() {
		model.refresh();
	}
	
	final AbstractButton getSearchButton() {
		// Gets the toolbar through getToolbar, which builds it first if it is still null.
		AbstractButton searchButton = getToolbar().getButton("search");
		if (searchButton == null) {
			createToolBar(this);
		}
		return searchButton;
	}
	
	private ToolBar getToolbar() {
		if (m_toolBar == null) {
			createToolBar(this);
		}
		return m_toolBar;
	}
	// handle layers events
	@Override
	public void layerStateChanged(LayerEvent event) {
			// Only Viewable events are handled; every other layer type is ignored.
			if (event.getType() == LayerType.Viewable) {
				boolean oldValue = event.getOldValue().equals(Boolean.TRUE);
		    	boolean newValue = event.getNewValue().equals(Boolean.TRUE);
		    	// If the checked value did not actually change, no highlight update is sent.
		    	if (oldValue == newValue) {
		    		return;
		    	}
		    	
		    	Set<LayerNode> changedNodes = event.getLayers();
				
				if (changedNodes != null && changedNodes.size() > 0) {
					// Hidden clocks are skipped, for example changed nodes {A, B} with B hidden
					// lead to setHighlighted([A], true) when the nodes are being checked.
					HashSet<String> hidden = model.getHiddenNames();					
					ArrayList<String> names = new ArrayList<String>(changedNodes.size());
					for (LayerNode node : changedNodes) {
						if (!hidden.contains(node.getClockName()))
							names.add(node.getClockName());
					}					
					model.setHighlighted(names, newValue);
				}
		}
	}
}
