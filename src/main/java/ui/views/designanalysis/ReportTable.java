/*
 * Extends ExtendedTable to choose a renderer and editor for each cell from the value the panel's
 * model holds there. Cells whose CellValue has paths get a HyperlinkEditorRenderer, so clicking
 * them opens the paths menu. Other CellValues render as plain values through ValueCellRenderer,
 * and any other value uses IconCellRenderer. Both lookups first map the view cell back to the
 * panel's own model.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Logic Level Distribution report table. 
 * Sets different cell renderers for the report cells. 
 *
 */
class ReportTable extends ExtendedTable {
	final PathReportPanel panel;

	/**
	 * Constructor.
	 * @param panel table panel
	 * @param model table model
	 * @param resource view resources
	 */
	ReportTable(PathReportPanel panel, TableModel model, HResource resource) {
		super(model, resource);
		this.panel = panel;
	}

	/**
	 * @see javax.swing.JTable#getCellRenderer(int, int)
	 */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		// View column order can differ from model order after reordering, so the model index is
		// read from the column.
		int modelColumn = getColumnModel().getColumn(column).getModelIndex();
		int modelRow = convertRowIndexToModel(row);

		// The table's model can wrap the panel's model, for example for sorting, so the row is
		// mapped down to the index in panel.tableModel before reading the value.
		modelRow = TableModelWrapperUtils.getActualRowAt(getModel(), modelRow, panel.tableModel);
		
		Object value = panel.tableModel.getValueAt(modelRow, modelColumn);
    	if (value instanceof CellValue) {
    		if (((CellValue) value).hasPaths()) {
    			// A new instance is created on each call, so no renderer state is shared between
    			// cells.
    			return new HyperlinkEditorRenderer(panel);
    		}
			return new ValueCellRenderer(panel, panel);
		}
    	
		return new IconCellRenderer(panel);
	}
	
	/**
	 * @see javax.swing.JTable#getCellEditor(int, int)
	 */
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		int modelColumn = getColumnModel().getColumn(column).getModelIndex();
		int modelRow = convertRowIndexToModel(row);
		modelRow = TableModelWrapperUtils.getActualRowAt(getModel(), modelRow, panel.tableModel);
		Object value = panel.tableModel.getValueAt(modelRow, modelColumn);
    	if (value instanceof CellValue) {
    		if (((CellValue) value).hasPaths()) {
    			return new HyperlinkEditorRenderer(panel);
    		}
		}
   
    	// Cells without paths use the base editor for the column.
    	return super.createTableColumnCellEditor(column);
	}	
}
