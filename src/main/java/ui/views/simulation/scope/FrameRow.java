/*
 * Wraps one stack frame node as a table row. FrameTableModel asks it for column values by column
 * constant. Selection code asks it for a FrameObject built from the same node.
 */
package ui.views.simulation.scope;

import ui.data.Selectable;
import ui.data.simulation.FrameObject;
import ui.data.rsd.RSDStackFrameNode;
import ui.icon.HIcon;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.TableRow;

/**
 * One table row wrapping a single RSDStackFrameNode; the row values and the selectable object both come
 * from it.
 */
class FrameRow extends TableRow {
	private RSDStackFrameNode frame;
	final FramePanel view;
	
	public FrameRow(FramePanel view, RSDStackFrameNode frame) {
		super();
		this.view = view;
		this.frame = frame;
	}
	
	public RSDStackFrameNode getFrame() {
		return frame;
	}

	@Override
	public Object getRowValueAt(int columnIndex) {
		switch (columnIndex) {
		default:
			break;
		case FrameTableModel.COLUMN_INDEX:
			// The index column shows the frame's own index, not the row position.
			return frame.getFrameIndex();
			
		case FrameTableModel.COLUMN_NAME:
			return frame.getName();
		case FrameTableModel.COLUMN_FILE_NAME:
			// Only the short file name is shown; SimulationFrameTable uses the frame's full name
			// as the tooltip for this column.
			return HFileUtils.getFileName(frame.getFileName());
		}
		// Reached only for column numbers that no case matches; an in-range column would trip this
		// when assertions are on.
		assert(columnIndex >= 0 && columnIndex < FrameTableModel.NUM_COLUMNS);
		return null;
	}

	@Override
	public Selectable getSelectable() {
		return this.createSelectable();
	}
	
	/**
	 * A new FrameObject is built on every call, from the frame's line number, name, file name and
	 * icon.
	 */
	public FrameObject createSelectable() {
		return new FrameObject(frame, frame.getLineNumber(), frame.getName(), frame.getFileName(), HIcon.valueOf(frame.getIcon()));
	}

	public HIcon getIcon() {
		// Builds a whole FrameObject only to read back its icon.
		return this.createSelectable().getIcon();
	}

	@Override
	public String getName(boolean dataType) {
		return frame.getName();
	}
	
}
