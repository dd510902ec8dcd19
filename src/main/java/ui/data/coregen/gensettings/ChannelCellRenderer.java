package ui.data.coregen.gensettings;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTreeTable;

/**
 * This class renders the cells of the generic settings channel tree table.
 */
public class ChannelCellRenderer extends IconCellRenderer {

	/* The background color of selected cells */
	Color selectionColor = UIDefaultsLookup
			.getColor("Table.selectionBackground");

	/* The generic settings tree panel */
	final GenSettingTreePanel panel;

	/**
	 * Constructs a new ChannelCellRenderer for rendering cells in a specified
	 * table panel.
	 * 
	 * @param channelPanel
	 *            the generic settings tree panel.
	 * @param panel
	 *            the table panel to use for rendering.
	 */
	public ChannelCellRenderer(GenSettingTreePanel channelPanel,
			AbstractSelectableTablePanel panel) {
		super(panel);
		this.panel = channelPanel;
	}

	/**
	 * Returns the table cell renderer.
	 * 
	 * @param table
	 *            the JTable.
	 * @param value
	 *            the value to assign to the cell at [row, column].
	 * @param isSelected
	 *            true if cell is selected.
	 * @param hasFocus
	 *            true if cell has focus.
	 * @param row
	 *            the row of the cell to render.
	 * @param column
	 *            the column of the cell to render.
	 * @return the default table cell renderer.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// The superclass call still runs so the styled label is prepared for rows that fall
		// through to return this.
		super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);

		/*
		 * Do custom work to render the cell
		 */
		HTreeTable treeTable = (HTreeTable) table;
		Row rowObject = treeTable.getRowAt(row);

		assert (rowObject instanceof ParamTreeRow);

		ParamTreeRow coreRow = (ParamTreeRow) rowObject;

		/*
		 * Channel rows render their cell component (the check box)
		 */
		if (coreRow.getSelectable() instanceof ChannelFolderNode) {

			JComponent comp = coreRow.getCellComponent(column);
			boolean isEnable = (column == ParamColumn.ENABLE.getColumnIndex());
			// Disabled components are only rendered in the ENABLE column; elsewhere the default
			// label is used.
			if (comp != null && (comp.isEnabled() || isEnable)) {

				if (isSelected) {
					// A new Color copies the selection color as a plain opaque color instead of
					// sharing the UI resource instance.
					setBackgroundColor(comp, new Color(selectionColor.getRGB()));
				} else {
					// Fully transparent, so the row background shows through an unselected check
					// box.
					setBackgroundColor(comp, new Color(0, 0, 0, 0));
				}

				if (comp instanceof JCheckBox) {
					JCheckBox check = (JCheckBox) comp;
					check.setText("");
					// The check box is shared between renderer and editor, so its state is
					// reloaded from selections on every paint; a name missing from the map gives
					// null and unboxing throws.
					check.setSelected(panel.context.selections.get(check
							.getName()));
					if (isEnable) {
						check.setHorizontalAlignment(SwingConstants.CENTER);
					}
				}

				return comp;
			}
		}
		return this;
	}

	/*
	 * Shows folder rows, and the first column of channel rows that have
	 * children, in black.
	 */
	@Override
	protected void customizeStyledLabel(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		/*
		 * Do custom work to render the cell
		 */
		HTreeTable treeTable = (HTreeTable) table;
		Row rowObject = treeTable.getRowAt(row);

		assert (rowObject instanceof ParamTreeRow);

		ParamTreeRow coreRow = (ParamTreeRow) rowObject;
		Selectable coreObject;
		coreObject = coreRow.getSelectable();

		super.customizeStyledLabel(table, value, isSelected, hasFocus, row,
				column);

		if (coreObject instanceof ChannelFolderNode) {
			// Channel rows are drawn in black only in the first column and only if they have
			// children; folder rows are always black.
			if ((coreRow.getChildren() != null && !coreRow.getChildren()
					.isEmpty()) && column == 0) {
				addStyleRange(new StyleRange(0, Color.black));
			}
		} else {
			addStyleRange(new StyleRange(0, Color.black));
		}
	}

	/**
	 * Sets a specified color for the component.
	 * 
	 * @param component
	 *            the component to be set the color for.
	 * @param color
	 *            the color to set.
	 */
	private void setBackgroundColor(JComponent component, Color color) {

		if (component == null) {
			return;
		}
		component.setBackground(color);
	}
}
