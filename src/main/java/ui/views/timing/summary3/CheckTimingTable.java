package ui.views.timing.summary3;

import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import ui.data.timing.WarningSeverity;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table for check counts that shows an icon in the severity column.
 */
class CheckTimingTable extends ExtendedTable {

	final CheckTimingPanel owner;

	/**
	 * Construct the table for the given panel.
	 *
	 * @param p the panel owning this table
	 * @param res the resource used by the table
	 */
	CheckTimingTable(CheckTimingPanel p, HResource res) {
		super(res);
		owner = p;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {

		switch (columnIndex) {

			// Counts are right aligned through a number renderer.
			case CheckTimingTableModel.COL_COUNT:
			{
				NumberCellRenderer r = new NumberCellRenderer();
				r.setHorizontalAlignment(SwingConstants.RIGHT);
				return r;
			}
			case CheckTimingTableModel.COL_WORST_SEVERITY:
				return new StyledTableCellRenderer();
		}

		return super.createTableColumnCellRenderer(columnIndex);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		Component component = super.prepareRenderer(renderer, row, col);

		// Prepare renderer for severity to show the severity icon on it.
		if ((col == CheckTimingTableModel.COL_WORST_SEVERITY) && (component instanceof StyledLabel)) {
			// The view row is mapped back to a model row because sorting and filtering reorder the
			// rows.
			int actualRow = TableModelWrapperUtils.getActualRowAt(owner.table.getModel(), row, owner.tableModel);
			// The severity value is cast to TimingCheckRow to get its icon; a value of another
			// type would fail here.
			WarningSeverity checkRow = ((WarningSeverity) owner.tableModel.getValueAt(actualRow, col));
			HIcon icon = checkRow.getIconDefault();
			((StyledLabel) component).setIcon(icon != null ? icon.getSmallIcon() : null);
		}

		// Set the text color with respect to selection.
		component.setForeground(isRowSelected(row) ? getSelectionForeground() : getForeground());

		return component;
	}

	@Override
	protected void configure(int clickCount, HResource res) {
		super.configure(clickCount, res);

		setSortable(true);

		// Right clicks on the table open the export popup.
		this.addMouseListener(new TableExportPopupListener(this));
	}
}
