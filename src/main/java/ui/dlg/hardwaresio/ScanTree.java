/*
 * Check-box tree of scans and sweeps that supports quick-filter search and turns its check-box
 * selection into a flat list of HwSioScan objects. Its selection model is a ScanTreeSelectionModel
 * that reads the filtering flag, so ScanTreePanel raises that flag while it replaces the model
 * with the quick filter's display model. Filter calls from the search panel go to that display
 * model, and a valid search text expands the tree so matches show. getSelectedScans expands each
 * checked root or sweep path into the scans below it.
 */
package ui.dlg.hardwaresio;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.CheckBoxTreeSelectionModel;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.tree.RobotCheckBoxTree;

class ScanTree extends RobotCheckBoxTree implements Filterable {

	private QuickTreeFilterField filterField;
	/**
	 * Set while the tree model is swapped, so that the check box selection is not cleared
	 */
	boolean filtering;
	final ScanTreePanel owner;

    public ScanTree(ScanTreePanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}

    protected CheckBoxHandler createTreeHandler() {
		return new CheckBoxHandler(this, this);
	}

	/**
	 * Installs ScanTreeSelectionModel, which skips clearSelection while the filtering flag is set.
	 */
	protected CheckBoxTreeSelectionModel createCheckBoxTreeSelectionModel( TreeModel model ){
		return new ScanTreeSelectionModel( this, model );
	}
        
    /**
     * Builds the path from the root down by putting each ancestor at the front; for a scan inside
     * a sweep the result is [root, sweep, scan].
     */
    protected TreePath getTreePath(DefaultMutableTreeNode node) {
        ArrayList list = new ArrayList();
        while (node != null) {
            list.add(0, node);
            node = (DefaultMutableTreeNode) node.getParent();
        }
        return new TreePath(list.toArray());
    }

    public void setFiltering(boolean isFiltering) {
    	this.filtering= isFiltering;
    }
    
    /**
     * With a root, returns its single path. A model without a root gets one two-element path per
     * top-level child, each headed by null. No model gives an empty set.
     */
    private Collection collectRootPaths() {
		Set roots = new HashSet();
		if(treeModel != null) {
			if (treeModel.getRoot() != null) {
				roots.add(new TreePath(treeModel.getRoot()));
			} else {
				int cnt = treeModel.getChildCount(null);
				for (int i = 0; i < cnt; i++) {
					roots.add(new TreePath(new Object[] {null, treeModel.getChild(null, i)}));
				}
			}
		}
		return roots;
	}
    
    @Override
    public void expandAll() {
    	Collection roots = collectRootPaths();
    	if (roots.isEmpty()) {
    		return;
    	}

    	// The list is used as a stack, with push and pop at the front, so this is a depth-first
    	// walk in which each node is expanded before its children are popped. Leaves are passed to
    	// expandPath too.
    	LinkedList items = new LinkedList(roots);

    	while (!items.isEmpty()) {
    		TreePath path = (TreePath)items.pop();
    		Object node = path.getLastPathComponent();
    		int childCount = treeModel.getChildCount(node);
    		for (int i = 0; i < childCount; i++) {
    			items.push(path.pathByAddingChild(treeModel.getChild(node, i)));
    		}
    		expandPath(path);
    	}
    }
    
    /**
     * Created on first use and reused afterwards, so the filter field and its display model stay
     * the same objects for the tree's lifetime.
     */
    public QuickTreeFilterField getQuickFilter() {
    	if (filterField == null) 
    		filterField = new NodeFilterField(this);
    	return filterField;
    }
    
	@Override
	public void setFiltersApplied(boolean val) { 
        // Ends any open edit before the filter changes which rows exist, and cancels the edit when
        // it cannot be committed.
        if (this.isEditing() && !getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
        TreeModel model = getModel();
        // Only a filterable model can apply filters; with any other model this call has no effect.
        if (model instanceof FilterableTreeModel) {
            ((FilterableTreeModel)model).setFiltersApplied(val);
        }
	}
	@Override
	public void searchTextChanged(PropertyChangeEvent evt) {
		// Expands everything when the new search text is valid, so matches inside collapsed sweeps
		// become visible.
		if(Strings.isValid(evt.getNewValue()))
			expandAll();
	}

	@Override
	public int getMatchCount() {
		QuickTreeFilterField quickFilter = getQuickFilter();
		int count = 0;
		TreeModel model = getModel();
    	Object node = null;
    	// Walks the displayed model depth first from its root and tests every node, including the
    	// hidden root, against the current search text. The root must not be null, because
    	// TreePath rejects a null component.
    	TreePath treePath = new TreePath(model.getRoot());
    	LinkedList items = new LinkedList();
    	items.push(treePath);
    	while (!items.isEmpty()) {
    		TreePath path = (TreePath)items.pop();
    		node = path.getLastPathComponent();
    		// count every node matching the search text
    		boolean allDescendantsMatch = quickFilter.matches(node, quickFilter.getSearchingText());
    		if (allDescendantsMatch) {
    			count++;
    		}
    		int childCount = model.getChildCount(node);
    		for (int i = 0; i < childCount; i++) {
    			items.push(path.pathByAddingChild(model.getChild(node, i)));
    		}
    	}
		return count;
	}

	public void setModel(Object model) {
		setModel((TreeModel) model);
	}

	@Override
	public Collection filterChildren(Selectable perspective) {
		return null;
	}
	@Override
	public void addFilter(Filter filter) {
		// Before populateTree wires up the quick filter there is no display model, and add, remove
		// and clear then do nothing.
		if (getQuickFilter().getDisplayTreeModel() != null)  
		getQuickFilter().getDisplayTreeModel().addFilter(filter);
	}
	@Override
	public void removeFilter(Filter filter) {
		if (getQuickFilter().getDisplayTreeModel() != null) 
		getQuickFilter().getDisplayTreeModel().removeFilter(filter);
	}
	@Override
	public void clearFilters() {
		if (getQuickFilter().getDisplayTreeModel() != null) 
		getQuickFilter().getDisplayTreeModel().clearFilters();
	}
	
	/**
	 * Every child of the sweep node must be a ScanTreeNode holding an HwSioScan, or the casts
	 * fail. Children are taken as the given model reports them.
	 */
	private Collection getSweepScans(final TreeModel model, final DefaultMutableTreeNode node) {
    	ArrayList scans = new ArrayList();
    	int childCount = model.getChildCount(node);
		for (int i = 0; i < childCount; i++) {
			ScanTreeNode nodeSc = (ScanTreeNode)model.getChild(node, i);
			HwSioScan scan = (HwSioScan)nodeSc.getUserObject();
			scans.add(scan);
		}
		return scans;
	}
	
	/**
	 * A checked root or sweep path stands for all scans below it, so each is expanded into those
	 * scans; a checked scan is added as it is. Example: the root checked over standalone scan A
	 * and sweep S holding B and C yields [A, B, C].
	 */
	public Collection getSelectedScans() {
		ArrayList scans = new ArrayList();
		TreeModel model = getModel();
		// Uses the current model, which after ScanTreePanel.populateTree is the quick filter's
		// display model.
		TreePath[] paths = getCheckBoxTreeSelectionModel().getSelectionPaths();
		for (int i = 0; i < paths.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
			if (node instanceof ScanTreeNode) {
				Object userObject = ((ScanTreeNode)node).getUserObject();
				if (userObject instanceof String) {
					// selection is the root node: add all standalone scans and all scans of every sweep
					if ("Scans".compareTo( (String)userObject ) == 0) {
						int childCount = model.getChildCount(node);
						for(int j = 0; j < childCount; j++) {
							ScanTreeNode child = (ScanTreeNode)model.getChild(node, j);
							Object userObjectChild = child.getUserObject();
							if (userObjectChild instanceof HwSioScan) {
								// standalone scan
								scans.add((HwSioScan)userObjectChild);
							} else
								if (userObjectChild instanceof Group) {
									// sweep scans
									Collection scansInSweep = getSweepScans(model, child);
									if (scansInSweep.size()>0) {
										scans.addAll(scansInSweep);
									}
								}
						}
					}
				} else if (userObject instanceof HwSioScan) {
					// standalone scan
					HwSioScan scan = (HwSioScan)userObject;
					scans.add(scan);
				} else if (userObject instanceof Group) {
					// all scans in the sweep
					Collection scansInSweep = getSweepScans(model, node);
					if (scansInSweep.size()>0) {
						scans.addAll(scansInSweep);
					}
				}
			}
		}
		return scans;
	}

	/**
	 * CheckBoxTree asks for its handler through this hook. It is routed to createTreeHandler,
	 * which returns a CheckBoxHandler bound to this tree.
	 */
	protected CheckBoxTree.Handler createHandler() {
		return createTreeHandler();
	}

    @Override
    public QuickFilterField getFilterField() {
        return getQuickFilter();
    }
	
}
