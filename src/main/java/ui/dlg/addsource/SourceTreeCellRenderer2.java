package ui.dlg.addsource;

import java.awt.Component;

import javax.swing.JTree;

import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Draws run and group nodes through TreeCellRendererBase, with no icons.
 */
class SourceTreeCellRenderer2 extends TreeCellRendererBase{

final SourceFileDeleteDialog owner;

	SourceTreeCellRenderer2(final SourceFileDeleteDialog owner) {
		super();
		this.owner = owner;
	}


	//Gets the items to display and how to display them
	//tree: JTree object currently being drawn
	//value (Object): Current node to process
	//sel (Boolean): True if selected
	//expanded (Boolean): True if expanded
	//leaf (Boolean): True if leaf value
	//row (Integer): Absolute position of node being drawn
	//hasFocus (Boolean): True if node has focus
	@Override
  	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
     			
    	super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    				
		// Must come after the super call, which can set an icon. Clearing it here leaves only the
		// node text.
		setIcon(null); // we dont need additional-icons to be shown
		
		return this;
	    }

}
