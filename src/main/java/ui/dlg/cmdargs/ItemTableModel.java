/*
 * Two-column table model for command arguments. Names come from the model's own ArgumentList,
 * while values are read from and written to the dialog's m_values list by the same row index, so
 * both lists must stay aligned row for row. View positions map to logical column ids through
 * columnIds, and only the value column is editable.
 */
package ui.dlg.cmdargs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.customcmd.ArgumentList;
import ui.frmwork.customcmd.CommandArgument;

class ItemTableModel extends AbstractTableModel {
	final CustomArgsEntryDialog dialog;

	/**
	 * Positions outside 0..1 throw ArrayIndexOutOfBoundsException.
	 */
	private int columnId(int column) {
		return columnIds()[column];
	}

	private int indexOfColumn(int id) {
		int[] ids = columnIds();
		int len = ids.length;
		// Linear search over the ids; for example indexOfColumn(VALUE_COLUMN) gives 1, and an
		// unknown id gives -1.
		for (int i = 0; i < len; i++)
			if (columnIds()[i] == id)
				return i;
		return -1;
	}

	/**
	 * The array order here defines the column positions; a new array is built on each call.
	 */
	private int[] columnIds() {
		return new int[] {
			NAME_COLUMN, VALUE_COLUMN,
		};
	}

	private static final int NAME_COLUMN = 0;
	private static final int VALUE_COLUMN = 1;

	private ArgumentList items = new ArgumentList();

	ItemTableModel(CustomArgsEntryDialog dialog) {
		this.dialog = dialog;
	}

	public int getRowCount() {
		return items.size();
	}

	public ArgumentList getItems() {
		return items;
	}

	public int getColumnCount() {
		return columnIds().length;
	}

	public ArrayList getNames() {
		ArrayList names = new ArrayList();
		for (Iterator iter = items.getArgCollection().iterator(); iter.hasNext();)
			names.add(((CommandArgument) iter.next()).getName());
		return names;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == indexOfColumn(VALUE_COLUMN);
	}

	public String getColumnName(int column) {
		switch (columnId(column)) {
			case NAME_COLUMN :
				return "Name";
			case VALUE_COLUMN :
				return "Value";
			default :
				return "";
		}
	}

	/**
	 * Only the value column stores edits; writes to any other column are ignored.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		switch (columnId(columnIndex)) {
			case VALUE_COLUMN :
				dialog.m_values.set(rowIndex, (String) aValue);
				break;
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnId(columnIndex)) {
			case NAME_COLUMN :
				return items.getArg(rowIndex).getName();
			case VALUE_COLUMN :
				// The value comes from the dialog's list by row index, not from the argument
				// object.
				return dialog.m_values.get(rowIndex);
			default :
				return "";
		}
	}

	public Class getColumnClass(int columnIndex) {
		switch (columnId(columnIndex)) {
			case NAME_COLUMN :
				return String.class;
			case VALUE_COLUMN :
				return String.class;
			default :
				return String.class;
		}
	}

	public void setName2(int row, String name) {
		// Trims surrounding spaces; a null name stays null.
		items.getArg(row).setName(name != null ? name.trim() : null);
	}

	public int getSize() {
		return items.size();
	}

	public String getName(int row) {
		return items.getArg(row).getName();
	}

	public void remove(int row) {
		items.remove(row);
	}

	public void clear() {
		items.clear();
	}

	/**
	 * A name already present means the argument is dropped, so the first argument with a given
	 * name wins.
	 */
	public void add(CommandArgument argument) {
		if (!contains(argument.getName()))
			items.addArg(argument);
	}

	/**
	 * The index counts arguments in the collection's iteration order.
	 */
	public int indexOf(String name) {
		int index = 0;
		for (Iterator iter = items.getArgCollection().iterator(); iter.hasNext();) {
			CommandArgument argument = (CommandArgument) iter.next();
			if (argument.getName().equals(name))
				return index;
			index++;
		}
		return -1;
	}

	/**
	 * An unknown from name leaves the model unchanged; to is stored as given, without the trimming
	 * setName2 applies.
	 */
	public void renameItem(String from, String to) {
		int index = indexOf(from);
		if (index == -1)
			return;
		items.getArg(index).setName(to);
	}

	public boolean contains(String name) {
		for (Iterator iter = items.getArgCollection().iterator(); iter.hasNext();) {
			CommandArgument argument = (CommandArgument) iter.next();
			if (argument.getName().equals(name))
				return true;
		}
		return false;
	}

	public void swap(int i, int j) {
		// Only the arguments are reordered; dialog.m_values is not swapped here, so values stay
		// with their row positions.
		Collections.swap(items.getArgList(), i, j);
	}

	protected void forEachItem(Iterator iterator) {

	}

	protected void initPopup(JPopupMenu menu) {

	}
}
