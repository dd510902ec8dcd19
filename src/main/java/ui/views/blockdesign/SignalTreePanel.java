/*
 * Tree panel that lists the block design's ports, interfaces and nets through a
 * NavigationTreeModel and lets the user connect them by drag and drop. The model is rebuilt from
 * the block design on creation, on clock mode changes, and whenever the design leaves a busy
 * state. During busy phases selection is switched off and the expanded state is saved. While the
 * user drags, getDropTarget and getDroppableItems record hoveredTarget, which the cell renderer
 * uses for highlighting, and drop hands the target and items to a ConnectPortsTask. The context
 * menu is built from a DesignController according to the selection and whether the diagram is
 * scoped.
 */
package ui.views.blockdesign;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DropMode;
import javax.swing.JPopupMenu;

import ui.CommandsProcessor;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.ObjectFactory;
import ui.data.model.Pin;
import ui.data.model.StateListener;
import ui.dlg.common.SelectableTreeViewPanel;
import ui.dlg.common.TaskDialog;
import ui.actions.MenuItem;
import ui.actions.ObjectPopupMenuBuilder;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterTree;

public class SignalTreePanel extends SelectableTreeViewPanel implements StateListener {


    // Constants
    //----------

    protected final TreeMode viewMode;


    // Members
    //--------

    BlockDesignWindow designWindow;
    /**
     * Maps design objects to tree nodes; SignalTree and the renderer reach the model through this
     * field.
     */
    NavigationTreeModel treeModel;
    private boolean clockMode;
    /**
     * Cleared while the design is busy; SignalTreeSelectionModel then ignores clear and remove
     * requests.
     */
    boolean selectionEnabled = true;
    /**
     * Object under the drag cursor, or null; the renderer highlights the cell whose object equals
     * it.
     */
    Selectable hoveredTarget;
   

    // Construction
    //-------------

    public SignalTreePanel(BlockDesignWindow view, TreeMode mode) {
        super(view, ResourceStrings2.SignalTreePanel_SIGNALTREEPANEL);
        String className = "SignalTreePanel";
        this.designWindow = view;
        this.viewMode = mode;
        // Clock mode starts on only for the CLOCK view mode, which stays fixed in viewMode, and
        // can later be toggled through setClockMode.
        clockMode = (viewMode == TreeMode.CLOCK);
        // The model is built before the panel registers as a listener with the project and the
        // block design; cleanup removes both registrations.
        createModel();

        designWindow.getProject().addEventListener(this);
        designWindow.getBlockDesign().addListener(this);
    }

    public TreeMode getViewMode() {
        // Reports the model's mode, not the viewMode field.
        return treeModel.getMode();
    }
    
    public void setClockMode(boolean mode) {
        // The model is rebuilt only on a real change, so repeated calls with the same value do
        // nothing.
        if (mode != clockMode) {
            clockMode = mode;
            rebuildModel();
        }
    }

    public boolean isClockMode() {
        return clockMode;
    }


    // Operations
    //-----------

    @Override
    protected FilterTree createTree() {
    	String panelName = "Signal Tree Panel";
        tree = new SignalTree(this, ResourceStrings2.SignalTreePanel_SIGNAL_TREE_PANEL);
        tree.setRootVisible(false);
        tree.setLargeModel(true);
        tree.setShowsRootHandles(true);
        tree.setDragEnabled(true);
        // DropMode.ON makes drops land on existing nodes rather than between them.
        tree.setDropMode(DropMode.ON);
        setDropEnabled(true);
        tree.setCellRenderer(new SignalTreeCellRenderer(this));
        initSelection();
        return tree;
    }

    /**
     * Whether the object's node lies, expanded to, inside the visible part of the tree.
     */
    final boolean isSelectableVisible(Selectable s) {
        CheckTreeNode node = (s != null) ? treeModel.getFirstNodeFor(s) : null;
        // The object counts as visible only if it has a node, every ancestor of that node is
        // expanded, and the node's bounds overlap the scrolled viewport; a null object is not
        // visible.
        if (node == null || !tree.isVisible(node.getTreePath())) {
            return false;
        }
        java.awt.Rectangle bounds = tree.getPathBounds(node.getTreePath());
        return bounds != null && tree.getVisibleRect().intersects(bounds);
    }

    @Override
    protected Selectable getDropTarget(Point p) {
        Selectable obj = super.getDropTarget(p);
        // Hovering a sink moves the target to the object of its parent node, so a drop on a sink
        // listed under a node is aimed at that node instead.
        if (obj instanceof Component2 && ObjectFactory.isSink((Component2) obj)) {
            CheckTreeNode node = treeModel.getFirstNodeFor(obj);
            if (node != null && node.getParent() instanceof CheckTreeNode) {
                obj = ((CheckTreeNode) node.getParent()).getSelectable();
            }
        }

        // An interface whose connection holds zero interfaces is not offered as a target.
        if (obj instanceof Interface && ((Interface) obj).getBifConnection() != null
                && ((Interface) obj).getBifConnection().getBifs().size() == 0) {
            obj = null;
        }

        // Repaints only when the hovered object changes, including changes to or from null, so
        // both the old and the new highlight are redrawn.
        if ((hoveredTarget != null && !hoveredTarget.equals(obj)) ||
                (obj != null && !obj.equals(hoveredTarget))) {
        	// repaint highlight feedback
        	repaint();
        }
        hoveredTarget = obj;
        return hoveredTarget;
    }

    @Override
    protected Collection getDroppableItems(Selectable target) {
		// The highlight is cleared first and set again only when at least one item can be dropped.
		hoveredTarget = null;
        if (target instanceof Component2) {
            if (!ObjectFactory.isSink((Component2) target)) {
            	ArrayList list = new ArrayList();
                Collection dragObjects = null;

                // Get the type of signals to be connected and the target objects
                if (target instanceof Interface) {
                    // Interface targets accept dragged block or external interfaces; any other
                    // component target accepts dragged block or external ports.
                    dragObjects = designWindow.getSelection().findObjectsOfTypes(
                            new ResourceItem[] {RsbObjectType.RSB_BLOCK_INTERFACE, RsbObjectType.RSB_EXTERNAL_INTERFACE});
                }
                else {
                    dragObjects = designWindow.getSelection().findObjectsOfTypes(
                            new ResourceItem[] {RsbObjectType.RSB_BLOCK_PORT, RsbObjectType.RSB_EXTERNAL_PORT});
                }
                Iterator it = dragObjects.iterator();
                while (it.hasNext())
                {
                    Selectable dragObject = (Selectable)it.next();
                    // Only sink objects are droppable. A port is skipped when its first net's
                    // driver port is this target, and an interface is skipped when its connection
                    // already contains the target.
                    if (ObjectFactory.isSink((Component2) dragObject)) {
                        // add sink ports and interface only if there's no connection
                        boolean bAdd = true;
                        if (dragObject instanceof ExternalPort) {
                            Net net = ((ExternalPort)dragObject).getFirstNet();
                            if (net != null && target.equals(net.findDriverPort()))
                            {
                            	bAdd = false;
                            }
                        }
                        else if(dragObject instanceof Pin) {
                            Net net = ((Pin)dragObject).getFirstNet();
                            if (net != null && target.equals(net.findDriverPort()))
                            {
                            	bAdd = false;
                            }
                        }
                        else if(dragObject instanceof ExternalInterface) {
                        	InterfaceNet intfNet = ((ExternalInterface)dragObject).getBifConnection();
                            if (intfNet != null && intfNet.containsBif((Interface) target))
                            {
                            	bAdd = false;
                            }
                        }
                        else if(dragObject instanceof ConnectedInterface) {
                        	InterfaceNet intfNet = ((ConnectedInterface)dragObject).getBifConnection();
                            if (intfNet != null && intfNet.containsBif((Interface) target))
                            {
                            	bAdd = false;
                            }
                        }
                        if(bAdd)
                        {
                        	list.add(dragObject);
                        }
                    }
                }

                // Returns null when no dragged item qualifies, which leaves hoveredTarget null.
                if (list.size() > 0) {
                	hoveredTarget = target;
                    return list;
                }
            }
        }
       
        return null;
    }

    /*  Connects the dragged objects to the drop target
 * */
    @Override
    protected void drop(Selectable target, Collection dragObjects) {
        hoveredTarget = null;
        // The task dialog is created first but shown only if checkDesignWritable passes and
        // checkBackgroundProgressBar returns false; otherwise nothing is connected.
        TaskDialog td = new TaskDialog(designWindow.getTopLevelFrame(), new ConnectPortsTask(this, designWindow, target, dragObjects));
        if (((BlockDesignWindow) view).checkDesignWritable() && !view.checkBackgroundProgressBar()) {
            td.showDialog();
            
        }
    }

    
    private void createModel() {
        treeModel = new NavigationTreeModel(viewMode);
        setTreeModel(treeModel);

        // Populate model with content and expand unconnected node
        rebuildModel();
    }

    private void rebuildModel() {
    	// Repopulates from the block design, tells the tree the whole structure changed, expands
    	// the unconnected node, and then rebuilds the object-to-node map so that lookups match the
    	// new nodes.
    	treeModel.populate(designWindow.getBlockDesign(), clockMode);
        treeModel.nodeStructureChanged(treeModel.getRootNode());
        tree.expandNode(treeModel.getUnconnectedNode());
        clearObjectMap();
        mapNodes(treeModel.getRootNode());
    }

	@Override
	/** initPopup

	inits the popup according to the current selected object
 */
	protected void initPopup(JPopupMenu popup) {
		
		// Only selected objects of these types feed the controller and the menu title.
		ResourceItem types[] = {
			RsbObjectType.RSB_BLOCK,
			RsbObjectType.RSB_BLOCK_INTERFACE,
			RsbObjectType.RSB_EXTERNAL_INTERFACE,
            RsbObjectType.RSB_BLOCK_PORT,
            RsbObjectType.RSB_EXTERNAL_PORT,
            RsbObjectType.RSB_INTERFACE_CONN,
            RsbObjectType.RSB_HIERBLOCK,
            RsbObjectType.RSB_SYSTEM,
            RsbObjectType.RSB_NET, 
		};

		// Get the selection
		SelectionModel selectionModel = designWindow.getSelection();
		boolean scopedMode = designWindow.getBlockDesign().isScopedDiagram();

		// Create the controller and pre-process the selection
		Collection selectedObjects = selectionModel.findObjectsOfTypes(types);
		DesignController controller = new DesignController(designWindow, selectedObjects);

		// Add the popup title
		popup.add(new ObjectPopupMenuBuilder(designWindow, selectedObjects).getTitleItem());

		// Add items from the design controller
		if (selectedObjects.size() > 0) {
			// Common items appear only when at least one object of the listed types is selected.
			controller.addCommonItems(popup);
		}

		if (!scopedMode) {
			// Add item to open diagram window
			popup.add(controller.openBlockDesignItem());
		}

		// Separate extra properties with a separator
		popup.addSeparator();

		Selectable selCursor = selectionModel.getCursor();
		// The automation item needs an unscoped diagram, no running command or long task, a
		// running Tcl event loop, and a cursor that is a non-hierarchical block, a connected
		// interface or an attachment.
		if (!scopedMode && !HSystem.isCommandRunning() &&
				!HSystem.isLongTaskRunning() &&
				CommandsProcessor.sharedInstance().isTclEventLoopRunning() &&
				((selCursor != null &&
				selCursor instanceof Block &&
				!(selCursor instanceof HierBlock)) ||
				(selCursor instanceof ConnectedInterface) ||
				(selCursor instanceof Attachment))) {
			ArrayList modList = new ArrayList();
			ArrayList compList = new ArrayList();
			// When block automation is found, the first module and component names it collected
			// are used.
			if (designWindow.getBlockDesign().getDesignInfo().findBlockAutomation((Component2) selCursor, modList, compList)) {
				popup.add(controller.runAutomationItem((Component2) selCursor, (String) modList.get(0), (String) compList.get(0)));
			}
		}

		// add connect items if applicable
		if (!scopedMode && ((selCursor != null) &&
				(selCursor instanceof Attachment || 
				selCursor instanceof Interface || 
				selCursor instanceof Net))) {
			// Add item to automatically connect to selected object
			popup.add(controller.autoConnectPortsItem());

			// Add item to manually connect to selected object(s)
			popup.add(controller.makeConnectionItem());
			
			// Add item to remove connection
			popup.add(controller.createDeleteItem());
	
			// Separate extra properties with a separator
			popup.addSeparator();
		}

		// Add extra commands
		MenuItem item = controller.createExtraActionItem();
		if (item != null) {
			popup.add(item);
		}

		// Rename and delete are offered for nets only outside scoped mode, but for interface
		// connections in any mode.
		if ((!scopedMode && selectionModel.hasObjectOfType(RsbObjectType.RSB_NET))
				|| (selectionModel.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN))) {
			// Add item to rename selected objects
			popup.add(controller.createRenameItem());
			// Add item to delete selected objects
			popup.add(controller.createDeleteItem());
		}

		// Add property menu items for interface connections
		if (!scopedMode && selectionModel.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN)) {
			// Add item to set properties selected objects
			popup.add(controller.createMarkInterfaceDebugItem());
			// Add item to clear properties of selected objects
			popup.add(controller.createClearInterfaceDebugItem());
		}

		// Add System Generator attribute menu items for interface connections
		if (HSystem.isSystemViewMode() && !scopedMode && selectionModel.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN)) {
			// These system interface items are added only in system view mode, outside scoped
			// mode, when an interface connection is selected.
			popup.add(controller.connectSystemInterfaceItem());
			popup.add(controller.createSystemDisconnectionItem());
		}

		if (!scopedMode) {
			// Add item to export selected objects
			popup.add(controller.createTclScriptItem(designWindow.getBlockDesign(), designWindow.getBlockDesign().getRootDesign()));
		}
	}

    // from StateListener 
    @Override
    public void onStateChanged(boolean isBusy) 
    {
    	hoveredTarget = null;
    	// Going busy disables selection, saves the expanded state once (unless it is already saved
    	// or the model is empty) and releases resources. Going idle re-enables selection, rebuilds
    	// the model and restores the saved expansion.
    	if (isBusy) {
    		selectionEnabled = false;
    		// disable selection
            if (!tree.isExpandedStateSaved() && !treeModel.isEmpty()) {
                tree.saveExpandedState();
            }
            releaseResources();
        }
        else{
        	selectionEnabled = true;
            // rebuild net list
            rebuildModel();
            tree.restoreExpandedState(); 
        }
    }
    

    @Override
    public void cleanup() {
    	hoveredTarget = null;
        if (designWindow != null) {
        	designWindow.getProject().removeEventListener(this);
        	designWindow.getBlockDesign().removeListener(this);
        }
        // Listeners are removed before designWindow is cleared, because the removal calls go
        // through it.
        designWindow = null;
        if (treeModel != null) {
            treeModel.cleanup();
        }
        if (tree != null) {
            tree.cleanup();
        }
        // Base cleanup runs last, after the model and the tree have been released.
        super.cleanup();
    }

}
