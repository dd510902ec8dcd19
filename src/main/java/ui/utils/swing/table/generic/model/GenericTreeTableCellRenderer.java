/*
 * Renders each cell of a generic tree table from the per-cell settings held in that cell's
 * GenericTreeTableModel row, on top of what the base IconCellRenderer produces. Each call maps the
 * view row and column to model indices, sets the row's fraction-digit count, lets the superclass
 * build the label, and then applies, in order, the object icon, the cell colors, the severity icon
 * and the alignment. Because of that order, a severity icon replaces the object icon in column 0.
 * Float, Double and float-like String values pass through setValue, which formats them unless they
 * are very small.
 */
package ui.utils.swing.table.generic.model;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;
import ui.utils.NumberUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.table.generic.HGenericTreeTablePanel;
import ui.utils.swing.table.generic.protobuf.ColumnAlignment;
import ui.utils.swing.table.generic.protobuf.Severity;

public class GenericTreeTableCellRenderer extends IconCellRenderer
{
	/**
	 * Gives the tree table used for index conversion and the objects and icons shown in column 0.
	 */
	private HGenericTreeTablePanel	treePanel;
	private GenericTreeTableModel	m_treeTableModel;

	public GenericTreeTableCellRenderer(HGenericTreeTablePanel panel, GenericTreeTableModel treeTableModel)
	{
		super(panel);
		treePanel = panel;
		m_treeTableModel = treeTableModel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		HTreeTable treeTable = treePanel!=null ? treePanel.getTreeTable() : null;

		// view row -> model row -> actual row of the wrapped model
		int modelRow = treeTable != null ? treeTable.convertRowIndexToModel(row) : row; int actualRowAt = TableModelWrapperUtils.getActualRowAt(table.getModel(), modelRow);
		int modelColumn = treeTable != null ? treeTable.convertColumnIndexToModel(column) : column;
		HGenericTreeTableRow gttRow = (HGenericTreeTableRow) m_treeTableModel.getRowAt(actualRowAt);
		// Set before the superclass call, so the digit count is in place when that call formats
		// the value through setValue.
		setNumOfSignificantDigits(gttRow.getMaxFractionDigits(modelColumn));

		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		Selectable selectable = treePanel.getObject(actualRowAt);
		if (selectable != null && modelColumn == 0)
			label.setIcon(treePanel.getIconForObject(selectable));

		// Overrides apply only to unselected cells, which keeps the selection highlight. A color
		// value of 0 or below counts as "no override", so 0x000000 can never be set this way.
		if (!isSelected)
		{
			// overrides default color if a cell color is defined for it
			if (gttRow.getCellForegroundColor(modelColumn) > 0)
				label.setForeground(new Color(gttRow.getCellForegroundColor(modelColumn)));
	
			// overrides default color if a cell color is defined for it
			if (gttRow.getCellBackgroundColor(modelColumn) > 0)
				label.setBackground(new Color(gttRow.getCellBackgroundColor(modelColumn)));
		}

		// if !NO_TYPE don't use default icon for the cell, but use a custom icon for the given severity
		if (gttRow.getCellSeverity(modelColumn) != Severity.NO_TYPE)
			label.setIcon(iconForSeverity(gttRow.getCellSeverity(modelColumn)).getSmallIcon());

		// override column default alignment
		ColumnAlignment cellAlignment = m_treeTableModel.getColumnAlignment(modelColumn);
		// Explicit RIGHT or CENTER alignment wins. Any other alignment leaves the choice to
		// HTableUtils.formatRenderer, based on the value.
		if (cellAlignment == ColumnAlignment.RIGHT_ALIGNMENT_TYPE)
			label.setHorizontalAlignment(JLabel.RIGHT);
		else if (cellAlignment == ColumnAlignment.CENTER_ALIGNMENT_TYPE)
			label.setHorizontalAlignment(JLabel.CENTER);
		else
			HTableUtils.formatRenderer(label, value);

		return label;
	}

	/**
	 * Severity values other than INFO, WARNING and ERROR fall through to DUMMY. The renderer only
	 * calls this for non-NO_TYPE severities.
	 */
	private static HIcon iconForSeverity(Severity severity)
	{
		if (severity == Severity.INFO_TYPE)
			return HIcon.CHECKMARK_GREEN;
		if (severity == Severity.WARNING_TYPE)
			return HIcon.WARNING;
		if (severity == Severity.ERROR_TYPE)
			return HIcon.ERROR;
		return HIcon.DUMMY;
	}

	@Override
	protected boolean isBold(int row)
	{
		// Without a panel or table no row can be resolved, so the text is not bold.
		if (treePanel == null || treePanel.getTable() == null)
			return false;
		// view row -> model row -> actual row of the wrapped model, as used for rendering
		int modelRow = treePanel.getTable().convertRowIndexToModel(row);
		int actualRowAt = TableModelWrapperUtils.getActualRowAt(treePanel.getTable().getModel(), modelRow);
		HGenericTreeTableRow gttRow = (HGenericTreeTableRow) m_treeTableModel.getRowAt(actualRowAt);
		return gttRow.isBold();
	}

	@Override
	public void setValue(Object value)
	{
		// A String that NumberUtils.isFloatString accepts, e.g. "12.5", is parsed to 12.5f and
		// formatted like any Float.
		if (value instanceof Float || value instanceof Double)
			setFormattedValue(value);
		else if(value instanceof String && NumberUtils.isFloatString((String) value))
		{
			Float floatValue = Float.parseFloat((String) value);
			setFormattedValue(floatValue);
		}
		else
			super.setValue(value);
	}

	// values below 0.0005 are shown unformatted so they don't display as zero
	private void setFormattedValue(Object value)
	{
		// Negative values also fall below the threshold, so -2.5 is shown as "-2.5", and 0.0003 as
		// Double shows as "3.0E-4" rather than a formatted zero.
		if (value instanceof Double) {
			if ((Double)value < 0.0005D) {
				super.setValue(((Double) value).toString());
				return;
			}
		} else {
			if ((Float)value < 0.0005f) {
				super.setValue(((Float) value).toString());
				return;
			}
		}		
		setText(getNumberFormat().format(value));
	}


}
