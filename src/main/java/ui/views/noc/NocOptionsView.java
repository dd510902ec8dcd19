/*
 * Options dialog for the NoC canvas, with a Layers tab and a General tab. The Layers tab is a
 * checkbox tree whose root holds three groups: device layers whose names are in a fixed list,
 * design component categories, and channel-bandwidth bins from a usage metric. Once the tree is
 * built, syncCheckStates seeds each leaf checkbox from its current setting. After that,
 * LayerStateVetoListener writes checkbox changes back to the preferences and repaints the canvas
 * of the NocView passed in as context. The context also supplies the canvas layer definitions and
 * the workspace design.
 */
package ui.views.noc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.SwingConstants;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.frmwork.ChannelBandwidth;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.PaResourceKeys;
import ui.utils.TriState;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tree.BaseTreeModel;
import ui.views.BaseTab;

public class NocOptionsView extends OptionsDialog {

	/**
	 * Also read by LayerStateVetoListener to reapply layers and repaint the canvas.
	 */
	NocView context;
	
	private TabbedPane tabbedPane;
	
	private BaseTreeModel treeModel;
	
	/**
	 * Package-visible so the veto listener can read tri-states from it.
	 */
	ConnectivityTree layerTree;
	
	private OptionTreeNode deviceNode;
	private OptionTreeNode designNode;
	private OptionTreeNode bandwidthNode;
	
	public NocOptionsView(DialogOwner2 owner, BaseTab lastTab, NocView context) {
		super(owner, lastTab, "NoC Options");
		this.context = context;
		// initTabs builds the tree and sets the three group fields, so it must run before
		// syncCheckStates reads them.
		initTabs();
		
		syncCheckStates();
	}
	
	private void initTabs() {
		this.tabbedPane = new TabbedPane(SwingConstants.TOP, PaResourceKeys.NocOptionsView_TABBED_PANE);
		
		this.setContentScrollable(false);
		this.setContent(this.tabbedPane);
		
		this.tabbedPane.addResourceTab("Layers", 
				createLayerTab(), PaResourceKeys.NocOptionsView_LAYERS);
		
		this.tabbedPane.addResourceTab("General", 
				new HScrollPane(createGeneralTab()), PaResourceKeys.NocOptionsView_GENERAL);

		this.tabbedPane.addChangeListener(new OptionsTabListener(this));
		
		this.tabbedPane.setTabTrailingComponent(createButtonPanel());
	}
	
	private java.awt.Component createLayerTab() {
		buildTree();
		
		// buildTree has already run, so treeModel is set when the tree is created.
		layerTree = new ConnectivityTree(this, PaResourceKeys.NocOptionsView_LAYER_TREE, treeModel);
		layerTree.setCellRenderer(new OptionsTreeCellRenderer(this, layerTree));

		HScrollPane scrollPane = new HScrollPane(layerTree);
		
		// Every checkbox change passes through this listener, which updates the preferences for
		// the toggled node.
		layerTree.addStateChangeListener(new LayerStateVetoListener(this));
		
		return scrollPane;
	}
	
	/**
	 * Each group's children are cast to the node type that buildTree adds under that group, so the
	 * group and child types must stay paired; only the leaves are set here.
	 */
	private void syncCheckStates() {
		// designNode first
		for (int i=0; i<designNode.getChildCount(); ++i) {
			ComponentTreeNode node = (ComponentTreeNode)designNode.getChildAt(i);
			layerTree.setTriState(node.getTreePath(), node.isShown() ?
					TriState.True : TriState.False);
		}

		// deviceNode
		for (int i=0; i<deviceNode.getChildCount(); ++i) {
			LayerTreeNode node = (LayerTreeNode)deviceNode.getChildAt(i);
			// Device layers are seeded from the layer definition's hidden flag via isVisible, not
			// from the Preferences displayed state that chooses their icons.
			layerTree.setTriState(node.getTreePath(), node.isVisible() ?
					TriState.True : TriState.False);
		}
		
		// bandwidthNode
		for (int i=0; i<bandwidthNode.getChildCount(); ++i) {
			ChannelBandwidthNode node = (ChannelBandwidthNode)bandwidthNode.getChildAt(i);
			layerTree.setTriState(node.getTreePath(), node.isShown() ?
					TriState.True : TriState.False);
		}
	}
	
	private void buildTree() {
		
		// device layer definitions shown in the tree
		String[] noc_device_layerdefs = {

			"XGD_NOC_TEXT", 
			"NOC_DDRC", 
			"NOC_MASTER", 
			"NOC_SLAVE",
			"NOC_SWITCH", 
			"NOC_PORT",
			"NOC_WIRE",
			"ME_CHANNEL",
			"ME_PLSHIM",
			"ME_NOCSHIM"
		};
		
		// Copied into a list so each canvas layer can be matched by name with contains.
		ArrayList<String> noc_device_layerdefslist = new ArrayList<String>();
		Collections.addAll(noc_device_layerdefslist,noc_device_layerdefs);
		
		OptionTreeNode root = new OptionTreeNode(this, "Device", null);

		deviceNode = new OptionTreeNode(this, new SelectableGroup(ObjectType.NONE, 
				"Device", PaResourceKeys.NocOptionsView_DEVICE), null);
		root.add(deviceNode);

		// The model wraps the root at this point; the design and bandwidth groups are attached to
		// the same root afterwards.
		treeModel = new BaseTreeModel(root);
		
		// Canvas definitions are filtered by name, so device children follow the canvas order
		// rather than the array order, and a listed name missing from the canvas adds no node.
		for (LayerDef layerDef : context.getCanvas().getLayerDefs()) {
			if (noc_device_layerdefslist.contains(layerDef.getName())) {
				LayerTreeNode newLdf = new LayerTreeNode(this, layerDef);
				deviceNode.add(newLdf);
			}
			
		}
		
		designNode = new OptionTreeNode(this, new SelectableGroup(ObjectType.NONE, 
				"Design", PaResourceKeys.NocOptionsView_DESIGN), null);
		designNode.add(new ComponentTreeNode(this, RenderElement.PLACED_NOC_COMPONENT));
		// The fixed-component category is added only when the design has a floorplan, so the
		// design group holds four or five children.
		if (this.context.getWorkspace().getDesign().getFloorplan() != null) {
			designNode.add(new ComponentTreeNode(this, RenderElement.FIXED_NOC_COMPONENT));
		}
		designNode.add(new ComponentTreeNode(this, RenderElement.USED_NOC_SWITCH));
		designNode.add(new ComponentTreeNode(this, RenderElement.PLACED_NOC_PORT));
		designNode.add(new ComponentTreeNode(this, RenderElement.OCCUPIED_NOC_CHANNEL));
		
		root.add(designNode);
		
		bandwidthNode = new OptionTreeNode(this,
				new SelectableGroup(ObjectType.NONE, "Channel Bandwidth (% used))", PaResourceKeys.NocOptionsView_CHANNEL_BANDWIDTH), null);
		// One node is added per bin of the bandwidth-usage metric, in the metric's iteration
		// order.
		for (ChannelBandwidth bandwidthdef:(Iterable<ChannelBandwidth>) Preferences.getInstance().getMetric("NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE").iterateBins()) {
			bandwidthNode.add(new ChannelBandwidthNode(this, bandwidthdef));
		}
		root.add(bandwidthNode);
	}
	
	private Component createGeneralTab() {
		return null;
	}

	/**
	 * Called by OptionsTabListener on every tab switch; its body is empty.
	 */
	final void onTabChanged() {
	}

}
