/*
 * Renders metric tree nodes from the panel's selection model rather than the tree's own selection.
 * A node shows as selected only when its user object is a Selectable that the model reports as
 * selected. Metric nodes take their icon from the view context, and every other node is drawn with
 * a null icon.
 */
package ui.views.metrics;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.data.metrics.Metric;
import ui.utils.swing.tree.TreeCellRendererBase;

class MetricTreeCellRenderer extends TreeCellRendererBase {

    final MetricTreePanel treePanel;

    MetricTreeCellRenderer(final MetricTreePanel treePanel) {
        this.treePanel = treePanel;
    }

    @Override
    public Component getTreeCellRendererComponent(final JTree tree, final Object nodeValue, final boolean sel, final boolean expanded, final boolean leaf, final int row,
            final boolean hasFocus) {

        final DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodeValue;
        final Object userObject = node.getUserObject();
        Icon icon = null;
        boolean selectable = false;

        if (userObject instanceof Selectable) {
            selectable = treePanel.m_selection.isSelectedItem((Selectable) userObject);

            if (userObject instanceof Metric) {
                final Metric metric = (Metric) userObject;
                icon = treePanel.view.getIconForObject(metric, true);
            }
        }

        // The computed flag replaces sel before the base renderer runs, and setIcon afterwards
        // overrides any icon the base set.
        super.getTreeCellRendererComponent(tree, nodeValue, selectable, expanded, leaf, row, hasFocus);

        setIcon(icon);
        return this;
    }
}
