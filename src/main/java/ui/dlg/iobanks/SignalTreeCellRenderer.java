/*
 * Draws the nodes of the signal group tree. A node holding a signal shows its name with the group
 * type in parentheses, plus the owner's icon for that signal.
 */
package ui.dlg.iobanks;

import java.awt.Component;

import javax.swing.JTree;

import ui.data.signal.Signal2;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Renders signal nodes with their group type.
 *
 */
class SignalTreeCellRenderer extends TreeCellRendererBase
{
    final SignalGroupTree owner;

    SignalTreeCellRenderer(SignalGroupTree owner)
    {
        super();
        this.owner = owner;
    }

    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus)
    {
        Component comp = super.getTreeCellRendererComponent(
                                tree, value, sel,
                                expanded, leaf, row, hasFocus);

        // Other check nodes show their own text; values that are not check nodes keep the base
        // renderer's output.
        if (value instanceof CheckTreeNode) {
            CheckTreeNode selectable = (CheckTreeNode)value;
            if(selectable.getUserObject() instanceof Signal2) {
                Signal2 signal = (Signal2)selectable.getUserObject();
                setText(signal.getName() + " (" + signal.getGroupType() + ")");
                setIcon(owner.getIconForObject(signal));
            } else {
                setText(selectable.toString());
            }
        }

        return comp;
    }
}
