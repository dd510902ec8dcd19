/*
 * Tree renderer that gives nodes holding a GenerationSource a block-interface leaf icon and the
 * source's name as text, then lets the base renderer build the component.
 */
package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.coregen.GenerationSource;
import ui.icon.HIcon;
import ui.utils.swing.tree.CellRendererBase;

class ModelTreeCellRenderer extends CellRendererBase
{
    @Override
    public Component getTreeCellRendererComponent( JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus )
    {
        // The value is cast without a check, so every node in the tree must be a
        // DefaultMutableTreeNode.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        Object o = node.getUserObject();
        if ( o instanceof GenerationSource )
        {
            setLeafIcon( HIcon.RSB_BLOCK_INTERFACE_OBJECT.getIcon() );
            setText( (( GenerationSource ) o).getName() );
        }
        return super.getTreeCellRendererComponent( tree, value, sel, expanded,
                leaf, row, hasFocus );
    }


}
