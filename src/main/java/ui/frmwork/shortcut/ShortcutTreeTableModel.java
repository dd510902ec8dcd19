package ui.frmwork.shortcut;

import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.shortcut.ShortcutSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.UIManager;

import ui.utils.jide.table.HTreeTableModel;
import ui.utils.lnf.HLookAndFeel;

/**
 * TreeTableModel for ShortcutEditor.
 */

class ShortcutTreeTableModel extends HTreeTableModel {
	private final String[] columnNames = {"Name", "Shortcut"};
	private boolean flipPass;
	/* rows added during the current update, expanded once it is done */
	private List addedRows;

	private boolean firstPass;
	final ShortcutPanel editor;


	public ShortcutTreeTableModel(ShortcutPanel editor) {
		super();
		this.editor = editor;
	}

	/* Return the name of column i, null if i is out of range. */
	@Override
	public String getColumnName(int i) {
		int n = columnNames.length;
		return i < 0 || i >= n ? null : columnNames[i];
	}

	/* Returns the number of columns. */
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Rebuilds the rows before listeners are notified, so they see the updated tree.
	 */
	@Override
	public void fireTableDataChanged() {
		update();
		super.fireTableDataChanged();
	}

	/** Update the rows to reflect changes to the target. */
	public void update() {
		final boolean showOverridesOnly =
					Boolean.TRUE.equals(UIManager.get("HShortcutEditor.showOverridesOnly"));
		ShortcutSchema schema = HShortcutManager.sharedInstance().getActiveShortcutSchema();
		boolean hasSchema = schema != null;
		// Without a schema, or with overrides-only off, the key set is empty, so every node with a
		// schema passes matchesFilter.
		Set nonLocalKeys = hasSchema && showOverridesOnly ? getNonLocalKeys(schema) : new HashSet();
		/* Make two passes. The first pass only flags the existing rows that are still
		 * in the graph; rows left with the old flag are removed afterwards. The second
		 * pass adds rows for nodes that are not in the tree table yet.
		 */
		flipPass = !flipPass;
		firstPass = true;
		ExpandableRow multixRow = (ExpandableRow)getRoot();
		ShortcutNode target = HShortcutManager.sharedInstance().getTargetOriginRoot();
		populateRows(multixRow, target, hasSchema, nonLocalKeys);
		firstPass = false;

		// Rows the first pass matched now carry flipPass; rows it missed keep the other value and
		// are removed here with their subtrees.
		ShortcutRow.removeUnflagged(!flipPass, multixRow);
		addedRows =  new ArrayList();
		// Flipping back makes the second pass stamp every surviving and new row with the value the
		// next update's first pass will flip away from. For example, false before an update: first
		// pass marks true, false rows go, second pass resets all to false.
		flipPass = !flipPass;
		populateRows(multixRow, target, hasSchema, nonLocalKeys);
		/* Remove leaf rows that have no action key */
		pruneRows(multixRow);

		/* Sort the children */
		sortChildren(multixRow);
		/* expand the rows that were added.  Don't use fireTableDataChanged(),
		 * that would endlessly recurse
		 */
		for (Iterator itor = addedRows.iterator(); itor.hasNext();) {
			// expandRow rather than fireTableDataChanged, which would call update again.
			expandRow((ExpandableRow)itor.next(), true);
		}
		addedRows = null;
		// Without the check box the buttons, tree lines and flattening are left alone.
		if (editor.overridesOnlyCheckBox==null) return;
		boolean selected = editor.overridesOnlyCheckBox.isSelected();
		editor.expandButton.setEnabled(selected);
		editor.collapseButton.setEnabled(selected);
		/* tree lines are not set under the Synthetica look and feel */
		if (! HLookAndFeel.isSyntheticaLNF()) {
		editor.m_treeTable.setShowTreeLines(selected);
		}
		/* When the box is not selected, flatten the tree to its leaves */
		if (!selected) this.flattenRows(multixRow);
	}


	/** Get the shortcut keys of the schema that are not locally defined.
	 *
	 * @param schema the schema to read the keys from
	 * @return the non-local keys, empty if schema is null
	 */
	private Set getNonLocalKeys(ShortcutSchema schema) {
		if (schema!=null) {
			List fullActionKeys = schema.getShortcutKeys();
			fullActionKeys.removeAll(schema.getLocalShortcutKeys());
			return new HashSet(fullActionKeys);
		} else {
			return new HashSet();
		}
	}


	/** Recursively remove the leaf rows whose node has no action key.
	 *
	 * @param row the row to prune below and including
	 */
	private void pruneRows(ExpandableRow row) {
		if (row==null) return ;
		int index;
		// Children first and backwards, so removals don't shift unvisited indices and a parent
		// emptied by pruning is then tested as a leaf.
		for (index = row.getChildrenCount() - 1; index >= 0; index--) {
			Object child = row.getChildAt(index);
			if (child instanceof ExpandableRow) {
				pruneRows((ExpandableRow)child);
			}
		}
		if (isEmptyLeaf(row)) {
			if (row instanceof ShortcutRow) {
				ShortcutRow rowToRemove = (ShortcutRow)row;
				// A pruned row must not be expanded at the end of update.
				if (addedRows.contains(rowToRemove)) {
					addedRows.remove(rowToRemove);
				}
				rowToRemove.getParent().removeChild(rowToRemove);
			}
		}
	}

	private boolean isEmptyLeaf(Expandable row) {
		if ((row instanceof ShortcutRow)
		 && (!row.hasChildren())){
			ShortcutNode target;
			target = ((ShortcutRow) row).target;
			if (target == null || target.getActionMapKey() == null)
				return true;
		}
		return false;
	}

	private void populateRows(ExpandableRow ancestorRow, ShortcutNode target, boolean hasSchema,
							Set nonLocalKeys) {
		ShortcutRow targetRow = null;
		// A null ancestor means the parent row was not found on the first pass, so that subtree is
		// skipped.
		if (ancestorRow == null || !matchesFilter(target, hasSchema, nonLocalKeys)) {
			return;
		}

		for (Iterator itor = ancestorRow.getChildren().iterator(); itor.hasNext();) {
			Object existingChild = itor.next();
			// Rows match nodes by name, not identity; two null names also match.
			if (sameTarget(existingChild, target)) {
				targetRow = ((ShortcutRow)existingChild).setFlagged(flipPass);
				break;
			}
		}
		// Only the second pass creates rows.
		if (targetRow == null && ! firstPass) {
			targetRow = (ShortcutRow)ancestorRow.addChild(new ShortcutRow(target).setFlagged(flipPass));
			addedRows.add(targetRow);
		}
		for (Iterator itor = target.getChildren().iterator(); itor.hasNext();) {
			populateRows(targetRow, (ShortcutNode)itor.next(), hasSchema, nonLocalKeys);
		}
	}

	private boolean matchesFilter(ShortcutNode target, boolean hasSchema,
									Set nonLocalKeys) {
		String actionKey = target !=null ? target.getActionMapKey() : null;
		boolean isNonLocal = actionKey != null && nonLocalKeys.contains(actionKey);
		if (hasSchema && !isNonLocal || (!hasSchema && isNonLocal)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean sameTarget(Object existingChild, ShortcutNode target) {
		ShortcutRow existingRow = existingChild instanceof ShortcutRow ? (ShortcutRow)existingChild : null;
		ShortcutNode existingTarget = existingRow != null ? existingRow.target : null;
		String existingName = existingTarget != null ? existingTarget.getName() : null;
		String commonName = target != null ? target.getName() : null;
		return (existingName == null ? commonName==null : existingName.equals(commonName));
	}

	/** Sort the children of a row once one of its children turns out to be a leaf.
	 *
	 * @param row A parent row that might have children rows.  If it does, recurse.
	 * @return true if the row has no children.
	 */
	private boolean sortChildren(ExpandableRow row) {
		// Returns true only for a leaf, so only a row with a leaf child is sorted, and the loop
		// stops at that child.
		if (!row.hasChildren()) return true;
		boolean sorting=false;
		for (Iterator itor = row.getChildren().iterator(); itor.hasNext() && !sorting;) {
			Object nextRow = itor.next();
			if (nextRow instanceof ExpandableRow) {
				if (sorting = sortChildren((ExpandableRow)nextRow)) {
					Collections.sort(row.getChildren(), new ReportLauncher());
				}
			}
		}
		return false;
	}
	/** Replace the children of the row with all of the leaf rows underneath it.
	 *
	 * @param row Flatten everything underneath this row
	 */
	private void flattenRows(ExpandableRow row) {
		Collection leaves = new ArrayList();
		collectLeaves(row, leaves);
		row.removeAllChildren();
		for (Iterator itor = leaves.iterator(); itor.hasNext();) {
			Object leaf = itor.next();
			// A row with no children collects itself as its only leaf; it must not become its own
			// child.
			if (!leaf.equals(row)) {
				row.addChild(leaf);
			}
		}
	}

	private void collectLeaves(ExpandableRow row, Collection leaves) {
		if (row.hasChildren()) {
			for (Iterator itor = row.getChildren().iterator(); itor.hasNext();) {
				Object next = itor.next();
					if (next instanceof ExpandableRow)
						collectLeaves((ExpandableRow)next, leaves);
			}
		} else {
			leaves.add(row);
		}
	}
}
