/*
 * Tree table for the interrupt panel. It supplies a cell editor only for port cells whose
 * component is a ResourceCheckBox, and it wraps that component as a button.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class InterruptTreeTable extends ParamTreeTable
{
	final InterruptTreePanel interruptPanel;
	
	InterruptTreeTable(InterruptTreePanel owner, HResource resources)
	{
		super(owner, resources);
		interruptPanel=owner;
	}
	
	@Override
	public TableCellEditor getCellEditor(int row, int col)
	{
		super.getCellEditor(row, col);
		InterruptColumn curCol=(InterruptColumn) InterruptColumn.getColumns().get(col);
		Row r=getRowAt(row);
		// Rows are expected to be InterruptRow; when assertions are off, any other row type fails
		// at the cast instead.
		assert(r instanceof InterruptRow);
		InterruptRow detail=(InterruptRow)r;
		JComponent cell=detail.getCellComponent(col);
		switch (curCol)
		{
		case PORT:
			if (cell instanceof ResourceCheckBox)
			{
				return wrapButton((ResourceCheckBox)cell);
			}
			break;
		case ID:
		case DESC:
			break;
		}
		// ID and description cells, and port cells with no checkbox, get a null editor.
		return null;
	}
}
