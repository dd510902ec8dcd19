/*
 * Quick filter field bound to an HTreeTable. Its text field forwards Enter, Up and Down to the
 * table. In plain mode, a second compare argument containing spaces must match word by word. The
 * table's checkbox column is excluded before the table makes the final decision for each column.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.QuickTableFilterField;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import ui.utils.Strings;

public class TreeTableFilterField extends QuickTableFilterField {
		
	public TreeTableFilterField(HTreeTable table, TableModel model) {
		super(model);
		setTable(table);
	}
	
	@Override
	protected JTextField createTextField() {
		final JTextField textField = super.createTextField();
		// Up, Down, Enter
		textField.addKeyListener(new TableFilterKeyListener(this));
		return textField;
	}

	@Override
	protected boolean compare(String text, String text2) {
		// Matches each space-separated word of the cell text separately.
		boolean match = false;
		if (!isFromStart() && !isFromEnd() && !isWildcardEnabled()
				&& !isRegexEnabled() && text2.contains(" ") ) {
			match = true; // Otherwise nothing gets displayed due to logical AND
			for (String word : Strings.splitc(text2, " ")) {
				match = match && super.compare(text, word);
				if (!match) {
					return false;
				}
			}
			return true;
		}
		return super.compare(text, text2);
	}

	public HTreeTable getTreeTable() {
		return (HTreeTable) super.getTable();
	}

	@Override
	public boolean shouldColumnBeIncluded(int column) {
		// The checkbox column starts excluded; shouldColumnBeIncludedForFilter receives this flag
		// and decides the final result for every column.
		boolean show = super.shouldColumnBeIncluded(column)
				&& getTreeTable().getCheckBoxColumnIndex() != column;
		return getTreeTable().shouldColumnBeIncludedForFilter(show, column);
	}	

	@Override
	public JTable getTable() {
		return getTreeTable();
	}

}
