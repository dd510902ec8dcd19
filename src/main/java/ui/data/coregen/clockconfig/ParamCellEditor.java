/*
 * Table for the general settings panel that gives editors only in the PARAM column. A
 * ParamComboBox is wrapped as a component and a ResourceCheckBox as a button. Other columns and
 * other component types get null.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.Row;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

import ui.data.coregen.editor.ParamComboBox;
import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

@SuppressWarnings("serial")
class ParamCellEditor extends ParamTreeTable {

    ParamCellEditor(GenSettingTreePanel tp, HResource res) {
    	super(tp, res) ;
    	settingsPanel = tp ;
    }

    private final GenSettingTreePanel settingsPanel;


    public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditor tc = super.getCellEditor(row, column);
		GenSettingColumn cc = (GenSettingColumn) GenSettingColumn.getColumns().get(column);
		Row r = getRowAt(row) ;
		assert r instanceof ParamTreeRow ;
		ParamTreeRow treeRow = (ParamTreeRow) r ;

		JComponent c = treeRow.getCellComponent(column);
		// The column is found by its position in the GenSettingColumn list.
		switch( cc ){
			case PARAM:
				if( c instanceof ParamComboBox )
					return wrapComponent(c) ;
				if( c instanceof ResourceCheckBox )
					return wrapButton((ResourceCheckBox)c) ;
		}
		return null;
	}

}
