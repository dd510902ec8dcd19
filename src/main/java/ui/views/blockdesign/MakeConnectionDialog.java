/*
 * Dialog that lets the user choose what to connect to the selected net, pin, port or interface of
 * a block design. The constructor derives the target and interfaceMode from the editor selection
 * and builds the candidate tree with rebuildTreeModel. It then checks the tree paths queued in
 * pathsToCheck once the tree exists. Check-state changes, or editor selection events in interface
 * mode, keep chosenPins current, and the OK button is enabled only while chosenPins is non-empty.
 * On OK or Cancel the dialog restores the original selection and each canvas's zoom and scroll. OK
 * then either opens a rule automation dialog for an interface pair or runs a ConnectTask.
 */
package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.BlockList;
import ui.data.model.ConnectedInterface;
import ui.data.model.Deletion;
import ui.data.model.DesignObject;
import ui.data.model.Component3;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceFlag;
import ui.data.model.InterfaceNetList;
import ui.data.model.InterfacePathIterator;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.data.model.PinIter;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RuleMgr;
import ui.data.model.SelectionSet;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.TriState;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tree.FilterTree;
import ui.views.BaseView;

public class MakeConnectionDialog extends AbstractInfoDialog implements HTclEventListener, FrameworkEventListener {

	/**
	 * Used both as the dialog title and as the title of the no-connection warning.
	 */
	private static String dialogTitle = "Make Connection";
	transient BlockDesignWindow editorWindow;
	transient RsbDiagramTree netlist;
	/**
	 * The object being connected, set by the constructor from the first selected object: a net, an
	 * attachment or an interface.
	 */
	transient DesignObject connectTarget;
	/**
	 * Other selected sink attachments that have no net yet. collectCandidatePins keeps only the
	 * drivers that every one of them can accept. The target itself may be in this list.
	 */
	transient ArrayList<Attachment> driverPins = new ArrayList<Attachment>();
	private DefaultTreeModel treeModel;
	/**
	 * A DesignTree or a SelectionPinTree, depending on interfaceMode. It is shared with the
	 * listener and panel classes, which reach it through this field.
	 */
	FilterTree pinTree;
	private ToolBar m_toolBar;
	private AbstractSearchablePanel searchPanel;
	private JPanel contentPanel;
	ResourceCheckBox hidePinsCheckBox;
	/**
	 * When true, pins that are part of an interface are left out of the tree. The constructor sets
	 * it true before the first build.
	 */
	boolean hideInterfacePins;
	/**
	 * Snapshot of the editor selection taken when the dialog opens. It is restored on close, and
	 * matching tree entries start checked. handleTclEvent drops deleted objects from it.
	 */
	private ArrayList initialSelection = new ArrayList();
	/**
	 * The current choice. OK is enabled only while this list is non-empty, and onOK acts on its
	 * first element.
	 */
	ArrayList<Selectable> chosenPins = new ArrayList<Selectable>();
	Map nodeByKey = new HashMap();
	private Component topFrame;
	/**
	 * Starts as the root design and becomes the active canvas's block when a BlockCanvas is
	 * active. Its external ports or interfaces are added to the connection sites.
	 */
	private transient Component3 currentScope;
	/**
	 * Set by rebuildTreeModel only when a Pin is placed under a block. Top-level ports and
	 * interface matches leave it false.
	 */
	private boolean hasValidPins = false;
	// to be checked after the tree is built
	ArrayList pathsToCheck = new ArrayList();
	/**
	 * True for interface targets, for sink attachments, and for nets without a source port. It
	 * selects the SelectionPinTree and the selection-driven way of choosing.
	 */
	private boolean interfaceMode = false;
	/**
	 * Maps each BlockCanvas to a Pair of its scroll Point and Float scale factor, captured at
	 * construction and read back by restoreSelection.
	 */
	transient HashMap savedViewStates = new HashMap();

	/**
	 * Order matters here. The first rebuildTreeModel call creates treeModel and returns before
	 * touching pinTree, which does not exist yet. The queued paths are therefore checked at the
	 * end, once the panels are built.
	 */
	public MakeConnectionDialog(BlockDesignWindow editorWindow) {
		super(editorWindow.getTopLevelFrame(), dialogTitle);
		this.topFrame = editorWindow.getTopLevelFrame();
		this.editorWindow = editorWindow;
		this.netlist = this.editorWindow.getBlockDesign();
		// by default assume we are going to connect to root
		this.currentScope = netlist.getRootDesign();

		// Records each canvas's scroll position and scale so closing the dialog can put the views
		// back.
		Iterator i = this.editorWindow.getBlockWorkspace().getBlockCanvases().iterator();
		while ( i.hasNext ()) {
			BlockCanvas blockCanvas = (BlockCanvas) i.next();
			Point point = blockCanvas.getScrollPosition();
			Float scaleFactor = blockCanvas.getScaleFactor();
			savedViewStates.put(blockCanvas, new Pair(point, scaleFactor));

		}
		BaseView activeView = this.editorWindow.getBlockWorkspace().getActiveView();
		// Only the first selected object decides the target; other selections matter only as extra
		// driver pins.
		Selectable object = this.editorWindow.getSelection().getFirst();
		// if we are in block design
		if (activeView instanceof BlockCanvas) {
			this.currentScope = ((BlockCanvas) activeView).getBlock();
		}
		// A net is represented by its source port. A net without one stays the target itself and
		// switches the dialog to interface mode.
		if (object instanceof Net) {
			Net net = (Net) object;
			this.connectTarget = net.getSourcePort();
			if (this.connectTarget == null) {
				this.connectTarget = net;
				this.interfaceMode = true;
			}
		} else if (((object instanceof Attachment) || (object instanceof Interface))) {
			this.connectTarget = (DesignObject) object;
			// check if we pick from scope or from root
			if (!this.currentScope.isRoot() && (object instanceof Pin)) {
				ExternalPort extPort = ((Pin) object).getAssociatedExtPort();
				if (extPort != null && extPort.getParent().equals(currentScope)) {
					// we need to pick the pin at current view
					this.connectTarget = extPort;
				}
			}
			// For attachments, interfaceMode equals isSink. A sink therefore picks a single
			// driver, while a driving pin checks the loads it should reach.
			this.interfaceMode = this.connectTarget instanceof Interface;
			if (this.connectTarget instanceof Attachment) {
				this.interfaceMode = ((Attachment) this.connectTarget).isSink();
			}
			if (this.interfaceMode && (this.connectTarget instanceof Attachment)) {
				// if we have other input pins selected lets try to use
				// them
				Iterator selectedIter = this.editorWindow.getSelection().getSelectionList().iterator();
				while (selectedIter.hasNext()) {
					Selectable selectable = (Selectable) selectedIter.next();
					// Only unconnected sinks join driverPins. For example, selecting three
					// unconnected input pins gives driverPins a size of 3, and the info text reads
					// "Select a driver pin for 3 selected pins."
					if ((selectable instanceof Attachment) && (((Attachment) selectable).isSink())
							&& (((Attachment) selectable).getFirstNet() == null)) {
						this.driverPins.add((Attachment) selectable);
						// prefer an unconnected pin over an already
						// connected target
						if ((((Attachment) this.connectTarget).getFirstNet()) != null) {
							this.connectTarget = (DesignObject) selectable;
						}
					}
				}
			}
		}
		// Set before the first build, so interface pins start hidden and the checkbox starts
		// checked.
		this.hideInterfacePins = true;
		this.initialSelection.addAll( this.editorWindow.getSelection ().getSelectedObjects ());
		rebuildTreeModel();
		createPanels();
		Dimension dimension = SwingUtils.scaleSize(400, 400);
		getContentPane().setPreferredSize(dimension);

		// For interface targets, chosenPins is refilled from the current editor selection rather
		// than only from the tree pre-checks.
		if (this.connectTarget instanceof Interface) {
			collectChosenPins();
		}
		updateButtons();
		// The first build only queues these paths. They are checked now that pinTree exists, and
		// the list is cleared so later rebuilds start empty.
		Iterator pathIterator = this.pathsToCheck.iterator();
		while (pathIterator.hasNext()) {
			TreePath path = (TreePath) pathIterator.next();
			this.pinTree.setState(path, ui.utils.TriState.True );
		}
		this.pathsToCheck.clear();
	}

	@Override
	public void cleanup() {
		super.cleanup();
		this.pinTree.cleanup ();
	}

	/**
	 * For example, with two driver pins the text reads "Select a driver pin for 2 selected pins."
	 * A sink alone asks for a driver, any other attachment asks for pins to connect, and nets and
	 * interfaces ask for an interface pin.
	 */
	@Override
	protected String getInfoText() {
		if (this.connectTarget instanceof Attachment) {
			if (this.driverPins.size() > 1) {
				return "Select a driver pin for " + this.driverPins.size() + " selected pins.";
			} else if (((Attachment) this.connectTarget).isSink()) {
				return "Select a driver pin for '" + this.connectTarget.getFullName() + "'.";
			} else {
				return "Select pins to connect to '" + this.connectTarget.getFullName() + "'.";
			}
		} else {
			return "Select an interface pin to connect to '" + this.connectTarget.getFullName() + "'.";
		}
	}

	@Override
	protected HResource getInfoResource() {
		String infoText = "Select pins for connection.";
		String interfaceInfoText = "Select and interface pin to connect.";
		// Uses the same Attachment test as getInfoText, so the text and the resource stay
		// consistent.
		return (this.connectTarget instanceof Attachment) ? ResourceStrings2.RSBSelectPinsDialog_SELECT_PINS_FOR_CONNECTION : ResourceStrings2.RSBSelectPinsDialog_SELECT_AND_INTERFACE_PIN_TO_CONNECT;
	}

	@Override
	protected Component createActionContent() {
		String title = "Pins Tree";
		// In non-interface mode, checks on the DesignTree reach onCheckStateChanged. In interface
		// mode the dialog listens to the editor selection instead, and onOK or onCancel removes
		// that listener again.
		if (!this.interfaceMode) {
			pinTree = new DesignTree (this, ResourceStrings2.RSBSelectPinsDialog_PINS_TREE, treeModel);
			pinTree.addStateChangeListener(new ConnectionVetoListener (this));
		} else {
			pinTree = new SelectionPinTree (this, treeModel, ResourceStrings2.RSBSelectPinsDialog_PINS_TREE);
			pinTree.setRootVisible(false);
			pinTree.expandAll();
			pinTree.setCellRenderer(new TreeIconRenderer (this));
			pinTree.setShowsRootHandles(true);
			editorWindow.getSelection().addEventListener(this);
		}
		this.pinTree.setupSelection(this.editorWindow.getSelection(), this);

		// PinTreePanel wraps pinTree, so the tree must be created first. createToolbar in turn
		// needs searchPanel for its search button.
		this.searchPanel = new PinTreePanel ( this, ResourceStrings2.RSBSelectPinsDialog_PINS_TREE);
		createToolbar();
		JPanel selectableComponentTree = SwingUtils.createPanelWithToolBar(this.m_toolBar, this.searchPanel);
		this.contentPanel = new JPanel(new BorderLayout());
		this.contentPanel.add(selectableComponentTree, "Center");
		this.hidePinsCheckBox = new ResourceCheckBox("Hide pins belonging to interfaces", this.hideInterfacePins, ResourceStrings2.RSBSelectPinsDialog_HIDE_PINS_BELONGING_TO_INTERFACES);
		this.hidePinsCheckBox.addActionListener(new HidePinsListener ( this));
		// The checkbox is shown only for attachment targets. For other targets hideInterfacePins
		// keeps its initial true value.
		if (this.connectTarget instanceof Attachment) {
			this.contentPanel.add(this.hidePinsCheckBox, "South");
		}
		return this.contentPanel;
	}

	private void createToolbar() {
		// One listener serves both buttons and tells them apart by action command.
		ExpandCollapseListener2 expandablecomponenttreemanagerExpandCollapseListener = new ExpandCollapseListener2 ( this);
		this.m_toolBar = new ToolBar("RSBSelectPinsToolbar", null, null, 1);
		AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this.contentPanel, "_rsb_select_pin_dlg");
		this.m_toolBar.addExpandAllButton(expandablecomponenttreemanagerExpandCollapseListener, this.contentPanel, "_rsb_select_pin_dlg");
		this.m_toolBar.addCollapseAllButton(expandablecomponenttreemanagerExpandCollapseListener, this.contentPanel, "_rsb_select_pin_dlg");
	}

	// special functionality to produce an error message when there are no
	// valid connection for pins
	public boolean reportNoValidConnections() {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
		// The warning appears only when no Pin was placed and the root has no children, and the
		// method then returns true. For interface targets hasValidPins stays false, so the child
		// count alone decides. With more than one driver pin, the message uses the driver wording.
		if (hasValidPins == false && root.getChildCount() == 0) {
			String msg = "There are no valid connections for '" + connectTarget.getFullName() + "'";
			if (this.driverPins.size() > 1) {
				msg = "There is no valid driver pin for " + this.driverPins.size() + " selected pins";
			}
			MessageDialogs.showTypedMessage(editorWindow.getTopLevelFrame(), msg, dialogTitle, JOptionPane.WARNING_MESSAGE);
			return true;
		} else {
			return false;
		}
	}

	public DesignObject getTarget() {
		return this.connectTarget;
	}

	/**
	 * Saving and restoring the expanded state keeps the user's view across a rebuild. The buttons
	 * are refreshed because the rebuild resets chosenPins.
	 */
	final void rebuildTree() {
		pinTree.saveExpandedState();
		rebuildTreeModel();
		pinTree.restoreExpandedState();
		updateButtons();
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		// Only framework events of type 7 are handled. They refill chosenPins from the editor
		// selection and refresh the OK button.
		switch (event.getType()) {
			case 7:
				collectChosenPins();
				updateButtons();
				break;
		}
	}

	private void collectChosenPins() {
		// Outside interface mode this only empties the list. In interface mode it keeps selected
		// interfaces and attachments other than the target whose tree row is above 0, so objects
		// that are not shown in the tree are ignored.
		this.chosenPins.clear();
		Iterator i = editorWindow.getSelection().getSelectedObjects().iterator();
		while (i.hasNext()) {
			Selectable selectable = (Selectable) i.next();
			if ( !this.connectTarget.equals( selectable)) {
				if (this.interfaceMode) {
					if (selectable instanceof Interface || selectable instanceof Attachment) {
						// only objects shown in the tree count
						int pinTreeIndex = pinTree.getRowForObject(selectable);
						if ( pinTreeIndex > 0) {
							this.chosenPins.add(selectable);
						}
					}
				}
			}
		}
	}

	private void updateButtons() {
		// onOK reads chosenPins.get(0), so it relies on OK being disabled while the list is empty.
		getOKButton().setEnabled(this.chosenPins.size() > 0);
	}

	private void rebuildTreeModel() {
		// groups maps an InterfaceFlag to a map from block to members, and byGroup maps the same
		// flag to its top-level items. Both always receive entries for the same flags, so any flag
		// that passes the emptiness check below has both.
		HashMap groups = new HashMap();
		HashMap byGroup = new HashMap();
		String interfaceGroup = "Interfaces";
		String portGroup = "Ports";
		SelectableGroup sg;
		// Labels the node that holds top-level items: "Interfaces" for interface targets and
		// "Ports" otherwise.
		sg = new SelectableGroup(ObjectType.NONE, this.connectTarget instanceof Interface ? interfaceGroup : portGroup, this.connectTarget instanceof Interface ? ResourceStrings2.RSBSelectPinsDialog_INTERFACES : ResourceStrings2.RSBSelectPinsDialog_PORTS);
		boolean launched = false;
		// On the first call the model gets an empty root, and launched makes the method return
		// after sorting. At that point pinTree does not exist yet.
		if (treeModel == null) {
			launched = true;
			treeModel = new DefaultTreeModel(new SortableTreeNode(null));
		}
		nodeByKey.clear();
		// chosenPins is rebuilt during the layout from initialSelection, so earlier checks are
		// dropped here.
		this.chosenPins.clear();
		hasValidPins = false;
		if (this.connectTarget instanceof Interface) {
			HashMap blockInterfaces = new HashMap();
			ArrayList topInterfaces = new ArrayList();
			// Every interface match is filed under InterfaceFlag.UNDEF, so interface targets
			// produce at most one group.
			groups.put(InterfaceFlag.UNDEF, blockInterfaces);
			byGroup.put(InterfaceFlag.UNDEF, topInterfaces);
			BlockList matches = new BlockList();
			// collect the external interfaces of the root and the current scope
			ArrayList sites = new ArrayList();
			sites.addAll(netlist.getRootDesign().getExtBifs());
			if (!this.currentScope.isRoot()) {
				sites.addAll(this.currentScope.getExtBifs());
			}
			// Fills matches with the interfaces that can connect to the target, drawn from all
			// blocks under the root and from the external interface sites.
			netlist.checkBifConnect((Interface) this.connectTarget, netlist.getRootDesign().getAllBlocks(), sites, matches);
			InterfacePathIterator matchIterator = matches.createBifIterator();
			while (matchIterator.hasNext()) {
				Interface bif = matchIterator.nextBusInterface();
				if (bif instanceof ExternalInterface) {
					ExternalInterface extBif = (ExternalInterface) bif;
					// An external interface of a non-root hierarchy is shown through its
					// associated block interface under that block. A root-level one goes to the
					// top-level list.
					if (!extBif.getParent().isRoot()) {
						bif = extBif.getAssociatedBlkBif();
					} else {
						// the top level interface
						topInterfaces.add(extBif);
					}
				}
				if (bif instanceof ConnectedInterface) {
					ConnectedInterface connectedBif = (ConnectedInterface) bif;
					ArrayList bifList = (ArrayList) blockInterfaces.get(connectedBif.getParentBlock());
					if (bifList == null) {
						bifList = new ArrayList();
						blockInterfaces.put(connectedBif.getParentBlock(), bifList);
					}
					// The same interface can be reached more than once, so each block's list is
					// deduplicated.
					if (!bifList.contains(connectedBif)) {
						bifList.add(connectedBif);
					}
				}
			}
		} else {
			Iterator candidates = this.collectCandidatePins().iterator();
			while (candidates.hasNext()) {
				Attachment attachment = (Attachment) candidates.next();
				// Pin candidates are grouped by port class, and each class lazily gets its own
				// block map and top-level list.
				HashMap blockPins = (HashMap) groups.get(attachment.getPortClass());
				if (blockPins == null) {
					blockPins = new HashMap();
					groups.put(attachment.getPortClass(), blockPins);
				}
				ArrayList topPorts = (ArrayList) byGroup.get(attachment.getPortClass());
				if (topPorts == null) {
					topPorts = new ArrayList();
					byGroup.put(attachment.getPortClass(), topPorts);
				}
				if (attachment instanceof ExternalPort) {
					ExternalPort extPort = (ExternalPort) attachment;
					// External ports are mapped the same way as interfaces. A root port that is
					// part of an interface never enters the top-level list.
					if (!extPort.getParent().isRoot()) {
						attachment = extPort.getAssociatedBlkPort();
					} else if (!attachment.isPartOfBif()) {
						topPorts.add(extPort);
					}
				}
				if (attachment instanceof Pin) {
					Pin pin = (Pin) attachment;
					// Interface pins are skipped while hideInterfacePins is set. hasValidPins is
					// set only for pins that reach a block list.
					if (this.hideInterfacePins) {
						if (pin.isPartOfBif()) {
							continue;
						}
					}
					ArrayList pinList = (ArrayList) blockPins.get(pin.getParentBlock());
					if (pinList == null) {
						pinList = new ArrayList();
						blockPins.put(pin.getParentBlock(), pinList);
					}
					this.hasValidPins = true;
					if (!pinList.contains(pin)) {
						pinList.add(pin);
					}
				}
			}
		}
		SortableTreeNode root = (SortableTreeNode) treeModel.getRoot();
		if (root == null) {
			return;
		}
		root.removeAllChildren();
		// Flags are visited in enum order, and any flag with neither block members nor top-level
		// items is skipped.
		for (InterfaceFlag flag : InterfaceFlag.values()) {
			HashMap blockGroups = (HashMap) groups.get(flag);
			ArrayList topLevel = (ArrayList) byGroup.get(flag);
			if (blockGroups == null || blockGroups.size() == 0) {
				if (topLevel == null || topLevel.size() == 0) {
					continue;
				}
			}
			SortableTreeNode groupNode = root;
			// Attachment targets get one "<caption> type" node per flag. Net and interface targets
			// hang their nodes directly under the root.
			if (this.connectTarget instanceof Attachment) {
				SelectableGroup typeGroup = new SelectableGroup(ObjectType.NONE, flag.getCaption() + " type", (HResource) null);
				groupNode = new SortableTreeNode(typeGroup);
				root.add(groupNode);
			}
			// A checked top-level item queues the path [root, group, list, pin] when a type group
			// exists, and [root, list, pin] otherwise.
			if (topLevel.size() > 0) {
				DefaultMutableTreeNode listNode = new SortableTreeNode(sg);
				for (Selectable selectable : (ArrayList<Selectable>) topLevel) {
					if (this.initialSelection.contains(selectable)) {
						this.chosenPins.add(selectable);
					}
					SortableTreeNode pinNode = new SortableTreeNode(selectable);
					listNode.add(pinNode);
					if (!this.chosenPins.contains(selectable)) continue;
					Object[] pathNodes;
					if ( root != groupNode) {
						pathNodes = new Object[]{root, groupNode, listNode, pinNode};
					} else {
						pathNodes = new Object[]{root, listNode, pinNode};
					}
					this.pathsToCheck.add(new TreePath(pathNodes));
				}
				groupNode.add(listNode);
			}
			// Shared by all blocks of one flag, so a hierarchy level common to several blocks gets
			// a single node.
			HashMap hierNodes = new HashMap();
			for (Map.Entry entry : (Set<Map.Entry>) blockGroups.entrySet()) {
				Selectable key = (Selectable) entry.getKey();
				ArrayList members = (ArrayList) entry.getValue();
				if (members.isEmpty()) continue;
				Block block = (Block) key;
				DefaultMutableTreeNode parentNode = null;
				// A block whose parent is the root goes straight under the group node. Other
				// blocks are placed under their hierarchy path.
				if (block.getParent().isRoot()) {
					parentNode = groupNode;
				}
				// Layout is root, the group node when it differs from root, hierarchy nodes,
				// block, pin. A block directly under root gives [group, block, pin] plus a
				// leading root for type groups. A hierarchy of 2 adds [h1, h2] before the block.
				int offset = (root != groupNode) ? 1 : 0;
				// For example, a block under hierarchy [h1, h2] with a type group gives offset 1
				// and length 2+3+1=6. The index starts at 2, producing [root, group, h1, h2,
				// block, pin]. Without a type group the length is 5 and the path is [root, h1, h2,
				// block, pin].
				Object[] pathNodes = new Object[3 + offset];
				if (parentNode == null) {
					ArrayList hierarchy = block.getHierarchyPath();
					pathNodes = new Object[hierarchy.size() + 3 + offset];
					int index = 1 + offset;
					DefaultMutableTreeNode hierNode = groupNode;
					for (HierBlock hierBlock : (ArrayList<HierBlock>) hierarchy) {
						if (!hierNodes.containsKey(hierBlock)) {
							SortableTreeNode newNode = new SortableTreeNode(hierBlock);
							hierNode.add(newNode);
							hierNodes.put(hierBlock, newNode);
						}
						hierNode = (DefaultMutableTreeNode) hierNodes.get(hierBlock);
						pathNodes[index++] = hierNode;
					}
					parentNode = hierNode;
				}
				// A hierarchical block that already has a node, from an earlier level or block,
				// reuses it, so its members and sub-blocks share one node.
				DefaultMutableTreeNode blockNode = (DefaultMutableTreeNode) hierNodes.get(block);
				if (blockNode == null) {
					blockNode = new SortableTreeNode(block);
					if (block instanceof HierBlock) {
						hierNodes.put(block, blockNode);
					}
				}
				parentNode.add(blockNode);
				// Slot offset holds groupNode, which is the root itself when offset is 0, so
				// writing the root first and the group second fills both cases.
				pathNodes[0] = root;
				pathNodes[offset] = groupNode;
				pathNodes[pathNodes.length - 2] = blockNode;
				for (Selectable selectable : (ArrayList<Selectable>) members) {
					if (this.initialSelection.contains(selectable)) {
						this.chosenPins.add(selectable);
					}
					SortableTreeNode pinNode = new SortableTreeNode(selectable);
					blockNode.add(pinNode);
					if (!this.chosenPins.contains(selectable)) continue;
					// Only the last slot changes per member, so all members of a block share the
					// same prefix.
					pathNodes[pathNodes.length - 1] = pinNode;
					this.pathsToCheck.add(new TreePath(pathNodes));
				}
			}
		}
		// Sorting happens after the whole layout, so queued paths refer to nodes that are already
		// placed.
		root.sort();
		if (launched) {
			return;
		}
		// after changing model all previously checked pins might be unchecked
		treeModel.nodeStructureChanged((DefaultMutableTreeNode) treeModel.getRoot());
		// clean up previous checked pins
		this.chosenPins.clear();
		// and restore from the caches list
		Iterator pathIterator = this.pathsToCheck.iterator();
		while (pathIterator.hasNext()) {
			TreePath path = (TreePath) pathIterator.next();
			this.pinTree.setState(path, ui.utils.TriState.True);
		}
		this.pathsToCheck.clear();
	}

	// collect candidate pins for connection
	private ArrayList collectCandidatePins() {
		// The sites are the root's external ports plus, in a non-root scope, the scope's own. For
		// attachment targets, the candidates start as the target's connectable ports and are then
		// narrowed by each other driver pin. Net targets take every block pin and site port
		// without a net. Any other target gives an empty list.
		InterfaceNetList netList = new InterfaceNetList();
		// collect also the scope ext ports
		ArrayList sites = new ArrayList();
		sites.addAll(netlist.getRootDesign().getExtPorts());
		if (!this.currentScope.isRoot()) {
			sites.addAll(this.currentScope.getExtPorts());
		}
		ArrayList blocks = netlist.getRootDesign().getAllBlocks();
		ArrayList candidatePins = new ArrayList();
		if (this.connectTarget instanceof Attachment) {
			netlist.checkPortConnect((Attachment) connectTarget, blocks, new ArrayList(), sites, netList);
			candidatePins.addAll(netList.getPorts());
			//now reduce the list to the common pins with other drivers
			Iterator ii = this.driverPins.iterator();
			while (ii.hasNext()) {
				Attachment driverPin = (Attachment) ii.next();
				// The target's own candidates are already the starting set.
				if (driverPin.equals(this.connectTarget)) {
					continue;
				}
				// netList is reused, so it is cleared to hold only this driver's ports.
				netList.clear();
				// reduce the size of candidates on each iteration
				netlist.checkPortConnect(driverPin, blocks, new ArrayList(), sites, netList);
				ArrayList retrieved = netList.getPorts();
				// this will reduce the list
				candidatePins.removeIf(new ExcludePinPredicate(this, retrieved));
				if (candidatePins.size() == 0) {
					break;
				}
			}
		} else if (this.connectTarget instanceof Net) {
			Iterator i = blocks.iterator();
			while (i.hasNext()) {
				Block block = (Block) i.next();
				PinIter j = block.getPortIterator();
				while (j.hasNext()) {
					Pin pin = j.nextPort();
					if (pin.getFirstNet() == null) {
						candidatePins.add(pin);
					}
				}
			}
			i = sites.iterator();
			while (i.hasNext()) {
				ExternalPort port = (ExternalPort) i.next();
				if (port.getFirstNet() == null) {
					candidatePins.add(port);
				}
			}
		}
		return candidatePins;
	}

	// restore the initial selection and the zoom and scroll position of each canvas
	final void restoreSelection() {
		// The editor selection is reset with this dialog as the source. Each saved Pair then
		// supplies the zoom from getObj2 and the scroll point from getObj1, matching how the
		// constructor stored them.
		editorWindow.getSelection().setSelection ( this.initialSelection.iterator(), this);		
		Iterator  i = this.savedViewStates.keySet().iterator();
		while ( i.hasNext ()) {
			BlockCanvas canvas = ( BlockCanvas) i.next();
			canvas.setZoom ( ( ( Float) ( ( Pair) savedViewStates.get ( canvas)).getObj2()).floatValue());
			canvas.setScrollPosition (( Point) ( ( Pair) savedViewStates.get ( canvas)).getObj1());
		}
	}

	final void onCheckStateChanged(PropertyChangeEvent event) {
		Selectable userObject = null;
		// The TreePath of the changed node arrives as the propagation id. Only its last node's
		// user object matters.
		if (event.getPropagationId() instanceof TreePath) {
			DefaultMutableTreeNode node = ( DefaultMutableTreeNode) ((TreePath) event.getPropagationId()).getLastPathComponent();

			if (node.getUserObject() != null && (node.getUserObject() instanceof Selectable)) {
				userObject = (Selectable) node.getUserObject();
			}
		}
		// keep the chosen pins in sync with the checked tree nodes
		if ((userObject != null) && ((userObject instanceof Attachment) || (userObject instanceof Interface))) {
			// Group and block nodes are ignored. True adds the object once, and any other state
			// removes it, so the list mirrors exactly the checked pins and interfaces.
			if (event.getNewValue().equals(TriState.True)) {
				if (!chosenPins.contains(userObject)) {
					chosenPins.add(userObject);
				}
			} else {
				chosenPins.remove(userObject);
			}
			updateButtons();
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType eventType = (RDITclEventType) event.getType();
		// remove the objects
		if (event.isBefore() && eventType.equals(RDITclEventType.RSB_REMOVE_OBJECT)) {
			Deletion dels = new Deletion(event.getDataCPtr(), false);
			SelectionSet selection = new SelectionSet(dels);
			ArrayList toRemove = new ArrayList();
			Iterator i = initialSelection.iterator();
			while (i.hasNext()) {
				Selectable selectable = (Selectable) i.next();
				if (selection.contains(selectable)) {
					toRemove.add(selectable);
				}
			}
			initialSelection.removeAll(toRemove);
		}
	}

	@Override
	public void onOK() {
		// The selection listener is removed first, so the selection reset below no longer reaches
		// handleEvent.
		editorWindow.getSelection().removeEventListener(this);
		restoreSelection();
		super.onOK();

		// Registration happens only after OK, so pruning of initialSelection covers the connection
		// that follows.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_REMOVE_OBJECT, this.netlist, this);

		RestoreSelectionTask task = new RestoreSelectionTask ( this);
		// run this in the wizard window if select the interface pin
		if ((chosenPins.get(0) instanceof Interface) && connectIfPossible(editorWindow, (Interface) connectTarget, (Interface) chosenPins.get(0), task)) {
			return;
		}
		ConnectTask runnable = new ConnectTask(this);
		// Otherwise the connection runs as a long task inside a TaskDialog.
		new TaskDialog(this.topFrame, runnable).startLongTask();
	}

	public static boolean connectIfPossible(BlockDesignWindow editorWindow, Interface target, Interface source, Runnable runnable) {
		RuleMgr manager = editorWindow.getBlockDesign().getDesignInfo();
		//get the wizard for the connection
		if (manager.canApplyRuleForBif(target, source, new ArrayList(), new ArrayList())) {
			Pair pair = manager.getRuleOptionsForBifConn(target, source);
			if (pair != null) {
				// showing the dialog
				AutomationDialog dialog = new AutomationDialog(editorWindow.getMainWindow(), editorWindow.getProject(), "Make Connection", editorWindow.getBlockDesign(), (String) pair.getObj1(), target, (ui.data.common.OptGroup) pair.getObj2(), runnable);
				dialog.showDialog();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onCancel() {
		// Performs the same listener removal and view restore as onOK, but without connecting.
		editorWindow.getSelection().removeEventListener(this);
		restoreSelection();
		super.onCancel();
	}

}
