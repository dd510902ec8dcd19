/*
 * Shows timing check results as a sortable, filterable table inside a scroll pane. The constructor
 * builds the table through createTable and then wraps it for scrolling. setTimingData later gives
 * the table a new CheckTimingTableModel, so tableModel stays null until that call. The table is
 * also the object this panel hands out for searching.
 */
package ui.views.timing.summary3;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import ui.data.timing.CheckTimingResults;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings;
import ui.utils.ElideStyle;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

class CheckTimingPanel extends AbstractSearchablePanel {

	/* *********************************************************************
	 * Member Data
	 **********************************************************************/

	/** The timing data details table. */
	ExtendedTable table;

	/** The Model used by the timing data details table. */
	CheckTimingTableModel tableModel;

    /** The scroll pane used to scroll the check timing table */
    protected JScrollPane m_scrollPane;
    
    /** parent tab */
    final CheckTimingTab parentTab;
    
	/* *********************************************************************
	 * Construction
	 **********************************************************************/

	/**
	 * Constructs a <code>CheckTimingPanel</code> object.
	 * 
	 * @param view
	 *            the parent tab.
	 */
	public CheckTimingPanel(CheckTimingTab view) {
		super(ResourceStrings.CheckTimingSectionPanel_CHECK_TIMING_SELECTION_TABLE);
		parentTab = view;

		// createTable assigns the table field, which the scroll pane below wraps, so it must run
		// first.
		createTable();
		
		m_scrollPane = new HScrollPane(table);
		m_scrollPane.getViewport().setBackground(Color.white);
		m_scrollPane.setAutoscrolls(true);
		m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		SwingUtils.setEmptyBorder(m_scrollPane);
		add(m_scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Header reordering is locked, long cell text is elided on the left, and each column gets a
	 * filter menu.
	 */
	protected ExtendedTable createTable() {

		table = new CheckTimingTable(this, getResource());

		table.getTableHeader().setReorderingAllowed(false);
		table.setElideStyle(ElideStyle.LEFT);
		HTableUtils.addColumnFilterMenus(table);
		return table;
	}

    // ---------------------------------------------------------------------
	// Searching
    // ---------------------------------------------------------------------

	/**
     * {@inheritDoc}
     */
	@Override
	public Filterable getFilterable() {
		return table;
	}
	
	/**
	 * Each call replaces the model instead of updating it, then refits the column widths and sorts
	 * on the count column. The table's severity renderer reads tableModel, which is only set here.
	 */
	public void setTimingData(CheckTimingResults data){
		tableModel = new CheckTimingTableModel(this, data);
		table.setModel(tableModel);
		table.sizeAllColumns();
		table.sortColumn(CheckTimingTableModel.COL_COUNT, true, false);
	}
}
