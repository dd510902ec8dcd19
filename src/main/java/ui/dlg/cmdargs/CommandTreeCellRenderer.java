/*
 * Tree cell renderer for nodes that hold CommandInfo objects. After the default rendering it sets
 * the command's small icon and the text "display name (command name)". For example, Build and
 * build give "Build (build)". Other nodes keep the default look.
 */
package ui.dlg.cmdargs;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import ui.frmwork.customcmd.CommandInfo;

class CommandTreeCellRenderer
        extends DefaultTreeCellRenderer {

    public CommandTreeCellRenderer() {
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // Every value is cast to DefaultMutableTreeNode, so the tree must be built from such
        // nodes.
        final Object uo = ((DefaultMutableTreeNode) value).getUserObject();
        Object obj;
        if (null != uo
                && uo instanceof CommandInfo) {
            obj = uo;
            CommandInfo presentable = (CommandInfo) obj;
            setIcon(presentable.getSmallIcon());
            setText(presentable.getDisplayName()+" (" +presentable.getCommandName()+ ")");
        }
        return this;
    }

}
