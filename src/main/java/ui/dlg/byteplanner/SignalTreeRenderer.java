/*
 * Tree renderer that gives each SignalTreeNode its icon and, for nodes with a detail text, appends
 * the detail in parentheses after the label in plain gray.
 */
package ui.dlg.byteplanner;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;

import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Renders SignalTreeNodes in the SignalTree.
 *
 */
class SignalTreeRenderer extends TreeCellRendererBase {
    @SuppressWarnings("hiding")
	final SignalTreePanel owner;
    SignalTreeRenderer(SignalTreePanel p) {
        owner = p;
    }
    
    public Component getTreeCellRendererComponent(JTree tree, Object value, 
            boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        
        JLabel renderer = (JLabel)super.getTreeCellRendererComponent(tree, value, 
                selected, expanded, leaf, row, hasFocus);
        
        CheckTreeNode uiNode = (CheckTreeNode)value;
        String label = "";
        
        if(uiNode instanceof SignalTreeNode) {
      	  // Set for every SignalTreeNode, so non-group nodes end up with a null icon.
      	  renderer.setIcon(((SignalTreeNode) uiNode).getIcon());
        	  if (!((SignalTreeNode) uiNode).getDetail().isEmpty()) {
        		  label = uiNode.toString();
        		  setText(label + "(" + ((SignalTreeNode) uiNode).getDetail() + ")");
        		  int len = label.length();
        		  if (len > 0) { 
        			  // The gray range starts right after the label and runs to the end. Example:
        			  // label DQ0 with detail Data gives DQ0(Data), length 9, so the range starts
        			  // at 3 with length 6, covering (Data).
        			  addStyleRange(new StyleRange(len, getText().length() - len, Font.PLAIN, Color.GRAY));
        		  }

        	  }
        }
        
        return renderer;
    }
}
