package ui.views.boardchooser;

import com.jidesoft.grid.ValueProvider;

/**
 * Provides the board component of a row for every column.
 */
class BoardValueProvider implements ValueProvider {
	final FilteredBoardModel model;
		
	BoardValueProvider(FilteredBoardModel model) {
		this.model = model;
	}
	
    public Object getValueAt(int row, int col) {
        BoardTableModel model = (BoardTableModel)this.model.getActualModel();
        return model.getConnector(row);
  }
}
