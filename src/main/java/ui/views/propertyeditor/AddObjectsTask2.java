/*
 * Finishes an add of objects to a PropertyTable2. The table's addObjects turns the nested header
 * off and hands this task to the data model's addObjects; the task then restores the header,
 * reports the end of the change, sizes the columns, logs the elapsed time and warns if the
 * property limit was hit.
 */
package ui.views.propertyeditor;

import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.MessageDialogs;

class AddObjectsTask2 implements Runnable {		
	final PropertyTable2 table;
	final boolean nestedHeader;
	final List objects;
	final long startTime;
	
	AddObjectsTask2(final PropertyTable2 a_table, boolean a_nestedHeader, List a_objects, long a_startTime) {
		table = a_table;
		nestedHeader = a_nestedHeader;
		objects = a_objects;
		startTime = a_startTime;
	}
	
	@Override
	public void run() {
		if (nestedHeader) {
			table.setNestedTableHeader(true);
		}
		// The table's firePropertyChange drops events whose old and new values are equal, so when
		// the table has zero rows this end event is never delivered.
		PropertyChangeEvent pce = new PropertyChangeEvent(this,
				PropertyTable2.PROPERTY_END_MODIFY,
				0, table.getRowCount());
		// fire immediately
		table.firePropertyChange(pce);
		HTableUtils.sizeAllColumns(table);
		HSystem.yak("elapsed time to add " + objects.size() + " objects is " 
				+ (System.currentTimeMillis() 
						- startTime));
		if (table.getDataModel().propertyLimitReached) {
			MessageDialogs.showTypedMessage(table, "Some properties will not be displayed.",
				"Maximum Property Count Exceeded", 
				JOptionPane.INFORMATION_MESSAGE);
		}
	}

}
