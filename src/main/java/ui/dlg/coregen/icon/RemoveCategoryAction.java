/*
 * Toolbar action that deletes those selected tree nodes whose text ProjectCommands.isUserCategory
 * accepts; other selected nodes are left in place.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.coregen.ProjectCommands;
import ui.dlg.interfacechooser.model.CatalogTreeModel;

class RemoveCategoryAction extends AbstractAction
{
	final TaxonomyChooserPanel owner;

	RemoveCategoryAction(TaxonomyChooserPanel aThis)
	{
		owner = aThis;
	}

	public void actionPerformed(ActionEvent event)
	{
		TreePath[] paths = owner.checkTree.getSelectionPaths();

		if( paths == null )
			return;

		for( TreePath nodePath : paths )
		{
			if( ProjectCommands.isUserCategory( nodePath.getLastPathComponent().toString() ) )
			{
				// Each node is deselected first, then detached from its parent through the catalog
				// model beneath the sortable wrapper.
				owner.checkTree.removeSelectionPath( nodePath );
				MutableTreeNode mutTreeNode = (MutableTreeNode) nodePath.getLastPathComponent();
				( (CatalogTreeModel) owner.treeModel.getActualModel() ).removeNodeFromParent( mutTreeNode );
			}
		}
		owner.checkTree.treeDidChange();
		// Fired once per invocation, even when no node was removed.
		firePropertyChange("taxonomyButtonFocusLost", false, true);
	}
}
