/*
 * Base table model for a list of ConfigRow entries, each holding a strategy and a run
 * configuration. At most one row is active after any call to setRowActive. A new row takes its
 * defaults from the last row: its flow, the strategy after its strategy in the flow's iterator,
 * and, when the report column exists, a copy of its report strategy. Subclasses supply the column
 * values and the add methods. This class fixes the column layout, the active-row rules and row
 * removal, and tells the dialog to update its run count after each removal.
 */
package ui.dlg.newruns;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.ExperimentStrategyIter;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;

abstract class AbstractConfigTableModel extends AbstractTableModel
{
	public static final int BASE_COLUMN = 0;

	public int colName = BASE_COLUMN;
	public int colFileSet = BASE_COLUMN + 1;
	public int colStub = BASE_COLUMN + 2;
	public int colConstraint = BASE_COLUMN + 3;
	/**
	 * The fixed indices run from 0 to 4, and colLast is itself a real column.
	 */
	public int colLast = BASE_COLUMN + 4;

	public int optionalColumn;
	public int nextColumn;

	public int columnCount;

	protected ArrayList entries = new ArrayList();

	final ConfigEditor dialog;

	public AbstractConfigTableModel(ConfigEditor dialog)
	{
		super();
		this.dialog = dialog;

		// With report configuration on, optionalColumn is 5, nextColumn is 6 and the count is 7.
		// With it off, optionalColumn is -1, nextColumn is 5 and the count is 6.
		if (ProjectSettings.isEnableReportConfiguration())
		{
			optionalColumn = colLast + 1;
			nextColumn = optionalColumn + 1;
		}
		else
		{
			optionalColumn = -1;
			nextColumn = colLast + 1;
		}

		columnCount = nextColumn + 1;
	}

	public boolean isRowActive(int rowIndex)
	{
		return ((ConfigRow) this.entries.get(rowIndex)).isActive();
	}

	public void setRowActive(int rowIndex, boolean active)
	{
		// Activating a row clears every other row first, so only one row stays active.
		// Deactivating touches just this row.
		if (active)
		{
			for (ConfigRow entry : (ArrayList<ConfigRow>) this.entries)
				entry.setActive(false);
		}

		((ConfigRow) this.entries.get(rowIndex)).setActive(active);
		this.fireTableDataChanged();
	}

	public void deactivateAll()
	{
		for (ConfigRow entry : (ArrayList<ConfigRow>) this.entries)
			entry.setActive(false);

		this.fireTableDataChanged();
	}

	public ConfigRow getActiveEntry()
	{
		int activeRowIndex = this.getActiveRowIndex();
		if (activeRowIndex >= 0 && activeRowIndex < entries.size())
		{
			return (ConfigRow) entries.get(activeRowIndex);
		}
		else
			return null;
	}

	public int getActiveRowIndex()
	{
		// Rows are counted through the dialog's table, not the entries list. The method returns
		// the first active row, or -1 if no row is active.
		for (int i = 0; i < this.dialog.table.getRowCount(); ++i)
			if (this.isRowActive(i))
			{
				return i;
			}

		return -1;
	}

	public void addNewEntry()
	{
		String entryName = this.getDefaultName();
		ExperimentFlow flow = this.getCurrentExperiment();
		ExperimentStrategy nextSetting = this.findNextExperimentStrategy(flow);

		// A positive optional column index means report configuration is on, so the new row also
		// gets a report strategy.
		if ((optionalColumn > 0))
		{
			Strategy nextStrategy = this.findNextExperimentRecord(flow);
			this.addEntryWithRecord(entryName, nextSetting, nextStrategy);
		}
		else
			this.addEntry(entryName, nextSetting);
	}

	public abstract void addEntry(String name, ExperimentStrategy setting);
	public abstract void addEntryWithRecord(String name, ExperimentStrategy setting, Strategy strategy);
	public abstract void addDesignEntry(String name, DesignGroup dg, DeviceInfo2 d, ExperimentStrategy setting);
	public abstract void addDesignEntryWithRecord(String name, DesignGroup dg, DeviceInfo2 d, ExperimentStrategy setting, Strategy strategy);
	public abstract void addObjectEntry(String name, Object constraint, DesignGroup dg, DeviceInfo2 d, ExperimentStrategy setting);
	public abstract void addObjectEntryWithRecord(String name, Object constraint, DesignGroup dg, DeviceInfo2 d, ExperimentStrategy setting, Strategy strategy);
	public abstract void clearEntryRecords();

	public void removeLastEntry()
	{
		// This expects at least one entry.
		entries.remove(entries.size()-1);
		this.fireTableChanged(new TableModelEvent(this));
		dialog.updateRunCountLabel();
	}

	public void removeRow(int rowIndex)
	{
		if (rowIndex < 0)
			return;

		// Removing the active row leaves no row active.
		if (this.isRowActive(rowIndex))
			this.setRowActive(rowIndex, false);
		else if (rowIndex < this.getActiveRowIndex())
			setRowActive(this.getActiveRowIndex(), true);

		entries.remove(rowIndex);
		this.fireTableChanged(new TableModelEvent(this));
		dialog.updateRunCountLabel();
	}

	public abstract String getDefaultName();

	/**
	 * Cycles through the flow's strategies. With strategies A, B and C, a last row on B gives C,
	 * and a last row on C wraps around to A. If there are no rows, or the last row's strategy is
	 * not among them, the flow's default is used.
	 */
	public ExperimentStrategy findNextExperimentStrategy(ExperimentFlow flow)
	{
		if (entries.size() == 0)
			return dialog.designs.getDefaultStrategy(flow);
		else
		{
			ConfigRow lastEntry = (ConfigRow) this.entries.get(entries.size() - 1);
			ExperimentStrategyIter itor = dialog.designs.getStrategyIterator(flow);

			while (itor.hasNext())
			{
				ExperimentStrategy setting = itor.nextStrategy();
				if (setting.equals(lastEntry.setting))
				{
					if (itor.hasNext()) // a perfect match!
						return itor.nextStrategy();
					else
						// at end of list - wrap around to start of list.
						return dialog.designs.getStrategyIterator(flow).nextStrategy();
				}
			}

			// failed to find anything close by - give default value
			return dialog.designs.getDefaultStrategy(flow);
		}
	}

	public Strategy findNextExperimentRecord(ExperimentFlow flow)
	{
		if (entries.size() == 0)
			return dialog.designs.getDefaultReportStrategy(flow);
		else
		{
			ConfigRow lastEntry = (ConfigRow) this.entries.get(entries.size() - 1);
			// Builds a new Strategy from the getCPtr value of the last row's runConfig instead of
			// reusing that object.
			return new Strategy(lastEntry.runConfig.getCPtr());
		}

	}

	public ExperimentFlow getCurrentExperiment()
	{
		if (entries.size() == 0)
			return dialog.designs.getDefaultFlow(dialog.getStartingRunNumber());
		else
			return ((ConfigRow) this.entries.get(entries.size()-1)).setting.getFlow();
	}

	public DesignGroup getDesignForProject()
	{
		DesignGroup dg = this.dialog.m_project.getDesignForRun(dialog.runSet);
		// A non-empty design in the dialog's view takes precedence over the run set's design, and
		// getDeviceForProject makes the same choice for the device.
		if(!dialog.view.getDesign().isEmpty())
			dg = dialog.view.getDesign().getTopDesign();
		
		return dg;
	}

	public SynthNetlistSpec findNetlistEntry()
	{
		if(dialog.newRunNames.size() == 0)
			return null;

		// Prefers the entry whose text matches the active netlist's name, and otherwise returns
		// the first entry.
		for(Object obj : dialog.newRunNames)
		{
			if(obj instanceof SynthNetlistSpec && obj.toString().equals(dialog.m_project.getNetlistOfActive().getName()))
				return (SynthNetlistSpec) obj;
		}

		return (SynthNetlistSpec) dialog.newRunNames.iterator().next();
	}

	public DeviceInfo2 getDeviceForProject()
	{
		DeviceInfo2 dc = this.dialog.m_project.getPartForRun(dialog.runSet);
		if(!dialog.view.getDesign().isEmpty())
			dc = dialog.view.getDesign().getDevice();

		return dc;
	}

	public void clearAll()
	{
		this.entries = new ArrayList();
		this.fireTableDataChanged();
	}

	@Override
	public int getRowCount()
	{
		return this.entries.size();
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return null;
	}

	@Override
	public int getColumnCount()
	{
		return columnCount;
	}

	public ArrayList getEntries()
	{
		// Returns the live list, not a copy, and changes made through it fire no table event.
		return entries;
	}
	
	@Override
	public String getColumnName(int column)
	{
		return "";
	}

	@Override
	public boolean isCellEditable(int row, int column)
	{
		return true;
	}
}
