/*
 * Reacts to each property change on the popup tree by restoring agreement with
 * owner.selectedStrategy. Empty combo text is refilled with the display name. An empty tree
 * selection is set to the strategy's node, searching the user group before the factory group. A
 * non-empty selection whose text differs from the display name has the text reset. All text is set
 * without firing events.
 */
package ui.dlg.options;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Keeps the tree selection and the combo box text in line with the selected
 * strategy.
 */
class SelectionSyncListener implements PropertyChangeListener {
    final SelectionDialog owner;

    SelectionSyncListener(SelectionDialog _outer) {
        owner = _outer;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (owner.getSelectedItem() == null) {
            owner.setSelectedItem(owner.selectedStrategy.getDisplayName(owner.usesFullName(owner.selectedStrategy)), false);
        }

        if (owner.popupTree.isSelectionEmpty()) {
            DefaultMutableTreeNode node = owner.findNode(owner.selectedStrategy, owner.userNode);

            if (node == null) {
                node = owner.findNode(owner.selectedStrategy, owner.factoryNode);
            }

            if (node != null) {
                owner.popupTree.getSelectionModel().setSelectionPath(
                        new TreePath(node.getPath())
                );
            }
        } else if (!owner.getSelectedItem().toString().equals(
                owner.selectedStrategy.getDisplayName(owner.usesFullName(owner.selectedStrategy)))) {
            owner.setSelectedItem(owner.selectedStrategy.getDisplayName(owner.usesFullName(owner.selectedStrategy)), false);
        }
    }
}
