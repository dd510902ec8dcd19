/*
 * Options dialog for the Math Engine view. Its Layers tab is a checkbox tree of three groups:
 * device layers, design render elements and channel-bandwidth bins. The constructor builds the
 * tabs, which builds the tree model and the tree, and syncCheckStates then copies each leaf's
 * current visibility into the tree's check states. Later toggles flow back through
 * LayerTreeStateListener, which reads layerView and context from this panel.
 */
package ui.views.mathengine;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.SwingConstants;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.frmwork.ChannelBandwidth;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.RdiResource;
import ui.utils.TriState;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tree.BaseTreeModel;
import ui.views.BaseTab;

/**
 * Options dialog for choosing the layers shown in the Math Engine view.
 */
public class MathEngineOptionsPanel extends OptionsDialog
{
	/**
	 * LayerTreeStateListener reads this field to re-apply layer definitions and repaint.
	 */
	MathEngineView3 context;	// Parent view

	// Main component
	private TabbedPane tabbedPane;	// Layer display control tabs
	
	private BaseTreeModel treeModel;
	
	/**
	 * LayerTreeStateListener reads this field directly to get each path's check state.
	 */
	LayerTree layerView;	// Tree of selection options
	
	// Node roots
	private OptionsTreeNode	deviceNode;
	private OptionsTreeNode	designNode;
	private OptionsTreeNode	bandwidthNode;
	

	/**
	 * Constructor.
	 */
	public MathEngineOptionsPanel(DialogOwner2 owner, BaseTab viewContext, MathEngineView3 context)
	{
		super(owner, viewContext, "Math Engine Options");

		// context is assigned before initTabs, so the state listener attached while the tree is
		// built can already reach the view.
		this.context = context;

		initTabs();
		// This must follow initTabs, because it walks the group nodes made in buildTreeModel and
		// sets states on layerView; both would still be null earlier.
		syncCheckStates();	// Sync to viewer
	}


	private void initTabs()
	{
		String paneName = "Tabbed Pane";
		// Build one panel per tab and add as a component for that tab		
		tabbedPane = new TabbedPane(SwingConstants.TOP, RdiResource.MathEngineOptionsView_TABBED_PANE);
		setContentScrollable(false);

		setContent(tabbedPane);

		tabbedPane.addResourceTab("Layers", createLayerPanel (),RdiResource.MathEngineOptionsView_LAYERS);
		tabbedPane.addResourceTab("General", new HScrollPane (createGeneralPanel ()),RdiResource.MathEngineOptionsView_GENERAL);
		
		// Every tab switch is forwarded to onTabStateChanged.
		tabbedPane.addChangeListener (new OptionsTabChangeListener (this));
		tabbedPane.setTabTrailingComponent (getTrailingComponent());
	}


	private Component createLayerPanel()
	{
		// The model must exist first, because the LayerTree constructor takes treeModel.
		buildTreeModel();
		
		String treeName = "Layer Tree";
		layerView = new LayerTree (this,RdiResource.MathEngineOptionsView_LAYER_TREE, treeModel);
		layerView.setCellRenderer(new OptionsTreeCellRenderer(this,layerView));
		
		HScrollPane sp = new HScrollPane (layerView);
		
		layerView.addStateChangeListener(new LayerTreeStateListener(this));
		
		return sp;
	}

	final void onTabStateChanged ()
	{
	}

	/**
	 * Each cast matches what buildTreeModel puts in that group: only DesignItemNode, LayerNode or
	 * ChannelBandwidthNode children respectively.
	 */
	private void syncCheckStates ()
	{
		//	Sync Design nodes
		for (int i = 0; i < designNode.getChildCount();++i)
		{
			DesignItemNode node = (DesignItemNode)designNode.getChildAt(i);
			// A checked box mirrors the current model visibility. Anything else is set to False,
			// so no partial state is set.
			layerView.setState(node.getTreePath(),node.isUsed() ? TriState.True : TriState.False);
		}
		for (int i = 0; i < deviceNode.getChildCount();++i)
		{
			LayerNode node = (LayerNode)deviceNode.getChildAt(i);
			layerView.setState(node.getTreePath(), node.isEnabled() ? TriState.True : TriState.False);
		}
		for (int i = 0; i < bandwidthNode.getChildCount();++i)
		{
			ChannelBandwidthNode node = (ChannelBandwidthNode)bandwidthNode.getChildAt(i);
			layerView.setState(node.getTreePath(),node.isShown() ? TriState.True : TriState.False);
		}
	}
	private void buildTreeModel()
	{
		// The root is a plain node that the tree hides. It holds the three groups in order:
		// device, design, bandwidth.
		OptionsTreeNode root = new OptionsTreeNode (this,"Device",null);

		// Build up groups and nodes
		ArrayList <String> nameSet = new ArrayList<String> ();
		String [] names = new String [] {
				"XGD_NOC_TEXT","NOC_DDRC","NOC_MASTER",
				"NOC_SLAVE","NOC_SWITCH","NOC_PORT",
				"NOC_WIRE","ME_CHANNEL","ME_PLSHIM", "ME_NOCSHIM"
			  };
		
		Collections.addAll (nameSet,names);

		deviceNode = new OptionsTreeNode (this,new SelectableGroup (ObjectType.NONE,"Device",RdiResource.MathEngineOptionsView_DEVICE),null);
		root.add(deviceNode);
		
		// Children are added after the model is created but before LayerTree is built, so the tree
		// receives the complete structure when it is constructed.
		treeModel = new BaseTreeModel (root);

		for (LayerDef x : MathEngineView2.getLayerDefs())
		{
			// Layer definitions without a display name get no checkbox, and syncCheckStates never
			// touches them.
			if (x.getDisplayName() != null)
			{
				deviceNode.add(new LayerNode (this,x));
			}
		}
		//	Build up design items node
		designNode = new OptionsTreeNode (this,new SelectableGroup (ObjectType.NONE,"Design",RdiResource.MathEngineOptionsView_DESIGN),null);
		// Five fixed design elements, shown in this order.
		designNode.add(new DesignItemNode (this,RenderElement.USED_ME_CORE));
		designNode.add(new DesignItemNode (this,RenderElement.USED_ME_MEMORY_BANK));
		designNode.add(new DesignItemNode (this,RenderElement.USED_ME_SWITCH));
		designNode.add(new DesignItemNode (this,RenderElement.USED_ME_CHANNEL));
		designNode.add(new DesignItemNode (this,RenderElement.USED_ME_PORT));
		
		root.add(designNode);
		
		//	Build up bandwidth nodes
		bandwidthNode = new OptionsTreeNode (this,new SelectableGroup (ObjectType.NONE,"Channel Bandwidth (% used))",RdiResource.MathEngineOptionsView_CHANNEL_BANDWIDTH), null);
		// One node per bin of the bandwidth-usage metric, in iteration order. An empty bin list
		// leaves the group with no children.
		Iterator it = Preferences.getInstance().getMetric("NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE").iterateBins().iterator();
		while (it.hasNext())
		{
			ChannelBandwidth cb = (ChannelBandwidth)it.next();
			ChannelBandwidthNode bn = new ChannelBandwidthNode (this,cb);
			bandwidthNode.add(bn);
		}
		
		root.add(bandwidthNode);
	}
		
	private Component createGeneralPanel ()
	{
		return null;
	}
}
