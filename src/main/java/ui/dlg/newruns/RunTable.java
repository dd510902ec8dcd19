/*
 * Chooses each column's cell renderer and editor by comparing the column index with the indices
 * panel.tableModel exposes, and gives the make-active column its own tooltip. The checks run in
 * order, so if two model indices coincide, the earlier branch wins.
 */
package ui.dlg.newruns;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;

class RunTable extends ExtendedTable 
{
	final ConfigEditor panel;

	RunTable(ConfigEditor pane, TableModel model,  HResource resource) {
		super(model, resource);
		this.panel=pane;
	}

	@Override
	public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
		// The file-set column gets no custom renderer in synthesis mode; null is returned rather
		// than the default from the superclass.
		if (columnIndex == panel.tableModel.colFileSet)
			if (panel.synthesis)
				return null;
			else
				return new ConstraintCellRenderer(panel);
		else if (columnIndex == panel.tableModel.colStub)
			return new ConstraintCellRenderer(panel);
		else if (columnIndex == panel.tableModel.colConstraint)
			return new ConstraintCellRenderer(panel);
		else if (columnIndex == panel.tableModel.colLast)
			return new ConstraintCellRenderer(panel);
		else if (panel.tableModel.optionalColumn > 0 && columnIndex == panel.tableModel.optionalColumn)
			return new ExperimentCellRenderer(panel);
		else if (columnIndex == panel.tableModel.nextColumn)
			return new CheckBoxRenderer();
		else if (columnIndex == panel.tableModel.colName)
			return new NameCellRenderer();
		return super.createTableColumnCellRenderer(columnIndex);
	}

	@Override
	public TableCellEditor createTableColumnCellEditor(int columnIndex) {
		// colLast and optionalColumn are checked before index 0, so if either is 0 that column
		// gets a strategy editor instead of the text-button editor.
		if (columnIndex == panel.tableModel.colLast)
			return new StrategyCellEditor(panel);
		else if (panel.tableModel.optionalColumn > 0 && columnIndex == panel.tableModel.optionalColumn)
			return new StrategyCellEditor2(panel);
		else if (0 == columnIndex)
		{
			return new TextButtonCellEditor();
		}
		else if (panel.tableModel.colConstraint == columnIndex)
		{
			return new DeviceCellEditor(panel);
		}
		else if (panel.tableModel.colName == columnIndex)
			return new ConfigCellEditor(panel);
		else if (panel.tableModel.colStub == columnIndex)
			return new DesignCellEditor(panel);
		else if (panel.tableModel.colFileSet == columnIndex)
			return new NetlistCellEditor(panel);
		else if (getColumn(ConfigEditor.makeActiveColumnName) != null)
			return new CheckBoxEditor();
		else
			return null;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		int colIndex = panel.table.columnAtPoint(e.getPoint());
		// Over the make-active column the tooltip is the description from the make-run-active
		// resource.
		if (panel.tableModel.nextColumn == colIndex) {
			return ConfigEditor.makeRunActiveResource.getDescription();
		} else {
			return super.getToolTipText(e);
		}
	}

	/**
	 * Stops the table from rebuilding its columns from the model on structure changes, which would
	 * drop the per-column renderers and editors.
	 */
	public void initTable() {
		setAutoCreateColumnsFromModel(false);
	}
}
