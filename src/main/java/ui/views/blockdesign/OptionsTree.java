/*
 * Check tree for LayersPanel that takes its popup menu from the panel's createPopupMenu, so the
 * menu content is defined by the owner panel.
 */
package ui.views.blockdesign;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.options.CheckTree;

class OptionsTree extends CheckTree {

    final LayersPanel owner;

    OptionsTree(LayersPanel owner, TreeModel model, HResource resource) {
        super(model, resource);
        this.owner = owner;
    }

    @Override
    protected JPopupMenu createPopupMenu() {
        return owner.createPopupMenu();
    }

}
