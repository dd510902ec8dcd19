package ui.views.dragdrop;

import java.io.File;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * The class responsible for the HTree row
 *
 */
class SourceTreeRow extends HTreeTableRow {

    public SourceTreeRow( SourceFile topLevelSource, HTreeTableModel treeTableModel ) {
        super( treeTableModel );
        this.design = topLevelSource;
    }    

    private SourceFile design;
   
    /**
     * @return true if the row has a design file
     */
    boolean hasDesign() {
        return ( design != null );
    }
    
    /**
     * @return the design file
     */
    public SourceFile getDesign() {
        return this.design;
    }
    
    /**
     * @see ui.utils.jide.table.HTreeTableRow#getName(boolean)
     */
    @Override
    public String getName( boolean bFullName ) {
        // bFullName is ignored, and design must be non-null or this throws.
        return design.getName();
    }
    
    /**
     * Get the row value at column index
     * 
     * @see ui.utils.jide.table.HTreeTableRow#getRowValueAt(int)
     */
    @Override
    public Object getRowValueAt( int colIndex ) {
        boolean bColValid = ( colIndex >= 0 && colIndex < SourceColumn.getColumns().size() );
        if ( bColValid ) {
            switch( (SourceColumn)SourceColumn.getColumns().get(colIndex) ) {
                // NAME returns the row itself so the tree column can render it; PATH returns the
                // OS-independent parent directory, or null when there is no design.
                case NAME:               return this;                
                case PATH:               return ( hasDesign() ) ? HFileUtils.getOSIndependentPath( new File( design.getFullPath() ).getParent() ) : null;                
            }
        }
        return null;
    }
    
    /**
     * @return the design file
     */
    @Override
    public Selectable getSelectable() {
        return getDesign();
    }
}
