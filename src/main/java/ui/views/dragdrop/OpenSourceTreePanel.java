package ui.views.dragdrop;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;

import ui.data.Selectable;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.Preferences;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.views.ViewContext2;

/**
 * The Source panel for open source action. 
 *
 */
public class OpenSourceTreePanel extends SelectableTreeTableBase {    

    /**
     * Create an OpenSourceTreePanel
     * 
     * @param view the view context
     * @param disablePopup the popup disable flag
     */
    public OpenSourceTreePanel( ViewContext2 view, boolean disablePopup ) {
	super( view, true, PAResourceKey2.OpenSourceTreeTablePanel_OPEN_SOURCE_TREE_TABLE );
	String tableType = "Open source tree table";
	this.projectDesigns = this.view.getProject().getDesignMgr();
      
        // Disabling the popup forces flat mode without changing the saved preference.
        this.flatSourceList = Preferences.getInstance().getPreference("SHOW_FLAT_SOURCE_LIST", false) || disablePopup;
        suppressPopup = disablePopup;
        
	// turn on selection
	m_treeTable.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
        // Root handles are shown only in tree mode.
        m_treeTable.setShowsRootHandles( !flatSourceList );
        m_treeTable.setDragEnabled( true );
        m_treeTable.addMouseListener( new SourceTreeMouseListener( this ) );
        
	createModel();
	refreshTableContents();
        m_treeTable.sizeAllColumns();
    }
    
    private DesignIndex projectDesigns;
    private boolean flatSourceList;
    boolean suppressPopup;

    /**
     * Create the open source table
     * 
     * @return the table
     */
    @Override
    protected SortableTable createTable() {
        m_treeTable = new SearchableTreeTable( this, getResource() );
        // Drag starts off here and is turned on in the constructor after the table has been built.
        m_treeTable.setDragEnabled( false );
        // register the standard copy action
        m_treeTable.getActionMap().put( TransferHandler.getCopyAction().getValue( Action.NAME ), TransferHandler.getCopyAction() );
	return m_treeTable;
    }
    

    /**
     * @return the column preference key
     */
    protected String getColumnPreferenceKey() {
	return "OPEN_SOURCE_TREE_COLUMNS";
    }

    /**
     * Create the model
     */
    private void createModel() {
	List lstTreeNodes = new ArrayList();
	
        m_treeTableModel = new SourceTreeTableModel( lstTreeNodes );
	setModel( m_treeTableModel );                      
    }
    
    /**
     * @return false when the popup is suppressed
     */
    @Override
    public boolean hasPopup() {
        return !suppressPopup;
    }
   
    /**
     * @return true if the sources are shown as a flat list
     */
    public boolean isFlatSourceList() {
        return flatSourceList;
    }
    
    /**
     * Set the flat list preference 
     * 
     * @param isFlatOn decides to use flat mode
     */
    public void setFlatSourceList( boolean isFlatOn ) {
        this.flatSourceList = isFlatOn;
        
        // save the preferred mode
        Preferences.getInstance().setPreference("SHOW_FLAT_SOURCE_LIST", flatSourceList);
    }
    
    /**
     * Refresh table contents
     */
    private void refreshTableContents() {
	// Preference loading is flagged while the rows are rebuilt so that column changes made during
	// the rebuild are not saved; the saved layout is applied afterwards.
	TablePreferenceSupport helper = m_treeTable.getTableColumnPreferenceKeeper();
        if ( null != helper ) {
            helper.setPrefLoading( true );
        }

        populateRows();
	setColumnWidths();

        if ( null != helper ) {
            helper.setPrefLoading( false );
        }

        // restore the saved column layout
	if ( m_treeTable.hasTableColumnPreference() ) {
	    m_treeTable.loadTableColumnPreference();
        }
    }    
    
    /**
     * Set the flat mode
     * 
     * @param isFlat decides to use flat mode
     */
    public void applyFlatMode( boolean isFlat ) {
        // Expansion is saved only when the requested mode equals the current flag; the flag itself
        // is changed only by setFlatSourceList.
        if ( isFlat && flatSourceList || !isFlat && !flatSourceList ) {
            saveExpandedState();
        }
        m_treeTable.setShowsRootHandles( !flatSourceList );
        clearTable();
        refreshTableContents();
        if ( !flatSourceList ) {
            restoreExpandedState();
        }
        this.scrollToSelection4();
    }  
    
    /**
     *  Recreate the tree table by removing and then the rows back, then preserve the current expansion state
     */
    public void reload() {
        clearTable();
        refreshTableContents();
        this.scrollToSelection4();
        m_treeTableModel.reExpand();
    }   
    
   /**
    * Scroll to the first selected object of the tree, only if the auto-expand mode is on 
    */
    void scrollToSelection4() {
        if ( !isAutoExpand() ) {
            return;
        }
        
        // Integer.MAX_VALUE means no row found; the lowest visible row index of the selected
        // source files wins.
        int rowToScrollToIndex = Integer.MAX_VALUE;
        for ( Selectable selObj : (ArrayList<Selectable>)getSelectedModelObjects() ) {
            if ( selObj != null && (selObj instanceof SourceFile) ) {
                makeVisible( selObj );
                int rowIndex = getRowIndex( selObj );
                if ( rowIndex < rowToScrollToIndex && rowIndex > -1 ) {
                    rowToScrollToIndex = rowIndex;
                }
            }
        }
        if( rowToScrollToIndex < Integer.MAX_VALUE ) {
            scrollToRow( rowToScrollToIndex );
        }
    } 
    
     /**
     * Scroll to an object  
     * 
     * @param obj the object in the tree
     * @return true if the scroll request was handled 
     */
    boolean scrollToObject( Selectable obj ) {
        if ( !isAutoExpand() ) {
            return false;
        }
        if ( obj != null && (obj instanceof SourceFile) ) {
            makeVisible( obj );
            int rowIndex = getRowIndex( obj );
            if ( rowIndex > -1 ) {
                scrollToRow( rowIndex );
                return true;
            }
        }
        return false;
    } 

    /**
     * Initialize the column widths
     */
    private void setColumnWidths() {
        HTableUtils.getTableColumn( m_treeTable, SourceColumn.NAME.getColumnIndex() ).setPreferredWidth( 85 );
        HTableUtils.getTableColumn( m_treeTable, SourceColumn.PATH.getColumnIndex() ).setPreferredWidth( 120 );    
    }
    
    /**
     * Populate the table rows 
     */    
    private void populateRows() {
        ArrayList list = new ArrayList();
        for ( DesignGroup dg : (Iterable<DesignGroup>)projectDesigns.getDesignGroups() ) {
            for ( SourceFile sf : (Iterable<SourceFile>)dg.getSourceFiles() ) {
                // Generated and internal file types are skipped, and a file shared by several
                // design groups is listed only once.
                if ( sf.isGenerated2() ) {
                    continue;
                }
                if ( sf.getFileType().isInternal() ) {
                    continue;
                }
                if ( !list.contains( sf ) ) {
                    list.add( sf );
                }
            }
        }
        
        Collections.sort( list, new SourceNameComparator( this ) );
        for ( SourceFile src : (ArrayList<SourceFile>)list ) {
            addRow( null, new SourceTreeRow( src, m_treeTableModel ) );
        }
    }
    
    /**
     * Delete all rows in the model
     */
    @Override
    public void clearTable() {
        // Expansion is saved only when rows exist, so clearing an empty table keeps the earlier
        // saved state.
        if ( m_treeTableModel.getRowCount() > 0 ) {
            m_treeTableModel.saveExpandedRows();
            m_treeTableModel.clear();
            clearObjectMap();
        }
    }

    /**
     * No popup items are added
     * @see ui.dlg.common.SelectableTreeTableBase#initPopup(javax.swing.JPopupMenu)
     */
    @Override
    protected void initPopup(JPopupMenu popup) {
    }    
}
