package ui.views.dragdrop;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * The class responsible for the source panel table model
 *
 */
class SourceTreeTableModel extends HTreeTableModel {

    /**
     * Create a SourceTreeTableModel
     * 
     * @param lstTreeNodes the list of top level nodes
     */
    public SourceTreeTableModel( List lstTreeNodes ) {
        super( lstTreeNodes );
    }
    
    /**
     * @see ui.utils.jide.table.HTreeTableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // The column count and names come from SourceColumn, so adding an enum constant adds a
        // column.
        return SourceColumn.getColumns().size();
    }

    /**
     * @see ui.utils.jide.table.HTreeTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName( int nColIndex ) {
        boolean bColValid = ( ( nColIndex >= 0 ) && ( nColIndex < SourceColumn.getColumns().size() ) );
        // An index out of range yields an empty name instead of an exception.
        return ( bColValid ) ? ((SourceColumn)SourceColumn.getColumns().get(nColIndex)).getName() : "";
    }
    
    /**
     * @see ui.utils.jide.table.HTreeTableModel#getColumnClass(int)
     */
    @Override
    public Class getColumnClass( int nIndex ) {
        // Every column reports String, even though the NAME cell holds the row object.
        return String.class;
    }
}
