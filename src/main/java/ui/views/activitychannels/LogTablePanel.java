/*
 * Shows the log rows of an HbmLogView in a table. On construction it builds a LogTableModel that
 * takes the view's first row as column names and the rows after the header as data. updateRows
 * later replaces both from a list whose first element is the header. The base panel's selection,
 * popup and icon hooks return empty or null results here.
 */
package ui.views.activitychannels;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.activity.HbmLogView;

/**
 * Panel showing the HBM log entries in a table.
 */
public class LogTablePanel extends AbstractSelectableTablePanel {

	private String	name;

	private ExtendedTable	table;

	private HbmLogView	view;

	private LogTableModel	model;

	public LogTablePanel(HbmLogView view, String name, HResource resource) {
		super(view.getMainWindow(), resource);
		this.view = view;
		this.name = name;
		initModel();
	}

	private void initModel() {
		model = new LogTableModel();
		model.setColumnNames(view.getLogRow(0));
		model.setRows(view.getLogRows(),true);
		setModel(model);
	}

	/**
	 * Uses the table built by createTable, so that must have run before initModel, or the table
	 * field is still null here.
	 */
	protected void setModel(TableModel model) {
		table.enableFiltering();
		table.setModel(model);
		listenToFilterableTableModel();
	}

	public void updateRows(ArrayList outerList, boolean addHeader) {
		// Needs a header plus at least one data row and always treats the first element as the
		// column names.
		if ((outerList != null) && (outerList.size() > 1)) {
			model.setColumnNames((String[]) outerList.get(0));
			model.setRows(outerList,true);
			model.fireTableDataChanged();
		}
	}

	public boolean matchesName(String name) {
		// Exact, case-sensitive match against the panel's name; a name that fails Strings.isValid
		// never matches.
		if (Strings.isValid(name)) {
			return (name.compareTo(this.name) == 0);
		}
		return false;
	}

	@Override
	protected SortableTable createTable() {
		table = new LogTable(this, getResource());
		return table;
	}

	@Override
	public void sizeAllColumns() {
		HTableUtils.fitAllColumns(table);
	}

	@Override
	public Selectable getObject(int objectID) {
		return null;
	}

	@Override
	public ArrayList getSelectedModelObjects() {
		return new ArrayList();
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
	}

	@Override
	protected void makeVisible(Selectable object) {
	}

	@Override
	public Icon getIconForObject(Selectable object) {
		return null;
	}

	@Override
	public Integer getRowIndex(Selectable obj) {
		return null;
	}

	@Override
	public boolean contains(Selectable object) {
		return false;
	}

	@Override
	public Filterable getFilterable() {
		return table;
	}

	public void clearTable() {
		// Clears both the base panel and the model, whose clearTable fires a change event only if
		// it held rows.
		super.clearTable();
		model.clearTable();
	}

}
