package ui.views.signaltree;

import com.jidesoft.grid.CellSpan;

import java.awt.Color;
import java.util.Collection;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.renderer.NameColumnRenderer;

/**
 * Renderer for the Signal Tree panel. Used to display the signal names with their icons.
 */
@SuppressWarnings("serial")
class SignalTreeCellRenderer extends NameColumnRenderer {
	
	SignalTreeCellRenderer(SignalTreeTable table, AbstractSelectableTablePanel view) {
		super(view);
		panel = table;
	}

	final SignalTreeTable panel;

	/**
	 * Returns the actual renderer. The differentiation for folders/networks occurs here.
	 * 
	 * @param table the TreeTable
	 * @param value the CellTreeTableNode
	 * @param isSelected flag whether the cell is selected
	 * @param hasFocus whether the cell has focus
	 * @param rowIndex the row being rendered
	 * @param vColIndex the column being rendered
	 * @return the renderer
	 */
	@Override
	public java.awt.Component getTableCellRendererComponent(
		javax.swing.JTable table,
		java.lang.Object value,
		boolean isSelected,
		boolean hasFocus,
		int rowIndex,
		int vColIndex)
	{
		// Let the superclass set up the foundation. We will paint over it
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, vColIndex);

		// If the cell is part of a span of columns but not its first column,
		// just do the default stuff.
		CellSpan span = panel.getCellSpanAt(rowIndex, vColIndex);
		// Only the first column of a span is custom rendered; its other columns keep the base
		// rendering.
		if ((span != null)
			&& (span.getColumn() != panel.convertColumnIndexToModel(vColIndex)))
		{
			return this;
		}

		assert (value instanceof SignalTreeRow);
		SignalTreeRow row = (SignalTreeRow) value;

		boolean isFolder = row.isFolder();
		boolean isGroup = row.isInterface();
		if (isFolder || isGroup) {
			boolean allPlaced = false;
			// Placement is counted only for rows with fewer than 3000 children, since getSignals
			// walks all descendants. Larger rows always get the not-all-placed icon.
			if (row.getChildrenCount() < 3000) {
				Collection signals = row.getSignals();
				int signalCount = signals.size();
				int placeCount =
				panel.view.context.getNetlist().getSigTree()
						.getPlaced((Floorplan) panel.view.context.getFloorplan(), (Object) signals).size();
				// An empty folder never counts as all placed: zero signals with zero placed gives
				// false.
				allPlaced = signalCount > 0 && signalCount == placeCount;
			}

			boolean useExpandedIcons = row.isExpanded();
			setIcon(panel.getPortIcon(isFolder, isGroup, allPlaced, useExpandedIcons)
					.getSmallIcon());
		}

		Color fgcolor = isSelected ? table.getSelectionForeground() : table.getForeground();
		// Group rows whose signals the resolver reports as invalid are drawn in red, even when
		// selected.
		if (row.isGroup()) {
			Floorplan floorplan = panel.view.getFloorplan();
			if (!floorplan.getNetlist().getSigTree().isLegal(
				floorplan,
				(NativeObject) row.getSelectable()))
			{
				fgcolor = Color.red;
			}
		}
		setForeground(fgcolor);

		return this;
	}

}
