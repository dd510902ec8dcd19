/*
 * Forwards clicks on the tree view toggle button to the owning panel, which switches the
 * hierarchy's fit-width layout.
 */
package ui.views.hierarchy2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreeViewToggleListener implements ActionListener {
    final HierarchyPanel owner;

    TreeViewToggleListener(HierarchyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.toggleTreeView();
    }
}
