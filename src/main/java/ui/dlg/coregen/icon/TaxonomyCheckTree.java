package ui.dlg.coregen.icon;

import java.util.HashMap;

import javax.swing.tree.TreePath;

import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

/**
 * A check tree for IP Taxonomies.
 * 
 */
class TaxonomyCheckTree
	extends CheckboxTree
{
	HashMap nodeStates;
	
	final TaxonomyChooserPanel owner;
	
	TaxonomyCheckTree(TaxonomyChooserPanel aThis, HResource resource)
	{
		super(resource);
		owner = aThis;
	    nodeStates = new HashMap();
	    // Nodes start unchecked.
	    setDefaultState( TriState.False );
	    setStateModel( new PathStateStore(this, aThis) );
	    setModel( aThis.treeModel );
	    expandAll();
	    setRootVisible( true );
	    setShowsRootHandles( true );
	}
	
	/**
	 * Checking a node never changes its parents. Each category's check state is independent.
	 */
	@Override
	protected void propagateUp(TreePath path, TriState newState)
	{
		// override super method so nothing happens
	}

	/**
	 * Checking a node never changes its children either.
	 */
	@Override
	protected void propagateDown(TreePath path, TriState newState)
	{
		// override super method so nothing happens
	}
}
