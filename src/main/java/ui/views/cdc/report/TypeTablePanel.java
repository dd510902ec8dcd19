/*
 * Panel hosting the CDC rule type table. setTimingData builds a TypeTableModel for each report,
 * measures the table font, installs the model with the shared column comparator provider and sizes
 * the columns. The panel adds an elide submenu to the popup and supports sorting by view column.
 * On cleanup it detaches listeners before dropping the model.
 */
package ui.views.cdc.report;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Iterator;
import java.util.Objects;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.CdcReport;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.timing.TimingResultsView;

public class TypeTablePanel extends SelectablePanel
{
	TypeTableModel model;
	
	public TypeTablePanel(ViewContext tab)
	{
		super(tab, true, ResourceStrings2.SummaryByTypeTablePanel_TABLE);
		setVisible(true);
		setDragEnabled(true);
	}
	
	public void setTimingData(CdcReport timing)
	{
		if (timing == null)
		{
			// A null report clears the table instead of building a model that would read from it.
			clearTable();
		}
		else
		{
			TypeTableModel newModel = new TypeTableModel(timing, getView());
			// Metrics come from the existing table before the model is installed, so widths are
			// measured with its font.
			newModel.updateMetrics(table);
			
			setModel(newModel);
			// Sizing follows setModel so the new columns are measured.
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
		table = new SummaryByTypeTable(this, getResource());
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
		// Needs a model; the field stays null until setTimingData receives a report.
		table.sortColumn(model.getModelColumn(column));
	}
	
	@Override
	protected void initPopup(JPopupMenu popup)
	{
		addElideMenuItem(popup);
	}
	
	private void addElideMenuItem(JPopupMenu popup)
	{
		// Uses the same preference key as the clock pair panel, so both tables share one elide
		// setting.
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
		// The cast requires a TypeTableModel; the field is assigned before super.setModel so it is
		// current while the base class installs the model.
		this.model = (TypeTableModel)model;
		super.setModel(model);
		
		// Use the shared column comparator context provider
		SortableTableModel stm = (SortableTableModel)TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
		
		// Without a SortableTableModel in the wrapper chain, the shared provider is not applied.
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

	@Override
	public void cleanup()
	{
		// Listeners are removed before clearing, and the model is nulled only after the superclass
		// cleanup.
		view.getFloorplan().removeEventListener(this);
		SwingUtils.removeAllListeners(this);
		clearAll();
		super.cleanup();
	
		model = null;
	}
}
