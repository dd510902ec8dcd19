package ui.views.boardchooser;

import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.TableUtils;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;

public class PartsUtils {

	public static void setAllEnabled(final Collection c, final boolean enabled) {
		// Each element of the collection must be an ItemBlockingComboBox or a ClassCastException
		// is thrown. The flag is passed straight to setItemEventsBlocked.
		final Iterator<ItemBlockingComboBox> iter = c.iterator();
		while(iter.hasNext()) iter.next().setItemEventsBlocked(enabled);
	}


	// for table filters - ALL is used to represent a wildcard match.
	public static final String ALL = "All"; 
	public static final String ALL_REMAINING = "All Remaining";
	public static final String LATEST = "Latest";
	static final String RESET_ALL_FILTERS = "Reset All Filters";

	
	static FilterHistoryPanel createFilterPanel(final ExtendedTable table) {
	
		
		// The panel takes the table's resource key and filters through the table itself.
		final FilterHistoryPanel fhp	= new PartsFilterView(table.getResource(), table);
		
		fhp.setSearchPanelShowing(true);
		fhp.add(new HScrollPane(table));
		
		return fhp;
	}
	
	/**
	 * The main table must already sit inside a JScrollPane; otherwise scrollPane is null and
	 * setRowHeaderView throws.
	 */
	static void installRowHeader(final JTable mainTable) {
		// Provide row headers showing the first column of the main table
		final SingleColumnModel model = new SingleColumnModel(mainTable.getModel(), mainTable);
	
		JideTable rowHeader = new JideTable(model);
	
		// Row heights and row selection are synchronised, so both tables keep their rows aligned.
		TableUtils.synchronizeRowHeights(new JTable[] {mainTable, rowHeader});
	
		TableUtils.synchronizeTableRowSelection(new JTable[] {mainTable, rowHeader});
		
		// set up the new table - columns are not created from the model
		rowHeader.setAutoCreateColumnsFromModel(false);
		
		RolloverTableUtils.install(rowHeader);
	
		final JScrollPane scrollPane = 
			(JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, mainTable);
		
		// The row header view is the synchronised row header table over the single-column model.
		scrollPane.setRowHeaderView(rowHeader);
	
		final TableColumn rowHeaderColumn = mainTable.getColumnModel().getColumn(0);
		
		// share the main table's cell renderer and editor - same column type
		rowHeader.setDefaultRenderer(Object.class, mainTable.getCellRenderer(0, 0));
		rowHeader.setCellEditor(mainTable.getCellEditor(0, 0));
	
		// Column 0 of the main table gets a maximum width of 0 because the row header shows it.
		rowHeaderColumn.setMaxWidth(0);
	}


	private PartsUtils() {}
}
