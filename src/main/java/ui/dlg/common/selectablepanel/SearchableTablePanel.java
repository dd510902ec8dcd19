/*
 * Searchable panel whose body is a FilterableTableScrollPane from a subclass's createTable,
 * wrapped in an OverlayPanel that shows its overlay while the table has no rows. The constructor
 * runs init, which builds the table, puts the overlay in the center and adds header popup
 * customizers. setTableModel installs a model and registers an OverlayUpdateListener, so each
 * model change checks emptiness again. The table also serves as the Filterable behind the
 * inherited search bar.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;

import java.awt.BorderLayout;

import javax.swing.event.TableModelListener;

import ui.MainWindow;
import ui.data.HighlightManager;
import ui.data.SelectionModel;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.FilterableTableScrollPane;
import ui.utils.jide.table.HeaderMenuCustomizer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

public abstract class SearchableTablePanel extends AbstractSearchablePanel
{
    protected FilterableTableScrollPane table;
    
    /**
     * private members
     */
    
    /*
     * not used at this level
     */
    protected boolean expandable;
    private MainWindow mainWindow;
    
    /**
     * SELECTION: some panels don't care about selection and never use these members...
     */
    protected SelectionModel m_selection;
    
    /**
     * table-specific highlight manager
     */
    protected HighlightManager m_highlight;
 
    public SearchableTablePanel( MainWindow mw, boolean expandable, HResource resource )
    {
        super( resource );
        
        this.mainWindow = mw;
        this.expandable = expandable;

        // init runs from the constructor, so a subclass's createTable executes before that
        // subclass's own field initializers and constructor body.
        init();
    }
    
    /**
     * creates the component with a table as its MAIN body
     */
    protected void init()
    {
        // Has no effect: setLayout is a final no-op in AbstractSearchablePanel, so the
        // BorderLayout from its constructor stays in place.
        setLayout( new BorderLayout() );
        
        table = createTable();
        // overlay must be set before anything calls updateOverlayVisiblity, which dereferences it.
        overlay = new OverlayPanel( table );
        
        /*
         * under Synthetica, clear the table's border
         */
        if( HLookAndFeel.isSyntheticaLNF() )
            SwingUtils.setEmptyBorder( table );

        add( overlay, BorderLayout.CENTER );
        
        // The listener is created here but only attached to a model by setTableModel.
        modelListener = new OverlayUpdateListener( this );
        installTableHeaderCustomizers();
    }
    
    protected void installTableHeaderCustomizers()
    {
        // Reuses an installer already on the main table if there is one, and appends the three
        // customizers to it.
        TableHeaderPopupMenuInstaller installer 
            = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller( table.getMainTable() );
        
        if( installer == null )
            installer = new TableHeaderPopupMenuInstaller( table.getMainTable() );
        
        installer.addTableHeaderPopupMenuCustomizer( new AutoResizePopupMenuCustomizer() );
        installer.addTableHeaderPopupMenuCustomizer( new HeaderMenuCustomizer() );
        installer.addTableHeaderPopupMenuCustomizer( new TableColumnChooserPopupMenuCustomizer() );
    }

    protected void setTableModel( MultiTableModel mtm )
    {
        table.setTableModel( mtm );
        // A null model gets no listener; the overlay is still refreshed below, so it matches the
        // new row count at once.
        if( mtm != null )
            mtm.addTableModelListener( modelListener );
        updateOverlayVisiblity();
    }
    
    /*
     * private implementation
     */
    private OverlayPanel overlay;

    /**
     * The overlay shows exactly when isEmpty finds zero rows in the table.
     */
    protected void updateOverlayVisiblity()  { overlay.setOverlayVisible( isEmpty() ); }

    public void sizeAllColumns()  { table.sizeAllColumns(); }

    private TableModelListener modelListener;
    
    /**
     * creates the table
     */
    protected abstract FilterableTableScrollPane createTable();
    public boolean isEmpty()   { return table.getRowCount() == 0; }

    /**
     * overrides
     */
    @Override
    public Filterable getFilterable() { return table; }
}
