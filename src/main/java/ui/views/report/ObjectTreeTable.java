/*
 * Tree table for ReuseObjectTreePanel that picks a cell renderer per view column. View column 0
 * gets TreeNameCellRenderer. Other columns are mapped to the model index and then through any
 * wrapping models to the actual column, whose class decides the renderer.
 */
package ui.views.report;

import com.jidesoft.grid.NumberCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.CheckboxCellRenderer;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;

class ObjectTreeTable extends HTreeTable {

	final ReuseObjectTreePanel owner;
	
	public ObjectTreeTable(final ReuseObjectTreePanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int column) {
		TableCellRenderer tcr;
		
		if (column == 0) { // Name column always contains icon and text
			tcr = new TreeNameCellRenderer(owner, owner);
		}
		else {
			// The view index goes to the model index and then to the underlying column, because
			// wrapping models can reorder columns.
			int modelColumn = owner.m_treeTable.convertColumnIndexToModel(column);
			int actualColumn = TableModelWrapperUtils.getActualColumnAt(owner.m_treeTableModel, modelColumn);
			
			Class clazz = owner.m_treeTableModel.getColumnClass(actualColumn);
			
			if (clazz == String.class) {
				tcr = new NameColumnRenderer(owner);
			}
			else if (clazz == Integer.class || clazz == Double.class) {
				tcr = new NumberCellRenderer();
			}
			else if (clazz == Boolean.class) {
				tcr = new CheckboxCellRenderer(owner);
			}
			else {
				tcr = new IconCellRenderer(owner);
			}
		}
		return tcr;
	}

}
