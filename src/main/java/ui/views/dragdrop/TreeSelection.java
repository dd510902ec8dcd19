package ui.views.dragdrop;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.data.design.SourceFile;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.LocalSelectionModel;
import ui.utils.swing.tree.SelectedPath;

/**
 * TreeSelection is the actual (optional) selection model
 * for the project view.  
 *
 */
class TreeSelection extends LocalSelectionModel {

	final HierarchyView owner;

	public TreeSelection(HierarchyView owner, FilterTree g) {
		super(g);
		this.owner = owner;
	}

	/**
	 * The tree is held through treeRef, which may be empty; then no row counts as selected.
	 */
	public boolean isRowSelected(int row) {
		FilterTree tree = (FilterTree) treeRef.get();
		if (tree != null) {
			TreePath tp = tree.getPathForRow(row);
			if (tp != null) {
				Selectable o = tree.getSelectable(tp);
				boolean sel = owner.m_selection.isSelectedItem(o);
				// A design file that is not itself selected still shows as selected when its
				// non-editable or read-only source file is.
				if (!sel && o instanceof DesignFileObject) {
					DesignFileObject dfo = (DesignFileObject) o;
					SourceFile sf = dfo.getSourceFile();
					// non-editable or read-only files are selected through their source file
					if (sf != null && (!sf.getAttrs().isEditable() || sf.isReadOnly())) {
						sel = owner.m_selection.isSelectedItem(sf);
					}

				}
				return sel;
			}
		}
		return false;
	}

	/**
	 * Called by JTree. Replaces the shared selection with the given paths
	 * and notifies listeners about the old and new items.
	 */
	public void setSelectionPaths(TreePath[] newPaths) {
		FilterTree tree = (FilterTree) treeRef.get();
		if (tree != null) {
			List oldSelection = collectSelections(false);
			TreePath oldLead = leadPath;
			List newSelection = toSelectables(newPaths);
			owner.m_selection.clearSelected(owner);
			owner.m_selection.addAllFromIterator(newSelection.iterator(), owner);
			this.leadPath = newPaths.length > 0 ? newPaths[newPaths.length-1] : oldLead;
			ArrayList items = new ArrayList(collectSelections(true));
			items.addAll(oldSelection);
			fireSelectionChange(oldLead, new Vector(items));
		}
	}

	/**
	 * Adds without clearing; the old lead is the first previously selected item's path, or null
	 * when nothing was selected.
	 */
	public void addSelectionPaths(TreePath[] newPaths) {
		FilterTree tree = (FilterTree) treeRef.get();
		if (tree != null) {
			List oldSelection = collectSelections(false);
			// Index 0 is used because collectSelections(false) is taken to list the lead first.
			TreePath oldLead = oldSelection.isEmpty() ? null : ((SelectedPath)oldSelection.get(0)).getPath();
			List newSelection = toSelectables(newPaths);
			owner.m_selection.addAllFromIterator(newSelection.iterator(), owner);
			this.leadPath = newPaths.length > 0 ? newPaths[newPaths.length-1] : oldLead;
			ArrayList items = new ArrayList(collectSelections(true));
			items.addAll(oldSelection);
			fireSelectionChange(oldLead, new Vector(items));
		}
	}

}
