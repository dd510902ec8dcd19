package ui.data.design;

import com.jidesoft.list.ListModelWrapper;
import com.jidesoft.list.SortableListModel;
import com.jidesoft.tree.SortableTreeModel;

import javax.swing.tree.TreeModel;

import ui.utils.sort.NaturalOrderComparator;

/**
 * Customize the configuration of each {@link SortableListModel} for the tree. The children of the root keep their
 * order, all other children are sorted in natural order.
 */
class SortedTreeModel extends SortableTreeModel {
  final DesignIndex owner;

  SortedTreeModel(final DesignIndex owner, final TreeModel model) {
    super(model);
    this.owner = owner;
  }

  @Override
  protected void configureListModelWrapper(final ListModelWrapper model, final Object parent) {
    // Wrappers that are not sortable get no comparator but are still passed to the base
    // configuration.
    if (model instanceof SortableListModel) {
      if (getRoot().equals(parent)) {
        ((SortableListModel) model).setComparator(new ZeroComparator(this)); // keeps the root's children in their order
      } else {
        ((SortableListModel) model).setComparator(new NaturalOrderComparator());
      }
    }
    // Must run after the comparator is set so the base configuration sees it.
    super.configureListModelWrapper(model, parent);
  }
}
