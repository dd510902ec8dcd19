/*
 * Checkbox tree for the options dialog. It keeps each path's check state in its own stateMap,
 * which LayerTreeStateModel reads and writes, and starts every node checked by default. It shows
 * the given model fully expanded with the root hidden, so the group nodes appear at top level.
 */
package ui.views.mathengine;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import ui.actions.ContextMenu;
import ui.frmwork.resource.HResource;
import ui.utils.TriState;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckboxTree;

/*
 * Checkbox tree for selecting the layers shown in the view.
 */
class LayerTree extends CheckboxTree
{
	/**
	 * Keys are TreePath objects. Values are written only through LayerTreeStateModel, which
	 * rejects null states.
	 */
	Map stateMap = new HashMap();
	final MathEngineOptionsPanel optionsPanel;

	LayerTree (MathEngineOptionsPanel owner, HResource resource, BaseTreeModel tm)
	{
		super (resource);
		
		this.optionsPanel = owner;
		
		// Default check state
		setDefaultState (TriState.True);
		
		// Store node states in this tree's map
		setStateModel(new LayerTreeStateModel (this,owner));
		
		setModel(tm);
		expandAll();
		setRootVisible(false);
		setShowsRootHandles(true);
	}

	protected JPopupMenu createPopupMenu()
	{		
		return new ContextMenu();
	}

	private Collection getSelectedItems()
	{
		// A set, so an item reached from two selected paths appears once. The result is empty when
		// nothing is selected.
		HashSet set = new HashSet();
		TreePath paths[] = getSelectionPaths();

		if(paths != null)
		{
			for(TreePath path : paths)
			{
				Object object = path.getLastPathComponent();
				if(object instanceof OptionsTreeNode)
				{
					((OptionsTreeNode)object).collectSelectedItems(set);
				}
			}
		}

		return set;
	}
}
