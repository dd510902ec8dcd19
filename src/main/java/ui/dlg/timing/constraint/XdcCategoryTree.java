/*
 * Single-selection tree of constraint categories whose node data lives in the tree model wrapper.
 * The constructor installs selection handling and selects the root node, and leafSelectable,
 * returned by isSelectableRoot, decides whether the root may be selected. addItem, insertItem and
 * removeItem hand a category to the wrapper's setCount2, increment and decrement, and updateItem
 * only signals a node change.
 */
package ui.dlg.timing.constraint;

import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.timing.sdc.ConstrCategory;
import ui.resource.PaResourceKeysTtoZ;
import ui.sdc.AbstractRunTree;
import ui.views.ViewContext2;

public class XdcCategoryTree extends AbstractRunTree {
	private boolean leafSelectable;
	private String tip = "Xdc Category Tree";

	public XdcCategoryTree(ViewContext2 view) {
		this(view, false);
	}

	public XdcCategoryTree(ViewContext2 view, boolean leafSelectable) {
		super(view, PaResourceKeysTtoZ.XdcCategoryTree_XDC_CATEGORY_TREE);
		setLeafSelectable(leafSelectable);
		setupSelection(view.getSelection(), this);

		// The root is selected through the selection model once selection is set up, so the tree
		// starts with the root chosen.
		TreeSelectionModel model = getSelectionModel();
		DefaultMutableTreeNode node = getTreeNode2(getRootItem());
		TreePath newSelection = new TreePath(node.getPath());
		model.setSelectionPath(newSelection);
	}

	public void setLeafSelectable(boolean leafSelectable) {
		this.leafSelectable = leafSelectable;
	}

	@Override
	public void setupSelectionModel() {
		// The single-selection model makes every add of paths replace the current selection.
		setSelectionModel(new SingleSelectionTreeModel(this, window.getSelection()));
	}

	@Override
	public boolean isExpandable() {
		return false;
	}

	@Override
	public boolean isSelectableRoot() {
		return leafSelectable;
	}

	@Override
	protected Icon getItemIcon(ConstrCategory item) {
		Icon normal = super.getItemIcon(item);
		return normal;
	}

	public void addItem(ConstrCategory category, int priority) {
		getTreeModelWrapper().setCount2(category, priority);
	}

	public void insertItem(ConstrCategory category) {
		getTreeModelWrapper().increment(category);
	}

	public void removeItem(ConstrCategory category) {
		getTreeModelWrapper().decrement(category);
	}

	public void updateItem(ConstrCategory category) {
		getTreeModelWrapper().nodeChanged(getTreeNode2(category));
	}

	@Override
	public void adjustActiveSelection(MouseEvent e) {
		// Clearing first keeps one selection: after the base handling, the row under the pointer
		// becomes the selected path. A point off every row gives row -1, and getPathForRow returns
		// null for it.
		clearSelection();
		super.adjustActiveSelection(e);
		setSelectionPath(getPathForRow(getRowForLocation(e.getX(), e.getY())));
	}

	
}
