/*
 * Draws template tree rows with the base renderer, then swaps in a small report icon for template
 * nodes. Folders and the root keep whatever icon the base renderer chose.
 */
package ui.dlg.templates;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.rtl.RtlTemplate;
import ui.icon.HIcon;
import ui.utils.swing.tree.TreeCellRendererBase;

class TemplateTreeCellRenderer extends TreeCellRendererBase {

    public TemplateTreeCellRenderer() {
        super();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
        boolean leaf, int row, boolean hasFocus) {

        // The base call comes first because it sets the row's text and default icon, which the
        // lines below then override.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        Object userObject = node.getUserObject();
        if (userObject instanceof RtlTemplate)
            setIcon(HIcon.REPORT_OBJECT.getSmallIcon()); 

        return this;
    }
}
