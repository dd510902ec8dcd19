/*
 * Renders the rows of the SelectionDialog popup tree. The default renderer supplies text and
 * selection colours, then the icon is replaced with the user or factory strategy icon according to
 * the strategy's user-defined flag. Rows for groups and flows get no icon.
 */
package ui.dlg.options;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.data.experiment.Strategy;
import ui.icon.HIcon;

class StrategyCellRenderer extends DefaultTreeCellRenderer {
    final SelectionDialog owner;

    StrategyCellRenderer(SelectionDialog _outer) {
        owner = _outer;
    }

    /*
     * Shows the user or factory strategy icon for strategy nodes and no icon
     * for any other node.
     */
    public Component getTreeCellRendererComponent(JTree tree,
            Object value, boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // Each value is cast to DefaultMutableTreeNode, which holds for the trees that
        // SelectionDialog builds.
        Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
        ImageIcon icon = null;

        if (userObject instanceof Strategy) {
            if (((Strategy) userObject).isUserDefined()) {
                icon = HIcon.USER_STRATEGY.getSmallIcon();
            } else {
                icon = HIcon.FACTORY_STRATEGY.getSmallIcon();
            }
        }

        // A null icon here removes the default folder or leaf icon from rows that are not
        // strategies.
        setIcon(icon);

        return this;
    }
}
