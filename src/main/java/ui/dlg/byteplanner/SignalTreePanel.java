/*
 * Builds a tree panel from the project's signal resolver: for each controller signal group, every
 * byte signal becomes a node showing its group type as detail, with one child node per group port.
 * The constructor fixes the order: the resolver is read and the root and model are created before
 * the tree is filled, and the toolbar is built before it is added to the west edge. A vertical
 * toolbar offers search plus collapse-all and expand-all buttons that share one
 * ExpandCollapseAction. The tree then gets a SignalTreeRenderer, a hidden root with handles, and
 * no selection model.
 */
package ui.dlg.byteplanner;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.common.collections.StringIterator;
import ui.data.signal.Signal2;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectablePanel2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewType;

/**
 * Panel showing the signals of each signal group and their ports as a tree.
 * 
 */
public class SignalTreePanel extends SelectablePanel2 {
    private Floorplan project;
    private SignalResolver signals;
    private ToolBar m_toolBar;
    static final String MIG_VIEW_KEY = "_mig_view";
    private CheckTreeNode rootNode;
    
    public SignalTreePanel(HResource r, Floorplan project) { 
        super(r);
        this.project = project;
        signals = project.getNetlist().getSigTree();
        // Must run before populateTree, which adds every node under the root created here; without
        // it rootNode is still null.
        createTreeModel();
        
        populateTree();
        
        initListeners();
        
        createToolbar();
        // createToolbar must come first, since m_toolBar is only assigned there.
        add(m_toolBar, BorderLayout.WEST);
        
        tree.setCellRenderer(new SignalTreeRenderer(this));
       
        tree.expandAll();
        tree.collapseAll();
        tree.setRootVisible(false);
        tree .setShowsRootHandles(true);
        tree.setSelectionModel(null);
    }
    
    /**
     * @see ui.dlg.common.selectablepanel.SelectablePanel2#createTree()
     */
    @Override
    protected FilterTree createTree() {
        // Stores the SignalTree in the inherited tree field as well as returning it.
        tree = new SignalTree(this, getResource());
        return tree;
    }

    /**
     * @see ui.dlg.common.selectablepanel.SelectablePanel2#initPopup(javax.swing.JPopupMenu)
     */
    @Override
    protected void initPopup(JPopupMenu p) {
        //do nothing
    }

    /**
     * @see ui.dlg.common.selectablepanel.SelectablePanel2#getIconForObject(ui.data.Selectable)
     */
    @Override
    public Icon getIconForObject(Selectable o) {
        return null;
    }
    
    /**
     * Return the toolbar
     * 
     * @return The toolbar
     */
    public ToolBar getToolBar() {
        return m_toolBar;
    }
    
    private void createModel() { 

    }
    
    private void populateTree() {
    	Iterator groups = signals.getControllers(project).iterator();
    	while (groups.hasNext()) {
    		SignalGroup g = (SignalGroup) groups.next();
    		// Example: a signal named DQ0 with group type Data and two ports yields a DQ0 node
    		// with detail Data and two port leaves under it.
    		for(Signal2 signal : (Iterable<Signal2>) g.getBytes()) {
    			// The two-argument constructor marks the signal node as a group, which is what
    			// gives it the group icon in the renderer.
    			SignalTreeNode node = new SignalTreeNode(signal.getName(), signal.getGroupType());
    			addNode(rootNode, node);
    			StringIterator iter = signal.getGroupPorts();
    			while(iter.hasNext()) {
    				String portName = iter.next();
    			    addNode(node, new SignalTreeNode(portName));
    			}
    			
    		}
    	}
    }

    private void addNode(CheckTreeNode parent, SignalTreeNode node){
    	parent.add(node);
    }

    private void initListeners() {
    }

    /**
     * Create the toolbar for the view
     */
    private void createToolbar() {
        m_toolBar = new ToolBar(ViewType.MIGTOOLBAR, PlanAhead.sharedInstance()
                .getActiveProjectTab(), SwingConstants.VERTICAL);
        
        AbstractSearchablePanel.createSearchButton(this, m_toolBar, this, "mig_pin_view");
        
        ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
        String key = "collapse_all";
        String name = "Collapse All";
        PaResourceKeys desc = PaResourceKeys.MIGIOPlanningPortTreePanel_COLLAPSE_ALL;
        // Both buttons get the same action instance; ExpandCollapseAction tells them apart by the
        // action command, expanding only for "expand_all".
        m_toolBar.addButton(key, name, desc, this, 
                expandCollapseAction, MIG_VIEW_KEY);
        
        key = "expand_all";
        name = "Expand All";
        desc = PaResourceKeys.MIGIOPlanningPortTreePanel_EXPAND_ALL;
        m_toolBar.addButton(key, name, desc, this, 
                expandCollapseAction, MIG_VIEW_KEY);       
        
    }
    
    private void createTreeModel()
    {
    	rootNode = new CheckTreeNode("Root Node", true);
    	treeModel  = new BaseTreeModel(rootNode);
        setTreeModel(treeModel);
    	finishSetup();
    }
    
    private void finishSetup() { 
    
    }
    
}
