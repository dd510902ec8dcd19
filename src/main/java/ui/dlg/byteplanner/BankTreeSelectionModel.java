package ui.dlg.byteplanner;

import com.jidesoft.tree.FilterableCheckBoxTreeSelectionModel;

import javax.swing.tree.TreeModel;

/**
 * Selection model that ignores clearSelection while the owning tree is locked.
 */
class BankTreeSelectionModel extends FilterableCheckBoxTreeSelectionModel {

  final BankCheckTree owner;

  BankTreeSelectionModel(BankCheckTree tree, TreeModel model) {
    super(model);

    owner = tree;
  }


  public void clearSelection() {
    // The base constructor clears before owner is set, when nothing is locked.
    if (owner == null || !owner.selectionLocked) {
      super.clearSelection();
    }
  }
}
