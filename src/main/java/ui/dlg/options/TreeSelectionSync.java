/*
 * On each property change of the popup tree, brings both the combo's shown name and the tree
 * selection back in line with currentStrategy.
 */
package ui.dlg.options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeSelectionSync implements PropertyChangeListener {
  final ComboEditorComponent owner;

  TreeSelectionSync(ComboEditorComponent combo) {
    owner = combo;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // A combo with no item gets the current strategy's name back.
    if (owner.getSelectedItem() == null) {
      owner.selectByName(
          owner.currentStrategy.getDisplayName(owner.hasUnsavedChanges(owner.currentStrategy)), false);
    }
    TreePath path;
    // An empty tree selection is refilled with currentStrategy's node, searching the user group
    // and then the factory group.
    if (owner.strategyTree.isSelectionEmpty()) {
      DefaultMutableTreeNode node = owner.findNode(owner.currentStrategy, owner.userNode);
      if (node == null) {
        node = owner.findNode(owner.currentStrategy, owner.factoryNode);
      }
      if (node != null) {
        path = new TreePath(node.getPath());
        owner.strategyTree.getSelectionModel().setSelectionPath(path);
      }
    } else if (!owner.getSelectedItem().toString()
        .equals(owner.currentStrategy.getDisplayName(owner.hasUnsavedChanges(owner.currentStrategy)))) {
      // The tree has a selection but the shown name differs from currentStrategy's, so the name is
      // overwritten.
      owner.selectByName(
          owner.currentStrategy.getDisplayName(owner.hasUnsavedChanges(owner.currentStrategy)), false);
    }
  }
}
