/*
 * Table model for skew paths: adds property 3 after the base columns, and property 4 only when the
 * title contains "skew" in any letter case.
 */
package ui.views.timing.failingpaths;

import java.util.Arrays;

import ui.views.ViewContext;

public class SkewPathTableModel extends PathTableModel {

	//--- Constructors ---------------------------------------------
	public SkewPathTableModel(ViewContext view, String title) {
		super(view, title);
		
		columnWidths = new int[3 + 1];
		Arrays.fill(columnWidths, -1);
	}

	
	//--- Methods --------------------------------------------------
	@Override
	protected void initColumns() {
		super.initColumns();

		columnModel.addDefaultColumn(3);
		// title is set before initColumns runs, so it is usable here; a title such as "Clock Skew"
		// gives four columns, matching the four width slots.
		if (title.toUpperCase().contains("SKEW"))
		    columnModel.addDefaultColumn(4);
	}

}
