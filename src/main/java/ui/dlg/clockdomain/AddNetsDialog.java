/*
 * Presents a dialog in which the user picks nets from a results tree that is filled by Tcl
 * show-objects events. The constructor registers the dialog with the shared event broker.
 * handleTclEvent accepts only requests whose last argument is the NET_ONLY marker; it resolves the
 * objects against the design, maps pins to their signal and rejects mixed kinds, then filters and
 * name-sorts the objects and hands them to the tree on the Swing thread. find() opens a finder
 * restricted to nets under that same marker. On a non-cancelled close, the tree selection is
 * expanded into selectedResults for getResults, and cleanup removes the broker listener.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.JideBorderLayout;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.common.NameSorter;
import ui.data.common.collections.StringVector;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.find.FinderDialog;
import ui.dlg.find.ObjectType;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionVector;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.Resources;
import ui.utils.ToolBar;
import ui.utils.HSystem;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext2;

public class AddNetsDialog extends AbstractInfoDialog implements HTclEventListener {

	private static final String SEARCH_PANEL_ID = "_find_net_dialog";
	/**
	 * Marker shared by find(), which tags the finder's net restriction with it, and
	 * handleTclEvent, which ignores any show-objects request whose last argument differs from it.
	 */
	private static final String NET_ONLY_TYPE = "NET_ONLY";
	private static final String FIND_RESULTS_TITLE = "Find Results";
	
	transient ViewContext2 designView;
	FindNetsTree resultTree;
	private transient DroppableFilter objectFilter;
	private boolean pending = false;
	/**
	 * Maps a tree to the ArrayList of TreePaths of the top-level nodes added to it; both add
	 * methods expect an entry to already exist for their tree.
	 */
	private HashMap nodesByTree;
	private FinderDialog findDialog;
	AbstractButton searchButton;
	private transient NameSorter nameResolver;
	
	/**
	 * Assigned only in closeDialog when the dialog was not cancelled, and null until then.
	 */
	private Collection selectedResults;
	
	public AddNetsDialog(ViewContext2 designView, String title, Collection selectables, DroppableFilter objectFilter) {
		super(designView.getTopLevelFrame(), title);
		this.designView = designView;
		this.objectFilter = objectFilter;

		nodesByTree = new HashMap();

		nameResolver = new SelectableNameResolver(this);

		init();
		m_okButton.setEnabled(false);
		
		registerEventListener();
	}

	
	// listens for show object events
	private void registerEventListener() {
		// Subscribes to SHOW_OBJECTS with a null second argument; cleanup() performs the matching
		// removal.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.SHOW_OBJECTS, null, this, false);		
	}


	protected String getInfoText() {
		return "Select the nets you want to add.";
	}

	protected HResource getInfoResource() {
		return Resources.FindAndPickNetsDialog_SELECT_NETS_YOU_WANT_TO_ADD;
	}



	protected Component createActionContent() {
		// The tree must exist before createToolBar runs, because the tool bar buttons bind to it;
		// createToolBar also assigns searchButton, so registerSearchPanel can only run after the
		// panel is built.
		resultTree = new FindNetsTree(this, designView);
		resultTree.setPreferredSize(SwingUtils.scaleSize(450, 300));
		JPanel resultTreePanel = new JPanel(new JideBorderLayout());
		resultTreePanel.add(SwingUtils.createPanelWithToolBar(createToolBar(), resultTree), JideBorderLayout.CENTER);
		AbstractSearchablePanel.registerSearchPanel(searchButton, resultTree);
				
		return resultTreePanel;
	}


	private ToolBar createToolBar() {
		ToolBar foundToolBar = new ToolBar("", null, null);
		foundToolBar.setOrientation(SwingConstants.VERTICAL);
		
		// Kept in a field so createActionContent can register it with the tree once the tool bar
		// exists.
		searchButton =AbstractSearchablePanel.createSearchButton(foundToolBar, resultTree, SEARCH_PANEL_ID);
		
		// One action serves both buttons and tells them apart by the "expand_all" action command;
		// any other command collapses.
		ExpandCollapseAction2 treeExpander = new ExpandCollapseAction2(this);
		foundToolBar.addButton("collapse_all", "Collapse All",
				Resources.FindAndPickNetsDialog_COLLAPSE_ALL, resultTree, treeExpander, SEARCH_PANEL_ID);
		foundToolBar.addButton("expand_all", "Expand All",
				Resources.FindAndPickNetsDialog_EXPAND_ALL, resultTree, treeExpander, SEARCH_PANEL_ID);
		
		return foundToolBar;
	}


	/**
	 * Update the border title for the results tree. The titles includes the number of results.
	 * 
	 */
	private void updateResultsTitle() {
		resultTree.setBorder(SwingUtils.createTitledBorder(FIND_RESULTS_TITLE + " (" + resultTree.getResultCount() + ")"));	
	}


	/**
	 * Appends one leaf node under the root for each net not yet in addedNodes and records its path
	 * in this tree's nodesByTree list. It returns how many nodes were added. Every element must be
	 * an AHNet or the cast fails, and a net repeated in the input is added only once because
	 * addedNodes is updated as the loop runs.
	 */
	private int addSelectableNodes(Collection selectables, HashSet addedNodes, FilterTree tree){
		int numNodes = 0;
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
		ArrayList treePaths = (ArrayList) nodesByTree.get(tree);
		for (Iterator iterator = selectables.iterator(); iterator.hasNext();) {
			Selectable selectable = (Selectable) iterator.next();
			AHNet net = (AHNet) selectable;
			if (!addedNodes.contains(net)) {
				DefaultMutableTreeNode selectableNode = new FindNetsTreeNode(this, net, false);
				rootNode.add(selectableNode);
				treePaths.add(new TreePath(selectableNode.getPath()));
				addedNodes.add(net);
				numNodes++;	
			}
		}
		return numNodes;
	}

	/**
	 * Creates a bus node only on the first member net that is not yet in addedNodes, so a bus
	 * whose members are all present adds nothing. Only the bus node's path is recorded, and the
	 * count covers child nets only. Example: a bus of 3 members with 1 already present adds the
	 * bus node plus 2 children and returns 2.
	 */
	private int addHierarchyNodes(Collection hierarchies, HashSet addedNodes, FilterTree tree) {
		int numNodes = 0;
		ArrayList treePaths = (ArrayList) nodesByTree.get(tree);
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (Iterator iterator = hierarchies.iterator(); iterator.hasNext();) {
			BusNet hier = (BusNet) iterator.next();
			
			DefaultMutableTreeNode hierNode = null;
			for (Iterator hierIt = hier.iterator2(); hierIt.hasNext();) {
				AHNet net = (AHNet) hierIt.next();
				if (!addedNodes.contains(net)) {
					if (hierNode == null) {
						// create parent node since we have children to add
						hierNode = new FindNetsTreeNode(this, hier, true);
						rootNode.add(hierNode);
						treePaths.add(new TreePath(hierNode.getPath()));
						addedNodes.add(hier);	
					}
					// add a child node
					FindNetsTreeNode selectableNode = new FindNetsTreeNode(this, net, false);
					hierNode.add(selectableNode);
					addedNodes.add(net);
					numNodes++;	
				}
			}

		}

		return numNodes;
	}

	
	/**
	 * Adding children directly to nodes does not notify listeners, so the underlying model's root
	 * is reported as structurally changed to make views reload.
	 */
	private void refreshTree(FilterTree tree) {
		DefaultTreeModel treeModel = getTreeModel(tree);
		treeModel.nodeStructureChanged((DefaultMutableTreeNode) treeModel.getRoot());		
	}

	
	/**
	 * Recurses into bus nodes without adding the bus itself, so objs receives only the leaf
	 * Selectable objects.
	 */
	private void collectSelectables(DefaultMutableTreeNode node, ArrayList objs) {
		Enumeration children = node.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode object = (DefaultMutableTreeNode) children.nextElement();
			Object elem = object.getUserObject();
			if (elem instanceof BusNet) {
				collectSelectables(object, objs);
			} else if (elem instanceof Selectable) {
				Selectable sel = (Selectable) elem;
				objs.add(sel);
			}
		}
	}

	
	/**
	 * A selected bus contributes itself followed by each member net, a Net contributes itself, and
	 * any other object is dropped. Example: selecting bus B (members n0, n1) and net x yields B,
	 * n0, n1, x. Duplicates are not removed, so a member selected both alone and through its bus
	 * appears twice.
	 */
	public Collection getSelectedObjectsForResult() {
		ArrayList objs = new ArrayList();
		ArrayList selectedObjs = resultTree.getSelectedObjects();
		for(Iterator it = selectedObjs.iterator(); it.hasNext();) {
			Selectable obj = (Selectable) it.next();
			if (obj instanceof BusNet) {
				objs.add(obj);
				for (Iterator ni = ((BusNet) obj).iterator2(); ni.hasNext();) {
					objs.add((AHNet)ni.next());					
				}
			}
			else if (obj instanceof Net) {
				objs.add(obj);	
			}
		}
		return objs;
	}

	
	/**
	 * Get the selected objects.  This is only valid after this dialog is closed.
	 * 
	 * @return Collection of Selectable objects.
	 */
	public Collection getResults() {
		return selectedResults;	
	}

	
	
	private DefaultTreeModel getTreeModel(FilterTree tree) {
		TreeModel model = tree.getModel();
		// The tree's model may be a wrapper, so the wrapped DefaultTreeModel is looked up; the
		// cast assumes one is found.
		DefaultTreeModel defaultTreeModel = (DefaultTreeModel) TreeModelWrapperUtils.getActualTreeModel(model, DefaultTreeModel.class);
		return defaultTreeModel;
	}

	/**
	 * Creates the finder once and reuses it; each call reapplies the net restriction and title,
	 * shows it, and returns whether it was confirmed.
	 */
	public boolean find() {
		if (findDialog == null) {
			findDialog = new FinderDialog(designView, false);
		}
		findDialog.limitToType(ObjectType.NET, NET_ONLY_TYPE);  
		findDialog.setTitle("Find Nets");
		findDialog.showDialog();
		return findDialog.isOK();
	}

	
	@Override
	public boolean checkBackgroundProgressBar() {
		// Reports no progress bar unless a long task is really running; only in that case does the
		// superclass check decide.
		if (! HSystem.isLongTaskReallyRunning()) {
			 return false;
		}
		return super.checkBackgroundProgressBar();
	}

	
	public void showDialog() {
		// Makes the results tree the active component of the design view's selection before the
		// dialog appears.
		designView.getSelection().setActiveComponent(resultTree);
		super.showDialog();
	}

	
	public void cleanup() {
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}

	
	public void closeDialog() {
		// Results are captured before cleanup(). On cancel, selectedResults keeps its previous
		// value, which is null if the dialog never closed with OK.
		if (!isCancel()) {
			selectedResults = getSelectedObjectsForResult();
		}
		cleanup();
		super.closeDialog();
	}


	/**
	 * Handle a TCL event.
	 * 
	 * @param e The event to handle.
	 */
	public void handleTclEvent(HTclEvent e) {
		RDITclEventType eventType = (RDITclEventType) e.getType();
		
		if (eventType == RDITclEventType.SHOW_OBJECTS) {
			StringVector args = new StringVector(e.getDataCPtr(1), false);
	        ArrayList argList = args.toList();

			// reject if there are options specified
			if (argList.size() > 0 && !((String)argList.get(argList.size() - 1)).startsWith("-")) {
				
				// Check type.  Only requests for nets are handled here.
				if (NET_ONLY_TYPE.compareTo((String)argList.get(argList.size() - 1)) != 0)
					return;

				SelectionVector selectionVector = null;
				// The no-argument data pointer carries the objects to show; slot 1 carried the
				// arguments, and slot 2 receives error text.
				selectionVector = new SelectionVector(e.getDataCPtr()); 
				Collection selectables = new ArrayList();
				AnyVectorIterator avi = selectionVector.createIterator();
				// all objects have to be of one resource type to show
				ResourceItem currentItemResourceType = null;
				Design design = designView.getDesign();
				while (avi.hasNext()) {
					// Objects that do not resolve in the current design are skipped.
					Selectable obj = avi.nextElement().resolve(design);
					if (obj == null) {
						continue;
					}
					
					// A pin is replaced by the signal it connects to, when one exists, so it is
					// compared and shown as a net.
					if (obj instanceof TerminalObject) {
						Selectable pinNet = design.getSigTree().getSignalOf((TerminalObject) obj);
						if (pinNet != null) {
							obj = pinNet;
						}
					}
					
					// The kind of the first resolved object becomes the kind that every later
					// object must match.
					if (currentItemResourceType == null) {
						currentItemResourceType = obj.getKind();
					} else {
						// if this type not matching previous type, we have an error
						if (!currentItemResourceType.equals(obj.getKind())) {
							// On a mismatch, an error message is pushed into data slot 2 and the
							// list is emptied, so nothing is shown.
							StringVector itemTypes = new StringVector(e.getDataCPtr(2), false);
							itemTypes.pushBack("Multiple object types found. Please supply objects of one type to display.");
							selectables.clear();
							break;
						}
					}
					
					selectables.add(obj);
				}

				if (selectables.size() > 0) {
					// let the filter decide which objects are kept
					Collection filteredSelectables = objectFilter.filter(selectables);
					ArrayList objects = new ArrayList(filteredSelectables);
					// Sorting goes through SelectableNameResolver, so elements are ordered by
					// their netlist name.
					objects = nameResolver.sortByName(objects);
					final ArrayList fobjects = new ArrayList(objects);
					Runnable updateTree = new Runnable() {
						public void run() {
							resultTree.showObjects(fobjects);
						}
					};
					try {
						// Blocks the calling thread until showObjects has run on the Swing event
						// thread.
						SwingUtilities.invokeAndWait(updateTree);
					} catch (InterruptedException ie) {
					} catch (InvocationTargetException ite) {
					}
				}
			}
		}
	}


	private String createToolTip(String title, String description) {
		return HToolTipUtils.generateDetailedToolTipText(title, description);
	}

}
