/*
 * Hosts the clock pair table and acts as its hub. setTimingData swaps in a fresh
 * ClockPairTableModel for each report. setModel keeps that model in a field that ClockPairTable,
 * SelectPathEditor and PathLinkListener read. notifySelected fans a clicked clock pair and its
 * category out to the registered PathSelectionListener objects. The panel also manages the
 * zero-endpoint row filter and the elide popup menu.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.CdcReport;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.TimingResultsView;

public class ClockPairTablePanel extends SelectablePanel
{
	ClockPairTableModel model;
	/**
	 * Raw list of PathSelectionListener objects, notified in the order they were added; a
	 * duplicate is kept and notified once per entry.
	 */
	protected ArrayList listeners = new ArrayList();
	
	public ClockPairTablePanel(ViewContext tab)
	{
		super(tab, true, ResourceStrings2.SummaryByClockPairTablePanel_TABLE);
		setVisible(true);
		setDragEnabled(true);
	}
	
	public void setTimingData(CdcReport timing)
	{
		if (timing == null)
		{
			// A null report clears the table instead of building a model, since
			// ClockPairTableModel reads its row count from the report.
			clearTable();
		}
		else
		{
			ClockPairTableModel newModel = new ClockPairTableModel(timing, getView());
			// Font metrics are taken from the current table before the model is installed, so
			// column widths can be measured against the table's font.
			newModel.updateMetrics(table);
			
			setModel(newModel);
			// Sizing runs after setModel so it measures the new model's columns.
			sizeAllColumns();
		}
	}

	public ViewContext getParentTab()
	{
		return (ViewContext)view;
	}

	@Override
	protected SortableTable createTable()
	{
		return createTableView();
	}
	
	@Override
	protected ExtendedTable createTableView()
	{
		table = new ClockPairTable(this, getResource());
		RolloverTableUtils.install(table);
		return table;
	}
	
	@Override
	protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer()
	{
		return new ColumnChooserCustomizer(this); 
	}

	public void sortColumn(int column)
	{
		// The given column is translated through the model's column model before sorting, so a
		// model must already be set.
		table.sortColumn(model.getModelColumn(column));
	}
		
	@Override
	protected void initPopup(JPopupMenu popup)
	{
		addElideMenuItem(popup);
	}
	
	private void addElideMenuItem(JPopupMenu popup)
	{
		// requireNonNull fails at once with a NullPointerException if the popup is built before
		// the table exists.
		popup.add(new ElideSettingMenu(Objects.requireNonNull(table), "REPORT_CDC_ELIDE_SETTING"));
	}
	
	@Override
	protected String getDisplayName(Selectable selectable)
	{
		return selectable.getDescription2(true);
	}
	
	@Override
	protected void setModel(TableModel model)
	{
		// The cast requires a ClockPairTableModel. The field is set before super.setModel, so
		// anything reached from there that reads panel.model, such as ClockPairTable's renderer
		// and editor factories, already sees the new model.
		this.model = (ClockPairTableModel)model;
		super.setModel(model);
		
		// Use the shared column comparator context provider
		SortableTableModel stm = (SortableTableModel)TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
		
		// The lookup walks the wrapper chain of the model just installed; when no layer is a
		// SortableTableModel, the provider is not set.
		if (stm != null)
		{
			stm.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
		}
	}

	@Override
	public void removeObjects(Iterator items)
	{

	}

	@Override
	public Selectable getObject(int rowIndex)
	{
		return null;
	}
	
	@Override
	public void clearTable()
	{
		super.clearTable();
	}
	
	/**
	 * Reports 0 before any model is set and after cleanup.
	 */
	public int getModelRowCount()   {  return (model == null) ? 0 : model.getRowCount();  }
	
	public void setHideZeroRows(boolean suppress)
	{
		IFilterableTableModel ftm = getFilterableTableModel();
		
		// Existing filters on the endpoints column are removed first, so repeated calls replace
		// the zero-count filter rather than stack it.
		ftm.removeAllFilters(ClockPairTableModel.COLUMN_ENDPOINTS);
		ftm.addFilter(ClockPairTableModel.COLUMN_ENDPOINTS, new ZeroCountFilter(this, suppress));
		// Filters are switched on once the new filter is in place; with suppress false the filter
		// hides nothing, so zero rows reappear.
		ftm.setFiltersApplied(true);
	}

	@Override
	public void cleanup()
	{
		// Detaches from the floorplan and from Swing listeners before clearing and before the
		// superclass cleanup. The model is dropped last, so getModelRowCount reports 0 afterwards.
		view.getFloorplan().removeEventListener(this);
		SwingUtils.removeAllListeners(this);
		clearAll();
		super.cleanup();
	
		model = null;
	}
	
	public void addListener(PathSelectionListener l)
	{
		// A null listener is ignored, so dispatch never calls a null entry.
		if (l != null) listeners.add(l);
	}
	
	public void notifySelected(String id, PathCategory category)
	{
		dispatchSelected(id, category);
	}

	protected void dispatchSelected(String id, PathCategory category)
	{
		// A listener must not call addListener from onSelected, because this ArrayList iterator
		// would then throw ConcurrentModificationException.
		Iterator it = listeners.iterator();
		
		while(it.hasNext())
		{
			PathSelectionListener l = (PathSelectionListener)it.next();
			l.onSelected(id, category);
		}
	}
}
