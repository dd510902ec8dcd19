/*
 * Tree component of the signal tree panel that maps design objects to rows through the panel's
 * navigation model. It also installs a selection model whose state follows the design selection.
 */
package ui.views.blockdesign;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class SignalTree extends FilterTree {


    // Members
    //--------
    final SignalTreePanel panel;

    
    // Construction
    //-------------

    SignalTree(SignalTreePanel panel, HResource resource) {
        super(resource);
        this.panel = panel;
    }

    @Override
    public int getRowForObject(Selectable selObj) {
        // The result is -1 when there is no model or the object has no node; JTree also returns -1
        // for a node hidden under a collapsed parent.
        if( panel.treeModel != null ) {
        	DefaultMutableTreeNode node = panel.treeModel.getFirstNodeFor(selObj);
            if (node == null) {
                return -1;
            }
            TreeNode path[] = node.getPath();
            return getRowForPath(new TreePath(path));
        }
        return -1;
    }

	@Override
	// Set the custom tree selection model
	public void setupSelectionModel() {
		setSelectionModel(new SignalTreeSelectionModel(panel, this));
	}

}
