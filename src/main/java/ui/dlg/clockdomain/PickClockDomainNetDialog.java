/*
 * Runs a dialog where the user searches for clock nets of a chosen type and picks one from a tree.
 * Results arrive as a SHOW_OBJECTS event, which handleTclEvent accepts only when the last entry of
 * its command list equals findCommand; it resolves, kind-checks and name-sorts them into
 * foundObjects. updateBorderTitle then empties the tree root, and addMatches rebuilds it, one node
 * per distinct root net, counting nodes in nodeCounts and queuing their paths in pendingPaths for
 * restoreSelection to select. The updatingSelection flag keeps expandChildrenOfSelection from
 * reacting to selections this class makes itself.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.JideBorderLayout;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Netlist;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.common.collections.StringVector;
import ui.data.common.NameSorter;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionVector;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.CommandToolBar;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext2;

/**
 * A dialog that shows a tree of name hierarchies that the user can choose
 * from.
 */
public class PickClockDomainNetDialog extends AbstractInfoDialog implements HTclEventListener {

	/**
	 * The info text is these two parts around the clock type currently shown by the chooser;
	 * refreshInfoText rebuilds it from the same parts.
	 */
	private static final String INFO_PREFIX = "<HTML>The list below contains '"; //$NON-NLS-1$
	private static final String INFO_SUFFIX = "' nets.<BR>To see other types of clock nets use the drop-down button."; //$NON-NLS-1$

	private static final String FIND_DIALOG_KEY = "_find_net_dialog";

	AbstractButton searchButton;
	transient ViewContext2 view;

	/**
	 * Objects from the latest accepted search, sorted by name; updateBorderTitle rebuilds the tree
	 * from this, so it must be set before that call.
	 */
	Collection foundObjects;

	/**
	 * Root node of the tree, assigned by ClockDomainNetsPanel while the panel is being built.
	 */
	CheckTreeNode clockDomainTreeModel = null;
	private ClockDomainNetsPanel treePanel;
	FilterTree netTree;

	/**
	 * Per-tree count of nodes added since the tree was last emptied, keyed by the tree object; the
	 * border title shows the count for netTree.
	 */
	HashMap nodeCounts;
	/**
	 * Per-tree list of paths to newly added nodes waiting to be selected; restoreSelection selects
	 * them and empties the list.
	 */
	private HashMap pendingPaths;
	/**
	 * True only while this class adds selection paths itself, so that expandChildrenOfSelection
	 * returns at once during those changes instead of adding more paths.
	 */
	private boolean updatingSelection = false;

	/**
	 * Nets still lacking a clock domain; when non-empty, a request to pick a domain is appended to
	 * the info text.
	 */
	private Collection preselectedNets;
	ClockTypeComboBox domainChooser;

	/**
	 * Compared with the last entry of each event's command list in handleTclEvent; events from any
	 * other command are ignored.
	 */
	String findCommand;
	private transient Design design;
	private String infoText;
	private String infoSuffix;

	/**
	 * Set as soon as a matching SHOW_OBJECTS event is accepted, even when it yields nothing.
	 */
	boolean searchPerformed = false;
	ResourceCheckBox hierarchyCheckBox;

	private transient NameSorter nameSorter;

	private HTextPanel infoComponent = null;

	/**
	 * Creates a new <code>PickClockDomainNetDialog</code> instance.
	 * @param view currently active view
	 * @param title the caption of the dialog window.
	 * @param name unused
	 * @param preselectedNets preselected nets
	 */
	public PickClockDomainNetDialog(ViewContext2 view, String title, String name, Collection preselectedNets) {
		super(view.getTopLevelFrame(), title);
		this.view = view;
		// Fields read by initControls are set first; the maps and name sorter must exist before
		// any results are handled, and the listener is registered last.
		this.design = this.view.getDesign();
		this.preselectedNets = preselectedNets;
		this.nodeCounts = new HashMap();
		pendingPaths = new HashMap();
	    this.nameSorter = new SelectableNameProvider(this);
		initControls();
		registerListener();
	}

	/**
	 * This method returns an instance of the <code>Dimension</code> object that
	 * specifies the dialog's preferred size.
	 * @return dialog's preferred size
	 */
	@Override
	public Dimension getPreferredSize() {
		// Fixed preferred size, independent of the tree's content.
		return new Dimension(550, 400);
	}

	/**
	 * Initialises GUI controls.
	 */
	private void initControls() {
		hierarchyCheckBox = new FindButton(this, "Search hierarchically", true, //$NON-NLS-1$
				PAResourceKey2.PickClockDomainNetDialog_SEARCH_HIERARCHICALLY);
		domainChooser = new ClockTypeComboBox(this);
		infoText = (INFO_PREFIX + domainChooser.getSelectedValue() + INFO_SUFFIX);
		// With no preselected nets, or an empty collection, no suffix is built and infoSuffix
		// stays null.
		if (preselectedNets != null && preselectedNets.size() > 0) {
			buildInfoSuffix();
		}
		init();
	}

	/**
	 * Registers the listener for <code>SHOW_OBJECTS</code> listener events.
	 */
	public void registerListener() {
		// Only SHOW_OBJECTS events are requested; handleTclEvent then filters them by command.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.SHOW_OBJECTS, null, this);
	}

	/**
	 * Unregisters the listener for <code>SHOW_OBJECTS</code> listener events.
	 */
	public void unregisterListener() {
		// Until this is called, the broker keeps calling handleTclEvent on this dialog.
		HTclEventBroker.sharedInstance().removeListener(this);
	}

	/**
	 * Retrieves the selected net.
	 * @return the selected Net
	 */
	public Selectable getSelectedNet() {
		// getSelectionPath gives only the first selected path; null is returned when nothing is
		// selected or that node's user object is not Selectable.
		final TreePath path = this.netTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
			Object userObject = node.getUserObject();
			if (userObject instanceof Selectable) {
				return (Selectable)userObject;
			}
		}
		return null;
	}

	/**
	 * Creates text for the info panel.	 
	 * @return text for the info component.
	 */
	@Override
	protected String getInfoText() {
		// Returns the cached text; refreshInfoText and buildInfoSuffix keep it current.
		return infoText;
	}

	/**
	 * Retrieves resource key that is used by the info panel
	 * @return resource key
	 */
	@Override
	protected HResource getInfoResource() {
		String text = "To see other types of clock nets, use the drop-down button."; // $NON-NLS-1$
		return PAResourceKey2.PickClockDomainNetDialog_TO_SEE_OTHER_TYPES_OF_CLOCK_NETS_USE;
	}

	/**
	 * Creates <code>HTextPanel</code> instance to contain the given text.
	 * @param text the text for the new instance
	 * @param resourceKey resource key to be used for the new instance
	 * @return newly created <code>HTextPanel</code> instance
	 */
	@Override
	protected HTextPanel getInfoComponent(String text, HResource resourceKey) {
		// The panel is built once and cached, so later calls return the same instance whatever
		// their arguments, and refreshInfoText can change its text in place.
		if (infoComponent == null) {
			infoComponent = super.getInfoComponent(text, resourceKey);
		}
		return infoComponent;
	}

	/**
	 * Creates GUI content for the action pane.
	 * @return created content component. 
	 */
	@Override
	protected Component createActionContent() {
		// Building the panel creates netTree, so this must come before every line below that uses
		// netTree.
		treePanel = new ClockDomainNetsPanel(this, view);
		JScrollPane scrollPane = new HScrollPane(netTree);
		scrollPane.getViewport().setBackground(netTree.getBackground());
		treePanel.add(scrollPane, BorderLayout.CENTER);
		// Each tree starts with an empty pending list and a zero count; addMatches and
		// restoreSelection cast these entries without null checks.
		pendingPaths.put(netTree, new ArrayList());
		ToolTipManager.sharedInstance().registerComponent(netTree);
		nodeCounts.put(netTree, Integer.valueOf(0));
		treePanel.setPreferredSize(SwingUtils.scaleSize(400, 400));
		JPanel content = new JPanel(new JideBorderLayout());
		content.add(treePanel, BorderLayout.CENTER);
		content.add(createToolBar(), BorderLayout.NORTH);
		// Links the search button to the tree panel; createToolBar on the line above must run
		// first, since it assigns searchButton.
		AbstractSearchablePanel.registerSearchPanel(this.searchButton, treePanel);
		return content;
	}

	/**
	 * Rebuilds the text from scratch rather than appending to it, so the suffix appears once;
	 * infoSuffix was built in initControls under this same non-empty condition.
	 */
	final void refreshInfoText() {
		infoText = (INFO_PREFIX + domainChooser.getSelectedValue() + INFO_SUFFIX);
		if (preselectedNets != null && preselectedNets.size() > 0) {
			infoText = infoText + infoSuffix;
		}
		if (infoComponent != null) {
			infoComponent.setText(this.infoText);
		}
	}

	/**
	 * Example: one preselected net gives a request naming that net by its hierarchical name, while
	 * three give a text starting 'There are 3 net(s)'; the one-net case casts the element to
	 * AHNet.
	 */
	private void buildInfoSuffix() {
		final int size = preselectedNets.size();
		if (size == 1) {
			infoSuffix = "<BR>" + "Please select a clock domain for net '" + //$NON-NLS-1$ //$NON-NLS-2$
					view.getNetlist().getHierName((AHNet) this.preselectedNets.iterator().next()) + "'"; //$NON-NLS-1$
		} else {
			infoSuffix = "<BR>" + "There are " + size + " net(s) that do not have a clock domain selection. " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					"Please select a clock net from the list below to apply to all " + size //$NON-NLS-1$
					+ " net(s). If you want to select different clock domains foreach net, click Cancel and follow the instructions in the wizard." //$NON-NLS-1$
					+ "</HTML>"; //$NON-NLS-1$
		}
		// Appended to the text built in initControls; refreshInfoText later reapplies the same
		// suffix to freshly built text.
		infoText = infoText + infoSuffix;
	}

	private Component createSearchBar() {
		final Box searchPanel = Box.createHorizontalBox();
		searchPanel.add(Box.createHorizontalStrut(10));
		searchPanel.add(domainChooser);
		searchPanel.add(hierarchyCheckBox);
		return searchPanel;
	}

	private ToolBar createToolBar() {
		final ToolBar toolBar = new ToolBar("", null, null);
		toolBar.setPaintBackground(false);
		// Stored in the field that createActionContent reads when it registers the search panel.
		searchButton = AbstractSearchablePanel.createSearchButton(toolBar, treePanel, FIND_DIALOG_KEY);
		// One action instance serves both buttons below, which differ by the command name passed
		// with each.
		final ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
		final String collapseAll = "collapse_all"; //$NON-NLS-1$
		toolBar.addButton(collapseAll, "Collapse All", // $NON-NLS-1$
				PAResourceKey2.PickClockDomainNetDialog_COLLAPSE_ALL, treePanel, expandCollapseAction, FIND_DIALOG_KEY);
		final String expandAll = "expand_all"; //$NON-NLS-1$
		toolBar.addButton(expandAll, "Expand All", // $NON-NLS-1$
				PAResourceKey2.PickClockDomainNetDialog_EXPAND_ALL, treePanel, expandCollapseAction, FIND_DIALOG_KEY);
		// The search bar is appended to the toolbar's first command panel.
		final CommandToolBar panel = toolBar.getPanel(0);
		panel.add(createSearchBar());
		return toolBar;
	}

	/**
	 * Searches clock domains of the user's choice.
	 */
	public void find() {
		final FindClockDomainsTask task = //
				new FindClockDomainsTask(this);
		TaskDialog taskDialog = new TaskDialog(this, task);
		taskDialog.startLongTask();
	}

	/**
	 * Checks if there is a background task in progress.	
	 * @return <code>true</code> if a task is in progress; <code>false</code> otherwise.
	 */
	@Override
	public boolean checkBackgroundProgressBar() {
		// Reports no progress bar unless a long task is actually running, whatever the base class
		// would say.
		if (!HSystem.isLongTaskReallyRunning()) {
			return false;
		}
		return super.checkBackgroundProgressBar();
	}

	/**
	 * Rebuilds the tree from foundObjects: the root is emptied, the count reset to zero, and
	 * addMatches re-adds every result and then updates the border title.
	 */
	void updateBorderTitle() {
		// Regenerate it
		clockDomainTreeModel.removeAllChildren();
		nodeCounts.put(netTree, Integer.valueOf(0));
		addMatches(foundObjects, netTree);
	}

	/**
	 * Adds the given matches to the tree.
	 * @param matches the list of matches
	 * @param tree JTree to add to
	 * @return number of nodes added
	 */
	public int addMatches(Collection matches, FilterTree tree) {
		// Only Net matches are kept, each replaced by its getRoot result, so two matches with the
		// same root become one candidate and addNewNodes adds a single node.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getTreeModel(tree).getRoot();
		HashSet existingSet = new HashSet();
		ArrayList matchedElementsSet = new ArrayList();
		final Netlist ednData = view.getNetlist();
		for (Iterator iter = matches.iterator(); iter.hasNext();) {
			Selectable obj = (Selectable)iter.next();
			if (obj instanceof Net) {
				AHNet matchNet = (AHNet)obj;
				matchedElementsSet.add(matchNet.getRoot(ednData));
			}
		}
		ArrayList leaves = new ArrayList();
		// Leaves nested under bus nodes are collected too, so a net already shown is found at any
		// depth and not added again.
		collectNetLeaves(root, leaves);
		for (Iterator iter = leaves.iterator(); iter.hasNext();) {
			Selectable obj = (Selectable)iter.next();
			if (obj instanceof Net || obj instanceof BusNet) {
				existingSet.add(obj);
			}
		}
		int nNodesAdded = addNewNodes(matchedElementsSet, existingSet, tree);
		Integer nodeCount = (Integer)nodeCounts.get(tree);
		// Example: a stored count of 5 and 3 new nodes gives 8, and the title then reads 'Clock
		// Domain Nets (8)'.
		nodeCounts.put(tree, Integer.valueOf(nodeCount.intValue() + nNodesAdded));
		updateBorderTitleText();
		restoreSelection(tree);
		return nNodesAdded;
	}

	/**
	 * Adds nodes directly under the root in match order; each net is put into existingSet as it is
	 * added, so a repeat within the same batch is skipped, and each new path is queued for
	 * restoreSelection.
	 */
	private int addNewNodes(Collection matches, HashSet existingSet, FilterTree tree) {
		int nNodesAdded = 0;
		TreeModel treeModel = tree.getModel();
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)treeModel.getRoot();
		ArrayList paths = (ArrayList)pendingPaths.get(tree);
		for (Iterator iter = matches.iterator(); iter.hasNext();) {
			AHNet net = (AHNet)iter.next();
			if (!existingSet.contains(net)) {
				final DefaultMutableTreeNode subNode = new NetlistTreeNode(this, net, false);
				rootNode.add(subNode);
				paths.add(new TreePath(subNode.getPath()));
				existingSet.add(net);
				nNodesAdded++;
			}
		}
		return nNodesAdded;
	}

	final void restoreSelection(final FilterTree tree) {
		final DefaultTreeModel treeModel = getTreeModel(tree);
		// The structure change is announced before selecting, so the view knows the new nodes when
		// their paths are added.
		treeModel.nodeStructureChanged((DefaultMutableTreeNode) treeModel.getRoot());
		ArrayList paths = (ArrayList) pendingPaths.get(tree);
		// Selection runs with updatingSelection set so expandChildrenOfSelection ignores it; the
		// pending list ends empty whether or not anything was queued.
		if (paths.size() > 0) {
			TreePath[] pathsArray = (TreePath[]) paths.toArray(new TreePath[paths.size()]);
			this.updatingSelection = true;
			tree.addSelectionPaths(pathsArray);
			this.updatingSelection = false;
			paths.clear();
		}
		paths.clear();
	}

	/**
	 * Walks depth first: bus nodes are entered but not collected, other Selectable user objects
	 * are collected, and nodes holding anything else are skipped along with their children.
	 */
	private void collectNetLeaves(DefaultMutableTreeNode parent, ArrayList leaves) {
		for (Enumeration e = parent.children(); e.hasMoreElements();) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)e.nextElement();
			Object userObj = child.getUserObject();
			if (userObj instanceof BusNet) {
				collectNetLeaves(child, leaves);
			} else if (userObj instanceof Selectable) {
				leaves.add(userObj);
			}
		}
	}

	final void updateBorderTitleText() {
		treePanel.setBorder(new TitledBorder2("Clock Domain Nets (" + nodeCounts.get(netTree) + ")")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@SuppressWarnings("unchecked")
	void expandSelectedPath(FilterTree tree, TreePath selPath) {
		// Does nothing unless selPath is currently selected; then only its direct children are
		// added to the selection, not deeper descendants.
		if (tree.getSelectionModel().isPathSelected(selPath)) {
			ArrayList paths = new ArrayList();
			Enumeration enumer = ((DefaultMutableTreeNode) selPath.getLastPathComponent()).children();
			while (enumer.hasMoreElements()) {
				DefaultMutableTreeNode subNode = (DefaultMutableTreeNode)enumer.nextElement();
				paths.add(new TreePath(subNode.getPath()));
			}
			if (paths.size() > 0) {
				TreePath[] pathsArray = (TreePath[]) paths.toArray(new TreePath[paths.size()]);
				this.updatingSelection = true;
				tree.addSelectionPaths(pathsArray);
				this.updatingSelection = false;
			}
		}
	}

	/**
	 * Skipped while the selection is being changed here, to avoid a loop. The loop below walks
	 * selPaths.
	 */
	final void expandChildrenOfSelection(FilterTree netTree) {
		if (updatingSelection) {
			return;
		}
		final TreePath[] selPaths = netTree.getSelectionPaths();
		if (selPaths == null) {
			return;
		}
		ArrayList pathsToSelect = new ArrayList();
		ArrayList pathsToAdd = new ArrayList();
		for (Iterator iter = Arrays.asList(selPaths).iterator(); iter.hasNext();) {
			TreePath selPath = (TreePath)iter.next();
			// A bus node's children are added only when that bus is expanded; selected nodes of
			// any other kind add nothing.
			boolean isNodeExpanded = netTree.isExpanded(selPath);
			DefaultMutableTreeNode pathNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
			Object userObj = pathNode.getUserObject();
			if (userObj instanceof BusNet) {
				final DefaultMutableTreeNode subNode = pathNode;
				// this may be a bus; in this case collect its children if it is expanded.
				for (Enumeration enumer = subNode.children(); enumer.hasMoreElements();) {
					final DefaultMutableTreeNode child = (DefaultMutableTreeNode)enumer.nextElement();
					final TreePath path = new TreePath(child.getPath());
					if (isNodeExpanded) {
						pathsToAdd.add(path);
					}
				}
			}
		}
		for (Iterator iter = pathsToAdd.iterator(); iter.hasNext();) {
			TreePath addPath = (TreePath)iter.next();
			pathsToSelect.add(addPath);
		}
		// Nothing is added once the batch reaches 1000 paths: 999 child paths are selected, 1000
		// are skipped entirely.
		if (pathsToSelect.size() > 0 && pathsToSelect.size() < 1000) {
			TreePath[] pathsArray = (TreePath[]) pathsToSelect.toArray(new TreePath[pathsToSelect.size()]);
			this.updatingSelection = true;
			netTree.addSelectionPaths(pathsArray);
			this.updatingSelection = false;
		}
	}

	/**
	 * Handles <code>SHOW_OBJECTS</code> events issued for this dialog's find
	 * command and fills the tree with the objects found.
	 * @param tclEvent the event received
	 */
	@Override
	public void handleTclEvent(HTclEvent tclEvent) {
		RDITclEventType eventType = (RDITclEventType) tclEvent.getType();
		if (eventType == RDITclEventType.SHOW_OBJECTS) {
			// Only handle if this is our Event
			ArrayList result = new StringVector(tclEvent.getDataCPtr(1), false).toList();
			// An empty list, or a last word starting with '-', is ignored; otherwise the last word
			// must equal findCommand exactly.
			if (result.size() == 0 || ((String)result.get(result.size() - 1)).startsWith("-")) { //$NON-NLS-1$
				return;
			} else if (this.findCommand.compareTo((String) result.get(result.size() - 1)) != 0) {
				return;
			}
			searchPerformed = true;
			// Objects are read from the event's main data and resolved against the design; entries
			// that do not resolve are skipped.
			final SelectionVector selection = new SelectionVector(tclEvent.getDataCPtr());
			this.foundObjects = new ArrayList();
			final AnyVectorIterator itr = selection.createIterator();
			ResourceItem resType = null;
			while (itr.hasNext()) {
				Selectable obj = itr.nextElement().resolve(this.design);
				if (obj == null) {
					continue;
				}
				if (obj instanceof TerminalObject) {
					// A terminal is replaced by its signal when the design's signal tree has one,
					// so the kind checked below is the signal's.
					Selectable signal = this.design.getSigTree().getSignalOf((TerminalObject) obj);
					if (signal != null) {
						obj = signal;
					}
				}
				// Check all objects are same type
				if (resType == null) {
					resType = obj.getKind();
				} else if (!resType.equals(obj.getKind())) {
					StringVector v = new StringVector(tclEvent.getDataCPtr(2), false);
					v.pushBack("Multiple object types found. Please supply objects of one type to display."); //$NON-NLS-1$
					foundObjects.clear();
					break;
				}
				foundObjects.add(obj);
			}
			if (foundObjects.size() > 0) {
				// Sort the nets by name
				ArrayList foundObjectsList = new ArrayList(foundObjects);
				// Sorted by the display names from SelectableNameProvider before the tree is
				// rebuilt.
				this.foundObjects = nameSorter.sortByName(foundObjectsList);
				updateBorderTitle();
			} else {
				MessageDialogs.showMessage(this, "Nothing found for: " + domainChooser.getSelectedValue(), "Find", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	private DefaultTreeModel getTreeModel(FilterTree tree) {
		// The tree's model may be a wrapper; this unwraps it to the underlying DefaultTreeModel,
		// so root access and structure-change events reach the real model.
		return (DefaultTreeModel)TreeModelWrapperUtils.getActualTreeModel(tree.getModel(), DefaultTreeModel.class);
	}
}
