/*
 * Netlist tree cell renderer that labels each node holding a Selectable with the object's name and
 * with the icon the view's workspace gives for it. The base renderer prepares the cell first, so
 * only text and icon change here. Other nodes keep whatever the base renderer set.
 */
package ui.views;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Cell renderer of the netlist tree: each node shows the name of its netlist object with the icon
 * the design tab gives that object, highlight color included.
 */
class HierarchyCellRenderer extends TreeCellRendererBase {
    final NetlistTreeView netlistView;

    HierarchyCellRenderer(NetlistTreeView netlistView) {
        super();
        this.netlistView = netlistView;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        // The base call sets up the cell first, so anything not replaced below stays as it set it.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // Nodes that hold no netlist object keep the text and icon the base renderer set.
        Object obj = (value instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) value).getUserObject() : null;
        if (obj instanceof Selectable) {
            Selectable selectable = (Selectable) obj;
            setText(selectable.getName());
            // The icon comes from the workspace each time a cell is painted, so a change of
            // highlight shows on the next repaint.
            setIcon(netlistView.workspace.getIconForObject(selectable, true));
        }
        // One component is reused for every cell, which is why text and icon are reset on each
        // call.
        return this;
    }
}
