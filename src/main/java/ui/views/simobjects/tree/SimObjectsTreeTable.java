/*
 * Swing tree table for the simulation objects tree, linking the shared object-tree view to a table
 * that sorts on one column at a time. Column widths pass through two paths. refreshAfterLoad
 * reports the visible widths to the controller. shouldSkipLoad captures preferred widths before a
 * reload, and onMessageApplied puts them back afterwards or applies saved widths and hidden-column
 * markers. loadMessage installs a fresh model for each incoming tree message.
 */
package ui.views.simobjects.tree;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.data.Selectable;
import ui.data.simulation.ScopeInstance;
import ui.frmwork.Preferences;
import ui.resource.ResourceStrings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.HTableUtils;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simulation2.TreeViewType;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;

public class SimObjectsTreeTable extends ObjectTreeView
{
	private static final String PREFERENCE_KEY = "SIM_OBJECTS_TREE_TABLE_COL";

	public SimObjectsTreeTable(SimObjectsTreeView panel)
	{
		super(panel, ResourceStrings.SimulationObjectsPanel_SIMULATION_OBJECTS_TREE_TABLE);
	}

	@Override
	protected TreeViewType getSourceKind()
	{
		return TreeViewType.ObjectTree;
	}

	/**
	 * Reads widths by column identifier rather than position, so the columns may be reordered. A
	 * value or data type column that is missing from the column model keeps -1, the same value
	 * onMessageApplied treats as hide.
	 */
	@Override
	protected void refreshAfterLoad()
	{
		// Records nothing while the base view's refreshing flag is set.
		if(refreshing)
		{
			return;
		}
		int    width_col_1 = 0;
		int    width_col_2 = -1;
		int    width_col_3 = -1;
		TableColumnModel colModle = m_treeTable.getColumnModel();
		for (int i = 0; i < colModle.getColumnCount(); i++)
		{
			TableColumn col = colModle.getColumn(i);
			if(col.getIdentifier().equals("Name"))
			{
				width_col_1 = col.getWidth();
			}
			else if(col.getIdentifier().equals("Data Type"))
			{
				width_col_3 = col.getWidth();
			}
			else if(col.getIdentifier().equals("Value"))
			{
				width_col_2 = col.getWidth();
			}
		}

		getController().addPrefsItem(width_col_1, width_col_2, width_col_3);
	}

	// Remembers the current column widths so they can be restored once the table is reloaded
	@Override
	protected boolean shouldSkipLoad()
	{
		// An empty table records nothing. The three model columns are mapped through the sorting
		// and hiding wrappers to their actual view columns before their widths are read.
		if(!m_treeTable.isEmpty())
		{
			TableColumn tableColumn1 = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 0));
			// If no first column can be found, the method returns true so the load is skipped.
			if(tableColumn1 == null)
			{
				return true;
			}
			firstColumnWidth = tableColumn1.getPreferredWidth();
			secondColumnWidth = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 1)).getPreferredWidth();
			thirdColumnWidth = HTableUtils.getTableColumn(m_treeTable,  TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 2)).getPreferredWidth();
		}

		return false;
	}

	@Override
	protected SortableTable createTable()
	{
		// Single-column sorting and no order numbers match sortChanged in the view, which forwards
		// each sorting column to the controller.
		m_treeTable = new SimObjectsTreeTableView(this, getResource());
		m_treeTable.setMultiColumnSortable(false);
		m_treeTable.setShowSortOrderNumber(false);
		enableDragging();
		return m_treeTable;
	}

	@Override
	public Selectable getSelectedObject()
	{
		// The cast means any selection other than a ScopeInstance throws ClassCastException.
		return (ScopeInstance) (super.getSelectedObject());
	}

	@Override
	public Pair getRowPairAt(MouseEvent e)
	{
		// A point outside every row gives -1, so the result is null. Otherwise the pair is the row
		// index and its ScopeInstance.
		int row = m_treeTable.rowAtPoint(e.getPoint());
		Pair pair = null;
		if(row != -1)
		{
			ScopeInstance selectable = (ScopeInstance) getObject(row);
			pair = new Pair(row, selectable);
		}
		return pair;
	}

	@Override
	protected void onMessageApplied()
	{
		// Runs once for each time dirtyDirectory is set. All columns are shown first so that a
		// saved -1 can hide a column again from a known state.
		if(dirtyDirectory)
		{
			dirtyDirectory = false;
			TableColumnChooser.showAllColumns(m_treeTable);
			// Index i is the model column (COLUMN_NAME, COLUMN_VALUE, COLUMN_DATA_TYPE). For
			// example, saved widths [200, -1, 80] give a name width of 200, a hidden value column
			// and a data type width of 80.
			for (int i = 0; i < getController().getPrefsMessage()
					.getObjectPrefs().getColumnWidthsCount(); i++)
			{
				int n = getController().getPrefsMessage()
						.getObjectPrefs().getColumnWidths(i);
				// A saved width of 0 leaves that column as it is.
				if(n == 0)
				{
					continue;
				}
				TableColumn v = null;
				// Name widths of 50 or less are ignored, so the name column is never hidden or
				// shrunk that far from saved data.
				if(i == SimObjectsTreeModel.COLUMN_NAME && (n > 50))
				{
					v = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 0));
					v.setPreferredWidth(n);
				}
				else if(i == SimObjectsTreeModel.COLUMN_VALUE)
				{
					if(n == -1)
					{
						int col = TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 1);
						TableColumnChooser.hideColumn(m_treeTable, col);
					}
					else
					{
						v = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 1));
						v.setPreferredWidth(n);
					}
				}
				else if(i == SimObjectsTreeModel.COLUMN_DATA_TYPE)
				{
					if(n == -1)
					{
						int col = TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 2);
						TableColumnChooser.hideColumn(m_treeTable, col);
					}
					else
					{
						v = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 2));
						v.setPreferredWidth(n);
					}
				}
			}
		}
		// The key is the same string SimObjectsTreeTableView returns as its column preference key.
		// With no stored preference, the widths captured in shouldSkipLoad are restored.
		Object preferences = Preferences.getInstance().getPreference(PREFERENCE_KEY, null);
		if(preferences == null)
		{
			TableColumn tableColumn1 = HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 0));
			if(tableColumn1 == null)
			{
				return;
			}
			tableColumn1.setPreferredWidth(firstColumnWidth);
			HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 1)).setPreferredWidth(secondColumnWidth);
			HTableUtils.getTableColumn(m_treeTable, TableModelWrapperUtils.getActualColumnAt(m_treeTableModel, 2)).setPreferredWidth(thirdColumnWidth);

		}
	}

	@Override
	protected void loadMessage(WVTree$WVTreeMessage msg)
	{
		// The model is installed with setModel first and is then read back through
		// m_treeTableModel, so init runs on the model the table actually holds.
		setModel(new SimObjectsTreeModel(new ArrayList<>(), this, msg));
		SimObjectsTreeModel model = ((SimObjectsTreeModel) m_treeTableModel);
		model.init();
	}
}
