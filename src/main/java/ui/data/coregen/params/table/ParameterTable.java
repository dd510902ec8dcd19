/*
 * Picks a renderer and an editor for each cell from the type of the entry behind it, reading the
 * owning panel's rows directly. A new renderer or editor is created on every call.
 */
package ui.data.coregen.params.table;

import java.util.ArrayList;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;
import ui.views.propertyeditor.TextCellEditor;

class ParameterTable extends ExtendedTable {
   final ParameterTablePanel m_owner;

   ParameterTable(ParameterTablePanel panel, TableModel model, HResource resource) {
		super(model, resource);
		m_owner = panel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int col) {
		if (col == 0) {
			return new TextCellEditor();
		}
		Pair pair = (Pair) m_owner.m_rows.get(row);
		// Each row is a Pair of bus name and entry list; column c maps to entry c-1 because column
		// 0 holds the bus name.
		ParameterEntry entry = (ParameterEntry) ((ArrayList) pair.getSecond()).get(col - 1);
		String string = entry.getType();
		switch (string) {
		case "BOOL":
			return new CheckBoxRenderer();
		default:
			return new NameCellRenderer();
		}
	}

	@Override
	public TableCellEditor getCellEditor(int row, int col) {
		Pair pair = (Pair) m_owner.m_rows.get(row);
		ParameterEntry entry = (ParameterEntry) ((ArrayList) pair.getSecond()).get(col - 1);
		String string = entry.getType();
		// Only the exact type "BOOL" gets a checkbox, and every other type gets a text editor.
		// Column 0 isn't reached here because the model marks it non-editable.
		switch (string) {
		case "BOOL":
			return new CheckBoxEditor();
		default:
			return new TextButtonCellEditor();
		}
	}
}
