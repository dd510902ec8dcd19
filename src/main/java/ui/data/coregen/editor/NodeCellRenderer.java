package ui.data.coregen.editor;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.utils.swing.tree.CheckTreeNode;

class NodeCellRenderer extends DefaultTreeCellRenderer
{
    final NodeTree tree;

    NodeCellRenderer(NodeTree tree)
    {
        super();
        
        this.tree = tree;
    }

    /**
     * Works on the text set by the last render call. The renderer is reused for every row, so this
     * must run after getTreeCellRendererComponent.
     */
    public void underlineText()
    {
        // underline for rollover effect
        String theText = getText();
        
        StringBuilder sb = new StringBuilder("<html>");
        
        sb.append("<u><span style=" + "\"color:#314f81\">");
        sb.append(theText);
        sb.append("</span></u>");
        
        this.setText(sb.toString());
    }
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                  boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        
        CheckTreeNode treeNode = (CheckTreeNode) value;
        
        boolean mcpParent = false; // this node or one of its children is selected
        // check to see if the node is selected node
        if(treeNode.isLeaf() == false)
        {
            TreePath selectedPath = tree.getSelectionPath();
            
            // check if this path is path of the selected node or a child
            // of selected node
            if(treeNode.getTreePath().equals(selectedPath))
            {
                mcpParent = true;
            }
            else
            {
                // check the direct children
                for (int i = 0; i < treeNode.getChildCount(); i++)
                {
                    CheckTreeNode tn = (CheckTreeNode) treeNode.getChildAt(i);
                    
                    if(tn.getTreePath().equals(selectedPath))
                    {
                        mcpParent = true;
                        break;
                    }
                }
            }
        }
        // bold the selected parent
        if(mcpParent)
        {
            setText("<html><b>" + getText() + "</b></html>");
        }
        
        // remove the icon
        setIcon(null);
        
        // Repainting from inside the renderer schedules another paint on every cell render.
        tree.repaint();
        
        return this;
    }
}
