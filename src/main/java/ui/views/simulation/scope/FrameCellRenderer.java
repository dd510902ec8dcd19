/*
 * Draws the cells of the stack-frame table. Each cell starts from the base name-column rendering.
 * When the owning panel's table is a SimulationFrameTable, the renderer then adds frame details it
 * reads from that table's frame list. The name column gets the frame's icon, the file-name column
 * gets its line number, and the frame that the simulation reports as current is set in bold.
 */
package ui.views.simulation.scope;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import ui.data.rsd.RSDStackFrameNode;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.renderer.NameColumnRenderer;
import ui.views.simulation2.SimulationUtils;

class FrameCellRenderer extends NameColumnRenderer  {
	final FramePanel view;
	
	FrameCellRenderer(FramePanel view, FramePanel tableOwner) {
		super(tableOwner);
		this.view = view;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Rows outside this range return the renderer before any configuration, so none of the
		// frame lookups below run for them.
		if (row < 0 || view.table.getRowCount() < row) {
			return this;
		}
		// The base rendering runs first, so the icon, text and font changes below are applied on
		// top of its defaults.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Any other table type keeps just the base rendering, since getFrameAt and getRowIndexAt
		// exist only on SimulationFrameTable.
		if (!(view.table instanceof SimulationFrameTable)) {
			return this;
		}
		SimulationFrameTable frameTable = (SimulationFrameTable) view.table;
		RSDStackFrameNode frame = frameTable.getFrameAt(row);
		final TableColumn tableColumn = HTableUtils.findTableColumn(view.table, column);
		// Choices are made on the model index, so a column keeps its decoration after the user
		// drags it to another position.
		int modelIndex = tableColumn.getModelIndex();
		// Name column shows the frame's icon
		if (modelIndex == FrameTableModel.COLUMN_NAME) {
			// The icon is set only when the row's file-name value is a String, which is the type
			// FrameRow returns for that column.
			Object val = frameTable.getModel().getValueAt(row, FrameTableModel.COLUMN_FILE_NAME);
			if (val instanceof String) {
				setIcon(SimulationUtils.getIconByName(frame.getIcon()).getIcon());
			}
		}
		if (modelIndex == FrameTableModel.COLUMN_FILE_NAME) {
			// The text becomes the short file name plus the frame's line number, for example
			// "main.c (42)".
			customizeStyledLabel(frameTable, value + " " + "(" + frame.getLineNumber() + ")", isSelected, hasFocus, row, column);
		}
		// Both sides are frame indices, so with current frame 2 only the row whose frame index is
		// 2 turns bold, whatever its position in the table.
		long indexValueInRow = frameTable.getRowIndexAt(row);
		long currentRowIndexInSimulation = view.simulation.getCurrentStackFrame();
		if (currentRowIndexInSimulation == indexValueInRow) {
			// Bold font marks the current frame
			Font font = this.getFont();
			font = font.deriveFont(Font.BOLD);
			this.setFont(font);
		}
		
		return this;
	}


}
