/*
 * Renders the name column of a ReuseObjectTreePanel. The base renderer sets the text first; this
 * class then maps the view column to the actual model column. For column 0 it sets the icon for
 * the row's selectable object and turns auto-expand off.
 */
package ui.views.report;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.swing.renderer.NameColumnRenderer;

class TreeNameCellRenderer extends NameColumnRenderer {

	final ReuseObjectTreePanel owner;

	public TreeNameCellRenderer(ReuseObjectTreePanel owner, AbstractSelectableTablePanel panel) {
		super(panel);
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The view index goes to the model index and then to the underlying column, so a moved or
		// wrapped column is tested against its real index.
		int modelColumn = owner.m_treeTable.convertColumnIndexToModel(column);
		int actualColumn = TableModelWrapperUtils.getActualColumnAt(owner.m_treeTableModel, modelColumn);
		
		if (actualColumn == 0) { // For name column, show icon
			// The row is cast to ObjectTreeRow, so the model must hold only such rows.
			ObjectTreeRow row2 = (ObjectTreeRow) owner.m_treeTable.getRowAt(row);
			Selectable selectable = row2.getSelectable();
			Icon icon = owner.view.getIconForObject(selectable, true);
			setIcon(icon);
			
			// Once the name column is rendered, rows are no longer expanded automatically
			owner.setAutoExpand(false);
		}
		return this;
	}
}
