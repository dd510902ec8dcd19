/*
 * Turns the analysis's logic-level distribution data into a sortable report table. createModel
 * builds the rows through buildRowList and then the column model from the same column list, so
 * each row holds one CellValue per column, in column order. Every CellValue is stamped with its
 * row's first-column value as a row key, which ReportTask later reads for the row's command.
 * createTableView installs a ReportTable, which picks a renderer and editor per cell from that
 * cell's value. The toolbar, popup and object-removal hooks are left empty.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.data.reports.rda.LlDistribution;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;

/**
 * View panel for the Logic Level Distribution report.
 *
 */
public class PathReportPanel extends AbstractDesignAnalysisPanel {
	private ColumnModel columns;
	
	/**
	 * Constructor
	 * @param parent view context
	 * @param source data source
	 * @param key key passed to the base panel
	 */
	public PathReportPanel(ViewContext parent, DesignAnalysisContext source, String key) {
		super(parent, source, key);
	}

	@Override
	protected void createModel() {
		tableModel = new ReportTableModel2(buildRowList());
		initColumns();
		tableModel.setColumnModel(columns);
		setModel(tableModel);
	}

	@Override
	protected ExtendedTable createTableView() {
		table = new ReportTable(this, tableModel, getResource());
		table.setSortable(true);
		table.setDefaultRenderer(String.class, new IconCellRenderer(this));
		setTransferHandler(createTransferHandler());
		return table;
	}

	/**
	 * Creates the list of rows to display in the report table.
	 * @return list of table rows
	 */
	protected ArrayList buildRowList() {
		ArrayList allRows = new ArrayList();
		List columns = analysis.getLlDistributionColumns();
		List rows = analysis.getLlDistributionItems();
		for (int i = 0; i < rows.size(); i++) {
			List rowValues = new ArrayList();
			LlDistribution row = (LlDistribution) rows.get(i);
			String rowKey = "";
			for (int j = 0; j < columns.size(); j++) {
				// Assumes getSeriesFor returns a CellValue for every column name; a null here
				// would fail on the calls below.
				CellValue value = analysis.getSeriesFor((String) columns.get(j), row.getPropertyValuesMapList());
				
				// The first column's value becomes the key for the whole row; for example, if
				// column 0 holds "clk_a", every cell in that row, column 0 included, gets row key
				// "clk_a".
				if (j == 0) {
					rowKey = value.getValue();
				}
				
				value.setRowKey(rowKey);
				rowValues.add(value);
			}
			
			PathValueRow rowNode = new PathValueRow(tableModel, null, analysis, rowValues);
			allRows.add(rowNode);
		}
		return allRows;
	}
	
	@Override
	protected void addToolbarButtons(ToolBar toolbar) {
		
	}
	
	/**
	 * Updates the right click popup menu.
	 * @param menu popup menu
	 */
	@Override
	protected void initPopup(JPopupMenu menu) {

	}

	@Override
	protected void removeObjects(Iterator iterator) {

	}

	/*
	 * initialize column headers 
	 */
	protected void initColumns() {
		columns = new ColumnModel();
		
		List columnNames = analysis.getLlDistributionColumns();
		int length = columnNames.size();
		// Definition index i matches position j in buildRowList, so column i shows the i-th
		// CellValue of each row.
		for (int i = 0; i < length; i++) {
			String column = (String) columnNames.get(i);
			ColumnDefinition columnDefinition = 
				new ColumnDefinition(i, String.class, column);
			columns.addColumn(columnDefinition);
		}	
	}
	
	@Override
	public void cleanup() {
		super.cleanup();
	}
	
	@Override
	protected List createRows() {
		return buildRowList(); 
	}

	@Override
	protected SortableTable createTable() {
		return createTableView(); 
	}
}
