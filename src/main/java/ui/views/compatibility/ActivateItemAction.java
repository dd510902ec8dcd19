/*
 * Opens the editor of the tree node at the end of the panel tree's selection path, so it expects a
 * selection whose last path component is a TreeSectionNode.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.componentedit.TreeSectionNode;

class ActivateItemAction extends AbstractAction {
    final GuiCustomizationTreePanel panel;

    ActivateItemAction(GuiCustomizationTreePanel panel, String name) {
        super(name);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TreeSectionNode node = (TreeSectionNode) panel.tree.getSelectionPath().getLastPathComponent();
        node.openEditor();
    }
}
