/*
 * Panel showing the waived-rule summary table. loadTiming builds a SummaryTableModel from a
 * report, sizes its metrics against the table, installs it through setModel and sizes all columns;
 * a null report only clears the table. setModel keeps a typed reference in summaryModel, which
 * sorting, row checks and SummaryByWaivedTable read. Its popup menu offers an elide setting saved
 * under the same preference key the table's renderer reads.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.CdcReport;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.TimingResultsView;

public class SummaryByWaivedPanel extends SelectablePanel {

	/**
	 * Assigned only in setModel; read by SummaryByWaivedTable for column ids.
	 */
	SummaryTableModel summaryModel;

	public SummaryByWaivedPanel(ViewContext baseTab) {
		super(baseTab, true, (HResource) null);
		String objectId = "Table";
		setVisible(true);
		setDragEnabled(true);
	}

	/**
	 * Loads data into the panel.
	 */
	public void loadTiming(CdcReport report) {
		if (report == null)
			clearTable();
		else {
			SummaryTableModel viewModel = new SummaryTableModel(report, getView());
			// Metrics are updated before setModel, against the table that is still in place.
			viewModel.updateMetrics(this.table);
			setModel(viewModel);
			sizeAllColumns();
		}
	}

	public ViewContext getOwnerTab() {
		return (ViewContext) this.view;
	}

	protected ExtendedTable createJideTable() {
		this.table = new SummaryByWaivedTable(this, getResource());
		RolloverTableUtils.install(this.table);
		return this.table;
	}

	protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
		return new ColumnChooserCustomizer(this);
	}

	/**
	 * Converts the view column to a model column before asking the table to sort it.
	 */
	public void sortColumn(int column) {
		column = this.summaryModel.getModelColumn(column);
		this.table.sortColumn(column);
	}

	protected void initPopup(JPopupMenu menu) {
		addElideSetting(menu);
	}

	private void addElideSetting(JPopupMenu menu) {
		// Uses the same preference key that SummaryByWaivedTable reads when it builds renderers.
		menu.add(new ElideSettingMenu(this.table, "REPORT_CDC_ELIDE_SETTING"));
	}

	protected String getObjectLabel(Selectable obj) {
		return obj.getDescription2(true);
	}

	/**
	 * Requires a model from setModel, since it reads summaryModel directly.
	 */
	public boolean hasRows() {
		return this.summaryModel.getRowCount() > 0;
	}

	public void removeObjects(Iterator it) {
	}

	public Selectable getObject(int row) {
		return null;
	}

	public void clearTable() {
		super.clearTable();
	}

	/**
	 * Unlike hasRows, this gives 0 when no model has been installed.
	 */
	public int getModelRowCount() {
		return this.summaryModel == null ? 0 : this.summaryModel.getRowCount();
	}

	/**
	 * Detaches from floorplan events and all listeners and clears the content before the
	 * superclass cleanup; the model reference is dropped last.
	 */
	public void cleanup() {
		this.view.getFloorplan().removeEventListener(this);
		SwingUtils.removeAllListeners(this);
		clearAll();
		super.cleanup();
		this.summaryModel = null;
	}

	/**
	 * summaryModel is stored before the superclass installs the model, so table callbacks made
	 * during installation already see it.
	 */
	protected void setModel(TableModel oModel) {
		this.summaryModel = (SummaryTableModel) oModel;
		super.setModel(oModel);
		// The comparator provider is set only when a SortableTableModel is found among the wrapped
		// models.
		SortableTableModel model = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(this.table.getModel(),
				SortableTableModel.class);
		if (model != null) model.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
	}

	protected SortableTable createTable() {
		return createJideTable();
	}
}
