/*
 * Cell renderer for NavigatorTree rows. It shows each TreeNode2's display name, adds the node's
 * item count in parentheses when the tree shows counts and the node has one, and removes the icon.
 * The base renderer runs first, and its text and icon are then replaced.
 */
package ui.utils.swing.report;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

public class ReportNavigationTreeRenderer extends TreeCellRendererBase
{
    /////////////////////////////////////////////////////////////////////////////
    // ICONS ////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    public Icon getClosedIconWithContent()
    {
        return HIcon.CLOSED_FOLDER_WITH_CONTENT.getSmallIcon();
    }
    
    public Icon getOpenIconWithContent()
    {
        return HIcon.OPENED_FOLDER_WITH_CONTENT.getSmallIcon();
    }
    
    public Icon getClosedIcon()
    {
        return HIcon.CLOSED_FOLDER.getSmallIcon();
    }
    
    public Icon getOpenIcon()
    {
        return HIcon.OPENED_FOLDER.getSmallIcon();
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // IMPLEMENTATION ///////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean selected,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        // The casts require the renderer to be installed on a NavigatorTree whose nodes are all
        // TreeNode2; any other tree or node throws ClassCastException.
        NavigatorTree t = (NavigatorTree)tree;
        TreeNode2 node = (TreeNode2)value;

        // Show optional item count in parentheses after the item name.
        String text = t.getNodeDisplayName(node);
        String title = text;
        // For example, a display name Tables with count 12 becomes Tables (12); with counts turned
        // off, or with no count on the node, the plain name is used.
        if (t.isShowItemCounts())
        {
            if (node.hasItemCount())
            {
                Integer itemCount = node.getItemCount();

                StringBuilder sb = new StringBuilder();
                sb.append(text);
                sb.append(" (");
                sb.append(itemCount);
                sb.append(")");
                title = sb.toString();
            }
        }
        setText(title);
        // Any icon left by the base call is cleared, so each row shows text only.
        setIcon(null);
        
        // Called after setText, so it works on the final text, count included.
        SwingUtils.setTextInParensGray(this);

        return this;
    }
}
