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
import ui.utils.swing.tree.TreeItem;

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
	 * The tree is held through treeHolder, which may be empty; then no row counts as selected.
	 */
	public boolean isRowSelected(int row) {
		FilterTree tree = (FilterTree) treeHolder.get();
		if (tree != null) {
			TreePath tp = tree.getPathForRow(row);
			if (tp != null) {
				Selectable o = owner.treeModel.selectableFor(tp);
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
		FilterTree tree = (FilterTree) treeHolder.get();
		if (tree != null) {
			List oldSelection = getSelectionItems(true);
			TreePath oldLead = leadPath;
			List newSelection = pathsToList(newPaths);
			owner.m_selection.clearSelected(owner);
			owner.m_selection.addAllFromIterator(newSelection.iterator(), owner);
			this.leadPath = newPaths.length > 0 ? newPaths[newPaths.length-1] : oldLead;
			ArrayList items = new ArrayList(getSelectionItems(true));
			items.addAll(oldSelection);
			notifySelectionChange(oldLead, new Vector(items));
		}
	}

	/**
	 * Adds without clearing; the old lead is the first previously selected item's path, or null
	 * when nothing was selected.
	 */
	public void addSelectionPaths(TreePath[] newPaths) {
		FilterTree tree = (FilterTree) treeHolder.get();
		if (tree != null) {
			List oldSelection = getSelectionItems(false);
			// Index 0 is used because getSelectionItems(false) is taken to list the lead first.
			TreePath oldLead = oldSelection.isEmpty() ? null : ((TreeItem)oldSelection.get(0)).getPath();
			List newSelection = pathsToList(newPaths);
			owner.m_selection.addAllFromIterator(newSelection.iterator(), owner);
			this.leadPath = newPaths.length > 0 ? newPaths[newPaths.length-1] : oldLead;
			ArrayList items = new ArrayList(getSelectionItems(true));
			items.addAll(oldSelection);
			notifySelectionChange(oldLead, new Vector(items));
		}
	}

}
