package ui.views.designanalysis;

import java.util.ArrayList;

public class PathTreeTableModel extends AbstractRowModel {


	public PathTreeTableModel(ArrayList initialRows) {
		super(initialRows);
	}

	/**
	 * Tagged string columns return mapped values first, even in column 0. Otherwise column 0
	 * returns the selectable so the renderer can find its icon.
	 */
	public Object getValueAt(int row, int column) {
	   StringRowData rowData = (StringRowData)rows.get(row);
	   //handle mapping of strings to names if needed
	   if (getColumnName(column).contains(topCellPrefix)) {
	      return rowData.getMappedValue(column);
	   }
		if (column == 0)
         return getSelectable(row); //TreeTableModel gets selectables to lookup icons
      return rowData.getValueFor(column, this);// pass to the row model;
	}

}
