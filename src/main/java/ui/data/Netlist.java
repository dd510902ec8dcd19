package ui.data;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.CommandsProcessor.CommandListener;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstanceIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.ahier.NetSet;
import ui.data.ahier.PrimGroupHierarchy;
import ui.data.ahier.Terminal;
import ui.data.ahier.TermSet;
import ui.data.ahier.TerminalIter;
import ui.data.ahier.ahieri;
import ui.data.common.NameSorter;
import ui.data.common.NativeObject;
import ui.data.common.SelectableGroup;
import ui.data.common.TaskStatus;
import ui.data.common.XmlNode;
import ui.data.device.DeviceInfo2;
import ui.data.floorplan.archutilsi;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.nets.NetCollection;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.NetlistObject;
import ui.data.netlist.PrimitiveNetlist;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.CellviewVector;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.data.netlist.lhier;
import ui.data.netlist.netlisti;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.data.signal.signali;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.views.floorplan.FloorplanUtils;
import ui.views.floorplan.NetSegTracer;
import ui.views.floorplan.netutilsi;

public class Netlist extends ui.data.ahier.Netlist
							implements CommandListener, Selectable, HTclEventListener
{
	private DefaultTreeModel treeModel;
	private EventDispatcher eventListeners;
	NetlistNameNode rootNode;
        private boolean updating = false;			//has a pending update
	private NetSegTracer floorplanView;
	private PrimGroupHierarchy hierarchyModel;
	private long chipscopeCPtr;					//pointer used to look up the DebugCoreMgr
	final HashMap hierCache = new HashMap(); 				//mapping of net to its driver
	private HSwingWorker driverWorker;			//the thread loading all drivers
	private NetVector driverList;				//the list of debug marked nets
	
	/**
	 * Create a new Netlist object from the netlist C++ object.
	 *
	 * @param cPtr the C pointer of the netlist object
	 * @param nl the native netlist object
         * @param cscPtr the object whose debug net marks are listened to
         * @param supportMarks unused
	 */
	public Netlist(long cPtr, final NativeObject nl, final long cscPtr, boolean supportMarks)
	{
		super(cPtr);
                // Mark events are subscribed on cscPtr with the extra false flag, while netlist
                // updates use the native netlist object.
                final HTclEventBroker broker = HTclEventBroker.sharedInstance();		
		/* add a hook to when the netlist updates */
		broker.addListener(RDITclEventType.NETLIST_UPDATE, nl, this);
		
		/* listen to debug net mark changes */
		broker.addListener(RDITclEventType.MARK_DEBUG_NET, cscPtr, this, false);
		broker.addListener(RDITclEventType.UNMARK_DEBUG_NET, cscPtr, this, false);
		
		eventListeners = new EventDispatcher();
		// The C pointer of the native netlist object, not the cscPtr argument, is kept for the
		// debug core lookup; cscPtr is only used to subscribe to mark events.
		chipscopeCPtr = nl.getCPtr();
		rootNode = new NetlistNameNode(this);
		treeModel = new DefaultTreeModel(rootNode);		
		
		// Drivers are loaded before reload, and reload then calls initChipscope again
		// asynchronously, so on construction the driver search runs once in the foreground and
		// once more in a worker.
		initChipscope(false);
		reload();
		initHierarchyModel();		
		
		CommandsProcessor.sharedInstance().registerCommandListener(this);
	}

	public Netlist(long cPtr)
	{
		super(cPtr);
	}
	
	private void clearTree()
	{
		rootNode.removeAllChildren();
		treeModel.nodeStructureChanged(rootNode);
	}
	
	public void refreshNode(DefaultMutableTreeNode node)
	{
		treeModel.nodeStructureChanged(node);
	}
	
	@Override
	public boolean isHidden(Element2 obj)
	{			
		return ((obj instanceof HierInstance || obj instanceof Net 
				|| obj instanceof BusNet || obj instanceof BusInstTerm
				|| obj instanceof AHInstTerm) 
				|| obj instanceof TerminalObject)
				&& isHidden2(obj);
	}
	
	private boolean isHidden2(Element2 el)
	{
	    return (securei.HASUtil_isHiddenElement(m_cPtr,el.getCPtr()));
	}
	
	final void reload()
	{
		TaskStatus ts = new TaskStatus("Loading netlist view...");			
		ts.changeStatus("Loading netlist view...");
		ts.setDeterminate(false);			
		initChipscope(true);
		clearTree();
					
		// An empty netlist keeps a root with no children; the root name then reads "(empty)".
		if(!isEmpty())
		{
			buildTree();
		}
		rootNode.refreshName();
		// The tree model is only notified on the event dispatch thread; off that thread the
		// structure change goes unreported and a listener must refresh the view later.
		if(SwingUtilities.isEventDispatchThread())
		{
			treeModel.nodeStructureChanged(rootNode);
		}
		
		HSystem.trashcan();
	}
	
	public void addEventListener(FrameworkEventListener l)
	{
		eventListeners.addListener(l);
	}
	
	public void removeEventListener(FrameworkEventListener l)
	{
		eventListeners.removeListener(l);
	}
	
	public void fireEvent(FrameworkEvent fe)
	{
		eventListeners.fireEvent(fe);
	}
	
	public NetSegTracer getFloorplanView()
	{
		if(floorplanView == null)
		{	
		    floorplanView = new NetSegTracer(this);
		}
		
		return floorplanView;
	}
	
	public boolean isUpdating()
	{
		return updating;
	}
	
	private void buildTree()
	{
		CellView topLevel = getTopView2();
		addChildNodes(topLevel, rootNode);
	}
	
	/**
	 * Add the child nodes of a cellview to a parent node. 
	 *
	 * @param cv the CellView of the parent element. 
	 * @param parentNode the parent node.
	 */
	private void addChildNodes(
			CellView cv, 
			DefaultMutableTreeNode parentNode
	)
	{
		// The parent node's user object decides the layout: under the netlist root the groups are
		// built from the cellview itself, under an instance they are tied to that instance so
		// later lookups by owner instance can find them.
		Selectable parent = (Selectable) parentNode.getUserObject();
		final boolean topLevel = parent.getKind() == ObjectType.NETLIST;
		final boolean onlyNets = !topLevel;
		final HierInstance parentInst = onlyNets ? (HierInstance) parent : null;
		
		//first add the Nets group
		if(cv.getNetCount() > 0)
		{
			SelectableGroup obj;
			if(onlyNets)
			{
				obj = new NetlistObject(ObjectType.NETS, parentInst);
			}
			else
			{
				obj = new NetlistObject(ObjectType.NETS, cv);
			}
			
			DefaultMutableTreeNode netsNode = new NetlistTreeNode(this, obj, true);
			parentNode.add(netsNode);			
			obj.setCount(cv.getNetCount());
		}
		
		//then the primitives group (if has matching instances on first level)
		DefaultMutableTreeNode tmpNode = null;
		// The primitives group is only created when the cellview has matching instances on its
		// first level; its count comes from countMatchingInstances, not from the node children,
		// which stay unloaded until expanded.
		if(cv.hasMatchingInstance(parentInst))
		{
			SelectableGroup obj = null;	
			if(topLevel)
			{
				obj = new PrimitiveNetlist(((Netlist) parent).getTopView2());
			}
			else
			{
				obj = new PrimitiveNetlist(parentInst);
			}
			
			tmpNode = new NetlistTreeNode(this, obj, true);
			obj.setCount(cv.countMatchingInstances());
			parentNode.add(tmpNode);
		}
		
		//finally the hierarchy instances				
		Iterator it = cv.filteredIterator(new FilterByFlag(this,tmpNode != null));
		while(it.hasNext())
		{
			HierInstance child = (HierInstance) it.next();
			boolean isStructural = child.isPrimitiveMacro();
			// Despite its name, isHier is true for leaf and primitive macro instances, which are
			// the ones that belong under the primitives group.
			boolean isHier = child.isLeafInstance() || isStructural;
			
			//leaf and primitive macro instances go to the primitives group if it exists
			if(!isHier || tmpNode == null)
			{				
				parentNode.add(new NetlistTreeNode(this, child, !child.isLeafInstance()));
			}
		}
	}

	
	/**
	 * determine if a node is expandable or not
	 *
	 * @param treePath the treePath representing the node 
	 * @return true if the node for this path is expandable
	 */
	public boolean isExpandable(TreePath treePath)
	{		
		// A hierarchical instance with no child nodes yet is reported expandable only when its
		// master view is empty, otherwise false; group nodes are expandable only once they have
		// children; everything else is always expandable.
		NetlistTreeNode node = (NetlistTreeNode) treePath.getLastPathComponent();			
		
		Selectable sel = (Selectable) node.getUserObject();
		if(sel instanceof HierInstance)
		{
		    if(node.getChildCount() == 0)
		    {
				return !hasUnloadedChildren(node);
		    }
		}
		else if(sel.getKind().equals(ObjectType.NETS) 
					|| sel.getKind().equals(ObjectType.PRIMITIVES))
		{
			return node.getChildCount() != 0;
		}
		
		return true;
	}
	
	/**
	 * get the selectable object for a tree path  (of netlist tree node)
	 *
	 * @param treePath the tree path
	 * @return the selection
	 */
	public Selectable getSelectable(TreePath treePath)
	{
		NetlistTreeNode node = (NetlistTreeNode) treePath.getLastPathComponent();			
		Selectable sel = (Selectable) node.getUserObject();
		return sel;
	}
	
	/**
	 * Construct children (if needed) for the specified node and
	 * add them to the tree model, 
	 *
	 * @param node the node to be expanded 
	 */
	public void expandNode(DefaultMutableTreeNode node)
	{
		// Expansion is done once: a node that already has children is left untouched, so reloading
		// a node means clearing it first, as clearGroupNodes does.
		if(node == null || node.getChildCount() > 0) { return; }
		
		Selectable userObject = (Selectable) node.getUserObject();
		if(userObject instanceof HierInstance)
		{
			HierInstance inst = (HierInstance) userObject;
			addChildNodes(inst.getMasterView(), node);
			if(SwingUtilities.isEventDispatchThread())
			{
				treeModel.nodeStructureChanged(node);
			}
		}
		else if(userObject.getKind().equals(ObjectType.NETS))
		{
			/* first add the bus nets with their bits, then the single nets. This way
			 * the user sees all busses first and then the signals */			
			if(node.getChildCount() == 0)
			{
				CellView cv = getTopView2();
				//first find the parent cellview
				DefaultMutableTreeNode tmp = (DefaultMutableTreeNode) node.getParent();				
				// A nets group sits either directly under the root, using the top view, or under
				// an instance node, using that instance's master view.
				if(tmp.getUserObject() instanceof HierInstance)
				{
					cv = ((HierInstance) tmp.getUserObject()).getMasterView();
				}
				
				Iterator itBus = cv.getChildInstances();
				Iterator itNet = cv.getChildNets();
				if(itBus.hasNext() || itNet.hasNext())
				{
					while(itBus.hasNext())
					{
						BusNet bus = (BusNet) itBus.next();
						tmp = new NetlistTreeNode(this, bus, true);
						node.add(tmp);
						
						Iterator it = bus.iterator2();
						while(it.hasNext())
						{							
							AHNet n = (AHNet) it.next();
							DefaultMutableTreeNode child = 
								new NetlistTreeNode(this, n, false);
							tmp.add(child);
						}
					}
					
					while(itNet.hasNext())
					{
						AHNet n = (AHNet) itNet.next();
						DefaultMutableTreeNode child = 
							new NetlistTreeNode(this,	n, false);
						node.add(child);
					}
				}
			}
		}
		else if(userObject.getKind().equals(ObjectType.PRIMITIVES))
		{
			//Note: we show only leaf and primitive macro child instances
			if(node.getChildCount() == 0)
			{
				CellView cv = getTopView2();
				//first find the parent cellview
				DefaultMutableTreeNode tmp = (DefaultMutableTreeNode) node.getParent();			
				if(tmp.getUserObject() instanceof HierInstance)
				{
					cv = ((HierInstance) tmp.getUserObject()).getMasterView();
				}
			    
				// No filter is passed so every child instance is visited; only leaf and primitive
				// macro instances are kept, and primitive macros are expanded right away so their
				// nets and contents appear under them.
				Iterator it = cv.filteredIterator(null);
			    
				while(it.hasNext())
				{
					HierInstance inst = (HierInstance)it.next();
					boolean isStructure = inst.isPrimitiveMacro();					
					if(!inst.isLeafInstance() && !isStructure) {continue;}
					DefaultMutableTreeNode child = 
							new NetlistTreeNode(this, inst, isStructure);
					node.add(child);
					
					if(inst.isPrimitiveMacro())
					{
						addChildNodes(inst.getMasterView(), child);
					}
				}
			}
		}
	}
	
	/**
	 * remove all the group nodes (NETS or PRIMITIVES) from a tree root
	 *
	 * @param rootNode the tree node
	 */
	public void clearGroupNodes(DefaultMutableTreeNode rootNode)
	{
	    // Group nodes are emptied but not removed, so they refill on the next expansion; other
	    // nodes are only descended into, keeping instance nodes and their loaded state.
	    ResourceItem kind = ((Selectable) rootNode.getUserObject()).getKind();
	    if(kind.equals(ObjectType.NETS) || kind.equals(ObjectType.PRIMITIVES))
	    {
			if(rootNode.getChildCount() > 0)
			{
				rootNode.removeAllChildren();
				treeModel.nodeStructureChanged(rootNode);
			}
		    return;
	    }
	    
	    if(rootNode.getChildCount() > 0)
	    {
		for(Enumeration e=rootNode.children(); e.hasMoreElements(); )
		{
		    DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
		    clearGroupNodes(child);
		}
	    }
	}
	
	
	/**
	 * load the tree down to the node of an object and return the node if it exists
	 * in the tree
	 *
	 * @param sel the tree object to search for
	 * @return the tree node found
	 */
	public DefaultMutableTreeNode revealNode(Selectable sel)
	{
		// Only nets, busses and hierarchical instances can be revealed; anything else returns null
		// without touching the tree.
		if(!(sel instanceof Net) && !(sel instanceof BusNet) 
			&& !(sel instanceof HierInstance)) { return null; }
		
		if(sel instanceof Net || sel instanceof BusNet)
		{		
			HierInstance parentInst = 
					(HierInstance) getParentInstance((Element2) sel);	
			// Nets inside a leaf instance are never shown in the tree, so there is nothing to
			// reveal.
			if(parentInst != null && parentInst.isLeafInstance()) {return null;}
			// A net inside a primitive macro lives under that macro's node, so the macro is
			// revealed and expanded first; a net inside an internal instance is reached through
			// its primitive ancestor.
			if(parentInst != null && parentInst.isPrimitiveMacro())
			{
			    expandNode(revealNode((Selectable) parentInst));
			}
			else if(parentInst != null && parentInst.isInternalInstance())
			{
				expandNode(revealNode((Selectable) getSinkTerm(parentInst)));
			}
			
			NetlistTreeNode node = rootNode;
			if(parentInst != null)
			{
				node = findNode(parentInst);			
			}
			
			DefaultMutableTreeNode nets = findChildNode(node, ObjectType.NETS);
			expandNode(nets);
		}
		else
		{
			/* get first the parent */
			HierInstance parentInst = (HierInstance) sel;			
			// Leaf and primitive macro instances are shown under the primitives group of their
			// parent, so the parent node is loaded and that group expanded before the lookup. A
			// primitive macro parent is skipped one level up because the macro itself sits in a
			// primitives group.
			if(parentInst.isLeafInstance() || parentInst.isPrimitiveMacro())
			{								    
				parentInst = getParentHierInstance(parentInst);
				if(((HierInstance) sel).isInternalInstance())
				{
					parentInst = getSinkTerm((HierInstance) sel);					
				}								
				if(parentInst != null && parentInst.isPrimitiveMacro())
				{
					parentInst = getParentHierInstance(parentInst);
				}
				NetlistTreeNode node = rootNode;
				if(parentInst != null)
				{
					node = findNode(parentInst);
					/* if not loaded then do it now */
					if(hasUnloadedChildren(node))
					{
						addChildNodes(parentInst.getMasterView(), node);
						// Reaching this point off the event dispatch thread is reported as an
						// error before the model is notified anyway.
						if(!SwingUtilities.isEventDispatchThread())
						{
							HSystem.throwException("node structure changed in non-EDT\n");
						}
						treeModel.nodeStructureChanged(node);
					}
				}				
				
				//find the primitives group and show it
				DefaultMutableTreeNode prims = 
					findChildNode(node, ObjectType.PRIMITIVES);					
				if(prims != null) { expandNode(prims); }	
			}
		}
		
		DefaultMutableTreeNode treeNode = findTreeNode(sel);
		return treeNode;
	}
	
	/**
	 * tell if an instance node has instances or nets in its master view
	 * but no child nodes yet (because not loaded yet)
	 *
	 * @param node the instance node
	 * @return true if the node needs to be loaded yet.
	 */
	private boolean hasUnloadedChildren(DefaultMutableTreeNode node)
	{
		boolean rc = false;
		// Only instance nodes can be unloaded; a node that already has children counts as loaded
		// even if the native data changed since.
		if(node.getChildCount() == 0 && node.getUserObject() instanceof HierInstance)
		{
		    HierInstance inst = (HierInstance) node.getUserObject();
		    Cellview cv = inst.getMasterView();
		    rc = cv.getInstanceCount() > 0 || cv.getNetCount() > 0;
		}
		
		return rc;
	}
	
        /**
         * event listener for netlist updates, mark changes etc
         * @param evt the event
         */
	@Override
	public void handleTclEvent(HTclEvent evt)
	{
                RDITclEventType type = (RDITclEventType) evt.getType();
		// A netlist update arrives as a before event and an after event. Before: the tree is
		// emptied and drivers reset so nothing points into the changing native data. After: the
		// tree is rebuilt, unless a Tcl file is being sourced, in which case the rebuild waits for
		// sourcingTclFinished.
		if(type == RDITclEventType.NETLIST_UPDATE)
		{	
                    if(!isRtl()) //RTL netlists are ignored
                    {                        
                            if(evt.isAfter())
                            {
                                    updating = false;
                                    if(!HSystem.isSourcingTclFile())
                                    {
                                            reload();
                                            // Event 42 follows every rebuild done here, even when
                                            // the netlist ended up empty.
                                            fireEvent(new FrameworkEvent(42,
                                                            Netlist.this));
                                    }
                            }
                            else
                            {	
                                    updating = true;
                                    resetDrivers();
                                    // Event 41 is only fired when there was a tree to drop, so
                                    // listeners are not told about clearing an already empty tree.
                                    if(rootNode.getChildCount() > 0)							
                                    {					
                                            fireEvent(new FrameworkEvent(41,
                                                            Netlist.this));
                                            rootNode.removeAllChildren();
                                            treeModel.nodeStructureChanged(rootNode);	
                                    }
                            }
                    }
		}			
		else if(type.equals(RDITclEventType.MARK_DEBUG_NET) ||
                        type.equals(RDITclEventType.UNMARK_DEBUG_NET))
		{
                    // Mark changes only rebuild the driver list; the driver cache and the tree are
                    // left as they are.
                    DebugCoreMgr debugCoreMgr = DebugCoreMgr.fromProject(chipscopeCPtr, m_cPtr);
                    driverList = new NetVector();
                    debugCoreMgr.collectUnconnectedMarkNets(driverList);
                }
	}
	
	
	/**
	 * get the JTree compatible model for this nelist
	 *
	 * @return the tree model
	 */
	public TreeModel getTreeModel()
	{
		return treeModel;
	}
	
	/** 
	 * implement the selectable interface. 
	 * 
	 * @return name of this object
	 */
	@Override
	public String getName()
	{
		if(isEmpty())
		{
			return "(empty)";
		}
		else
		{
		    CellView v = getTopView2();
			return v.getName();
		}
	}
	
	/*(non-Javadoc)
	 * @see ui.data.Selectable#formatName(java.lang.Object)
	 */
	@Override
	public String formatName(Object obj)
	{
		return getName();
	}

        public DeviceInfo2 getPart()
        {
            long device = netlisti.Netlist_getPart(m_cPtr);
            return new DeviceInfo2(device);
        }

        /** The engine's index of this netlist's objects by name. */
        public ObjectIndex getObjectIndex()
        {
            return new ObjectIndex(m_cPtr);
        }
        
	
	/**
	 * determine if the current netlist is empty
	 *
	 * @return true if empty
	 */
	public boolean isEmpty()
	{
		return netlisti.Netlist_isEmpty(m_cPtr);
	}

	/**
	 * determine if the netlist's contents have been loaded
	 */
	public boolean isLoaded()
	{
		return netlisti.Netlist_isLoaded(m_cPtr);
	}

	/**
	 * determine if the netlist is flat (has no hierarchy)
	 */
	public boolean isFlat()
	{
		return netlisti.Netlist_isFlat(m_cPtr);
	}

	/**
	 * The connectivity of this netlist, for following routes between pins across the hierarchy.
	 */
	public Connectivity getConnectivity()
	{
		return new Connectivity(this);
	}

	/**
	 * determine if an element belongs to this netlist
	 */
	public boolean containsElement(Element2 element)
	{
		return netlisti.Netlist_containsElement(m_cPtr, element.getUpcastPtr());
	}
	
	/**
	 * the engine's tool tip text describing an element of this netlist
	 */
	public String getToolTip(Element2 element)
	{
		return netlisti.Netlist_getToolTip(m_cPtr, element.getUpcastPtr());
	}

	/**
	 * The hierarchical path of the netlist object the constraint applies to; empty when the
	 * constraint names none in this netlist.
	 */
	public String getPathName(ui.data.constraint.Constraint constraint)
	{
		return netlisti.Netlist_getConstraintPathName(m_cPtr, constraint.getCPtr());
	}
	
	/**
	 * determine if this netlist has child nodes (like instances or nets)
	 *
	 * @return true if has child nodes
	 */
	public boolean hasChildNodes()
	{		
		return rootNode.getChildCount() > 0;
	}
	
        /**
	 * get the top cell view of this netlist
	 * @return the top view or null if none
	 */
	public CellView getTopView2()
	{
            long cPtr = netlisti.Netlist_getTopViewLH(m_cPtr);
            CellView cv = cPtr != 0 ? new CellView(cPtr) : null;
		return cv;
	}

	/**
	 * the cell view being edited in this netlist
	 * @return the cell view under edit or null if none
	 */
	public CellView getCellUnderEdit()
	{
		long cPtr = netlisti.Netlist_getCellUnderEditLH(m_cPtr);
		return cPtr != 0 ? new CellView(cPtr) : null;
	}

	/**
	 * find a cell by name among the cells of a cell view
	 * @param name the cell name
	 * @param cv the cell view to look in
	 * @return the cell or null if not found
	 */
	public HierInstance findCell(String name, CellView cv)
	{
		long cPtr = netlisti.Netlist_findCellLH(m_cPtr, name, cv != null ? cv.getCPtr() : 0L);
		return cPtr != 0 ? new HierInstance(cPtr) : null;
	}

	/**
	 * the nets of this netlist that are marked for debug
	 * @return the marked nets, empty if none
	 */
	public NetVector getDebugNets()
	{
		NetVector nets = new NetVector();
		netlisti.Netlist_getDebugNetsLH(m_cPtr, nets.getCPtr());
		return nets;
	}

	/**
	 * the nets of this netlist that are marked for debug but not yet assigned to a debug core
	 * @return the unassigned marked nets, empty if none
	 */
	public NetVector getUnassignedDebugNets()
	{
		NetVector nets = new NetVector();
		netlisti.Netlist_getUnassignedDebugNetsLH(m_cPtr, nets.getCPtr());
		return nets;
	}

	/** The library of cells this netlist draws on. */
	public ui.data.ahier.CellLibrary getLibrary()
	{
		return new ui.data.ahier.CellLibrary(netlisti.Netlist_getLibrary(m_cPtr));
	}
	

	/** The number of cells in the netlist. */
	public int getCellCount()
	{
		return netlisti.Netlist_getCellCount(m_cPtr);
	}

	/** The root (top-level) instance of the netlist, or null if it has none. */
	public HierInstance getRootInstance()
	{
		long cPtr = netlisti.Netlist_getRootInstance(m_cPtr);
		return cPtr != 0 ? new HierInstance(cPtr) : null;
	}

	/** True when this netlist replaces the given instance with another one. */
	public boolean hasReplacement(HierInstance inst)
	{
		return netlisti.Netlist_hasReplacement(m_cPtr, inst.getCPtr());
	}

	/** The instance that replaces the given one in this netlist, or null if it has none. */
	public HierInstance getReplacement(HierInstance inst)
	{
		long cPtr = netlisti.Netlist_getReplacement(m_cPtr, inst.getCPtr());
		return cPtr != 0 ? new HierInstance(cPtr) : null;
	}

	/** The group instance the given instance is placed with, so the group moves as one; null if it has none. */
	public HierInstance getGroup(HierInstance inst)
	{
		long cPtr = netlisti.Netlist_getGroup(m_cPtr, inst.getCPtr());
		return cPtr != 0 ? new HierInstance(cPtr) : null;
	}

	/** The name of this netlist's scope, the suffix its hierarchical names carry. */
	public String getScopeName()
	{
		return netlisti.Netlist_getScopeName(m_cPtr);
	}

	/** True when the instance is a port cell of this netlist: a cell that stands for a top-level port. */
	public boolean isPortCell(HierInstance inst)
	{
		return inst != null && netlisti.Netlist_isPortCell(m_cPtr, inst.getCPtr());
	}

	public HierInstance findInstance(String name)
	{
        int matchType = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE();
        long cPtr = netlisti.Netlist_findInstanceLH(m_cPtr, name, matchType, 0);
		HierInstance ti = cPtr != 0 ? new HierInstance(cPtr) : null;
		return ti;
	}
	
        /**
	 * find a net by name and type (returns null if not found)
	 *
	 * @param name the name
         * @param targetType the net type
         * @return the found net or null
	 */	
        public Net findNet(String name, int targetType)
        {
            int matchType = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE();
            long cPtr = netlisti.Netlist_findNetLH(m_cPtr, name, targetType, matchType, 0);
            Net net = cPtr != 0 ? new Net(cPtr) : null;
            return net;
        }
        
        
	 /**
	 * find a set of nets by pattern name (returns an empty set if not found)
	 *
	 * @param pattern the name pattern to match
         * @param matchType the match type
         * @param netContext flags stating where to search the net
         * @param headerObj the cellview considered as container for the local nets.
         *              If null then top view is considered as the parent cellview.
         * @return the set of found nets
	 */	
        public Set findNets(String pattern, int matchType, int netContext, final Cellview headerObj)
        {                        
            long cPtr = netlisti.new_LHNetSet();//used to store the found nets
            boolean includeParent = false;
            netlisti.Netlist_findNetsLH(m_cPtr, pattern, matchType, netContext, cPtr, 
                            includeParent, headerObj == null ? 0 : headerObj.getCPtr());
            Set ret = new HashSet(netlisti.LHNetSet_size(cPtr));
            long cPtr2 = netlisti.LHNetSet_createIter(cPtr);
            if(cPtr2 != 0)
            {
                NetIter netIter = new NetIter(cPtr2);
                while(netIter.hasNext())
                {
                    ret.add(netIter.nextNet());
                }
            }
            /* free the native set */
            netlisti.delete_LHNetSet(cPtr);

            return ret;
        }
        
        
	 /**
	 * find nets by pattern name and store them into the given collections
	 *
	 * @param matchers the collection receiving the matched nets
         * @param pattern the name pattern to match
         * @param matchType the match type
         * @param netContext flags stating where to search the net
	 * @param headerObj the cellview considered as container for the local nets.
         *               If null then top view is considered as the parent cellview 
         * @param others the second result collection (created if null)
	 */	
        public void findNetsInto(NetCollection matchers, String pattern, int matchType, 
					int netContext, final Cellview headerObj, NetCollection others)
        {                        
            if(others == null) { others = new NetCollection(); }
            boolean includeParent = false;
            netlisti.findNetsLH(m_cPtr, pattern, matchType, netContext, matchers.getCPtr(),
                                others.getCPtr(), includeParent, 
                                headerObj == null ? 0 : headerObj.getCPtr());
        }
        
	/**
	 * find a terminal by name and type
	 * @param name the name
         * @param targetType the terminal type
         * @return the TerminalObject found object
	 */
	public TerminalObject findTerminal(String name, int targetType)
        {
            int matchType = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE();
            long cPtr = netlisti.Netlist_findTerminalLH(m_cPtr, name, targetType, matchType, 0);
            TerminalObject ti = cPtr != 0 ? new TerminalObject(cPtr) : null;
            return ti;
        }
	
	
	/**
	 * find an instance terminal object by name and type.
	 *
         * @param termName the searched term name
	 * @param instName the parent instance name
         * @param targetType the terminal type
         * @return the found InstTerm instance
	 */
	public InstTerm findInstTerm(String termName, String instName, int targetType)	
        {
            int matchType = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE();
            long cPtr = netlisti.Netlist_findInstTermLH(m_cPtr, instName, termName, targetType, matchType, 0);
            InstTerm ti = cPtr != 0 ? new InstTerm(cPtr) : null;
            return ti;
        }
	
        /**
	 * get the tree node for an arbitrary selectable object. Note that the selection
	 * must match the JTree model used with this Viewer otherwise will be skipped
	 *
	 * @param sel the selectable object
	 * @return the JTree node matching the selection or null if not found (null selection too)
	 */
	public NetlistTreeNode findTreeNode(Selectable sel)
	{
		if(sel == null) { return null; }		
		else if(sel instanceof HierInstance) { return findNode( (HierInstance) sel); }
		else if(sel instanceof Net || sel instanceof BusNet) { return findNetNode(sel); }
		else if(sel instanceof PrimitiveNetlist) { return findPrimitivesNode((PrimitiveNetlist) sel); }
		else if(sel instanceof Netlist) { return rootNode; }
		else if(sel instanceof NetlistObject)
		{	
		    NetlistObject obj = (NetlistObject) sel;
		    HierInstance inst = (HierInstance)obj.getHierNode();
		    DefaultMutableTreeNode node;
		    if(inst == null)
		    {
				node = findChildNode(rootNode, sel.getKind());
		    }
		    else
		    {
			NetlistTreeNode parentNode = findNode(inst);
			node = (parentNode != null) ? findChildNode(parentNode, sel.getKind()) : null;
		    }
		    return (NetlistTreeNode) node;
		}
		
		return null;
	}
	
	
	/**
	 * get the tree node in the current tree model for the matching HierInstance. If not found then the exact
	 * tree node will be searched into its parent. If not is the case then return null
	 *
	 * @param inst the HierInstance search for
	 * @return the tree node or null if not found.
	 */
	public NetlistTreeNode findNode(HierInstance inst)
	{		
		//the list of instances (parent+children) matching the node		
		ArrayList path = new ArrayList();
		path.add(inst);
		AHInstance parentInst = inst.toHierObject(this);
		while(parentInst != null)
		{
			path.add(0, (HierInstance) parentInst);
			parentInst = ((HierInstance) parentInst).toHierObject(this);
		}
		
		DefaultMutableTreeNode currentNode = rootNode, primsNode= null;		
		NetlistTreeNode ret = null;
		for(Iterator it = path.iterator();it.hasNext();)
		{			
			//load the child nodes of the current node if not loaded yet
			if(currentNode != rootNode && hasUnloadedChildren(currentNode))
			{
				HierInstance temp = (HierInstance) currentNode.getUserObject();
				addChildNodes(temp.getMasterView(), currentNode);
				if(SwingUtilities.isEventDispatchThread())
				{
					treeModel.nodeStructureChanged(currentNode);
				}
			}			

			// The walk stops when the exact node is found or a level has no children; in the
			// second case null is returned.
			if(currentNode.getChildCount() == 0 || ret != null) { break; }
			
			HierInstance currentInst = (HierInstance) it.next();				
			Enumeration children = currentNode.children();			
			//leaf and primitive macro instances are looked up under the primitives group
			boolean parentIsLeaf = currentInst.isLeafInstance() 
										|| currentInst.isPrimitiveMacro();			
			while(children.hasMoreElements())
			{
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
				Selectable userObj = (Selectable) child.getUserObject();
				// For leaf and primitive macro path entries the primitives group is remembered and
				// searched after the direct children, since such instances have no node directly
				// under their parent.
				if(parentIsLeaf && userObj.getKind().equals(ObjectType.PRIMITIVES))
				{
					primsNode = child;					
					break;
				}
				
				if(!userObj.equals(currentInst)) {continue;}
				
				//exact node for the passed instance is found
				if(inst.equals(currentInst))
				{
					ret = (NetlistTreeNode) child;
				}
				currentNode = child;
				break;
			}

			//find the sub node in prims
			if(primsNode != null && primsNode.getChildCount() > 0)
			{
				for(Enumeration e = primsNode.children(); e.hasMoreElements(); )
				{
					DefaultMutableTreeNode child = (DefaultMutableTreeNode)e.nextElement();
					Selectable userObj = (Selectable) child.getUserObject();
					if(!userObj.equals(currentInst)) {continue;}

					if(inst.equals(currentInst))
					{
						ret = (NetlistTreeNode) child;
						break;
					}

					currentNode = child;
					break;
				}
			}
		}				
				
		return ret;
	}	
	
	
	
	/**
	 * get the primitives node for a primitives group
	 *
	 * @param pg the primitive group
	 * @return the tree node or null if not found
	 */
	public NetlistTreeNode findPrimitivesNode(PrimitiveNetlist pg)
	{
		HierInstance parentInst = (HierInstance) pg.getHierNode();
		
		NetlistTreeNode node = rootNode;
		if(parentInst != null)
		{
			node = findNode(parentInst);
		}
		
		return node != null ? findChildNode(node, ObjectType.PRIMITIVES) : null;
	}
	
	
	/**
	 * find a child group node of a given kind, loading the children if needed
	 *
	 * @param currentNode the parent tree node
	 * @param groupType the group kind
	 * @return the found node if exists or null
	 */
	private NetlistTreeNode findChildNode(
			DefaultMutableTreeNode currentNode, 
			ResourceItem groupType
	)
	{
		// The group node of an unloaded instance only exists after its children are built, so they
		// are built here, and the model is notified whatever the calling thread.
		if(hasUnloadedChildren(currentNode))
		{
			HierInstance temp = (HierInstance) currentNode.getUserObject();
			addChildNodes(temp.getMasterView(), currentNode);
			treeModel.nodeStructureChanged(currentNode);
		}
		
		NetlistTreeNode ret = null;
		Enumeration children = currentNode.children();
		while(children.hasMoreElements())
		{
			NetlistTreeNode child = (NetlistTreeNode) children.nextElement();
			Selectable userObj = (Selectable) child.getUserObject();
			if(userObj.getKind().equals(groupType))
			{
				ret = child;
				break;
			}
		}
		
		return ret;
	}
	
	
	/**
	 * return the net node hosting sel into its direct parent    
         * @param sel the searched selectable
	 * @return the JTree node matching the selection or null if not found (null selection too)
	 */
	public NetlistTreeNode findNetNode(Selectable sel)
	{
		if(sel == null) { return null; }
		
		HierInstance parentInst = (HierInstance) getParentInstance((Element2) sel);
		NetlistTreeNode node = rootNode;		
		if(parentInst != null)
		{
			node = findNode(parentInst);
		}
		
		if(node == null) {return null;}
		
		DefaultMutableTreeNode netsNode = findChildNode(node, ObjectType.NETS);
		if(netsNode == null) {return null;}
				
		return findNodeFor(netsNode, sel);		
	}
	
	
	/**
	 * find the nets group object for a parent instance. Will create nodes if needed
	 *
	 * @param inst the nets parent instance (null for top level)
	 * @return the nets object or null if not found
	 */
	public SelectableGroup getNetsObject(HierInstance inst)
	{
		NetlistTreeNode node = rootNode;
		if(inst != null)
		{
			node = findNode(inst);
		}
		
		// Throws if the found node has no nets group, for example when its cellview has no nets.
		return node != null ? (SelectableGroup) findChildNode(node, ObjectType.NETS).getUserObject() : null;
	}
	
	
	/**
	 * find a node for an object starting from a parent node. The search
	 * is in breadth-first search
	 *
	 * @param parent the parent node to start from
	 * @param obj the Selectable object to look for
	 * @return the found tree node or null if not found
	 */
	private NetlistTreeNode findNodeFor(DefaultMutableTreeNode parent, Selectable obj)
	{		
		NetlistTreeNode ret = null;
		// Breadth first, so the bus and single net level is checked before bus bits are.
		for(Enumeration e = parent.breadthFirstEnumeration(); e.hasMoreElements(); )
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
			if(obj.equals(child.getUserObject()))
			{
				ret = (NetlistTreeNode) child;
				break;
			}
		}
		
		return ret;
	}
	
	
	/**
	 * get the parent cellview for a TerminalObject
	 *
	 * @param term the terminal
	 * @return the cellview
	 */
	public CellView getParentView(TerminalObject term)
	{
            long logicalDbObject = lhier.getDbObjectFromTerminal(term.getCPtr());
            long cPtr = netlisti.Netlist_getParentViewLH(m_cPtr, logicalDbObject);
		// A zero parent pointer is still wrapped, unlike the other lookups here which return null.
		return new CellView(cPtr);
	}
	
	
	/**
	 * get the parent HierInstance that hosts an instance.
	 *
	 * @param inst the HierInstance to search for
	 * @return the parent HierInstance, or null if could not find it
	 */
	public HierInstance getParentHierInstance(HierInstance inst)
	{
		if(inst == null) { return null; }
            long logicalDbObject = lhier.getDbObjectFromInstance(inst.getCPtr());
            if(logicalDbObject == 0) {return null;}
            long cPtr = netlisti.Netlist_getParentInstanceLH(m_cPtr, logicalDbObject);
            HierInstance ret = cPtr != 0 ? new HierInstance(cPtr) : null;
            return ret;
	}


	/** True when the instance has a parent HierInstance in this netlist. */
	public boolean hasParent(HierInstance inst)
	{
		return getParentHierInstance(inst) != null;
	}

	/**
	 * get the leaf cell that an internal instance lies in: its nearest ancestor that is not
	 * internal.
	 *
	 * @param inst the internal HierInstance
	 * @return the leaf ancestor, or null if could not find it
	 */
	public HierInstance getLeafAncestor(HierInstance inst)
	{
		HierInstance ancestor = inst;
		while (ancestor != null && ancestor.isInternal()) {
			ancestor = getParentHierInstance(ancestor);
		}
		return ancestor;
	}
        
         /**
	 * get the parent HierInstance that hosts a Net.
	 *
	 * @param net the Net to search for
	 * @return the parent HierInstance, or null if could not find it
	 */
	public HierInstance getNetParentInstance(Net net)
	{
            if(net == null) { return null; }
            long cPtr = netlisti.Netlist_getParentInstanceLH(m_cPtr, net.getCPtr());
            HierInstance ret = cPtr != 0 ? new HierInstance(cPtr) : null;
            return ret;            
        }
        
	
	/**
	 * get the terminal's InstTerm object if has Instance
	 *
	 * @param term the Terminal object
	 * @return the inst terminal or null if not found
	 */
	public InstTerm getParentInstTerm(Terminal term)
		{        
                    long cPtr = netlisti.Netlist_getParentInstTermLH(m_cPtr, term.getCPtr());
                    InstTerm ret = cPtr != 0 ? new InstTerm(cPtr) : null;
                    return ret;
        }

        
       
	/**
	 * get the statistics of an instance, cached in the floorplan
	 *
	 * @param fp the parent floorplan
	 * @param inst the HierInstance to get its stats
	 * @return the statistics node
	 */	
	public XmlNode getInstanceStats(Floorplan fp, HierInstance inst)
	{
		XmlNode ret = fp.getCachedNode(inst);
		if( ret != null)
		{
			return ret;
		}		       
		
		NetlistStatsWrapper st = new NetlistStatsWrapper(fp);
		st.computeInstStats(inst);
		ret = st.getReportRoot();
		fp.cacheNode(inst, ret);
		return ret;
	}

	/**
	 * get the statistics of the current netlist, cached in the floorplan
	 *
	 * @param fp the parent floorplan
	 * @return the statistics node
	 */
	public XmlNode getNetlistStats(Floorplan fp)
	{
		XmlNode ret = fp.getCachedNode(this);
		if( ret != null)
		{
			return ret;
		}
		
		NetlistStatsWrapper st = new NetlistStatsWrapper(fp);
		st.computeStats();				
		ret = st.getReportRoot();
		fp.cacheNode(this, ret);
		return ret;
	}
        
	public ObjectType getNetlistType2() { return ObjectType.NETLIST; }
	
	/**
	 * implement the Selectable interface.
	 *
	 * @return the description
	 */
	@Override
	public String getDescription2(boolean detail)
	{            
            // Throws when the netlist has no top view, since getTopView2 then returns null.
            final String coreName = getTopView2().getName();
            return getName() + " (" + coreName + ")";
	}
	
	
	/**
	 * load the list with the debug marked nets
	 * @param async if true the drivers are loaded in a background worker
         * otherwise are loaded synchronously
	 */
	private void initChipscope(boolean async)
	{
            // A zero pointer means no debug core manager was given to the constructor, so
            // driverList stays null and getDriverIterator would fail on it.
            if(chipscopeCPtr == 0) {return;}
            driverList = new NetVector();            
            DebugCoreMgr debugCoreMgr = DebugCoreMgr.fromProject(chipscopeCPtr, m_cPtr);
            debugCoreMgr.collectUnconnectedMarkNets(driverList);
                        
            // The constructor loads synchronously (async false) so drivers are ready when it
            // returns; reload passes true so a netlist update does not block the caller.
            if(async)
            {
                driverWorker = new ConstructWorker(this, "Get net drivers");
                driverWorker.start();
            }
            else
            {
                loadDrivers();
            }
	}
        
        /**
         * Warms the driver cache: first the marked nets, then the nets of the driver list, all
         * sorted by name, get their driver computed once. The return value of getDriverInstance is
         * ignored on purpose; only the cache fill matters here.
         */
        final void loadDrivers()
        {
            ArrayList nets = new ArrayList();
            //first load the marked nets
            DebugCoreMgr debugCoreMgr = DebugCoreMgr.fromProject(chipscopeCPtr, m_cPtr);
            NetIter it = debugCoreMgr.createMarkedNetIter();
            while(it != null && it.hasNext())
            {
                nets.add(it.nextNet());
            }
            //then the nets of the driver list
            it = driverList.createIter();
            while(it.hasNext())
            {
                nets.add(it.nextNet());
            }
            
            //sort the nets by name
            NameSorter sorter = new NameSorter();
            ArrayList sorted = sorter.sortByName(nets);
                        
            /* run the driver search for all nets */
            Iterator sortedIt = sorted.iterator();            
            while(sortedIt.hasNext())
            {
                // Checked before each net so an interrupt from resetDrivers ends the scan early;
                // drivers already computed stay in the cache until the next reset.
                if(Thread.currentThread().isInterrupted()) { break; }
                Net net = (Net) sortedIt.next();
                getDriverInstance(net);
            }
        }

	/**
	 * returns the list of debug marked nets
	 * @return the list
	 */
	public NetVector getDriverList()
	{		
		return driverList;
	}
	
	
	/**
	 * return an iterator over the debug marked nets
	 * @return the iterator
	 */
	public NetIter getDriverIterator()
	{		
		return driverList.createIter();
	}

	public int getPinCount()
	{
		return ui.data.ahier.ainetlisti.AINetlist_getPinCount(getCPtr());
	}
        

        /**
         * Called before a netlist update and on cleanup. The background driver worker is
         * interrupted so its loop in loadDrivers stops at the next net, and the cache is cleared
         * so drivers computed against the old netlist are not returned after the reload.
         */
        private void resetDrivers()
        {
            driverList = new NetVector();
            if(driverWorker != null)
            {
                   driverWorker.interrupt(true);
            }
            driverWorker = null; 
            synchronized(hierCache)
            {
                /* invalidate our results for any driver */
                hierCache.clear();
            }
        }
        
	/**
	 * implement the toString for JTree search feature
	 */
	@Override
	public String toString()
	{
            return getTopView2().getName();
	}
	
	/*
	 * free any resources allocated by this netlist
	 */
	
	public void cleanup()
	{
		// Listeners are removed first so no netlist update or command event can reach the tree
		// while it is being torn down; after this the object must not be used, since rootNode and
		// treeModel are null.
		HTclEventBroker.sharedInstance().removeListener(this);
		CommandsProcessor.sharedInstance().unregisterCommandListener(this);
		
		resetDrivers();
		rootNode.removeAllChildren();
		eventListeners.cleanup();
		rootNode = null;
		treeModel.setRoot(null);
		treeModel = null;
		floorplanView = null;		
	}
	
	/**
	 * return an iterator over mapped instances by this netlist to el given cellview
	 * @param el the cellview to get its mapped insts in this netlist
	 * @return the iterator
	 */
	public InstanceIter getMappedInstances(CellView el)
	{
            long cPtr = netlisti.Netlist_createMappedInstanceIterLH(m_cPtr, el.getCPtr());
            return new InstanceIter(cPtr);
	}

	/**
	 * return an iterator over every instance of this netlist
	 */
	public AHInstanceIter getInstanceIter()
	{
            return new AHInstanceIter(netlisti.Netlist_createInstanceIter(m_cPtr));
	}

	/**
	 * An iterator over the nets of the netlist, or null when the engine gives none.
	 */
	public NetIter createNetIter()
	{
            long cPtr = netlisti.Netlist_createNetIter(m_cPtr);
            return cPtr != 0 ? new NetIter(cPtr) : null;
	}
	
	/**
	 * determine if an instance is internal
	 * @param inst the leaf instance
	 * @return true if internal
	 */
	public boolean isInternalInstance(HierInstance inst)
	{
		return inst.isInternal();
	}
		
	/**
	 * determine if an instance is flagged as primitive macro
	 * @param inst the instance to test
	 * @return true if flagged
	 */
	public boolean isFlagged(HierInstance inst)
	{
		return inst.isPrimMacro();
	}
        
        
        /**
         * determine if an instance is core cell or not by checking its master view
         * @param inst the hier instance to test
         * @return true if the master view is a core cell
         */
        public boolean isCoreCell(HierInstance inst)
        {
            Cellview master = inst.getMasterView().getBaseView();
            return netlisti.Netlist_isCoreCell(m_cPtr, master.getCPtr());
        }

        /**
         * determine if a net is a virtual net of this netlist (the engine knows it)
         * @param net the net to test
         * @return true if the net is virtual
         */
        public boolean isVirtualNet(AHNet net)
        {
            return netlisti.Netlist_isVirtualNet(m_cPtr, net.getCPtr());
        }
	
	
	/**
         * determine if a cellview has security marks
         * @param cv the cellview to test
         * @return true if has 
         */
        public boolean hasSecurity(Cellview cv)
        {
            return securei.HASUtil_hasSecurity(cv.getCPtr());
        }
        
	/**
	 * determine if an instance is one of IBUF, OBUF IOBUF and not
	 * a GT IBUFDS
         * @param inst the hierarchical instance to check
         * @return true if the instance is IBUF, OBUF or IOBUF
	 */
	public boolean isIOPrimitive(HierInstance inst)
	{	
                // A GT IBUFDS is excluded before the IBUF, OBUF and IOBUF checks, so it is never
                // counted as an IO primitive even if one of them would match.
                return inst !=null//non instance
                        && !archutilsi.PrimUtils_isGTIbufds(inst.getCPtr(),	super.getCPtr()) //not a GTIBufDS
                && (
                    archutilsi.PrimUtils_isIBUF(inst.getCPtr(),	super.getCPtr())
                    || archutilsi.PrimUtils_isOBUF(inst.getCPtr(), super.getCPtr()) 
                    || archutilsi.PrimUtils_isIOBUF(inst.getCPtr(), super.getCPtr()));
	}
	
	
        /**
         * get the source instance. A primitive macro is returned as it is, otherwise
         * its primitive ancestor is returned
         * @param inst the instance
         * @return the source instance
         */
        @Override
	public HierInstance getSourceTerm(HierInstance inst)
	{
		// A primitive macro is its own source; any other instance resolves to its primitive
		// ancestor, which may be null.
		if(inst.isPrimitiveMacro()) { return inst; }
		return getSinkTerm(inst);
	}
	
	
        
        /**
	 * get the primitive ancestor of an instance (null for primitive macros)
         * @param inst the instance
         * @return the primitive ancestor or null
	 */
        @Override
	public HierInstance getSinkTerm(HierInstance inst)
	{
		// Primitive macros have no primitive ancestor here, so getSourceTerm must handle them
		// before calling this.
		if(inst.isPrimitiveMacro()) { return null; }
                
                long cPtr = archutilsi.PrimUtils_getPrimitiveAncestor(inst.getCPtr(), getCPtr());
                HierInstance ret = cPtr != 0 ? new HierInstance(cPtr) : null;
                return ret;
	}
	
	
        /**
         * return an iterator over the internal descendants of an instance
         * @param inst the primitive parent
         * @return the iterator over HierInstance internal descendants or null
         */
        public InstanceIter getInternalDescendants(HierInstance inst)
        {
            long vecCPtr = archutilsi.PrimUtils_createInternalDescandantIter(inst.getCPtr(), getCPtr());            
            return vecCPtr != 0 ? new InstanceIter(vecCPtr) : null;
        }

        /**
         * return an iterator over the leaf instances beneath an instance
         * @param inst the macro or group instance
         * @return the iterator over its HierInstance leaves
         */
        public InstanceIter getLeafIterator(HierInstance inst)
        {
            return new InstanceIter(lhier.Instance_createLeafIterLH(inst.getCPtr()));
        }
        
        /**
         * collect the updated cellviews in this netlist.
         * 
         * @return the set of updated cellviews
         */
        public CellviewVector collectUpdatedCellviews()
        {
            CellviewVector vec = new CellviewVector();
            netutilsi.HANUUtils_collectUpdNlCellviews(m_cPtr, vec.getCPtr());
            return vec;
        }

        
        public TerminalObject getTopTerm(Net net)
        {
            long cPtr = netlisti.Netlist_getTopTermLH(m_cPtr, net.getCPtr());
            TerminalObject ret = cPtr != 0 ? new TerminalObject(cPtr) : null;
            return ret;
        }
        
        /**
	 * get the top level TerminalObject objects encountered from a source instance
         * @param inst the instance to collect all sources
         * @return the list of collected TerminalObject objects
	 */
        public ArrayList getTopTerms(HierInstance inst)
	{
            ArrayList ret = new ArrayList();
            // RTL netlists give an empty list; terminals that are not TerminalObject instances are
            // dropped from the native set.
            if(!isRtl())
            {
		TermSet tmpSet = new TermSet();
		netutilsi.HANUUtils_getTopTerms(inst.getCPtr(), m_cPtr, tmpSet.getCPtr());
		TerminalIter it = tmpSet.createIter();
		while(it.hasNext())
		{
                    Terminal term = it.next();
                    if(term instanceof TerminalObject) //Leave only TerminalObjects
                    {
                        ret.add((TerminalObject) term);
                    }                    
                }
            }
            
            return ret;
	}
	
	
        /**
	 * get the top-level signals for an instance resolved from its top terminals
	 *
         * @param inst the instance
         * @return the list of resolved signals
	 */
        public ArrayList getTopSignals(HierInstance inst)
	{
		ArrayList slist = new ArrayList();
		
		ArrayList tlist = getTopTerms(inst);	//get the top-level term list		
                //now collect signal matches
		for(Iterator iter = tlist.iterator(); iter.hasNext(); )
		{
                    TerminalObject term = (TerminalObject) iter.next();
                    // getSigTree may return null, in which case this loop throws for any instance
                    // with top terminals.
                    slist.add(getSigTree().getSignalOf(term));
		}
		
		return slist;
	}
	
	

        /**
         * get a signal resolver object (the sig tree object) for this netlist. May return null
         * @return the resolver object
         */
        public SignalResolver getSigTree()
        {
            long cPtr = signali.SigTree_getSigTree(getCPtr());
            SignalResolver resolver =  cPtr != 0 ? new SignalResolver(cPtr) : null;
            return  resolver;
        }

        /**
         * The signal object of one of this netlist's signals, as a port move takes it up.
         * @param signal the signal
         * @return its signal object
         */
        public SignalObject getSignalObject(Signal signal)
        {
            return new SignalObject(signal);
        }
	
	
        /**
	 * get the driver instance of a signal. If no
	 * instance can be found for the signal then null is returned
         * @param sig the signal to trace its source
         * @return the found driver or null
	 */
        public HierInstance getSignalDriverInstance(Signal sig)
	{
		// RTL netlists have no driver instance; a signal whose terminal has no net, or whose net
		// has no driving instance terminal, also yields null.
		if(isRtl()) { return null; }
		Net net = sig.getTerm().getNet2();
                if(net == null) {return null;}
                long instTermPtr = netutilsi.HANUUtils_getSignalInstTerm(net.getCPtr(), m_cPtr);
                if(instTermPtr == 0) {return null;}
                return (HierInstance) new InstTerm(instTermPtr).getInstance();
        }
        
        public PrimGroupHierarchy getHierarchyModel()
        {
            return hierarchyModel;
        }
	
	/**
         * create the default hierarchy model
         */
        private void initHierarchyModel()
        {
            hierarchyModel = new PrimGroupHierarchy(this);
            hierarchyModel.getTreeModel();  //force hierarchy build
        }
        
        /**
         * get the driver of a net. Results are cached until the drivers are reset
         *
         * @param net the sink net
         * @return the driver or null if not found
         */
        @Override
        public Element2 getDriverInstance(final AHNet net)
        {
            //check first in cache
            Element2 ret;		
            // The cache is read and written under its own lock because loadDrivers can fill it
            // from a background worker while the event thread reads it. The lookup and the later
            // put are two separate critical sections, so two threads may both compute the driver
            // for the same net; the last put wins and both get a usable result.
            synchronized(hierCache)
            {
                ret = (Element2) hierCache.get(net);				
            }
            // A null driver is never served from the cache: a net whose driver lookup returned
            // null is looked up again on every call, because a missing key and a stored null look
            // the same to get().
            if(ret != null)  //already known value
            {
                return ret;
            }

            //get it and then store it in the map
            ret = ((Net) net).createConnectionIter(this).getDriver(((Net) net));					
            synchronized(hierCache)
            {
                hierCache.put(net, ret);
            }

            return ret;
	}
	
        /** The element's full hierarchical name; only the engine knows it. */
        public String getFullName(final Element2 element)
	{
		return netlisti.Netlist_getFullName(m_cPtr, element.getUpcastPtr());
	}

        /** The element's hierarchical name. */
        public String nameOf(final Element2 element)
	{
		return getHierName(element);
	}

        /** The net's name; only the engine knows it. */
        public String getNetName(final Element2 net)
	{
		return netlisti.Netlist_getNetName(m_cPtr, net.getUpcastPtr());
	}

        /** The net's alias; only the engine knows it. */
        public String getNetAlias(final Element2 net)
	{
		return netlisti.Netlist_getNetAlias(m_cPtr, net.getUpcastPtr());
	}

        /** The net's name as the debug cores show it; only the engine knows it. */
        public String getCockpitNetName(final Element2 net)
	{
		return netlisti.Netlist_getCockpitNetName(m_cPtr, net.getUpcastPtr());
	}

        /** The net's alias as the debug cores show it; only the engine knows it. */
        public String getCockpitAliasName(final Element2 net)
	{
		return netlisti.Netlist_getCockpitAliasName(m_cPtr, net.getUpcastPtr());
	}

        /**
         * get the driver module name (InstTerm parent objects)
         * @param net the sink
         * @return the master view name or Port for terminals
         */
        public String getDriverName(final Net net)
	{
		Element2 obj = getDriverInstance(net);
		if(obj != null && obj instanceof InstTerm)
		{
			return ((InstTerm) obj).getInstance().getCellview().getName();
		}
		else if(obj != null && obj instanceof TerminalObject)
		{
			return "Port";
		}
		
		return null;
	}
	
	
        /**
         * get the driver label 
         * @param net the sink
         * @return the InstTerm name or the port name
         */
        public String getDriverLabel(final Net net)
	{
		Element2 obj = getDriverInstance(net);
		if(obj != null && obj instanceof InstTerm)
		{
			return ((InstTerm) obj).getName();
		}
		else if(obj != null && obj instanceof TerminalObject)
		{
			return ((TerminalObject) obj).getName();
		}
		
		return null;
	}
        
        /**
         * check the LUT init attributes of this netlist
         */
        public boolean hasLUTInitAttr()
        {
            return netlisti.HANEUtils_checkLUTInitAttr(m_cPtr);
        }
        
        /**
         * determine if the current netlist has black boxes
         * @return true if has black boxes
         */
        public boolean hasMatchingItems()
        {
            return createBlackBoxIter().hasNext();
        }
        
        /**
         * check if a given instance is a black box or an ancestor of one
         * @param inst the instance to look for
         * @return true if found
         */
        public boolean isInHierarchy(HierInstance inst)
        {
            AHInstanceIter bbIter = createBlackBoxIter();
            while(bbIter.hasNext())
            {
                //browse all parents and compare if is the match
                HierInstance hier = (HierInstance) bbIter.nextInstance();
                // Each black box is walked up to the top, so true means inst is a black box or one
                // of its ancestors.
                while(hier != null)
                {
                    if(hier.equals(inst))
                    {
                        return true;
                    }
                    hier = getParentHierInstance(hier);
                }
            }
            return false;            
        }
        
        /**
         * compute the leaf instance index in the children list of its parent.
         * @param leaf the instance to compute for
         * @return the leaf instance index (1 first element)
         */
        public int getIndex(HierInstance leaf)
        {
            HierInstance parentInst = getParentHierInstance(leaf);			
            CellView parent = getTopView2();
            if(parentInst != null)
            {
                parent = parentInst.getMasterView();
            }

            // The index is 1 based, e.g. the third child gives 3. When leaf is not a child of its
            // parent the full child count is returned, not an error value.
            int ret = 0;
            InstanceIter children = parent.createInstanceIterator2();
            while(children.hasNext())
            {
                ret++;
                if(children.nextInstance().equals(leaf))
                {
                    break;
                }
            }

            return ret;
        }
        
        /**
         * get the list of leaf and primitive macro instances preceding the given instance
         * @param leaf the subject instance
         * @return the list of instances preceding this one
         */
        public ArrayList getPrecedingSiblings(HierInstance leaf)
	{
		ArrayList ret = new ArrayList();
		
		HierInstance parentInst = getParentHierInstance(leaf);			
		CellView parent = getTopView2();
		if(parentInst != null)
		{
			parent = parentInst.getMasterView();
		}
		
		// Only leaf and primitive macro instances before leaf count; other hierarchical siblings
		// are skipped, and an absent leaf returns all such children.
		InstanceIter children = parent.createInstanceIterator2();
		while(children.hasNext())
		{
			Element2 currentChild = children.nextInstance();
			if(currentChild.equals(leaf))
			{
				break;
			}
			
			HierInstance hierInst = (HierInstance) currentChild;
			if(!hierInst.isLeafInstance() && !hierInst.isPrimitiveMacro()) {continue;}
			
			ret.add(currentChild);
		}
		
		return ret;
	}
        
        
        /**
         * get the GUI message of the netlist
         * @return the message
         */
        public String getGuiMessage()
        {
            return netlisti.Netlist_getGuiMessage(m_cPtr);           
        }
        
        /**
         * get the floorplan location for a net
         * @param net the net to get its location
         * @return the location
         */
        public int getFloorplanLocation(AHNet net)
        {
            return FloorplanUtils.getLocation(this, net);
        }
        
        /**
         * return a list of all nets of the top view
         * @param showBusses true if the list is sorted
         */
        public ArrayList getSortedItems(boolean showBusses)
        {                
            NetSet tmpList = new NetSet();			
            // All nets of the top view are collected by the "*" pattern; sorting by bus membership
            // only happens when showBusses is true.
            findNetInContext("*", tmpList, getTopView2(), false);                                
            ArrayList items = tmpList.toList();			
            if(showBusses)
            {
                Collections.sort(items, new MembershipComparator(this, this));
            }
            return items;
        }
        
        @Override
        public void commandStarted(String cmdName){}
	
	@Override
	public void commandFinished(String cmdName)
	{
		// While a Tcl file is sourced the end of a group is ignored; the sourcing end itself
		// triggers the same handling.
		if(HSystem.isSourcingTclFile()) { return; }
		
		if(cmdName.equals("endgroup"))
		{
			sourcingTclFinished();
		}
	}
	
	@Override
	public void sourcingTclFinished()
	{
		Runnable runnable = new ExpandIfEmpty(Netlist.this);
		if(SwingUtilities.isEventDispatchThread())
		{
			runnable.run();
		}
		else
		{
			// The expansion must run on the event dispatch thread; waiting blocks the caller until
			// it is done, and interrupts or failures inside it are dropped.
			try {SwingUtilities.invokeAndWait(runnable);}
			catch(InterruptedException e) {}
			catch(InvocationTargetException ite) {}
		}
	}
	
	@Override
	public DefaultMutableTreeNode createTreeNode(Selectable obj)
	{
		return findTreeNode(obj);		
	}

    @Override
    public ResourceItem getKind() {
        return getNetlistType2();
    }
}
