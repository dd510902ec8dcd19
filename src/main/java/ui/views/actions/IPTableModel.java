/*
 * A tree-table model whose columns come from IPColumn: five columns, named from the enum, each
 * reported as String and none draggable. An index outside 0 to 4 gets an empty name rather than an
 * exception.
 */
package ui.views.actions;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public class IPTableModel extends HTreeTableModel implements ColumnDraggableSupport {

	public IPTableModel(List rootRows) {
		super(rootRows);
	}
	
	@Override
	public boolean isColumnDraggable(int column) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return IPColumn.getColumns().size();
	}

	 @Override
	  public String getColumnName(int column) {
	    final boolean validCol = (column >= 0)
	        && (column < IPColumn.getColumns().size());
	    final String colName = (validCol) ? ((IPColumn) IPColumn.getColumns().get(column))
	        .getName()
	        : "";
	    return colName;
	  }

	  @Override
	  public Class getColumnClass(int column) {
	    return String.class;
	  }

}
