/*
 * Table for NocParamPanel whose four columns are name, protocol, clock and connected target. Each
 * call builds a fresh renderer or editor for the column, so the clock and target combos always
 * list the panel's current clockNames and connectedTargets.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;

class NocParamTable extends ExtendedTable {
	final NocParamPanel panel;

	NocParamTable(NocParamPanel panel, TableModel model, HResource resource) {
		super(model, resource);
		this.panel = panel;
	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		switch (column) {
			case 0 :
				return new NameCellRenderer();
			case 1 :
				return new ProtocolCellRenderer(this, NocParamPanel.PROTOCOLS);
			case 2 :
				// Column indexes follow the header order set by NocParamPanel.
				return new ClockCellRenderer(this, this.panel.clockNames.toArray());
			case 3 :
				return new ConnectedToCellRenderer(this, this.panel.connectedTargets.values().toArray());
			default :
				return super.getCellRenderer(row, column);
		}
	}

	public TableCellEditor getCellEditor(int row, int column) {
		switch (column) {
			case 0 :
				return new TextButtonCellEditor();
			case 1 :
				return new ProtocolCellEditor(this, NocParamPanel.PROTOCOLS);
			case 2 :
				return new ClockCellEditor(this, this.panel.clockNames.toArray());
			case 3 :
				return new ConnectedToCellEditor(this, this.panel.connectedTargets.values().toArray());
			default :
				return super.getCellEditor();
		}
	}
}
