/*
 * Decides which tree nodes the toolbar's expand-all button may open. A node qualifies only when
 * the owning view treats its user object as a block kind and that object has child blocks.
 */
package ui.views;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.utils.swing.tree.ExpandFilter;

class ExpandBlockFilter
        implements ExpandFilter {
    final PhysicalHierarchyView owner;

    ExpandBlockFilter(PhysicalHierarchyView view) {
        owner = view;
    }

    @Override
    public boolean canExpand(DefaultMutableTreeNode n) {
        Selectable sel = (Selectable) n.getUserObject();
        ResourceItem kind = sel.getKind();
        // Only expand if we're a block type with sub-blocks
        return owner.isBlockType(kind) && owner.hasChildBlocks(sel);
    }
}
