/*
 * Builds and maintains a tree of board parts for the current block design and drives connecting
 * and disconnecting them. loadBoardData reads the board table into partsByName, or also into
 * partNames and componentsByName when component view is on. buildTree then hangs part or component
 * nodes under group nodes found or made by findOrCreateNode, and every attached node is recorded
 * in nodeMap under its slash-joined path so that groups are reused. rebuildTree clears this state
 * and recreates the model; design state changes, board and IP data refresh events, and filter
 * toggling all lead to it. Disconnection first checks for locked blocks, then gathers part entries
 * with name pairs through collectPairs and runs DisconnectBoardTask in a TaskDialog.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DropMode;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.actions.MenuItem;
import ui.data.BoardComponent;
import ui.data.BoardPart;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringVector;
import ui.data.device.BoardBusIntf;
import ui.data.model.BITab;
import ui.data.model.BITabComponent;
import ui.data.model.BITabInterface;
import ui.data.model.BiTabInterfaceAttr;
import ui.data.model.BiTabInterfaceIter;
import ui.data.model.BiTabManager;
import ui.data.model.Block;
import ui.data.model.ConnectedInterface;
import ui.data.model.DesignObject;
import ui.data.model.Component3;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbMgr;
import ui.data.model.StateListener;
import ui.dlg.common.SelectableTreeViewPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;

// --------------------------------------------------------------------------
public class BoardTreePanel extends SelectableTreeViewPanel implements StateListener {

	/**
	 * Supplies the BITab for the block design through getOrCreate; once cleanup sets it to null,
	 * loadBoardData leaves boardInfo null.
	 */
	protected BiTabManager boardSource;
	BlockDesignWindow window;
	private CheckTreeNode treeRoot;
	private StringVector boardNames;
	/**
	 * Full names of board components, in the order the board data lists them;
	 * populateFromComponents walks this list. It is filled only when component view is enabled.
	 */
	private ArrayList partNames = new ArrayList();
	// board part entries by part name
	private HashMap partsByName;
	/**
	 * Maps a component full name to its BITabComponent; connect, collectPairs and
	 * getComponentConnections look components up here.
	 */
	private HashMap componentsByName = new HashMap();
	// root design of the block design
	private Component3 boardProvider;
	// board data of the current block design
	private BITab boardInfo;
	boolean updating = true;

	/**
	 * Keys are "/" followed by each path node's text. For example, a group "A" under a root shown
	 * as "Board" is stored as "/Board/A".
	 */
	private final HashMap nodeMap = new HashMap();
	/**
	 * When true, interface mode hides parts with no current attributes, and component mode hides
	 * components for which isBlockInFilter is false.
	 */
	boolean filterUnconnected = false;
	// true if any board part has connected ports
	private boolean hasInterfaces = false;

	// --------------------------------------------------------------------------
	// constructor
	// --------------------------------------------------------------------------
	public BoardTreePanel(BlockDesignWindow win) {

		super(win, ResourceStrings.BoardTreePanel_BOARD_TREE_PANEL);

		String title = "Board Tree Panel"; //$NON-NLS-1$

		window = win;
		final RsbMgr rsbMgr = RsbMgr.getMgrForDesign(window.getBlockDesign());

		boardProvider = window.getBlockDesign().getRootDesign();

		boardSource = rsbMgr.getEngineMgr().getBITabMgr();
		boardNames = new StringVector();

		setupTreeView();
		createModel();

		// register listener for responding to design changes
		window.getBlockDesign().addListener(this);

		// register tcl event listener for board and IP repository data refresh
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_BITABEN_IPREPODATA_REFRESH, null,
		        this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_BITABEN_BOARDDATA_REFRESH, null,
		        this);

		// The two refresh events are registered with a null source, while BOARD_MODIFIED is tied
		// to this window's project; handleTclEvent dispatches all three.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.BOARD_MODIFIED, window.getProject(), this);

		// register key listener
		tree.addKeyListener(new BoardTreeKeyListener(this));

		// configure tree
		configureTree();

	}

	@Override
	public void onStateChanged(boolean isBlockDesignLoaded) {
		// A true flag only saves expansion and drops the tree's state; a false flag rebuilds the
		// whole model and then restores the saved expansion.
		if (isBlockDesignLoaded) {
			updating = false;
			// Expansion is saved only while the tree has content, so an empty tree is not what
			// gets saved.
			if (treeRoot.getChildCount() > 0) {
				tree.saveExpandedState();
				clearTreeState();
			}
		} else {
			updating = true;

			if (treeRoot.getChildCount() > 0)
				tree.saveExpandedState();

			// build tree elements
			rebuildTree();
			tree.restoreExpandedState();

		}
	}

	// --------------------------------------------------------------------------
	// method getSelectable
	// --------------------------------------------------------------------------
	public Selectable getSelectable(TreePath tp) {
		// Group nodes yield their SelectableGroup; a root built without a board holds null and
		// yields null.
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp.getLastPathComponent();
		if (tn.getUserObject() instanceof Selectable) {
			return (Selectable) tn.getUserObject();
		}
		return null;
	}

	// -------------------------------------------------------------------------
	public void configureTree() {
		// Single selection, drop mode ON and the handler from createTransferHandler let items be
		// dragged from the tree and dropped onto individual nodes.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setDropMode(DropMode.ON);
		tree.setTransferHandler(createTransferHandler());
		tree.setDragEnabled(true);

	}

	// --------------------------------------------------------------------------
	private void loadBoardData() {
		// Reset first so that, without a source or a board, boardInfo stays null; handleTclEvent
		// uses that null to decide whether BOARD_MODIFIED needs a rebuild.
		boardInfo = null;
		if (boardSource != null) {
			if (view.getProject().getBoard() != null) {
				boardInfo = boardSource.getOrCreate(window.getBlockDesign());
				if (boardInfo != null) {
					// boardNames and partsByName are replaced on each load, while partNames and
					// componentsByName are emptied in place.
					boardNames = new StringVector();
					partNames.clear();
					componentsByName.clear();
					boardInfo.getIntfList(boardNames);
					partsByName = new HashMap();
					for (String s : (Iterable<String>) boardNames) {
						// Keys are trimmed, and populateFromPartInterfaces trims each name the
						// same way before looking it up.
						partsByName.put(s.trim(), boardInfo.getInterface(s));
					}
					// Outside component view, partNames and componentsByName stay empty after the
					// clears above.
					if (ProjectSettings.isComponentViewEnabled()) {
						// fill component information
						for (Object entry : boardInfo.getComponents()) {
							BITabComponent ce = (BITabComponent) entry;
							partNames.add(ce.getBoardComponent().getFullName());
							componentsByName.put(ce.getBoardComponent().getFullName(), ce);
						}
					}
				}
			}
		}
	}

	// -------------------------------------------------------------------------
	@Override
	protected FilterTree createTree() {
		// The tree is stored in the field as well as returned, so the rest of the panel uses this
		// BoardTree.
		tree = new BoardTree(this, getResource());
		return tree;
	}

	// --------------------------------------------------------------------------
	// method setupTreeView
	// --------------------------------------------------------------------------
	private void setupTreeView() {
		// rebuildTree calls this again after clearTreeState has removed the panel from
		// m_selection's listeners.
		tree.setupSelection(m_selection, this);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(new HardwareTreeCellRenderer(this, window));
		tree.setLargeModel(true);
	}

	public void toggleFilter() {
		// The new filter takes effect at once through a full rebuild.
		filterUnconnected = !filterUnconnected;
		updating = false;
		rebuildTree();
		updating = true;
	}

	public boolean isFilterEnabled() {
		return filterUnconnected;
	}

	public boolean hasInterfaces() {
		return hasInterfaces;
	}

	// -------------------------------------------------------------------------
	private void createModel() {

		// Board data must be loaded before buildTree, which reads boardNames, partsByName and the
		// component maps.
		loadBoardData();

		BoardPart rootDesign;
		if (window.getProject().getBoard() != null) {
			rootDesign = window.getProject().getBoard();
			// The root wraps the project's BoardPart. Without a board its user object is null, and
			// buildTree then adds nothing.
			treeRoot = new CheckTreeNode(rootDesign);
			nodeMap.put(treeRoot.toString(), treeRoot);
		} else {
			treeRoot = new CheckTreeNode(null);
		}

		// build tree elements
		buildTree(treeRoot);

		treeModel = new BaseTreeModel(treeRoot);
		setTreeModel(treeModel);
		// Tells the freshly installed model that the whole structure under the root is new.
		treeModel.nodeStructureChanged(treeRoot);

		if (tree.isExpandedStateSaved() == false) {
			// Auto expand the tree only if no expanded state was saved.
			HTreeUtils.expandAll(tree);
		}
	}

	// --------------------------------------------------------------------------
	public void buildTree(CheckTreeNode par) {

		// Children are always added under treeRoot, whatever node is passed in.
		if (treeRoot.getUserObject() == null) {
			return;
		}

		if (ProjectSettings.isComponentViewEnabled()) {
			populateFromComponents();
		} else {
			populateFromPartInterfaces();
		}

	}

	// -------------------------------------------------------------------------
	public void populateFromPartInterfaces() {
		CheckTreeNode partPropNode;
		BoardPart root = window.getProject().getBoard();

		CheckTreeNode groupNode;
		BITabInterface partEntry;
		BoardBusIntf partInterface;
		BiTabInterfaceIter partItr;
		hasInterfaces = false;

		String iface = null;
		BiTabInterfaceAttr partPort = null;
		// For each part, the nodes run group nodes, then the part node, then one node per
		// connected block interface or port. For example, group "A/B" gives root > A > B > part.
		for (String aBoardName : (Iterable<String>) boardNames) {
			String partName = aBoardName.trim();
			partEntry = (BITabInterface) partsByName.get(partName);
			// Every name in boardNames has an entry, because loadBoardData put one into
			// partsByName for each name.
			partItr = partEntry.getCurrentValue().createIter();
			// With the filter on, a part is skipped when its current value has no attributes.
			if (!filterUnconnected || partItr.hasNext()) {
				partEntry.setName(partName);
				partInterface = root.getBusInterfaceByName(partName);
				partPropNode = new CheckTreeNode(partInterface);

				String groupName = partEntry.getGroupName();
				groupNode = findOrCreateNode(treeRoot, groupName);
				while (partItr.hasNext()) {

					partPort = partItr.nextAttr();
					if (partPort == null) {
						continue;
					}
					// hasInterfaces is set by any non-null attribute, even one whose block is then
					// skipped below.
					hasInterfaces = true;
					String fullName = partPort.getFullName();
					// see if block exists
					if (window.getDesign().getDesignSource().getBlockByPath(fullName) == null) {
						continue;
					}

					for (Iterator it = partPort.getBusIfs().iterator(); it.hasNext();) {
						iface = (String) it.next();
						String fullIname = fullName + "/" + iface; //$NON-NLS-1$
						CheckTreeNode ifaceNode;
						// A dissolved part shows the block Pin named by the interface's physical
						// port. Otherwise it shows the ConnectedInterface at fullName/iface, for
						// example "top/blk" and "S_AXI" give "top/blk/S_AXI".
						if (partEntry.isDissolved()) {
							Pin pin = window.getDesign().getDesignSource()
							        .getPortByPath(fullName + "/" + partPort.getPhysicalPort(iface)); //$NON-NLS-1$
							if (pin != null) {
								ifaceNode = new CheckTreeNode(pin);
								attachNode(partPropNode, ifaceNode);
							}
						} else {
							ConnectedInterface bif = window.getDesign().getDesignSource().getBifByPath(fullIname);
							if (bif != null) {
								ifaceNode = new CheckTreeNode(bif);
								attachNode(partPropNode, ifaceNode);
							}
						}
					}
				}
				// The part node is attached even when no child was found for it.
				attachNode(groupNode, partPropNode);
			}
		}
		// Sorted once after all nodes are attached.
		treeRoot.sort();
	}

	public void populateFromComponents() {
		CheckTreeNode compPropNode;

		CheckTreeNode groupNode;
		BITabComponent compEntry;
		BoardComponent component;
		hasInterfaces = false;

		for (Object partEntry2 : partNames) {
			String partName = ((String) partEntry2).trim();
			compEntry = (BITabComponent) componentsByName.get(partName);
			// In component view the filter keeps only components for which isBlockInFilter is
			// true.
			if (!filterUnconnected || window.getBlockDesign().isBlockInFilter(compEntry.getBoardComponent())) {
				component = compEntry.getBoardComponent();
				compPropNode = new CheckTreeNode(component);

				String groupName = compEntry.getMajorGroup();
				groupNode = findOrCreateNode(treeRoot, groupName);
				attachNode(groupNode, compPropNode);

			}
		}
		treeRoot.sort();
	}

	/**
	 * Adds the child and records it in nodeMap. The key is the parent's path texts plus the
	 * child's text, for example "/Board/A" plus "B" gives "/Board/A/B"; an equal key replaces the
	 * earlier entry.
	 */
	private void attachNode(CheckTreeNode parentNode, CheckTreeNode boardobject) {
		if (parentNode == null || boardobject == null) {
			// Nothing to attach without both nodes.
			return;
		}

		parentNode.add(boardobject);
		TreeNode[] path = parentNode.getPath();

		StringBuilder sb = new StringBuilder();
		String separator = "/"; //$NON-NLS-1$
		for (TreeNode pathNode : path) {
			sb.append(separator).append(pathNode);
		}
		sb.append(separator).append(boardobject.toString());
		nodeMap.put(sb.toString(), boardobject);

	}

	/**
	 * Walks or creates group nodes for a slash-separated hierarchy and returns the deepest one; an
	 * empty name returns the parent itself.
	 */
	public CheckTreeNode findOrCreateNode(CheckTreeNode parent, String groupHierarchyName) {
		CheckTreeNode currNode = parent;
		String separator = "/"; //$NON-NLS-1$
		// "//" is escaped as ";" so that it is not split and becomes a literal "/" in a node name.
		// For example, "A/B//C" gives nodes "A" and "B/C", and a ";" already in the name also ends
		// up as "/".
		String groupHierarchyName1 = groupHierarchyName.replace("//", ";"); //$NON-NLS-1$ //$NON-NLS-2$
		StringBuilder constructedNameBuilder = new StringBuilder();
		// The key prefix is built from the parent's full path, matching the keys attachNode
		// writes.
		for (int cntr = 0; cntr < parent.getPath().length; ++cntr) {
			constructedNameBuilder.append(separator).append(parent.getPath()[cntr]);
		}
		StringTokenizer st = new StringTokenizer(groupHierarchyName1, separator);
		while (st.hasMoreTokens()) {
			String localName = st.nextToken();
			localName = localName.replace(";", "/"); //$NON-NLS-1$ //$NON-NLS-2$
			CheckTreeNode childNode;
			constructedNameBuilder.append(separator).append(localName);
			// An existing group node is reused, so parts that share a group end up under one node.
			if (nodeMap.containsKey(constructedNameBuilder.toString())) {
				childNode = (CheckTreeNode) nodeMap.get(constructedNameBuilder.toString());
				currNode = childNode;
			} else {
				Selectable groupObj = new SelectableGroup(ObjectType.NONE, localName, (HResource) null);
				childNode = new CheckTreeNode(groupObj);
				attachNode(currNode, childNode);
				currNode = childNode;
			}
		}
		return currNode;
	}

	/**
	 * True only for a BoardBusIntf the block design reports as unused, or a BoardComponent it
	 * reports as unlinked; any other item gives false.
	 */
	public boolean canConnect(Selectable item) {
		boolean rc = false;

		if (item != null) {
			if (item instanceof BoardBusIntf) {
				rc = window.getBlockDesign().isDeviceUnused((BoardBusIntf) item);
			} else if (item instanceof BoardComponent) {
				rc = window.getBlockDesign().isUnlinked((BoardComponent) item);
			}
		}
		return rc;
	}

	// -------------------------------------------------------------------------
	protected boolean canDisconnect(Selectable item) {

		boolean rc = false;
		if (item != null) {
			if (item instanceof BoardBusIntf) {
				BITabInterface part = (BITabInterface) partsByName.get(item.getName());
				if (part != null && part.isEnable()) {
					if (part.getCurrentValue().size() != 0) {
						rc = true;
					}
				}
			}

			if (item instanceof BoardComponent) {
				rc = window.getBlockDesign().isBlockInFilter((BoardComponent) item);
			} else if (item instanceof ConnectedInterface || item instanceof Pin) {
				if (m_objectMap.get(item) != null) {
					rc = true;
				}
			}
		}
		return rc;
	}

	// -------------------------------------------------------------------------
	@Override
	protected void initPopup(JPopupMenu popup) {

		// The menu is built only when the selection holds one of these types.
		ResourceItem[] items = new ResourceItem[] { RsbObjectType.RSB_BLOCK,
		        RsbObjectType.RSB_BLOCK_INTERFACE, ObjectType.BOARD_COMPONENT, RsbObjectType.RSB_BOARD_INTERFACE,
		        RsbObjectType.RSB_EXTERNAL_INTERFACE, RsbObjectType.RSB_BLOCK_PORT,
		        RsbObjectType.RSB_EXTERNAL_PORT, RsbObjectType.RSB_HIERBLOCK,
		        RsbObjectType.RSB_SYSTEM };

		SelectionModel selectionModel = window.getSelection();
		Collection objects = selectionModel.findObjectsOfTypes(items);

		boolean isScopedBlkDesign = false;
		isScopedBlkDesign = window.getBlockDesign().isScopedDiagram();

		// no menu for an empty selection or a scoped design
		if (objects.size() == 0 || isScopedBlkDesign)
			return;

		popup.add(new DesignController(window, objects).createPropertiesItem());

		popup.addSeparator();

		HashSet boards = new HashSet();
		boardNames.copyToSet(boards);
		// configure popup
		Selectable selection = selectionModel.getCursor();

		// Connect and Auto Connect appear only when canConnect holds, and Disconnect only when
		// canDisconnect holds. Disconnect acts on the whole selected collection, not just the
		// cursor, and every action item except the connect item is disabled while a long task
		// runs.
		if ((selection instanceof BoardBusIntf) || (selection instanceof BoardComponent)) {
			MenuItem menuItem;
			if (canConnect(selection)) {
				if (selection instanceof BoardBusIntf) {
					menuItem = new MenuItem("Connect Board Part Interface...", HIcon.CONNECT_BOARD_INTERFACE, //$NON-NLS-1$
					        ResourceStrings.BoardTreePanel_CONNECT_BOARD_PART_INTERFACE);
				} else {
					menuItem = new MenuItem("Connect Board Component...", HIcon.CONNECT_BOARD_INTERFACE, //$NON-NLS-1$
					        ResourceStrings.BoardTreePanel_CONNECT_BOARD_COMPONENT);
				}
				menuItem.addActionListener(new SelectableActionListener(this, selection));
				popup.add(menuItem);

				menuItem = new MenuItem("Auto Connect", ResourceStrings.BoardTreePanel_AUTO_CONNECT); //$NON-NLS-1$
				menuItem.addActionListener(new ConnectPreferredListener(this));
				menuItem.setEnabled(!HSystem.isLongTaskRunning());
				popup.add(menuItem);
			}

			if (canDisconnect(selection)) {

				if (selection instanceof BoardBusIntf) {
					menuItem = new MenuItem("Disconnect Board Part Interface", HIcon.DISCONNECT_BOARD_INTERFACE, //$NON-NLS-1$
					        ResourceStrings.BoardTreePanel_DISCONNECT_BOARD_PART_INTERFACE);
				} else {
					menuItem = new MenuItem("Disconnect Board Component", HIcon.DISCONNECT_BOARD_INTERFACE, //$NON-NLS-1$
					        ResourceStrings.BoardTreePanel_DISCONNECT_BOARD_COMPONENT);
				}
				menuItem.addActionListener(new ApplyCollectionListener(this, objects));
				menuItem.setEnabled(!HSystem.isLongTaskRunning());
				popup.add(menuItem);
			}
		} else if (selection instanceof ConnectedInterface) {
			String label = "Disconnect Block Interface"; //$NON-NLS-1$
			MenuItem menuItem;

			menuItem = new MenuItem("Disconnect", ResourceStrings.BoardTreePanel_DISCONNECT_BLOCK_INTERFACE); //$NON-NLS-1$
			menuItem.addActionListener(new ApplyCollectionListener2(this, objects));
			menuItem.setEnabled(!HSystem.isLongTaskRunning());
			popup.add(menuItem);
		} else if (selection instanceof Pin) {
			String label = "Disconnect Block Port"; //$NON-NLS-1$
			MenuItem menuItem;
			menuItem = new MenuItem("Disconnect", ResourceStrings.BoardTreePanel_DISCONNECT_BLOCK_PORT); //$NON-NLS-1$
			menuItem.addActionListener(new ApplyCollectionListener3(this, objects));
			menuItem.setEnabled(!HSystem.isLongTaskRunning());
			popup.add(menuItem);
		}
	}

	// open the connection dialog for the selected board part interface or
	// board component
	// -------------------------------------------------------------------------
	protected void connect(Selectable aSelectedItem) {

		BITabInterface partEntry;
		if (aSelectedItem == null) {
			return;
		}

		if (aSelectedItem instanceof BoardComponent) {
			BITabComponent compEntry = (BITabComponent) componentsByName
			        .get(((BoardComponent) aSelectedItem).getFullName());
			StringBuilder interfacesInfo = new StringBuilder();
			// checkEnabled writes its reason into interfacesInfo, which completes the message.
			if (compEntry.checkEnabled(interfacesInfo) == false) {
				String message = "'" + aSelectedItem.getName() + "' board component cannot be connected because " //$NON-NLS-1$ //$NON-NLS-2$
				        + interfacesInfo.toString();

				MessageDialogs.showMessage(window.getMainWindow(), message, "Connect Board Part Interface", //$NON-NLS-1$
				        2);
				return;
			}
			// Create the dialog
			new RsbInterfaceTreeView(window, (BITabComponent) componentsByName
			        .get(((BoardComponent) aSelectedItem).getFullName())).showDialog();
		} else {
			// Looked up by the item's name, the same trimmed key loadBoardData used.
			partEntry = (BITabInterface) partsByName.get(aSelectedItem.getName());
			if (partEntry != null) {

				window.getActiveView();

				if (partEntry.isEnable() == false) {
					String message = "'" + aSelectedItem.getName() //$NON-NLS-1$
					        + "' board part interface cannot be connected because " //$NON-NLS-1$
					        + partEntry.getEnableReason().firstOrEmpty();
					MessageDialogs.showMessage(window.getMainWindow(), message, "Connect Board Part Interface", //$NON-NLS-1$
					        2);
					return;
				}
				// Create the dialog
				new RsbInterfaceTreeView(window, (BoardBusIntf) aSelectedItem, partEntry).showDialog();
			}

		}

	}

	// -------------------------------------------------------------------------
	final void disconnectItems(Collection selectedObjects) {

		// The lock check covers the whole selection, so one locked block cancels the entire
		// disconnection.
		if (!checkNotLocked(selectedObjects)) {
			return;
		}

		// Maps a BITabInterface to a Vector of (block full name, interface or pin name) pairs. An empty
		// pair marks disconnection of the whole part.
		HashMap componentsToDisconnect = new HashMap();
		Iterator it = selectedObjects.iterator();
		while (it.hasNext()) {
			Selectable obj = (Selectable) it.next();
			collectPairs(componentsToDisconnect, obj);
		}

		// The task dialog is started even when collectPairs added nothing.
		showDisconnectDialog(componentsToDisconnect);

	}

	// -------------------------------------------------------------------------
	protected void disconnectItem(Selectable aSelectedItem) {

		if (!checkNotLocked(Collections.singletonList(aSelectedItem))) {
			return;
		}

		HashMap components = new HashMap();

		collectPairs(components, aSelectedItem);
		showDisconnectDialog(components);

	}

	// -------------------------------------------------------------------------
	private void showDisconnectDialog(HashMap componentsToDisconnect) {
		// DisconnectBoardTask receives the part-to-pairs map and runs as a long task in a
		// TaskDialog owned by this panel.
		DisconnectBoardTask view = new DisconnectBoardTask(window, componentsToDisconnect);
		TaskDialog dialog = new TaskDialog(this, view);
		dialog.startLongTask();
	}

	// -------------------------------------------------------------------------
	protected void collectPairs(HashMap components, Selectable aSelectedItem) {

		// Only block interfaces, pins, components and part interfaces contribute; any other item
		// leaves the map unchanged.
		if (aSelectedItem == null
		        || (!(aSelectedItem instanceof ConnectedInterface) && !(aSelectedItem instanceof Pin)
		                && !(aSelectedItem instanceof BoardComponent) && !(aSelectedItem instanceof BoardBusIntf))) {
			return;
		}

		BITabInterface partEntry = null;
		Pair pair = null;
		if (aSelectedItem instanceof ConnectedInterface) {

			ConnectedInterface connectedInterface = (ConnectedInterface) aSelectedItem;
			// Only items with a node in m_objectMap are handled; the part entry comes from the
			// parent node's text.
			CheckTreeNode treeNode = (CheckTreeNode) m_objectMap.get(aSelectedItem);
			if (treeNode == null) {
				return;
			}

			CheckTreeNode compNode = (CheckTreeNode) treeNode.getParent();
			// Only a child of a part node gets a pair. For example, interface "S_AXI" on block
			// "top/blk" gives ("top/blk", "S_AXI").
			if (compNode.getUserObject() instanceof BoardBusIntf) {
				partEntry = (BITabInterface) partsByName.get(compNode.toString());
				pair = new Pair(connectedInterface.getParentBlock().getFullName(),
				        connectedInterface.getName());
			}

		} else if (aSelectedItem instanceof Pin) {
			Pin dp = (Pin) aSelectedItem;

			CheckTreeNode treeNode = (CheckTreeNode) m_objectMap.get(aSelectedItem);
			if (treeNode == null) {
				return;
			}
			CheckTreeNode compNode = (CheckTreeNode) treeNode.getParent();
			if (compNode.getUserObject() instanceof BoardBusIntf) {
				partEntry = (BITabInterface) partsByName.get(compNode.toString());
				pair = new Pair(dp.getParentBlock().getFullName(), dp.getName());
			}
		} else if (aSelectedItem instanceof BoardComponent) {
			// Add the part entries of the board component
			BITabComponent compEntry = (BITabComponent) componentsByName.get(aSelectedItem.getName());

			// one empty pair per part entry of the component
			for (Object entry2 : boardInfo.getConnectedInterfaces((BoardComponent) aSelectedItem)) {
				BITabInterface componentPart = (BITabInterface) entry2;
				pair = new Pair("", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (components.containsKey(componentPart)) {
					((Vector) components.get(componentPart)).add(pair);
				} else {
					Vector innerVector = new Vector();
					innerVector.add(pair);
					components.put(componentPart, innerVector);
				}
			}
		} else {
			// A selected part interface gets an empty pair, meaning all of its connections.
			partEntry = (BITabInterface) partsByName.get(aSelectedItem.getName());
			pair = new Pair("", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Pairs for the same part entry collect in one Vector, and selecting the same item twice
		// appends a second pair.
		if (partEntry != null && pair != null) {
			if (components.containsKey(partEntry)) {
				((Vector) components.get(partEntry)).add(pair);
			} else {
				Vector innerVector = new Vector();
				innerVector.add(pair);
				components.put(partEntry, innerVector);
			}
		}

	}

	// --------------------------------------------------------------------------
	private boolean checkNotLocked(Collection selection) {

		// With no locked blocks, nothing in the selection is examined.
		ArrayList locked = window.getBlockDesign().getLockedBlocks();

		if (locked.size() == 0) {
			return true;
		}

		ArrayList interfaces2Disconnect = new ArrayList();
		Object selObj;
		Iterator it = selection.iterator();
		while (it.hasNext()) {
			selObj = it.next();
			// Part interfaces and components are expanded into their connected nodes, so locks are
			// checked on the blocks those nodes belong to.
			if (selObj instanceof BoardBusIntf) {
				interfaces2Disconnect.addAll(getPartConnections((BoardBusIntf) selObj));
			}
			if (selObj instanceof BoardComponent) {
				interfaces2Disconnect.addAll(getComponentConnections((BoardComponent) selObj));
			} else if (selObj instanceof ConnectedInterface || selObj instanceof Pin) {
				if (m_objectMap.containsKey(selObj)) {
					interfaces2Disconnect.add((DesignObject) selObj);
				}
			}
		}

		ArrayList lockedIfaces = new ArrayList();
		Block theBlock = null;
		it = interfaces2Disconnect.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			Block block;
			// Only pins and connected interfaces have a parent block to test; any other object is
			// skipped.
			if (obj instanceof Pin) {
				block = ((Pin) obj).getParentBlock();
			} else if (obj instanceof ConnectedInterface) {
				block = ((ConnectedInterface) obj).getParentBlock();
			} else {
				continue;
			}

			if (locked.contains(block)) {
				lockedIfaces.add(obj);
				theBlock = block;
			}
		}

		if (lockedIfaces.size() > 0) {
			String message = ""; //$NON-NLS-1$
			// A single hit names both the interface and its block; more hits report only a count.
			// theBlock holds the last locked block found.
			if (lockedIfaces.size() == 1) {
				message = "'" //$NON-NLS-1$
				        + RsbDiagramTree.getRelativeName((DesignObject) lockedIfaces.get(0))
				        + "' cannot be disconnected as '" //$NON-NLS-1$
				        + RsbDiagramTree.getRelativeName((DesignObject) theBlock) + "' block is locked."; //$NON-NLS-1$
			} else {
				message = lockedIfaces.size()
				        + " board interfaces cannot be disconnected due to locked IP blocks."; //$NON-NLS-1$
			}
			MessageDialogs.showMessage(this, message
			        + " Please run 'Report IP Status' from Reports menu to see details.", //$NON-NLS-1$
			        "Disconnect Board Interface", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$

			return false;
		}

		return true;
	}

	// --------------------------------------------------------------------------
	private ArrayList getPartConnections(BoardBusIntf selection) {
		// Uses the same name key as partsByName.
		BITabInterface partEntry = (BITabInterface) partsByName.get(selection.getName());

		return partEntry.getResolvedNodes(window.getBlockDesign());
	}

	// --------------------------------------------------------------------------
	private ArrayList getComponentConnections(BoardComponent selection) {
		BITabComponent compEntry = (BITabComponent) componentsByName
		        .get(selection.getFullName());

		return compEntry.getConnections(boardInfo, window.getBlockDesign());
	}

	// ---------------------------------------------------------------------------
	@Override
	protected void onSingleClick() {
		// Refreshes the toolbar when the panel sits inside a BoardInterfaceView.
		if (getParent() != null && getParent() instanceof BoardInterfaceView) {
			((BoardInterfaceView) getParent()).updateToolbar();
		}

	}

	// -------------------------------------------------------------------------
	@Override
	protected void doubleClick() {
		Selectable selection = m_selection.getCursor();
		if (selection == null) {
			return;
		}

		// Double-clicking opens the connect dialog only for a part or component that canConnect
		// accepts.
		if (selection instanceof BoardComponent || selection instanceof BoardBusIntf) {
			if (canConnect(selection)) {
				connect(selection);
			}
		}
	}

	/**
	 * Removes the panel as a design listener and drops tree state; attachListeners re-registers it
	 * and rebuilds.
	 */
	public void detachListeners() {
		window.getBlockDesign().removeListener(this);
		clearTreeState();
	}

	public void attachListeners() {
		window.getBlockDesign().addListener(this);
		rebuildTree();
	}

	private void rebuildTree() {

		// The order matters: state is cleared, the model is recreated from fresh board data, and
		// then the view, selection, renderer and drag-and-drop are set up again on the new model.
		clearTreeState();

		createModel();
		setView(view);
		setupTreeView();
		configureTree();
	}

	/**
	 * Clear all refernce of tree.
	 */
	private void clearTreeState() {
		// Empties the node path map, removes the panel from m_selection's listeners, clears the
		// tree selection and releases resources.
		nodeMap.clear();
		if (m_selection != null) {
			m_selection.removeEventListener(this);
		}

		if (tree != null) {
			tree.getSelectionModel().clearSelection();
		}
		releaseResources();
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType type = (RDITclEventType) event.getType();

		if (type == RDITclEventType.RSB_BITABEN_BOARDDATA_REFRESH
		        || type == RDITclEventType.RSB_BITABEN_IPREPODATA_REFRESH) {
			// Tree state is dropped before a refresh and rebuilt after it, so no nodes from the
			// old data are kept across it.
			if (event.isBefore()) {
				clearTreeState();
			} else {
				rebuildTree();
			}
		} else if (type.equals(RDITclEventType.BOARD_MODIFIED)) {
			// BOARD_MODIFIED rebuilds only while no board data has been loaded.
			if (boardInfo == null) {
				rebuildTree();
			}
		}
	}

	// -------------------------------------------------------------------------
	@Override
	public void cleanup() {
		// The tree is cleaned up first, then listeners and broker registrations are removed, then
		// maps and nodes are freed, and fields are nulled only after super.cleanup.
		if (tree != null) {
			tree.cleanup();
		}

		detachListeners();
		HTclEventBroker.sharedInstance().removeListener(this);
		// free the node map
		nodeMap.clear();

		if (boardNames != null) {
			boardNames.clear();
			boardNames = null;
		}

		if (treeRoot != null) {
			// Free all the children of the tree root to free the nodes present
			// underneath tree root.
			treeRoot.removeAllChildren();
		}

		super.cleanup();

		boardSource = null;
		boardInfo = null;

		window = null;

	}
}
