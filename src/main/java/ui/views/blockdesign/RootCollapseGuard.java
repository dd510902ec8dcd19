/*
 * Tree listener that allows every expansion but vetoes any collapse of the view's root node, so
 * the top level of the hierarchy stays open.
 */
package ui.views.blockdesign;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

class RootCollapseGuard implements TreeWillExpandListener {
	final SystemTreeView owner;
	
	RootCollapseGuard(SystemTreeView owner) { this.owner = owner; }
	
    @Override
    public void treeWillExpand(TreeExpansionEvent event) {
    }
    
    @Override
    public void treeWillCollapse(TreeExpansionEvent event)
            throws ExpandVetoException {
		// Throwing ExpandVetoException cancels the collapse; any node other than rootNode
		// collapses normally.
		if ((event.getPath().getLastPathComponent()).equals(this.owner.rootNode))
    		throw new ExpandVetoException(event);
    }

}
