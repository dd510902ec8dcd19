/*
 * Provides the stack-frame table, which holds a single selection and tracks the current frame.
 * When the user selects a row, the table tells the simulation to make that row the current stack
 * frame, and clears the shared selection when nothing is selected. Each frame lookup first unwraps
 * any wrapper model to reach FrameTableModel. FrameCellRenderer and the tooltip code read frames
 * through these lookups.
 */
package ui.views.simulation.scope;

import com.jidesoft.grid.DefaultTableColumnWidthKeeper;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import ui.data.rsd.RSDStackFrameNode;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;

class SimulationFrameTable extends ExtendedTable {	
	final FramePanel stackView;
	
	SimulationFrameTable(FramePanel view) {
		super(ResourceStrings2.SimulationFramesPanel_SIMULATION_FRAME_TABLE);
		this.stackView = view;	
		setTableColumnWidthKeeper(new DefaultTableColumnWidthKeeper());
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowSelectionAllowed(true);
		// The table listens to its own selection model; the handling is in valueChanged.
		getSelectionModel().addListSelectionListener(this);
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		// Every column gets the same renderer, which chooses its decoration per column.
		return new FrameCellRenderer(stackView, stackView);
	}

	// Shows the full file name as the tooltip of the file name column
	@Override
	public String getToolTipText(MouseEvent evt) {
		String tip = null;
		Point p = evt.getPoint();
		int rowIndex = rowAtPoint(p);
		// The view column is converted to a model column, so the tooltip follows the file-name
		// column after reordering.
		int colIndex = convertColumnIndexToModel(columnAtPoint(p));
		if (colIndex == FrameTableModel.COLUMN_FILE_NAME) {
			getModel();
			// The tooltip is the frame's full file name, whereas the cell shows the short name; a
			// frame without a file name gets no tooltip.
			if (getFrameAt(rowIndex).hasFileName()) {
				tip = getFrameAt(rowIndex).getFileName();
			}
		} else {
			tip = super.getToolTipText(evt);
		}
		
		return tip;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		if (!event.getValueIsAdjusting()) {
			int index = stackView.simulation.getCurrentStackFrame();
			// With single selection, the table's selected row is taken as the selected row;
			// the row index is passed on as the frame index.
			int selectedRowIndex = getSelectedRow();
			// The simulation is told only when the selection differs; with current frame 0,
			// selecting row 2 calls setCurrentStackFrame(2).
			if (index != selectedRowIndex) {
				stackView.simulation.setCurrentStackFrame(selectedRowIndex);
			}
			// With nothing selected, the simulation is first given -1 if its frame differs, and
			// then the shared selection is cleared.
			if (selectedRowIndex == -1) {
				stackView.getSelection().clearSelected(this);
			}
		}
	}

	@Override 
	public String getTableColumnPreferenceKey() {
		return "SIM_FRAME_TABLE_COL";
	}
	
	public void reset() {
		// Each helper below unwraps any sorting or filtering wrapper so it reaches the
		// FrameTableModel itself.
		FrameTableModel model = (FrameTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
		assert (model != null);
		model.reset();
	}
	
	public int findRowIndexById(long id) {
		FrameTableModel model = (FrameTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
		assert (model != null);
		return model.findRowIndexById(id);
	}
	
	/**
	 * Returns the frame index stored on the row, widened to long; rows that give no index yield 0.
	 */
	public long getRowIndexAt(int rowIndex) {
		FrameTableModel model = (FrameTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
		assert (model != null);
		return model.getRowIndex(rowIndex);
	}
	
	public RSDStackFrameNode getFrameAt(int rowIndex) {
		FrameTableModel model = (FrameTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
		assert (model != null);
		return model.getFrameAt(rowIndex);
	}
}
