/*
 * Table model for clock paths: after the two base columns it adds a named "Clock Net" column for
 * property 3 and a default column for property 7.
 */
package ui.views.timing.failingpaths;

import java.util.Arrays;

import ui.views.ViewContext;

public class ClockPathTableModel extends PathTableModel {

	//--- Constructors ---------------------------------------------
	public ClockPathTableModel(ViewContext view, String title) {
		super(view, title);
		
		// Four width slots, one for each of the four columns.
		columnWidths = new int[3 + 1];
		Arrays.fill(columnWidths, -1);
	}

	
	//--- Methods --------------------------------------------------
	@Override
	protected void initColumns() {
		super.initColumns();

		columnModel.addNamedColumn(3, "Clock Net");
		columnModel.addDefaultColumn(7);
	}

}
