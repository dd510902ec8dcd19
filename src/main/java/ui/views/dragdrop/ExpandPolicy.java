/*
 * Expand filter that decides, node by node, whether the owning HierarchyView's tree may expand a
 * node. It reads the view's viewMode and its hierarchy model's missing mode on every call, so the
 * answer follows mode changes without a new filter.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.utils.swing.tree.ExpandFilter;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.DesignNode;
import ui.views.hierarchy.nodes.ToggleableNode;

class ExpandPolicy implements ExpandFilter {

    final HierarchyView owner;
    
    ExpandPolicy(HierarchyView owner) {
        this.owner = owner;
    }
    
    public boolean canExpand(DefaultMutableTreeNode dmtn) {
        if (owner.viewMode.isBlockDesign() || owner.viewMode.isFlat()) {
            // Block-design and flat modes refuse only toggleable and design nodes.
            return !(dmtn instanceof ToggleableNode)
                    && !(dmtn instanceof DesignNode);
        } else {
            // Other modes also keep wrapper nodes, nodes whose selectable is locked, and counting
            // nodes filtered in the current missing mode collapsed.
            return (!(dmtn instanceof ToggleableNode))
                    && !HierarchyView.isWrapperNode(dmtn)
                    && !BaseTreeModel.isLocked((Selectable) dmtn
                            .getUserObject())
                    && !BaseTreeModel
                            .isFilteredCount((CountingNode) dmtn, 
                            		owner.hierarchyModel.isMissingMode()) ;
        }
    }

}
