package ui.frmwork.shortcut;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import javax.swing.KeyStroke;

import ui.utils.jide.table.HTreeTableRow;

class ShortcutRow extends HTreeTableRow {
	ShortcutNode target;
	boolean flagged;
	
	public ShortcutRow(ShortcutNode target) {
		this.target = target;
	}
	/**
	 * Returns this so a new row can be flagged and added in one expression.
	 */
	public ShortcutRow setFlagged(boolean flagged) {
		this.flagged = flagged;
		return this;
	}
	
	/* Column 0 returns the node, column 1 the text of its first keyboard
	   shortcut in the active schema; anything else returns null.
	*/
	@Override
	public Object getValueAt(int column) {
		switch (column) {
			case 0:
				return target;
			case 1:
				String key = target.getActionMapKey();
				ShortcutSchema schema = HShortcutManager.sharedInstance().getActiveShortcutSchema();
				if (schema != null && key != null) {
					Shortcut[] shortcuts = schema.getShortcuts(key);
					// Text is shown only when the first shortcut is a keyboard shortcut with at
					// least one keystroke.
					if (shortcuts!=null &&
							shortcuts.length>0 &&
							shortcuts[0] instanceof KeyboardShortcut) {
						KeyStroke[] keyStrokes = ((KeyboardShortcut)shortcuts[0]).getKeyStrokes();
						if (keyStrokes != null && keyStrokes.length > 0) {
							return shortcuts[0].toString();
						}
					}
				}
				break;
			default:
				break;
		}
		return null;
	}

	/* Same as getValueAt. */
	@Override
	public Object getRowValueAt(int column)	{
		return getValueAt(column);
	}

	/* The name of the row is the text of its node. */
	@Override
	public String getName(boolean includeKey) {
		return target.toString();
	}
	/* Removes the rows whose flag equals the given value and recurses into the others. */
 	public static void removeUnflagged(boolean flagged, ExpandableRow row) {
		// Backwards so removing a child doesn't shift the indices still to visit.
		for (int index = row.getChildrenCount() - 1; index >= 0; index--) {
			Object child = row.getChildAt(index);
			// The recursive call below casts every child that is not removed to ExpandableRow.
			assert(child instanceof ExpandableRow);
			// A removed row takes its subtree with it, so only kept rows are recursed into.
			if (child instanceof ShortcutRow && (((ShortcutRow)child).flagged) == flagged) {
				((ShortcutRow)child).getParent().removeChild(child);
			} else {
				removeUnflagged(flagged, (ExpandableRow)child);
			}
		}
	}

}
