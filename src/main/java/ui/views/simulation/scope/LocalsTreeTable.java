/*
 * Sets up the tree table that shows the simulation's locals. The constructor turns off
 * double-click, allows several row intervals to be selected and hooks a LocalsSelectionListener to
 * its selection model. Column sizing, renderers and the preference key are fixed here. reset()
 * reaches the LocalsTreeTableModel beneath any wrapper model and rebuilds it.
 */
package ui.views.simulation.scope;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;

class LocalsTreeTable extends HTreeTable  {
	final SimulationLocalsPanel owner;
	public LocalsTreeTable(SimulationLocalsPanel owner) {
		super(ResourceStrings2.SimulationLocalsPanel_SIMULATE_LOCALS_TABLE);
		this.owner = owner;
		this.setDoubleClickEnabled(false);
		this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.setRowSelectionAllowed(true);
		// Collapsing a parent does not move the selection onto that parent.
		this.setSelectParentRowWhenCollapsing(false);
		this.getSelectionModel().addListSelectionListener(new LocalsSelectionListener(this, owner));
	}	

	@Override
	public void autoResized() {
		// Preferred widths are 150, 90 and 90 for columns 0, 1 and 2; a column that cannot be
		// found is skipped.
		int[] columns = new int[] { 0, 1, 2 };
		int[] minWith = new int[] { 150, 90, 90 };
		for (int i = 0; i < columns.length; i++) {
			TableColumn column = HTableUtils.findTableColumn(this, columns[i]);
			if (column != null) {
				column.setPreferredWidth(minWith[i]);
			}
		}
	}
  	
  	@Override
	public Object getValueAt(int row, int col) {
		return super.getValueAt(row, col);
	}

	@Override
	public String getTableColumnPreferenceKey() {
		// Same key as SimulationLocalsPanel.PREFERENCE_KEY, so both refer to the same saved column
		// layout.
		return "SIM_OBJECTS_TREE_TABLE_COL";
	}
	
	public void reset() {
		// getModel may return a wrapper, so the actual model is unwrapped before the cast.
		LocalsTreeTableModel model = (LocalsTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
		assert (model != null);
		model.reset();
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		TableColumn column = HTableUtils.findTableColumn(this, columnIndex);
		// The column whose model index is 0 gets the name renderer; every other column gets an
		// icon renderer.
		if ((column.getModelIndex()) == 0) {
			return new SimulationNameRenderer(this.owner, this.owner);
		} else {		
			return new IconCellRenderer(this.owner);
		}
	}
	
	public void cleanup() {
	}

}
