/*
 * Table for the DDR delay panel that gives an editor only to cells whose row component is a
 * ParamTextField, wrapped by wrapComponent. Every other cell gets null from this method.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.data.coregen.editor.ParamTextField;
import ui.frmwork.resource.HResource;

@SuppressWarnings("serial")
class DdrDelayTreeTable extends ParamTreeTable {

    DdrDelayTreeTable(DdrDelayTreePanel tp, HResource res) {
    	super(tp, res) ;
    	ddrDelayPanel = tp ;
    }


    private final DdrDelayTreePanel ddrDelayPanel;

    public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor tc = super.getCellEditor(row, column);
		DelayColumn cc = (DelayColumn) DelayColumn.getColumns().get(column);
		Row r = getRowAt(row) ;
		assert r instanceof ConfigTreeRow ;
		ConfigTreeRow treeRow = (ConfigTreeRow) r ;

		// The row decides which component belongs in the column.
		JComponent c = treeRow.getCellComponent(column);
		if( c instanceof ParamTextField)
			return wrapComponent(c) ;
		return null;
	}

}
