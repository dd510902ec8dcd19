/*
 * Breadcrumb bar over the design hierarchy tree. The root design gets a system icon and every
 * other level a hierarchical-block icon.
 */
package ui.views.blockdesign;

import com.jidesoft.navigation.BreadcrumbBar;

import javax.swing.Icon;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.model.HierBlock;
import ui.icon.HIcon;

class BreadcrumbBarView extends BreadcrumbBar {
    final BlockCanvas view;

    BreadcrumbBarView(BlockCanvas view, TreeModel model, TreePath path) {
        super(model, path);
        this.view = view;
    }

    protected Icon getNodeIcon(Object ivalue) {
        // Every node is cast to HierBlock, so the tree model must hold only hierarchical blocks.
        if (((HierBlock) ivalue).getDesign().isRoot()) {
            return HIcon.RSB_SYSTEM.getSmallIcon();
        }
        return HIcon.RSB_HIERBLOCK.getSmallIcon();
    }

}
