/*
 * Checkbox tree of design rules, where a node is a rule when its user object is a ViolationSpec
 * and other nodes group rules. RuleTreeHandler takes mouse clicks and RuleSelectionModel keeps
 * checkbox state, sharing the selectionLocked flag. A lazily built RuleFilterField drives search,
 * filters go to its display model, and search text accepted by Strings.isValid expands the whole
 * tree. collectRules splits rules into checked and unchecked sets.
 */
package ui.dlg.drc;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.CheckBoxTreeSelectionModel;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;

import java.beans.PropertyChangeEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.drc.ViolationSpec;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.tree.RobotCheckBoxTree;

public class RuleTreePanel extends RobotCheckBoxTree implements Filterable {
	private QuickTreeFilterField quickFilterField;
	/**
	 * Read by RuleSelectionModel, which ignores clearSelection while this is true.
	 */
	boolean selectionLocked;

	public RuleTreePanel(HResource key) {
		super(key);
	}

	protected RuleTreeHandler createTreeHandler() {
		return new RuleTreeHandler(this, this);
	}

	protected CheckBoxTreeSelectionModel createCheckBoxTreeSelectionModel(
			TreeModel treeModel1) {
		return new RuleSelectionModel(this, treeModel1);
	}

	/**
	 * Builds the path from the root down to tn by walking parents and prepending each, e.g. a rule
	 * under one category gives [root, category, rule].
	 */
	protected TreePath getTreePath(DefaultMutableTreeNode tn) {
		ArrayList pathList = new ArrayList();
		DefaultMutableTreeNode currentNode = tn;
		while (currentNode != null) {
			pathList.add(0, currentNode);
			currentNode = (DefaultMutableTreeNode) currentNode.getParent();
		}

		return new TreePath(pathList.toArray());
	}

	public void setSelectionLocked(boolean isSelectionLocked) {
		this.selectionLocked = isSelectionLocked;
	}

	public QuickTreeFilterField getQuickFilter() {
		if (quickFilterField == null) {
			quickFilterField = new RuleFilterField(this);
		}
		// Set on every call so children of a node that matches the search text stay visible too.
		quickFilterField.setKeepAllChildren(true);
		return quickFilterField;
	}

	public void addFilter(Filter nodeFilter) {
		// Filters are dropped while the quick filter has no display model yet.
		if (getQuickFilter().getDisplayTreeModel() != null) {
			getQuickFilter().getDisplayTreeModel().addFilter(nodeFilter);
		}
	}

	public void removeFilter(Filter nodeFilter) {
		if (getQuickFilter().getDisplayTreeModel() != null) {
			getQuickFilter().getDisplayTreeModel().removeFilter(nodeFilter);
		}
	}

	public void clearFilters() {
		if (getQuickFilter().getDisplayTreeModel() != null) {
			getQuickFilter().getDisplayTreeModel().clearFilters();
		}
	}

	public void setFiltersApplied(final boolean b) {
		// An active cell edit is committed if possible, otherwise cancelled, before filtering is
		// switched; models that are not a FilterableTreeModel are left unchanged.
		if (isEditing() && !getCellEditor().stopCellEditing()) {
			getCellEditor().cancelCellEditing();
		}
		TreeModel model = getModel();
		if (model instanceof FilterableTreeModel) {
			FilterableTreeModel filterableTreeModel = (FilterableTreeModel) model;
			filterableTreeModel.setFiltersApplied(b);
		}
	}

	private Collection collectRootPaths() {
		Set paths = new HashSet();

		if (treeModel != null) {

			// With a null root, each child of null becomes its own starting path, with null as the
			// first path element.
			if (treeModel.getRoot() != null) {
				paths.add(new TreePath(treeModel.getRoot()));
			} else {
				int i, c;
				for (i = 0, c = treeModel.getChildCount(null); i < c; i++) {
					paths.add(new TreePath(new Object[]{null,
							treeModel.getChild(null, i)}));
				}
			}
		}

		return paths;
	}

	public void expandAll() {
		Collection rootPaths = collectRootPaths();

		if (rootPaths.isEmpty())
			return;

		// push and pop both work at the head of the list, so the walk is depth-first; every
		// visited node, leaves included, is passed to expandPath after its children are queued.
		LinkedList queue = new LinkedList(rootPaths);
		while (!queue.isEmpty()) {
			TreePath path = (TreePath) queue.pop();
			Object p = path.getLastPathComponent();

			int i, c;
			for (i = 0, c = treeModel.getChildCount(p); i < c; i++) {
				queue.push(path
						.pathByAddingChild(treeModel.getChild(p, i)));
			}

			expandPath(path);
		}
	}

	public void searchTextChanged(PropertyChangeEvent e) {
		if (Strings.isValid(e.getNewValue())) {
			expandAll();
		}
	}

	public int getMatchCount() {
		QuickTreeFilterField field = getQuickFilter();

		// Counts every node, root and grouping nodes included, that the quick filter matches with
		// its current search text, walking the tree's current model.
		int count = 0;

		TreeModel model = getModel();
		TreePath startPath = new TreePath(model.getRoot());

		LinkedList stack = new LinkedList();
		stack.push(startPath);

		while (!stack.isEmpty()) {
			TreePath path = (TreePath) stack.pop();
			Object p = path.getLastPathComponent();
			if (field.matches(p, field.getSearchingText())) {
				count++;
			}

			int i, c;
			for (i = 0, c = model.getChildCount(p); i < c; i++) {
				stack.push(path.pathByAddingChild(model.getChild(p, i)));
			}
		}

		return count;
	}

	public QuickFilterField getFilterField() {
		return getQuickFilter();
	}

	public void setModel(Object model) {
		setModel((TreeModel) model);
	}

	public Collection filterChildren(Selectable nodeOrFilterable) {
		return null;
	}

	final String grayText(String str) {
		// Escaping the angle brackets makes a label such as name show literally as a gray <name>
		// in HTML.
		return HTMLUtils.convertToGray("&lt;" + str + "&gt;");
	}

	protected static boolean isRuleNode(DefaultMutableTreeNode tn) {
		return (tn.getUserObject() instanceof ViolationSpec);
	}

	protected void collectRules(DefaultMutableTreeNode localNode,
			Collection checkedRules, Collection uncheckedRules) {
		// Both output collections are emptied first, so callers receive only this walk's results.
		checkedRules.clear();
		uncheckedRules.clear();

		TreeModel model = getModel();

		ArrayDeque stack = new ArrayDeque();
		// Without localNode the walk starts from the model root and covers the whole tree.
		TreePath startingPath = (localNode != null ? new TreePath(localNode
				.getPath()) : new TreePath(model.getRoot()));
		stack.push(startingPath);

		while (!stack.isEmpty()) {
			TreePath path = (TreePath) stack.pop();
			Object p = path.getLastPathComponent();

			// Rule nodes stop the descent, so any children under a rule are not visited.
			if (isRuleNode((DefaultMutableTreeNode) p)) {
				boolean checked = getCheckBoxTreeSelectionModel()
						.isPathSelected(path, true);
				ViolationSpec rule = (ViolationSpec) ((DefaultMutableTreeNode) p)
						.getUserObject();
				if (checked) {
					checkedRules.add(rule);
				} else {
					uncheckedRules.add(rule);
				}
			} else {
				int i, c;
				for (i = 0, c = model.getChildCount(p); i < c; i++) {
					stack.push(path.pathByAddingChild(model.getChild(p, i)));
				}
			}
		}
	}

	/**
	 * Routes the base tree's handler creation through createTreeHandler so RuleTreeHandler
	 * receives the mouse events.
	 */
	protected CheckBoxTree.Handler createHandler() {
		return createTreeHandler();
	}
}
