/*
 * Tree row backed by a list of String arrays, where each array holds a base value at index 0 and
 * an optional alternative at index 1. Which of the two a column shows depends on the source's
 * isShowPercentage flag.
 */
package ui.views.designanalysis;

import java.util.List;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;

class PathRowNode extends DesignAnalysisTreeRow {
	private List rows;
	private DesignAnalysisContext source;
	
	public PathRowNode(HTreeTableModel model, 
			Selectable selectable, 
			List rows,
			DesignAnalysisContext source) {
		super(model, selectable, source);
		this.rows = rows;
		this.source = source;
	}
	
	@Override
	public String getName(boolean isLeaf) {
		// With no selectable, the row is named after the first entry of the first array.
		if ((selectable == null) && (rows.size() > 0)) {
			return ((String[]) rows.get(0))[0];
		}
		
		return super.getName(isLeaf);
	}
	
	@Override
	public Object getRowValueAt(int index) {
		// Column 0 returns the node itself so the tree column can render it.
		if (index == 0) {
			return this;
		} 
		String[] strings = (String[]) rows.get(index);
		
		// Null when index 0 is null or index 1 exists but is null; otherwise, for example,
		// {"12","40%"} with the flag on yields converted "40%", while {"12",""} yields "12".
		return ((strings[0] != null) && ((strings.length < 2) || (strings[1] != null))) ?
			((source.isShowPercentage()) && (strings.length > 1) && !strings[1].isEmpty()) ?
			    convertCellValue(index, strings[1]) : 
			    convertCellValue(index, strings[0])
		    : null;
	}

	@Override
	public Object getColumnValue(int index) {
		String[] strings = (String[]) rows.get(index);
		
		return ((strings[0] != null) && ((strings.length < 2) || (strings[1] != null))) ?
				((source.isShowPercentage()) && (strings.length > 1) && !strings[1].isEmpty()) ?
				strings[1] : strings[0] : null;	
	}
}
