/*
 * Four-column tree table model for IO instances: instance name, a select check box, IO bank and
 * status. Check box edits keep groups and their children consistent: a group's value spreads down
 * to its IoBankRow children, and a child's change recomputes its parent group. It also gives the
 * select column a check box header and fixes preferred widths for the select and bank columns.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnWidthTableModel;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.icons.CheckBoxIcon;

import java.util.List;

import javax.swing.SwingConstants;

import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

/**
 * <code>IoInstanceTableModel</code> is the table model for IO Instance model
 * <p>
 * Table is split into 4 columns:
 * <ol>
 * <li>Instance</li>
 * <li>Select All</li>
 * <li>IO Bank</li>
 * <li>Status</li>
 * </ol>
 */

public class IoInstanceTableModel extends HTreeTableModel implements
		ColumnWidthTableModel, HeaderStyleModel {

	/**
	 * isCellEditable, getHeaderStyleAt and getPreferredWidth compare the column index they receive
	 * directly against these ids, so they rely on the ids matching the order initColumns adds the
	 * columns.
	 */
	public static final int COLUMN_INSTANCE = 0;
	public static final int COLUMN_SELECT = 1;
	public static final int COLUMN_IO_BANK = 2;
	public static final int COLUMN_STATUS = 3;

	protected ColumnModel columns = new ColumnModel();

	/**
	 * Header style for the select column only: a centered check box icon with empty text in place
	 * of the column name.
	 */
	private CellStyle headerStyle;

	public IoInstanceTableModel(List rows) {
		super(rows);
		initColumns();
		initHeaderStyle();
	}

	protected void initColumns()
	{
		columns.addColumn(new ColumnDefinition(COLUMN_INSTANCE, String.class,
				"Instance"));
		columns.addColumn(new ColumnDefinition(COLUMN_SELECT, Boolean.class,
				"Select All"));
		columns.addColumn(new ColumnDefinition(COLUMN_IO_BANK, String.class,
				"IO Bank"));
		columns.addColumn(new ColumnDefinition(COLUMN_STATUS, String.class,
				"Status"));

	}

	private void initHeaderStyle() {
		headerStyle = new CellStyle();
		headerStyle.setHorizontalAlignment(SwingConstants.CENTER);
		headerStyle.setVerticalAlignment(SwingConstants.CENTER);
		headerStyle.setIcon(new CheckBoxIcon());
		headerStyle.setText("");
	}

	public int getColumnId(int offset) {
		return columns.getColumnId(offset);
	}

	public int getColumnOffset(int column) {
		return columns.findColumnIndex(column);
	}

	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return columns.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int column) {
		return columns.getColumnClass(column);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == COLUMN_SELECT || columnIndex == COLUMN_IO_BANK;
	}

	@Override
	public CellStyle getHeaderStyleAt(int row, int column) {
		// Only the select column gets the custom header. Every other column, and an empty column
		// model, returns null.
		if (getColumnCount() > 0) {
			if (column == COLUMN_SELECT) {
				return headerStyle;
			}
		}

		return null;
	}

	@Override
	public boolean isHeaderStyleOn() {
		return true;
	}

	/**
	 * The value must be a Boolean for select edits, because it is cast directly. Edits to other
	 * columns change no row.
	 */
	public void setValueAt(Object obj, int rowIndex, int columnIndex) {
		HTreeTableRow row = getRowAt(rowIndex);

		if (row instanceof GroupRow) {
			GroupRow group = (GroupRow) row;

			if (columns.getColumnId(columnIndex) == COLUMN_SELECT) {
				// Each IoBankRow child takes the group's new value. Checking a group therefore
				// checks every instance row under it.
				group.setSelected((Boolean) obj);
				List rows = group.getChildren();
				for (Object object : rows) {
					HTreeTableRow r = (HTreeTableRow) object;
					if(r instanceof IoBankRow){
						((IoBankRow)r).setSelected(group.isSelected());
					}
				}
			}
		} else{
			if (row instanceof IoBankRow) {
				IoBankRow subrow = (IoBankRow) row;
				if (columns.getColumnId(columnIndex) == COLUMN_SELECT) {
					subrow.setSelected((Boolean) obj);
					Expandable group = subrow.getParent();
					if(group instanceof GroupRow){
						// After a child changes, the parent is recomputed so the group box
						// reflects its children.
						updateParentSelection((GroupRow) group) ;
					}
				}
			}
		}

		// This fires for every call, including columns that changed nothing, so renderers such as
		// the group tristate boxes repaint.
		this.fireTableDataChanged();
	}

	/**
	 * A group becomes selected only when none of its IoBankRow children is unchecked. For example,
	 * children checked and unchecked give false, two checked give true, and a group with no
	 * IoBankRow children ends up true.
	 */
	private void updateParentSelection(GroupRow group) {
		List rows = group.getChildren();
		boolean hasUnselected = false;
		boolean hasSelected = false;
		for (Object object : rows) {
			if(!(object instanceof IoBankRow)){
				continue;
			}
			if(((IoBankRow)object).isSelected()){
				hasSelected = true;
			}else{
				hasUnselected = true;
			}
			
			// Once both kinds have been seen the result cannot change, so the scan stops early.
			if(hasSelected && hasUnselected){
				break;
			}
		}
		
		if(hasUnselected){
			group.setSelected(false);
		}else{
			group.setSelected(true);
		}
	}

	@Override
	public int getMinimumWidth(int column) {
		return -1;
	}

	@Override
	public int getPreferredWidth(int column) {
		// Only the bank and select columns get a preferred width: 200 and 50. The rest return -1,
		// the same value used for minimum and maximum.
		if (column == COLUMN_IO_BANK) {
			return 200;
		} else if (column == COLUMN_SELECT) {
			return 50;
		}
		return -1;
	}

	@Override
	public int getMaximumWidth(int column) {
		return -1;
	}
}
