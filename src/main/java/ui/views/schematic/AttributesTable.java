/*
 * Table for the schematic Display options that draws column 1, the Show column, as check boxes and
 * leaves every other column to the inherited renderer.
 */
package ui.views.schematic;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class AttributesTable extends ExtendedTable {
	
	final SchematicOptionsPanel owner;
	
	AttributesTable(SchematicOptionsPanel owner, TableModel model, HResource title) {
		super(model, title);
		this.owner = owner;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		// Column 1 holds the Boolean shown state from the model.
		if (column == 1) {
			return new BooleanCheckBoxCellRenderer();
		} else {
			return super.createTableColumnCellRenderer(column);
		}
	}
	
}
