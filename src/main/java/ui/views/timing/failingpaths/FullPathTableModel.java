/*
 * Table model for full path listings: it extends the two base columns with a fixed run of default
 * columns, one of which appears only when the extended flag is set, and it reports which of its
 * columns are hidden. Every width slot starts at -1 and grows as the base class measures rows.
 */
package ui.views.timing.failingpaths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ui.utils.table.ColumnDefinition;
import ui.views.ViewContext;

public class FullPathTableModel extends PathTableModel {

	//--- Constructors ---------------------------------------------
	public FullPathTableModel(ViewContext view, String title) {
		// Defaults the extended flag to true, which gives all eighteen columns.
		this(view, title, true);
	}

	public FullPathTableModel(ViewContext view, String title, boolean manageTimingPathRefs) {
		// The third argument becomes the base class's extended flag, which initColumns reads.
		super(view, title, manageTimingPathRefs);
		
		// Eighteen width slots: two base columns plus up to sixteen added here, indexed by view
		// position.
		columnWidths = new int[2 + 16];
		Arrays.fill(columnWidths, -1);
	}

	
	//--- Methods --------------------------------------------------
	@Override
	protected void initColumns() {
		super.initColumns();

		columnModel.addDefaultColumn(13);
		// Without the flag, property 20 is skipped, leaving seventeen columns and one spare width
		// slot.
		if (extended)
		    columnModel.addDefaultColumn(20);
		columnModel.addDefaultColumn(14);
		columnModel.addDefaultColumn(6);
		columnModel.addDefaultColumn(7);
		columnModel.addDefaultColumn(8);
		columnModel.addDefaultColumn(9);
		columnModel.addDefaultColumn(10);
		columnModel.addDefaultColumn(11);
		columnModel.addDefaultColumn(12);
		columnModel.addDefaultColumn(19);
		columnModel.addDefaultColumn(15);
		columnModel.addDefaultColumn(16);
		columnModel.addDefaultColumn(18);
		columnModel.addDefaultColumn(4);
		columnModel.addDefaultColumn(24);
	}
	/**
	 * @return the ids of the hidden columns
	 */
	public List getHiddenColumns(){
		// Collects the ids of hidden columns in column order; when none are hidden the result is
		// an empty read-only list.
		ArrayList list = new ArrayList();
		ArrayList columns = columnModel.getColumns();
		ColumnDefinition column;
	    for (int number=0;number<columns.size();number++){
			column = (ColumnDefinition)columns.get(number);
	    	if (column.isHidden())
	    	    list.add(Integer.valueOf(column.getId()));
	    }
	    return Collections.unmodifiableList(list);
	}
}
