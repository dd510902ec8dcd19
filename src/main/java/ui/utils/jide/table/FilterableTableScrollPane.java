/*
 * Scroll pane of JIDE tables whose displayed model is the filtered output of a lazily created
 * ScrollPaneFilterField, so search text and added filters narrow the visible rows. Every model
 * passed in goes through applyModel, which hands it to the filter field and installs the field's
 * display model on the pane. Its tables are ScrollPaneTable instances that ask this pane for
 * per-column renderers and editors, and fall back to defaults when it returns null.
 */
package ui.utils.jide.table;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableScrollPane;

import java.beans.PropertyChangeEvent;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;

public class FilterableTableScrollPane extends TableScrollPane implements
		Filterable {

	/** Internal table model. */
	protected MultiTableModel tableModel;
    private QuickTableFilterField m_filterField;

	public FilterableTableScrollPane(MultiTableModel model, HResource resource) {
		super(model, null, null, true);
		// tableModel must be assigned before applyModel, because getFilterField builds the filter
		// field from it on first use.
		tableModel = model;
		applyModel(model);
		afterConstruct();
	}

	protected void afterConstruct() {
	}

	public void setTableModel(MultiTableModel model) {
		applyModel(model);
	}

	/**
	 * The Filterable form of setModel: the model must be a MultiTableModel.
	 */
	public void setModel(Object model) {
		applyModel((MultiTableModel) model);
	}

	/**
	 * A null model skips the filter field and is set directly. Otherwise the pane shows the filter
	 * field's display model rather than the model passed in.
	 */
	private void applyModel(MultiTableModel model) {
		TableModel tmodel = model;
		if (model != null) {
			QuickTableFilterField filterField = getFilterField();
			if (filterField != null) {
				filterField.setTableModel(tmodel);
				filterField.setSearchingColumnIndices(null);
				tmodel = filterField.getDisplayTableModel();
			}
		}
		super.setModel(tmodel);
	}

	/**
	 * Creates the table used for each part of this scroll pane.
	 */
	protected JTable createTable(TableModel m, boolean autoCreateColumn,
			int mode) {
		// The mode argument becomes the table's scrollPaneIndex and is passed back to
		// getCellRendererForColumn and getCellEditorForColumn.
		return new ScrollPaneTable(this, m, mode);
	}

	/**
	 * Returning null makes ScrollPaneTable use SortableTable's own editor; the renderer method
	 * below works the same way.
	 */
	public TableCellEditor getCellEditorForColumn(int column, int mode) {
		return null;
	}

	public TableCellRenderer getCellRendererForColumn(int column, int mode) {
		return null;
	}

	public int[] getDefaultHiddenColumns() {
		return null;
	}

	public void sizeAllColumns() {
		((ScrollPaneTable) this.getRowHeaderTable()).sizeAllColumns();
		((ScrollPaneTable) this.getMainTable()).sizeAllColumns();
	}

	@Override
	public QuickTableFilterField getFilterField() {
		if (m_filterField == null)
			m_filterField = new ScrollPaneFilterField(this, tableModel);
		return m_filterField;
	}

	@Override
	public void setFiltersApplied(boolean b) {
		// An active edit is committed, or cancelled if it cannot be committed, before filters are
		// switched on or off.
		if (isEditing()) {
			if (!getCellEditor().stopCellEditing()) {
				getCellEditor().cancelCellEditing();
			}
		}
		IFilterableTableModel fModel = getFilterField()
				.getDisplayTableModel();
		if (fModel != null) {
			fModel.setFiltersApplied(b);
		}
	}

	@Override
	public void searchTextChanged(PropertyChangeEvent e) {
	}

	@Override
	public int getMatchCount() {
		IFilterableTableModel fModel = getFilterField()
				.getDisplayTableModel();
		return fModel != null ? fModel.getRowCount() : 0;
	}

	@Override
	public Collection filterChildren(Selectable parent) {
		return null;
	}

	@Override
	public void addFilter(Filter f) {
		if (getFilterableTableModel() != null)
			getFilterableTableModel().addFilter(f);
	}

	@Override
	public void removeFilter(Filter f) {
		if (getFilterableTableModel() != null)
			getFilterableTableModel().removeFilter(f);
	}

	@Override
	public void clearFilters() {
		if (getFilterableTableModel() != null)
			getFilterableTableModel().clearFilters();
	}
	
	public IFilterableTableModel getFilterableTableModel() {
		QuickTableFilterField filterField = getFilterField();
		assert filterField != null && filterField.getTextField() != null;
		return filterField.getDisplayTableModel();
	}
}
