/*
 * Shows debug cores as an expandable tree table and lets nets and pins be dragged onto it.
 * rebuildTree walks the debug graph's root nodes and adds a row for each valid node. Under each
 * node it adds the node's visible ports, with one child row per channel, its bus-interface rows
 * with their nets or complete buses, and its nested nodes, recursively. When popupEnabled is set,
 * it then appends an "Unassigned Debug Nets" group filled from the netlist's driver nets.
 * getDroppableItems checks a drag, and drop hands the items to a NetFilterTask run as a long task.
 * selectedObjects, selectedNets and rowsToExpand are shared by the save-selection calls,
 * addPortRow, addUnassignedItem and restoreExpansion, which rebuilds the tree, re-expands and
 * reselects, then empties all three.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import ui.CommandsProcessor;
import ui.actions.DebugPopupMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.chipscope.BusInterface;
import ui.data.chipscope.BusInterfaceIter;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugGraph;
import ui.data.chipscope.DebugNode;
import ui.data.chipscope.DebugNodeIter;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugPortIter;
import ui.data.chipscope.DebugPortSpec;
import ui.data.chipscope.DebugProbe;
import ui.data.common.SelectableGroup;
import ui.data.HierInstance;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

/**
 * View component which displays a debug cores in hierarchical tree format.
 */
public class DebugCoresTreeDialog extends SelectableTreeTableBase {

	/**
	 * Group holding the unassigned nets; null until addUnassignedNode runs, and replaced with a
	 * new group on every rebuild that shows it.
	 */
	public SelectableGroup unassignedNetsItem;
	
	// whether the popup menu and the unassigned nets node are shown
	private boolean popupEnabled;
	/**
	 * When true, rebuildTree reads the manager's assign graph instead of its main graph, and
	 * initPopup adds no items.
	 */
	private boolean topLevelOnly;
	
	// maintain list of previous selections (for restoration after refresh)
	
	private ArrayList selectedObjects;
	/**
	 * Objects reselected by restoreExpansion: the core's instance for a saved channel, or the port
	 * itself for a saved port.
	 */
	private ArrayList selectedNets;
	/**
	 * Parent rows of ports found in selectedObjects while rows are added; emptied at the start of
	 * rebuildTree and after restoreExpansion expands them.
	 */
	private ArrayList rowsToExpand;
	
	/**
	 * popupEnabled also decides whether rebuildTree adds the unassigned nets group, and topOnly
	 * switches the graph that rebuildTree reads.
	 */
	public DebugCoresTreeDialog(ViewContext2 view, boolean popupEnabled, boolean topOnly, HResource res) {
		super(view, true, res);
		topLevelOnly = topOnly;
		this.popupEnabled = popupEnabled;
		
		// The lists must exist before any rebuild, because addPortRow and addUnassignedItem query
		// selectedObjects.
		initFields();
	}

	private void initFields() {
		unassignedNetsItem = null;
		selectedObjects = new ArrayList();
		selectedNets = new ArrayList();
		rowsToExpand = new ArrayList();
		
		// The model starts with no rows; rows appear only when rebuildTree or refreshTree runs.
		createModel();
		sizeAllColumns();
		
		// enable drag and drop
		setDragEnabled(true);
		setDropEnabled(true);
	}
	
	/**
	 * Override to create the debug cores tree table
	 */
	@Override
	protected SortableTable createTable() {
		// Kept in m_treeTable so that expansion, column sizing and containsFirstRow all work on
		// this same table.
		m_treeTable = new DebugCoresTreeTable(this, getResource());
		return m_treeTable;
	}

	/**
	 * DnD utility. Gets debug nets in the current set of dragged items
	 * 
	 * @param sel the drop destination
	 * @return the current list of draggable debug nets
	 */
	@Override
	protected Collection getDroppableItems(Selectable sel) {
		// Three outcomes: an empty set while busy, null when the target or the dragged items are
		// not accepted, otherwise the list of dragged nets and pins.
		if(HSystem.isCommandRunning() || HSystem.isLongTaskRunning()) {
			// no dnd updating while busy
			return Collections.EMPTY_SET;
		}
		
		// Clears the status line first, so a rejected drag leaves no stale message from an earlier
		// call.
		view.getMainWindow().displayStatus("");
		// Any other target is only expanded as the drag passes over it, and the drop is refused.
		if ((sel.getKind() != ObjectType.NETS) && (sel.getKind() != ObjectType.BUS_NET) &&
			(sel.getKind() != ObjectType.NET) && (sel.getKind() != ObjectType.DEBUG_CHANNEL) && 
																(sel.getKind() != ObjectType.DEBUG_PORT)) {
			// expand, but don't bother with other drag/drop
			m_treeTableModel.expandRow(getRow(sel), true);
			return null;
		}

		int iNetCount = 0;
		int iPinCount = 0;
		ArrayList dragItems = new ArrayList(16);
		Selectable s;
		
		for(Iterator i = m_selection.getSelectedObjects().iterator(); i.hasNext(); ) {
			s = (Selectable)i.next();
			
			// Nets are accepted for every target, but instance pins only for a channel or port
			// target, and either kind is skipped unless its element is in the gate netlist.
			if((s instanceof Net)|| (s instanceof InstTerm)) {
				Element2 el = (Element2)s;
				if((s instanceof InstTerm) && (((sel.getKind() != ObjectType.DEBUG_CHANNEL) &&
								(sel.getKind() != ObjectType.DEBUG_PORT))) || (!el.isGateNetlist())) {
					continue;	
				}

				dragItems.add(s);
				if(s instanceof Net) {
					iNetCount++;
				} else {
					iPinCount++;
				}
			}	
		}
		
		// Bus pins count only for channel and port targets, and each adds its full bit count, so
		// an 8-bit bus pin adds 8 to both size and iPinCount.
		ArrayList al = m_selection.findObjects(ObjectType.BUS_PIN);

		// size counts bits rather than items: one for each net or scalar pin plus the width of
		// each bus pin.
		int size = dragItems.size();
		
		if(sel.getKind() == ObjectType.DEBUG_CHANNEL || sel.getKind() == ObjectType.DEBUG_PORT) {
			for(Iterator i = al.iterator(); i.hasNext(); ) {
				BusInstTerm pin = (BusInstTerm)i.next();
				if(pin.isGateNetlist()) {
					dragItems.add(pin);
					size += pin.bitCount();
					iPinCount += pin.bitCount();
				}	
			}
		}
		
		if(dragItems.size() == 0) {
			return null;
		}
		
		// Builds the text for what is dragged: one item gives its quoted hierarchical name plus
		// "pin" or "net"; several give counts, for example 3 pins and 2 nets give "3 pins and 2
		// nets".
		String seltype = "";
		if(dragItems.size() == 1) {
			if(iPinCount > 0) {
				seltype = "'" + view.getNetlist().getHierName((Element2)dragItems.get(0)) + "' pin";	
			} else {
				seltype = "'" + view.getNetlist().getHierName((Element2)dragItems.get(0)) + "' net";	
			}
		} else {
			if(iPinCount > 0) {
				seltype = iPinCount + " pin" + (iPinCount>1 ? "s" : "");	
			}
			
			if(iPinCount > 0 && iNetCount > 0) {
				seltype += " and ";	
			}
			
			if(iNetCount > 0) {
				seltype += iNetCount+" net"+(iNetCount>1 ? "s" : "");	
			}
		}
		
		String tostr;

		if(sel.getKind() == ObjectType.DEBUG_CHANNEL) {
			DebugChannel channel = (DebugChannel)sel;
			DebugPort port = channel.getPort();
			
			// Ports of a core that comes from HDL cannot be edited, so the drop is refused.
			if(port.getCoreInst().isFromHdl()) {
				//can't edit debug ports in an hdl debug core
				return null;
			}
			
			// Capacity check for inserting at a channel: the dragged bits, minus the port's
			// unconnected count from this channel's index, plus the current width must fit the
			// spec's maximum. For example, 10 bits with 3 unconnected, width 8 and maximum 16
			// gives 15, which is accepted.
			int maxBitsNotSpecified = port.countUnconnected(channel.getIndex());
			if(((size - maxBitsNotSpecified) + port.getWidth()) > port.getPortSpec().getMaxWidth()) {
				//too many nets
				return null;
			}

			String cmd = "Insert";
			String dest = "to Debug Port";
			String src = "from Channel";
			
			tostr = ResourceStrings.DebugCoresTreePanel_INSERT + " " + seltype + " " +
					ResourceStrings.DebugCoresTreePanel_TO_DEBUG_PORT + " '" +
					port.getCoreInst().getName() + "/" + port.getName() + "' " +
					ResourceStrings.DebugCoresTreePanel_FROM_CHANNEL + " '" +
					channel.getDisplayName()+"'";
		} else if(sel.getKind() == ObjectType.DEBUG_PORT) {
			DebugPort port = (DebugPort)sel;
			
			if(port.getCoreInst().isFromHdl()) {
				//can't edit debug ports in an hdl debug core
				return null;
			}
			
			// Capacity check for assigning to a port: with a maximum of 16 and 10 channels
			// connected, 7 dragged bits give 17, so the drop is refused.
			if(size+port.countConnected(0) > port.getPortSpec().getMaxWidth()) {
				//too many nets
				return null;
			}

			String cmd = "Assign";
			String dest = "to Debug Port";
			tostr = ResourceStrings.DebugCoresTreePanel_ASSIGN + " " + seltype + " " +
					ResourceStrings.DebugCoresTreePanel_TO_DEBUG_PORT + " '" +
					port.getCoreInst().getName() + "/" + port.getName() + "'";
		} else {
			String cmd = "Add";
			String dest = "to Unassigned Debug Nets";
			tostr = ResourceStrings.DebugCoresTreePanel_ADD + " " + seltype + " " + 
					ResourceStrings.DebugCoresTreePanel_TO_UNASSIGNED_DEBUG_NETS;
		}
			
		// The status message describes the pending drop, and the returned list is what drop later
		// receives.
		view.getMainWindow().displayStatus(tostr);
		
		return dragItems;
	}
	
	/**
	 * Removes from the given collection the selectables of the port row's ProbeTreeRow children,
	 * changing and returning that same collection. The port must have a row in this tree.
	 */
	public Collection excludeChildren(Collection unfiltered, DebugPort port) {
		ProbeTreeRow parent = (ProbeTreeRow)getRow(port);
		for(Iterator i = parent.getChildren().iterator(); i.hasNext(); ) {
			Object o = i.next();
			if(!(o instanceof ProbeTreeRow)) {
				continue;
			}
			
			ProbeTreeRow child = (ProbeTreeRow)o;
			
			Selectable sel = child.getSelectable();
			if(unfiltered.contains(sel)) {
				unfiltered.remove(sel);	
			}
		}
		
		return unfiltered;
	}

	/**
	 * DnD utility. Runs a task that handles the items dropped on the destination.
	 */
	@Override
	protected void drop(Selectable dst, Collection items) {
		// Drops are ignored while a command or long task runs, and also when the view reports the
		// project as read-only or the debug data as not editable.
		if(HSystem.isCommandRunning() || HSystem.isLongTaskRunning()) {
			// no dnd updating while busy
			return;
		}
		
		if (!view.checkReadOnlyProject() || !view.checkDebugEditable()) {
			return;
		}
		
		NetFilterTask task = new NetFilterTask(view, items, dst, 
							view.getTopLevelFrame(), this);
		
		// The filtering and assignment run in NetFilterTask, which is started by a TaskDialog as a
		// long task.
		new TaskDialog(view.getMainWindow(), task, false).startLongTask();		
	} 
	
	/**
	 * True when any item maps to the table's first row; initPopup passes this to the menu's
	 * include-all setting.
	 */
	private boolean containsFirstRow(Collection items) {
		for(Iterator it = items.iterator(); it.hasNext(); ) {
			Selectable s = (Selectable)it.next();
			ProbeTreeRow row = (ProbeTreeRow)getRow(s);
			if(((Object)m_treeTable.getRowAt(0)).equals(row)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Creates and populates debug cores context menu
	 */
	@Override
	protected void initPopup(JPopupMenu menu) {
		if (!popupEnabled || topLevelOnly) {
			return;			// no popup on simple top-level display
		}
		
		Collection items = view.getSelection().getSelectedObjects();
		ArrayList selectables = new ArrayList();
		
		boolean bHasProbe = false;

		for(Iterator i = items.iterator(); i.hasNext(); ) {
			Selectable sel = (Selectable)i.next();
			
			// The probe-type submenu appears only when at least one selected port is a probe on a
			// core that does not come from HDL.
			if(!bHasProbe && sel instanceof DebugPort && 
				((DebugPort)sel).isProbe() && !((DebugPort)sel).getCoreInst().isFromHdl()) {
				bHasProbe = true;
			}
			
			selectables.add(sel);
		}

		DebugPopupMenu popup = new DebugPopupMenu(view, selectables);
		popup.setIncludeAll(containsFirstRow(items));

		menu.add(popup.createExpandAllItem());
		menu.add(popup.createCollapseAllItem());
		menu.addSeparator();

		menu.add(popup.getDebugWizardItem());
		menu.add(popup.getCreateDebugCoreItem());
		menu.add(popup.getCreateDebugPortItem());
		menu.add(popup.getAssignDebugNetItem());
		menu.add(popup.getDisconnectItem());
		menu.add(popup.getRemoveUnconnectedItem());
		
		if(bHasProbe) {
			menu.add(popup.getProbeTypeMenu());
		}
		
		menu.add(popup.getRemoveUnassignedItem());
		menu.addSeparator();
		menu.add(popup.createPropertiesItem());
		
		popup.finishMenu(menu);	

	}

	/**
	 * Creates an empty debug cores model
	 */
	private void createModel() {
		DebugCoreMgr debugMgr = view.getProject().getDebugCoreMgr(view.getNetlist());
		ArrayList pt = new ArrayList();
		
		// The model starts empty but is told whether the manager's design is an RP design.
		setModel(new PortTreeTableModel(pt, debugMgr.isRpDesign()));
	}

	/**
	 * Rebuild the debug cores tree.
	 */
	public void refreshTree() {
		rebuildTree();
	}
	
	/**
	 * Clears out and rebuilds the debug cores tree
	 */
	public void rebuildTree() {
		
		// update the root representing unassigned nets
		m_treeTableModel.clear();
		rowsToExpand.clear();
		clearObjectMap();
		
		ProbeTreeRow newRoot;

		int invalidNodes = 0;

		DebugCoreMgr debugMgr = view.getProject().getDebugCoreMgr(view.getNetlist());

		DebugGraph graph = debugMgr.getGraph();
		
		if(graph==null) {
			return;
		}
		
		if(topLevelOnly) {
			// The null check above covers only the main graph; the assign graph replaces it only
			// in top-level mode.
			graph = debugMgr.getAssignGraph();
		}

		if(graph.isSuspended()) {
			return;
		}
		
		if(graph.isGraphStale()) {
			// Stale graphs are updated before their nodes are read, so the rows reflect the
			// current state.
			graph.updateGraph(false);
		}
		
		DebugNode node;
		DebugNodeIter iterator = graph.getRootNodesIter();
		
		while(iterator.hasNext()) {
			
			node = (DebugNode)iterator.next();
			
			if(node==null) {
				continue;
			}
			
			// An invalid root node is counted, and neither it nor its subtree gets rows.
			if(node.isValid()) {
				newRoot = new ProbeTreeRow(view.getDesign(), node, m_treeTableModel);
				addRow(null, newRoot);
								
				if(node.hasPorts()) {
					addPortRows(newRoot, node);
				}
				
				if(node.hasBusInterfaces()) {
					//debug channels
					addChannelNodes(newRoot, node);
				}
				
				invalidNodes += addNestedNodes(newRoot, node);
			} else {
				++invalidNodes;
			}
		}
		
		if(invalidNodes > 0) {
			HSystem.debug("There are "+invalidNodes+" invalide nodes...");	
		}
		
		if(popupEnabled) {
			// Added after all core rows, so the unassigned group is always the last root.
			addUnassignedNode();
		}
		
		expandAndSize();
	}
		
	/**
	 * Adds one row per bus interface under the node's row and fills each row with nets. A single
	 * probeMap is shared across all interfaces of the node.
	 */
	private void addChannelNodes(ProbeTreeRow parentRow, DebugNode node) {
		//debug bus interfaces
		BusInterface inf;
		HashMap probeMap = new HashMap();
		BusInterfaceIter infIterator = node.getBusInterfaceIter();
			
		if(infIterator==null) {
			return;	
		}
		
		HierInstance inst = node.getInstance();
		
		while(infIterator.hasNext()) {
			inf = infIterator.nextBusInterface();
			ProbeTreeRow row = new ProbeTreeRow(view.getDesign(), inf, m_treeTableModel);
			addRow(parentRow, row);
			addNetRows(inst, inf, row, probeMap);
		}
	}

	/**
	 * Ports whose spec is marked hidden are skipped; a port with no spec is still shown.
	 */
	private void addPortRows(ProbeTreeRow parentRow, DebugNode node) {
		node.getDebugCore();
		
		DebugPort port;
		
		DebugPortIter iterator = node.getPortIter();
			
		if(iterator==null) {
			return;
		}
		
		DebugPortSpec spec;

		while(iterator.hasNext()) {
			port = iterator.nextPort();
			
			spec = port.getPortSpec();
			
			if(spec != null && !spec.isVisibleInGUI()) {
				continue;	
			}
			
			addPortRow(parentRow, port);
			
		}
		
	}
	
	

	/**
	 * Depth-first recursion that mirrors the root loop in rebuildTree. It returns the number of
	 * invalid descendants at every depth, and their subtrees get no rows.
	 */
	private int addNestedNodes(ProbeTreeRow parentRow, DebugNode node) {
		
		
		int invalidNodes = 0;
		
		DebugNodeIter childIter = node.getChildNodesIter();
		
		ProbeTreeRow childRow;
		DebugNode child;
		
		while(childIter.hasNext()) {
			while(childIter.hasNext()) {
				child = (DebugNode)childIter.next();
				if(child==null) {
					continue;	
				}
				
				if(child.isValid()) {
					childRow = new ProbeTreeRow(view.getDesign(), child, m_treeTableModel);
					addRow(parentRow, childRow);
					
					if(child.hasPorts()) {
						addPortRows(childRow, child);	
					}
					
					if(child.hasBusInterfaces()) {
						addChannelNodes(childRow, child);	
					}
					
					invalidNodes += addNestedNodes(childRow, child);
				
				} else {
					++invalidNodes;
				}
			}
		}
		
		return invalidNodes;
	}

	/**
	 * Expands the first two levels of the tree, plus one more pass when the popup is disabled, and
	 * then sizes the columns.
	 */
	private void expandAndSize() {
		//need to make sure children in visble, and children of children visible
	
		m_treeTable.expandFirstLevel();
		m_treeTable.expandNextLevel();
		
		if(popupEnabled == false) {
			//expand one more level when the popup is disabled
			m_treeTable.expandFirstLevel();
		}
		
		HTableUtils.sizeAllColumns(m_treeTable);
	}

	
	/**
	 * Adds a selectable group to the tree to hold any unassigned nets
	 */
	private void addUnassignedNode() {
		
		// Created anew on each rebuild, so rows cached for an earlier group are no longer found.
		unassignedNetsItem = new SelectableGroup(ObjectType.NETS, "Unassigned Debug Nets", 
						ResourceStrings.DebugCoresTreePanel_UNASSIGNED_DEBUG_NETS);
		
		addRow(null, new ProbeTreeRow(view.getDesign(), unassignedNetsItem, m_treeTableModel));
		
		refreshUnassignedNets();
	}
	
	/**
	 * Update the group that displays unassigned nets
	 */
	public void refreshUnassignedNets() {
		view.getProject().getDebugCoreMgr(view.getNetlist());
		// Returns when this tree has no row for the group, as in trees built without the popup.
		ProbeTreeRow row = (ProbeTreeRow)getRow(unassignedNetsItem);
		
		if(row == null) {
			// no unassigned nets node in this tree
			return;	
		}
		
		NetIter iter = view.getNetlist().getDriverIterator();
		
		if(iter == null) {
			// no nets in current view
			return;
		}
		
		// The group's selectables are set to every driver net, while the rows under it come from
		// collectUnassignedNets: complete buses first, then the remaining nets.
		unassignedNetsItem.setSelectables(iter);	
		
		Collection col = collectUnassignedNets();
		
		for(Iterator i = col.iterator(); i.hasNext(); ) {
			addUnassignedItem((Selectable)i.next());
		}
		
	}

	/**
	 * Clear the tree's contents		
	 */
	@Override
	public void clearTable() {
		// Empties the unassigned group by passing it an empty iterator; the group object itself is
		// kept.
		m_treeTableModel.clear();
		rowsToExpand.clear();
		if(unassignedNetsItem!=null) {
			ArrayList al = new ArrayList();
			unassignedNetsItem.setSelectables(al.iterator());
		}
	
	}
	
	/**
	 * Check if there's anything displayed in the tree
	 * 
	 * @return true if the tree is empty
	 */
	@Override
	public boolean isEmpty() {
		// A tree with at most one row counts as empty, so a tree holding only the unassigned group
		// is reported empty.
		return m_treeTableModel.getRowCount(true) > 1 ? false : true;	
	}

	/**
	 * Save off items for later restoration after rebuild
	 */
	public void addAllSelected(ArrayList objects) {
			// Saved objects drive only re-expansion, not reselection, because selectedNets is not
			// changed here.
			selectedObjects.addAll(objects);
	}
	
	/**
	 * Save a channel for later restoration after tree rebuild
	 */
	public void addSelectedChannel(DebugCore core) {
		// Nothing is saved while commands are being sourced from a file.
		if(CommandsProcessor.sharedInstance().isSourcingFile()) {
			return;	
		}

		selectedObjects.add(core);
		selectedNets.add(core.getInstance());
	}

	/**
	 * Save a port for later restoration after tree rebuild
	 */
	public void addSelectedPort(DebugPort port) {
		if(CommandsProcessor.sharedInstance().isSourcingFile()) {
			return;	
		}
	
		selectedObjects.add(port);
		selectedNets.add(port);
	}
	
	/**
	 * Callback for when the contents of the netlist change. 
	 * Prompts updates and restoration of saved expansion
	 */
	public void onNetlistUpdate(NetVector nets) {		
		// Expansion must be saved before restoreExpansion clears and rebuilds the model.
		// Afterwards the unassigned group is expanded.
		saveExpansion();

		restoreExpansion();
		
		ProbeTreeRow row = (ProbeTreeRow)getRow(unassignedNetsItem);
		m_treeTableModel.expandRow(row, true);	
	}

	/**
	 * Restricts the tree to single selection
	 */
	public void disableSelection() {
		m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	
	}
	
	/**
	 * Fill the children of a bus interface with buses or nets 
	 */
	private void addNetRows(HierInstance inst, BusInterface bi, ProbeTreeRow row, HashMap probeMap) {
		
		// Takes the instance's terms that begin with the interface name plus "_" and groups their
		// nets by parent bus. A bus whose bits are all present becomes one row; otherwise its bits
		// become individual net rows. Each row carries the probe found for its port name.
		HashMap map = new HashMap(); //key = BusNet, value = set of nets.		
		ArrayList nonBusStuff = new ArrayList();
		
		HashMap pmap = bi.getProbesByPort();

		String key;
		InstTerm term;

		Net net;
		Iterator it = inst.getInstTermIter();
		
		while(it.hasNext()) {
			term = (InstTerm)it.next();
			
			key = term.getName();
			// Drops a trailing bit index, so "ADC_data[3]" and "ADC_data[7:0]" both become
			// "ADC_data" before the lower-case probe lookup. A name starting with "[" is left as
			// it is.
			if(key.endsWith("]") && (key.lastIndexOf("[") > 0)) {
				key = key.substring(0, key.lastIndexOf("["));
			}
	
	
			DebugProbe probe = (DebugProbe)pmap.get(key.toLowerCase());
		
			// instTerm name has to start with port name.
			// (i.e. adcDataOut[3]... adcDataOut[2]... adcDataOut[2:0]... won't match ADC_portName)
			if(!term.getName().startsWith(bi.getName()+"_")) {
				continue;	
			}
			
			net = term.getNet();	
			probeMap.put(net, probe);
			
			if(net == null) {
				continue;
			}
			
			// Only terms that are bus bits look up a parent bus; all others go straight to the
			// individual list.
			BusNet parent = term.isBusBit() ? Net.getBusNet(net) : null;

			if(parent == null) {
					nonBusStuff.add(net);
			} else {
				probeMap.put(parent, probe);
				HashSet set;
				if(map.containsKey(parent)) {
					set = (HashSet)map.get(parent);
				} else {
					set = new HashSet();
					map.put(parent, set);
				}
				set.add(net);
			}	
		} 
		
		BusNet bn;
		Set sn;
		
		for(Map.Entry me : (Set<Map.Entry>)map.entrySet()) {
			bn = (BusNet)me.getKey();
			sn = (Set)me.getValue();
				
			// For example, an 8-bit bus with all 8 bits present becomes one bus row with its
			// probe, while 5 of 8 bits become 5 net rows.
			if(bn.getBitCount() == sn.size()) {
				ProbeTreeRow busRow = new ProbeTreeRow(view.getDesign(), (Selectable)me.getKey(), m_treeTableModel);
				
				busRow.setOverride((DebugProbe)probeMap.get(me.getKey()));
				
				addRow(row, busRow);
			} else {
				nonBusStuff.addAll(sn);	
			}
		}
		
		for(Iterator i = nonBusStuff.iterator(); i.hasNext(); ) {
			net = (Net)i.next();
			ProbeTreeRow rw = new ProbeTreeRow(view.getDesign(), net, m_treeTableModel);
			rw.setOverride((DebugProbe)probeMap.get(net));
		
			addRow(row, rw);
		}
	}
	
	/**
	 * Returns null without adding anything when there is no parent. A saved port queues its parent
	 * row once for re-expansion, and then its channel rows are built.
	 */
	private ProbeTreeRow addPortRow(ProbeTreeRow parentRow, DebugPort port) {
		
		if(parentRow == null) {
			return null;
		}
		
		ProbeTreeRow portRow = new ProbeTreeRow(view.getDesign(), port, m_treeTableModel);
		
		addRow(parentRow, portRow);
		if(selectedObjects.contains(port)) {
			if(rowsToExpand.contains(parentRow) == false) {
				rowsToExpand.add(parentRow);
			}
		}
		
		refreshPortBits(port);
		
		return portRow;	
	}
	
	/**
	 * Replaces the port row's children with one channel row for each index from 0 to width-1, so a
	 * width of 4 gives 4 rows. Nothing happens when the port has no row.
	 */
	public void refreshPortBits(DebugPort port) {
		
		DebugChannel chan;
		ProbeTreeRow row = (ProbeTreeRow)getRow(port);

		if(row != null) {
			removeChildRows(row);
			
			int portWidth = port.getWidth();
			for(int i=0; i < portWidth; i++) {
				chan = port.getChannel(i);
				addRow(row, new ProbeTreeRow(view.getDesign(), chan, m_treeTableModel));
			}
		}
		
	}

	public void collapsePort(DebugPort port) {
		ProbeTreeRow row = (ProbeTreeRow)getRow(port);
		
		// Hands the port's row to the model's updateRow; a port without a row is ignored.
		if(row != null) {
			((PortTreeTableModel)m_treeTableModel).updateRow(row);	
		}
	}
	
	/**
	 * An AHNet becomes a single row. Any other item is cast to BusNet and gets a bus row with one
	 * child row per member. The group is expanded when the item or any member was saved in
	 * selectedObjects.
	 */
	public void addUnassignedItem(Selectable sel) {
		boolean expand = false;
		ProbeTreeRow unassignedRoot = (ProbeTreeRow)getRow(unassignedNetsItem);
		ProbeTreeRow row;

		if(unassignedRoot == null) {
			return;	
		}
		
		
		// The rows are added while the group row is marked as adjusting, and the mark is cleared
		// once they are all in.
		unassignedRoot.setAdjusting(true);
		if(sel instanceof AHNet) {
			row = new ProbeTreeRow(view.getDesign(), sel, m_treeTableModel);
			addRow(unassignedRoot, row, true);	
		} else {
			BusNet bn = (BusNet)sel;
			ProbeTreeRow busRow = new ProbeTreeRow(view.getDesign(), bn, m_treeTableModel);
			addRow(unassignedRoot, busRow,  true);
			
			Iterator it = bn.iterator2();
			AHNet member;
			while(it.hasNext()) {
				member = (AHNet)it.next();
				addRow(busRow, new ProbeTreeRow(view.getDesign(), member, m_treeTableModel), true);	
				if(selectedObjects.contains(member)) {
					expand = true;	
				}
			}
		}

		unassignedRoot.setAdjusting(false);
		
		if(selectedObjects.contains(sel)) {
			expand = true;	
		}

		if(expand) {
			m_treeTableModel.expandRow(unassignedRoot, true);
		}
	}
	
	public void removeChannel(DebugCore core) {
		ProbeTreeRow row = (ProbeTreeRow)getRow(core.getInstance());
		
		if(row != null) {
			removeChildRows(row);
			// A hub-connected core that is its parent's only child takes the parent row with it,
			// so no empty parent row is left.
			if(core.getHubCore() != null && row.getParent() != null && 
					row.getParent().getChildrenCount() == 1) {
				removeRow((HTreeTableRow)row.getParent());
			} else {
				removeRow(row);
			}
			// All saved selection and expansion state is dropped once a row is removed.
			selectedNets.clear();
			selectedObjects.clear();
			rowsToExpand.clear();
		}
		
	}
	
	public void removePort(DebugPort port) {
		ProbeTreeRow row = (ProbeTreeRow)getRow(port);
		
		if(row != null) {
			removeChildRows(row);
			removeRow(row);
			selectedNets.clear();
			selectedObjects.clear();
			rowsToExpand.clear();
		}
	}
	
	public void saveExpansion() {
		m_treeTableModel.saveExpandedRows();
	}
	
	public void restoreExpansion() {
			// Rebuilding fills rowsToExpand again through addPortRow. The model then collapses
			// everything, reapplies the saved expansion, and the queued rows and their parents are
			// opened.
			m_treeTableModel.clear();
			refreshTree();
			m_treeTableModel.collapseAll();
			m_treeTableModel.reExpand();
		
			for(Iterator i = rowsToExpand.iterator(); i.hasNext(); ) {
				ProbeTreeRow row = (ProbeTreeRow)i.next();
				m_treeTableModel.expandRow(row, true);
				
				Expandable parent = row.getParent();
				if(parent != null) {
					m_treeTableModel.expandRow(((ProbeTreeRow)parent), true);	
				}
				
			}
	
		if(selectedNets.size() > 0) {
			// Reselection happens only while the netlist is loaded, but the saved nets are cleared
			// either way.
			if(view.getNetlist().isLoaded()) {
				getSelection().select(selectedNets.iterator(), this);
			}
			
			selectedNets.clear();
		}
		selectedObjects.clear();
		rowsToExpand.clear();
	}
	
    @Override
    public void sizeAllColumns() {
    	// After the base sizing, fixed preferred widths are set for columns 0, 1 and 3 (500, 100
    	// and 130); column 2 keeps the base width, and a missing column is skipped.
    	super.sizeAllColumns();
    	
    	setNameColumnWidth();
    	setStatusColumnWidth();
		setDetailColumnWidth();
    }
    
    private void setNameColumnWidth() {
		TableColumn c = HTableUtils.getTableColumn(m_treeTable, 0);
		if (c != null) {
			c.setPreferredWidth(500);
		}
    }
    
    private void setStatusColumnWidth() {
		TableColumn c = HTableUtils.getTableColumn(m_treeTable, 1);
		if (c != null) {
			c.setPreferredWidth(100);
		}
    }
    
    private void setDetailColumnWidth() {
		TableColumn c = HTableUtils.getTableColumn(m_treeTable, 3);
		if (c != null) {
			c.setPreferredWidth(130);
		}
    }

	/**
	 * Gathers the driver nets into a set, removes the members of each complete bus and lists those
	 * buses first in sorted order. A second pass adds the remaining nets in driver order. For
	 * example, a 4-bit bus with all bits driven plus net x gives [bus, x].
	 */
	private Collection collectUnassignedNets() {
		view.getProject().getDebugCoreMgr(view.getNetlist());
		Set nets = new HashSet();
		NetIter i = view.getNetlist().getDriverIterator();
		Net n;

		if(i != null) {
			while(i.hasNext()) {
				n = i.nextNet();
				nets.add(n);
			}
		}
		
		Collection fullBuses = getCompleteBuses(nets);
		ArrayList result = new ArrayList();
		
		for(Iterator it = fullBuses.iterator(); it.hasNext(); ) {
			BusNet bus = (BusNet)it.next();
			Iterator itn = bus.iterator2();
			while(itn.hasNext()) {
				nets.remove(itn.next());	
			}
			
			result.add(bus);	
		}
		
		i = view.getNetlist().getDriverIterator();
		
		if(i != null) {
			while(i.hasNext()) {
				Net nt = i.nextNet();	
				if(nets.contains(nt)) {
					result.add(nt);
				}
			}
		}
		
		
		return result;
	}

	/**
	 * Counts the bits seen for each parent bus and records a bus when its count reaches the bus's
	 * bit count. A bus with bits 0 and 2 of 3 stays incomplete. A bit that appears twice in the
	 * input is counted twice.
	 */
	public static Collection getCompleteBuses(Collection nets) {
		HashSet contents = new HashSet();
		HashMap bigCount = new HashMap();		// helps find full buses

		// for each net, count the recurring buses that are found
		
		int count = 0;
		BusNet busNet;
		for(Iterator it = nets.iterator(); it.hasNext(); ) {
			AHNet nt = (AHNet)it.next();	
			if(AHNet.isBusBit(nt)) {
				busNet = AHNet.getBusNet(nt);
				count = 1;
				
				if(bigCount.containsKey(busNet)) {
					count = ((Integer)bigCount.get(busNet)).intValue() + 1;
				}
				bigCount.put(busNet, count);	
				
				if(busNet.getBitCount() == count) {
				    contents.add(busNet);
				}
			}
		}
		
		ArrayList result = new ArrayList(contents.size());
		result.addAll(contents);
       		
		// The sort relies on the natural ordering of BusNet.
		Collections.sort(result);
		
		return result;	
	}
	
}
