/*
 * Table for the BifTablePanel parameter rows. It picks a renderer and a combo or text-button
 * editor for each of the four model columns. Each view column is first turned into the model
 * column and then into the column of the underlying model, so sorting, reordering or wrapping does
 * not change which column gets which renderer or editor.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.TableCellEditorBase;
import ui.views.propertyeditor.TextButtonCellEditor;

class ParamTable extends ExtendedTable {

	final BifTablePanel owner;

	ParamTable(BifTablePanel owner, TableModel dm, HResource resource) {
		super(dm, resource);
		this.owner = owner;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {

		// convertColumnIndexToModel removes reordering of view columns, and getActualColumnAt then
		// unwraps the owner's table model to reach the real column.
		int actualColumn = TableModelWrapperUtils.getActualColumnAt(owner.tableModel, convertColumnIndexToModel(column));

		// columns: 0 name, 1 protocol/strategy, 2 group, 3 direction
		switch (actualColumn) {

		case 0: {
			NameCellRenderer renderer = new NameCellRenderer();
			ParamItem param = (ParamItem) owner.rows.get(row);
			// Names the user did not change are drawn light grey, so renamed entries stand out.
			if (!param.isRenamed())
				renderer.setForeground(Color.lightGray);
			return renderer;
		}

		case 1: {
			DefaultCellRenderer renderer = new DefaultCellRenderer();
			return renderer;
		}

		case 2: {
			DefaultCellRenderer renderer = new DefaultCellRenderer();
			return renderer;
		}

		case 3: {
			DefaultCellRenderer renderer = new DefaultCellRenderer();
			return renderer;
		}
		}

		return super.getCellRenderer(row, column);

	}

	/**
	 * Builds a new editor on every call. The combo choices therefore always reflect the owner's
	 * current option maps and clock list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public TableCellEditor getCellEditor(int row, int column) {

		int actualColumn = TableModelWrapperUtils.getActualColumnAt(owner.tableModel, convertColumnIndexToModel(column));

		switch (actualColumn) {

		case 0: {
			return new TextButtonCellEditor();
		}

		case 1: {
			TableCellEditorBase editor = new TableCellEditorBase();
			// Column 1 holds the INI strategy in INI tables and the protocol category in other
			// tables, so its choices change with the table kind.
			if (owner.isIniTable) {
				editor.setModel(new DefaultComboBoxModel(owner.strategyOptions.values().toArray()));
			} else {
				editor.setModel(new DefaultComboBoxModel(owner.protocolOptions.values().toArray()));
			}
			return editor;
		}

		case 2: {
			TableCellEditorBase editor = new TableCellEditorBase();
			editor.setModel(new DefaultComboBoxModel(owner.clockNames.toArray()));				
			return editor;
		}

		case 3: {
			TableCellEditorBase editor = new TableCellEditorBase();
			editor.setModel(new DefaultComboBoxModel(owner.directionOptions.values().toArray()));
			return editor;
		}

		}

		return super.getCellEditor();
	}

}
