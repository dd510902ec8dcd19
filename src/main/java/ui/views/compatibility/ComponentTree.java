/*
 * A FilterTree for the customization panel that swaps in a LocalSelectionModel built on this tree
 * instead of the default selection model.
 */
package ui.views.compatibility;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LocalSelectionModel;

class ComponentTree extends FilterTree {
    final GuiCustomizationTreePanel panel;

    ComponentTree(GuiCustomizationTreePanel panel, HResource resource) {
        super(resource);
        this.panel = panel;
    }

    @Override
    public void setupSelectionModel() {
        setSelectionModel(new LocalSelectionModel(this));
    }

}
