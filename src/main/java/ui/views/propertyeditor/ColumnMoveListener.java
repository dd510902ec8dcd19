package ui.views.propertyeditor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Applies a column move to the model's property order when the mouse is released on the table header.
 */
class ColumnMoveListener extends MouseAdapter {
	
	final PropertyTable2 table;
	
	ColumnMoveListener(final PropertyTable2 a_table) {
		table = a_table;
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		// Removes itself and clears the field, so the next drag installs a fresh listener and
		// records a new start index.
		table.getTableHeader().removeMouseListener(table.headerMouseListener);
		table.headerMouseListener = null;
		if (table.moveFromIndex != table.moveToIndex) {
			// move the column at fromIndex next to the column at toIndex.
			FilterTableModel ptm = table.getTableModel();
			// Names are read before the list is changed.
			String movedColumn = ptm.getColumnName(table.moveFromIndex);
			String anchorColumn = ptm.getColumnName(table.moveToIndex);
			// now remove the movedColumn from the model's property names
			ptm.getPropertyNames().remove(movedColumn);
			// now add it next to the one at moveToIndex
			int insertionPoint = ptm.getPropertyNames().indexOf(anchorColumn);
			// Moving right puts the column after the anchor, moving left puts it before. [A,B,C,D]
			// from 0 to 2 gives [B,C,A,D]; from 3 to 1 gives [A,D,B,C].
			if (table.moveFromIndex < table.moveToIndex) insertionPoint += 1;
			ptm.getPropertyNames().add(insertionPoint, movedColumn);
			// Now update the table column model
			ptm.fireTableStructureChanged();
		}
	}
	
}
