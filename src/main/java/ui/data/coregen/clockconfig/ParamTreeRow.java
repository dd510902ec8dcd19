/*
 * Tree row for the general settings table. Folder rows return themselves for every column, and
 * data rows delegate to their AbstractParamRow. Only the PARAM column is editable.
 */
package ui.data.coregen.clockconfig;

import ui.utils.jide.table.HTreeTableModel;

public class ParamTreeRow extends ClockTreeRow  {

	public ParamTreeRow(MioFolderRow folderRow, HTreeTableModel model) {
		super( folderRow, model );
	}


	public ParamTreeRow(AbstractParamRow item,
			HTreeTableModel model) {
		super( item, model );
	}


	public Object getRowValueAt( int column ){
		// Columns outside the GenSettingColumn list yield null.
		if( column >= 0 && column < GenSettingColumn.getColumns().size() ){
			if( isFolder() )
				return this ;
			return data.getValue(column) ;
		}
		return null ;
	}


	public boolean isCellEditable(int column) {
		GenSettingTreeTableModel model  = (GenSettingTreeTableModel)m_model ;
		GenSettingColumn mc = (GenSettingColumn)GenSettingTreeTableModel.getColumns().get(column) ;
		switch(mc)
		{
			case PARAM:
				return true ;
			case NAME:
			case DESC:
			default:
				return false ;
		}
	}


}
