/*
 * Check-box tree of chip, column and IO bank nodes that can be filtered by search text. It
 * installs its own mouse handler and a selection model that skips clearSelection while
 * selectionLocked is set. It also creates one filter field on first use, and every filter call
 * goes through that field's display model. Expanding, collapsing, counting matches and collecting
 * checked banks all walk the model depth-first with an explicit stack, starting from the root.
 */
package ui.dlg.byteplanner;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.CheckBoxTreeSelectionModel;
import com.jidesoft.tree.FilterableTreeModel;
import com.jidesoft.tree.QuickTreeFilterField;
import com.jidesoft.tree.TreeUtils;

import java.beans.PropertyChangeEvent;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.device.Chip;
import ui.data.device.IoBank;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.tree.RobotCheckBoxTree;

public class BankCheckTree extends RobotCheckBoxTree implements Filterable {

  private QuickTreeFilterField filterField;
  /**
   * Read by BankTreeSelectionModel: while true, clearSelection calls are ignored and the current
   * check marks are kept.
   */
  boolean selectionLocked;

  public BankCheckTree(HResource resource) {
    super(resource);
  }


  @Override
  protected CheckBoxTree.Handler createHandler() {
    return createTreeHandler();
  }

   /**
    * The tree is passed twice, once as the owner the handler keeps and once as the check-box tree
    * the base handler works on.
    */
   protected BankTreeHandler createTreeHandler() {
     return new BankTreeHandler(this, this);
   }

  @Override
  protected CheckBoxTreeSelectionModel createCheckBoxTreeSelectionModel(TreeModel model) {
    return new BankTreeSelectionModel(this, model);
  }


  public void setSelectionLocked(boolean lock) {
    selectionLocked = lock;
  }


  public QuickFilterField getFilterField() {
    return getTreeFilterField();
  }

  /**
   * Created lazily on first call and then reused, so addFilter, removeFilter, clearFilters and
   * getMatchCount all act on the same field.
   */
  public QuickTreeFilterField getTreeFilterField() {
    if (filterField == null) {
      filterField = new BankTreeFilterField(this);
    }

    return filterField;
  }


  public void addFilter(Filter filter) {
    // When the field has no display tree model yet, the filter is dropped silently instead of
    // being queued.
    if (getTreeFilterField().getDisplayTreeModel() != null) {
      getTreeFilterField().getDisplayTreeModel().addFilter(filter);
    }
  }

  public void removeFilter(Filter filter) {
    if (getTreeFilterField().getDisplayTreeModel() != null) {
      getTreeFilterField().getDisplayTreeModel().removeFilter(filter);
    }
  }


  public void clearFilters() {
    if (getTreeFilterField().getDisplayTreeModel() != null) {
      getTreeFilterField().getDisplayTreeModel().clearFilters();
    }
  }


  public void setFiltersApplied(boolean filtersApplied) {
    // Any open cell edit is ended before the filters change: stopCellEditing is tried first, and
    // the edit is cancelled if stopping is refused.
    if (isEditing()) {
      if (!getCellEditor().stopCellEditing()) {
        getCellEditor().cancelCellEditing();
      }
    }

    final TreeModel model = getModel();
    // For a model that is not a FilterableTreeModel, this call changes nothing apart from ending
    // the edit.
    if (model instanceof FilterableTreeModel) {
      ((FilterableTreeModel) model).setFiltersApplied(filtersApplied);
    }
  }


  /**
   * With a non-null root, the result is the single root path. With a null root, each child of null
   * becomes a top path of the form [null, child].
   */
  private Collection getRootPaths() {
    final Collection result = new HashSet();

    if (null != treeModel) {
      if (null != treeModel.getRoot()) {
        result.add(new TreePath(treeModel.getRoot()));
      } else {
        // This branch is used only by models that accept null as a parent.
        for (int i = 0; i < treeModel.getChildCount(null); ++i) {
          result.add(new TreePath(new Object[]{null, treeModel.getChild(null, i)}));
        }
      }
    }
    return result;
  }


  public void expandAll() {
    final Collection initialPaths = getRootPaths();
    if (initialPaths.isEmpty()) {
      return;
    }

    // Used as a stack through push and pop, so the walk is depth-first. Every node, leaves
    // included, is passed to expandPath after its children have been queued.
    final LinkedList paths = new LinkedList(initialPaths);
    while (!paths.isEmpty()) {
      final TreePath path = (TreePath) paths.pop();
      final Object object = path.getLastPathComponent();
      final int childCount = treeModel.getChildCount(object);
      for (int i = 0; i < childCount; ++i) {
        paths.push(path.pathByAddingChild(treeModel.getChild(object, i)));
      }
      expandPath(path);
    }
  }


  public void collapseAll() {
    final Collection initialPaths = getRootPaths();
    if (initialPaths.isEmpty()) {
      return;
    }

    final LinkedList paths = new LinkedList(initialPaths);
    while (!paths.isEmpty()) {
      final TreePath path = (TreePath) paths.pop();
      // With false, TreeUtils.expandAll collapses the whole subtree under each top path.
      TreeUtils.expandAll(this, path, false);
    }
  }


  public void searchTextChanged(PropertyChangeEvent event) {
    // The tree is expanded only when the new text is valid by Strings.isValid. Clearing the search
    // leaves the tree in its current expansion state.
    if (Strings.isValid(event.getNewValue())) {
      expandAll();
    }
  }


  public int getMatchCount() {
    QuickTreeFilterField field = getTreeFilterField();
    int count = 0;
    final TreeModel model = getModel();
    // Unlike getRootPaths, this assumes a non-null root. The root itself is tested against the
    // search text and counts if it matches.
    final TreePath first = new TreePath(model.getRoot());
    final LinkedList paths = new LinkedList();
    paths.push(first);

    while (!paths.isEmpty()) {
      final TreePath path = (TreePath) paths.pop();
      final Object object = path.getLastPathComponent();
      if (field.matches(object, field.getSearchingText())) {
        count++;
      }

      final int childCount = model.getChildCount(object);
      for (int i = 0; i < childCount; ++i) {
        paths.push(path.pathByAddingChild(model.getChild(object, i)));
      }
    }

    return count;
  }


  public Collection filterChildren(Selectable element) {
    return null;
  }

  private String toGrayTag(String tag) {
    return HTMLUtils.convertToGray("&lt;" + tag + "&gt;");
  }


  protected static boolean isIoBankNode(DefaultMutableTreeNode node) {
    return node.getUserObject() instanceof IoBank;
  }

  protected static boolean isChipNode(DefaultMutableTreeNode node) {
    return node.getUserObject() instanceof Chip;
  }

  /**
   * Column nodes are recognised by their node class, not by their user object, because their user
   * object is a plain string.
   */
  protected static boolean isColumnNode(DefaultMutableTreeNode node) {
    return node instanceof StringTreeNode;
  }

  /**
   * Both collections are cleared first, so results from earlier calls are dropped. Bank nodes end
   * the walk, and their children are never visited. Every other node has all its children pushed.
   */
  protected void collectSelected(DefaultMutableTreeNode node, Collection collectedSelected, Collection collectedNotSelected) {
    collectedSelected.clear();
    collectedNotSelected.clear();
    final TreeModel model = getModel();
    final ArrayDeque stack = new ArrayDeque();
    // A null node starts the walk at the model root. node.getPath gives the chain from the root,
    // so the path matches the model's paths.
    stack.push(null != node ? new TreePath(node.getPath()) : new TreePath(model.getRoot()));

    while (!stack.isEmpty()) {
      final TreePath path = (TreePath) stack.pop();
      final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) path.getLastPathComponent();

      if (isIoBankNode(treeNode)) {
        // With dig-in set to true, a bank also counts as selected when an ancestor is checked. For
        // example, checking a chip node puts every bank under it into collectedSelected.
        boolean selected = getCheckBoxTreeSelectionModel().isPathSelected(path, true);
        IoBank device = (IoBank) treeNode.getUserObject();

        if (selected) {
          collectedSelected.add(device);
        } else {
          collectedNotSelected.add(device);
        }
      } else {
        final int childCount = model.getChildCount(treeNode);
        for (int i = 0; i < childCount; ++i) {
          stack.push(path.pathByAddingChild(model.getChild(treeNode, i)));
        }
      }
    }
  }

  public void setModel(Object model) {
    // Casts the argument to TreeModel, so passing any other type throws ClassCastException.
    setModel((TreeModel) model);
  }
}
