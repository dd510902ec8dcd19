/*
 * Renders rows of the physical hierarchy tree, taking the selected look from the view's state
 * rather than from the tree's own flag, and replacing icons with those the view context supplies.
 * While a drag is in progress, only the node equal to the view's current drop target is drawn as
 * selected, which gives drop feedback. At other times, selection comes from the floorplan's
 * selection model.
 */
package ui.views;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.utils.swing.tree.CellRendererBase;

class PhysicalTreeCellRenderer
        extends CellRendererBase {
    final PhysicalHierarchyView owner;

    PhysicalTreeCellRenderer(PhysicalHierarchyView view) {
        owner = view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,  // value to display
                                                  boolean selected, // is the cell selected
                                                  boolean expanded, // is the node expanded
                                                  boolean leaf,  // is the node a leaf node
                                                  int row,   // row index
                                                  boolean focused) { // has the node focus ?
        DefaultMutableTreeNode node =
                (DefaultMutableTreeNode) value;
        Selectable obj = (Selectable) node.getUserObject();
        boolean sel;

        if (!owner.dragging) {
            // The tree's own selected flag is used only when the floorplan has no selection model.
            sel = owner.floorplan.getSelection() != null ?
                    (owner.floorplan.getSelection().isSelectedItem(obj)) : selected;
        } else {
            sel = (obj != null && owner.dragTarget != null &&
                    obj.equals(owner.dragTarget));
        }

        // The computed flag, not the incoming selected argument, is passed on, so the base
        // renderer paints the highlight this view decides.
        super.getTreeCellRendererComponent(tree, value, sel,
                expanded, leaf, row, focused);

        Icon icon = getIcon();
        Icon orig = getNodeIcon(value);
        // A null from getNodeIcon, as for SelectableGroup nodes, leaves the icon chosen by the
        // base renderer in place.
        if (orig != null) {
            icon = orig;
        }
        setIcon(icon);
        return this;
    }

    private Icon getNodeIcon(Object value) {
        // Obtain icon associated with original object
        DefaultMutableTreeNode node =
                (DefaultMutableTreeNode) value;
        Selectable obj = (Selectable) node.getUserObject();
        Icon icon;

        if (obj instanceof SelectableGroup) {
            icon = null;
        } else {
            icon = owner.viewContext.getIconForObject(obj, true);
        }

        return icon;
    }
}
