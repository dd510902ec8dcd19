/*
 * Sortable table over a FilteredBoardModel that maps view rows back to connectors and passes
 * filter values to the model.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableModel;

import ui.data.BoardComponent;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;

class ConnectorTable extends ExtendedTable {

	public ConnectorTable(Project project, BoardComponent part) {
		super(PAResourceKey2.PartUtils_CONNECTOR_CHOOSER_TABLE);
		String tableId = "Connector Chooser Table";
		setModel(new FilteredBoardModel(project,part));
		// Turned off after setModel, so the columns already created for this model are kept if the
		// model later changes.
		setAutoCreateColumnsFromModel(false);
		setSortable(true);
	}

	/**
	 * Converts the view row through sorting and then through any wrapping models to a row of the
	 * underlying BoardTableModel; returns null when that is not the underlying model.
	 */
	public BoardComponent getConnector(int row) {	
		BoardComponent con = null;
		TableModel actualModel = TableModelWrapperUtils.getActualTableModel(this.getModel());
		if (actualModel instanceof BoardTableModel) {
			int convertedRow = convertRowIndexToModel(row);
			int actualRow = TableModelWrapperUtils.getActualRowAt(this.getModel(), convertedRow);
			con = ((BoardTableModel) actualModel).getConnector(actualRow);
		}
		return con;
	}

	public int indexOfConnector(BoardComponent connector) {
		for (int i = 0; i < getRowCount(); i++) {
			if (getConnector(i).equals(connector))
				return i;
		}
		return -1;
	}

	/**
	 * Does nothing when no FilteredBoardModel is found under the table's model.
	 */
	public void setFilter(FilterType type, Object criteria) {
		TableModel actualModel = 
				TableModelWrapperUtils.getActualTableModel(this.getModel(), FilteredBoardModel.class);
		if (actualModel instanceof FilteredBoardModel) {
			((FilteredBoardModel) actualModel).setFilterValue(type, criteria);
		}
	}
}
