/*
 * Adapter that keeps check states in the owning LayerTree's stateMap, keyed by TreePath, so the
 * tree's own map is the single store.
 */
package ui.views.mathengine;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeStateStore;

/**
 * Stores the check state of each tree path in the tree's map.
 */
class LayerTreeStateModel implements TreeStateStore
{
	final LayerTree tree;
	final MathEngineOptionsPanel optionsPanel;

	LayerTreeStateModel (LayerTree tree, MathEngineOptionsPanel owner)
	{
		this.tree = tree;
		this.optionsPanel = owner;
	}
	
	@Override
	public Object get (TreePath path)
	{
		return tree.stateMap.get(path);
	}


	@Override
	public Object put (TreePath path, Object state)
	{
		// Null states are rejected, so a null result from get only means the path was never set.
		if(state == null)
			throw new NullPointerException("state is null");
		
		return tree.stateMap.put(path,state);
	}


	public void clear ()
	{
		tree.stateMap.clear();
	}
}
