/*
 * Base for the simulation objects view: subclasses supply the tree view controller, and this class
 * wires it to a search panel, a toolbar settings menu and simulation model events. The constructor
 * builds the toolbar and the default search options. init, called with the model, creates the
 * controller, panels and menu and registers for model events. Key, focus and property listeners
 * update searchText and searchOptions here and then call applySearch, which passes the encoded
 * options to the model. Menu check boxes are kept in menuItemMap so their selection can be
 * resynced with the model after a reload.
 */
package ui.views.simobjects;

import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.QuickTableFilterField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.common.codec.MessageCodec;
import ui.data.rsd.SearchFactory;
import ui.data.rsd.SearchMatchMode;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.dialogs.ForceDialog;
import ui.views.scope.ExecutionContext;
import ui.views.scope.ForceKind;
import ui.views.simulation.SimulationView;
import ui.views.simulation2.SimulationUtils;
import ui.views.simulation2.TreeViewType;
import ui.views.waveform.executive.protobuf.WVMenu;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;
import ui.resource.ResourceStrings2;
import ui.utils.swing.checkbox.ResourceCheckBox;

public abstract class ObjectsViewBase extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener
{
    public SimulationView project;
    /**
     * Set by init and cleared by cleanup. A non-null value makes init return early.
     */
    public ExecutionContext simModel;

    protected ObjectTreeView tableController;

    protected AbstractSearchablePanel searchPanel;

    protected HashMap unusedMap = new HashMap( 10 );
    /**
     * Maps each item check box built by buildMenu to its menu message. The Check All box is not
     * stored here, so syncMenuSelection only touches item boxes.
     */
    protected HashMap<javax.swing.JComponent, WVMenu$WVMenuItemMessage> menuItemMap = new HashMap<>( 10 );

    /**
     * Search settings encoded by applySearch. Defaults come from configureSearchOptions; filter
     * field property events and focus gains change them later.
     */
    SearchFactory.Builder searchOptions = SearchFactory.newBuilder();
    /**
     * Text the model searches for. It stays empty until the user types or the search panel is
     * shown.
     */
    String searchText = "";

    public QuickTableFilterField filterField;
    protected SelectableTreeTableBase filterTable;

    private TreeViewType objectsHandle;

    public ObjectsViewBase( TreeViewType objectsHandle, ViewType viewType, SimulationView project )
    {
        super( viewType, project );
        this.objectsHandle = objectsHandle;
        this.project = project;

        // The layout is built in the constructor, before init, so m_toolBar exists by the time
        // buildMenu adds to it.
        buildLayout();
    }

    public TreeViewType getObjectsHandle()
    {
        return objectsHandle;
    }

    protected abstract ObjectTreeView createTableController( ObjectsViewBase view );

    public void init( ExecutionContext simModel )
    {
        // Repeat calls are ignored while a model is set, so panels and listeners are not added
        // twice.
        if( this.simModel != null )
            return;

        this.simModel = simModel;

        // The controller must exist before the panels, because ObjectsSearchPanel adds it and
        // ObjectsTableModel reads its tree model.
        tableController = createTableController( this );

        filterTable = new ObjectsTablePanel( this );
        searchPanel = new ObjectsSearchPanel( this, ResourceStrings2.SimulationObjectsPanel_SIMULATION_OBJECTS_TREE_TABLE );
        this.add( searchPanel );

        filterField = (QuickTableFilterField)searchPanel.getFilterField();
        filterField.setShowMismatchColor( false );
        filterField.addPropertyChangeListener( new SearchPropertyListener( this ) );
        // The quick filter searches only column 0; the columns used by the model-side search are
        // set separately through searchOptions.
        int[] col = { 0 };
        filterField.setSearchingColumnIndices( col );
        JTextField field = filterField.getTextField();
        field.addKeyListener( new SearchKeyListener( this ) );
        field.addFocusListener( new SearchFocusListener( this ) );
        ( (FilterableTreeTableModel)filterField.getDisplayTableModel() ).setKeepAllChildren( false );
        ( (FilterableTreeTableModel)filterField.getDisplayTableModel() ).setKeepParentNode( false );
        // The menu needs both the search panel and the model's toolbar message, so it is built
        // after them.
        buildMenu();
        addModelListeners();
        updateActiveState( true );
    }

    protected void reloadTable()
    {
        // After loading, the row count and the check box states are refreshed from the model.
        tableController.load();
        searchPanel.updateRowCountLabel();
        syncMenuSelection();
    }

    protected void buildLayout()
    {
        setLayout( new BorderLayout() );
        ToolBar tb = createToolBar();
        add( tb, BorderLayout.NORTH );
        configureSearchOptions();
    }

    protected void addModelListeners()
    {
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        // Both events are registered for this model's getCPtr value; handleTclEvent reacts to
        // them.
        eventBroker.addListener( RDITclEventType.SIMULATION_MODEL_ABOUT_TO_CLOSE, simModel.getCPtr(), this );
        eventBroker.addListener( RDITclEventType.SIMULATION_MODEL_RELOADED, simModel.getCPtr(), this );
    }

    protected void configureSearchOptions()
    {
        // Column -1 is the same value used for "none or all columns" in onPropertyChange.
        searchOptions.setColumn( -1 );
        searchOptions.setAreChildrenKept( false );
        searchOptions.setIsParentRowKept( false );
        searchOptions.setUseRegularExpression( false );
        searchOptions.setIsCaseSensitive( false );
        searchOptions.setUseWildCards( false );
        searchOptions.setMatchType( SearchMatchMode.MatchAnywhere );
    }

    protected void onPropertyChange( PropertyChangeEvent evt )
    {
        String name = evt.getPropertyName();
        Object value = evt.getNewValue();
        // Unknown property names return early, so no search is scheduled for them.
        switch( name )
        {
            case "searchText":
                if( !( value instanceof String ) )
                {
                    // A non-string value leaves the text unchanged and skips the search.
                    return;
                }

                searchText = (String)value;
                break;
            case "caseSensitive":
                searchOptions.setIsCaseSensitive( (Boolean)value );
                break;
            case "regexEnabled":
                searchOptions.setUseRegularExpression( (Boolean)value );
                break;
            case "wildcardEnabled":
                searchOptions.setUseWildCards( (Boolean)value );
                break;
            case "fromStart":
                // Turning fromStart off falls back to matching anywhere.
                if( ( (Boolean)value).booleanValue())
                    searchOptions.setMatchType( SearchMatchMode.MatchFromStart );
                else
                    searchOptions.setMatchType( SearchMatchMode.MatchAnywhere);
                break;
            case "fromEnd":
                // Only turning fromEnd on changes the match type, to exact matching; turning it
                // off leaves the match type as it was.
                if( ( (Boolean)value).booleanValue())
                    searchOptions.setMatchType( SearchMatchMode.MathchExactly );
                break;
            case "searchingColumns":
                // Selected filter columns are mapped to one column code. None or all three give
                // -1, and one column c gives c + 1, so 0, 1 and 2 become 1, 2 and 3. The pairs
                // {0,1}, {0,2} and {1,2} give 3, 5 and 6. Any other array leaves the column
                // unchanged.
                Integer[] column = (Integer[])value;
                if( column.length == 3 || column.length == 0 )
                {
                    searchOptions.setColumn( -1 );
                }
                else if( column.length == 1)
                {
                    searchOptions.setColumn( column[0].intValue() + 1);
                }
                else if( column[0] == 0 && column[1] == 1)
                {
                    searchOptions.setColumn( 3);
                }
                else if( column[0] == 0 && column[1] == 2)
                {
                    searchOptions.setColumn( 5);
                }
                else if(column[0] == 1 && column[1] == 2)
                {
                    searchOptions.setColumn( 6 );
                }
                break;
            default:
                return;
        }

        // The search is queued on the event thread. Firing "searchText" with true/false afterwards
        // reaches SearchPropertyListener again, but the non-string new value makes
        // onPropertyChange return without searching.
        SwingUtilities.invokeLater( () -> {
            applySearch();
            filterField.firePropertyChange( "searchText", true, false );
        } );
    }

    protected void applySearch()
    {
        // The options are encoded as a message string and sent to the model with the text and the
        // controller's source kind; the model does the search.
        String searchFilter = MessageCodec.encodeMessage( searchOptions.build() );
        simModel.searchTree( tableController.getSourceKind(), searchText, searchFilter );
    }

    public void handleEvent( FrameworkEvent event )
    {
        // Event type 3 makes the model refresh this view's tree.
        if( event.getType() == 3 )
        {
            simModel.refreshView( getObjectsHandle() );
        }
    }

    public void handleTclEvent( HTclEvent event )
    {
        // In waveform standalone mode all model events are ignored.
        if( HSystem.isWaveformStandaloneMode() )
        {
            return;
        }

        HTclEvent msg = event;
        RDITclEventType comp = (RDITclEventType)msg.getType();

        switch( comp )
        {
            case SIMULATION_MODEL_RELOADED:
                reloadTable();
                break;

            case SIMULATION_SHOW_FORCE_DIALOG: {
                // A first data value of 2 selects a clock force and any other value a constant
                // force. The second data value is passed as the network.
                boolean clock = msg.getDataCPtr() == 2L;
                long network = msg.getDataCPtr( 1 );

                // Robot waiting is turned off around showDialog and turned back on after it
                // returns.
                HSystem.setRobotShouldWait( false );
                ForceDialog forceDlg = new ForceDialog(project, network, clock, simModel.getForceMessage( network, clock ? ForceKind.forceClock : ForceKind.forceConstant ));
                forceDlg.showDialog();
                HSystem.setRobotShouldWait( true );
                break;
            }

            case SIMULATION_MODEL_ABOUT_TO_CLOSE:
                // Before the model closes, the controller's table is cleared.
                tableController.clearTable();
                break;
        }

    }

    public void actionPerformed( ActionEvent e )
    {

    }

    protected ToolBar createToolBar()
    {
        m_toolBar = new ToolBar(ViewType.SIMULATION_OBJECTS, this, m_baseTab );
        return m_toolBar;
    }

    protected void buildMenu()
    {
        AbstractSearchablePanel.createSearchButton( searchPanel, m_toolBar, this, "_objects_view" );
        WVMenu$WVMenuMessage message;
        message = simModel.getTreeWindowToolbarMessage( getObjectsHandle() );

        ArrayList actions = new ArrayList();
        int n = 0;

        for( WVMenu$WVMenuItemMessage itemMessage : message.getItemsList() )
        {
            // One check box is made per toolbar item, with the item's icon name plus "TB" as its
            // icon. n counts the items the model already reports as checked.
            ResourceCheckBox item = new ResourceCheckBox( itemMessage.getTooltip(), (HResource)null );
            item.setTextWithIcon( SimulationUtils.getIconByName( itemMessage.getIcon() + "TB" ) );
            menuItemMap.put( item, itemMessage );
            if( simModel.isTreeWindowItemChecked( getObjectsHandle(), itemMessage.getMenuid() ) )
            {
                n++;
            }

            actions.add( item );
            // Every listener shares the same actions list, so it also sees the Check All box that
            // is inserted at index 0 later.
            item.addActionListener( new MenuItemListener( this, itemMessage, actions ) );
        }

        // a "Check All" entry is put in front only when there is more than one item
        if( actions.size() > 1 )
        {
            // Check All starts selected only when every item is checked: with 3 items and n = 3 it
            // is on, with n = 2 it is off.
            ResourceCheckBox itemAll = new ResourceCheckBox( "Check All", n == actions.size(), ResourceStrings2.SimulationObjectsView_CHECK_ALL );
            actions.add( 0, itemAll );
            itemAll.addActionListener( new CheckAllListener( this, actions, itemAll ) );
        }

        m_toolBar.createSettingsMenu( actions );
        syncMenuSelection();
    }

    public void updateToolbar()
    {
        super.updateToolbar();
    }

    public void viewActivated()
    {
        project.onViewActivated();
    }

    protected void syncMenuSelection()
    {
        // Raw map entries are cast back to check box and menu message. Only boxes whose state
        // differs from the model are set.
        Iterator iterator = menuItemMap.entrySet().iterator();

        while( iterator.hasNext() )
        {
            Map.Entry item = (Map.Entry)iterator.next();
            boolean match = simModel.isTreeWindowItemChecked( getObjectsHandle(), (long)( (WVMenu$WVMenuItemMessage)item.getValue() ).getMenuid() );
            if( match != ( (ResourceCheckBox)item.getKey() ).isSelected() )
            {
                ( (ResourceCheckBox)item.getKey() ).setSelected( match );
            }
        }

    }

    public boolean isEmpty()
    {
        return false;
    }

    public void cleanup()
    {
        // Listeners are removed from the broker and from the project and selection sources before
        // the model reference is dropped.
        HTclEventBroker.sharedInstance().removeListener( this );
        project.getProject().removeEventListener( this );
        project.getSelection().removeEventListener( this );
        // tableController is still null if init never ran.
        if( tableController != null )
            tableController.cleanup();
        simModel = null;
        super.cleanup();
    }

    public void updateActiveState( boolean isCanvasActivation )
    {
        // Visibility only changes when this view's project is the active tab and either this is a
        // canvas activation or the objects view is already open. The view is then shown for a
        // canvas activation and hidden otherwise.
        if( project.getPlanAheadTab().getActiveProjectTab() == project && ( isCanvasActivation || project.getPlanAheadTab().getViewManager().isViewOpen( ViewType.SIMULATION_OBJECTS ) ) )
        {
            project.getPlanAheadTab().getViewManager().setViewVisible( ViewType.SIMULATION_OBJECTS, isCanvasActivation );
        }

    }

    protected void updateRowCount( AbstractSearchablePanel panel )
    {
        // Before init there is no filter field, so the label is left as it is.
        if( filterField == null )
        {
            return;
        }
        StringBuilder text = new StringBuilder();
        // The label is filled only while Strings.isValid accepts the filter text. A count of 1
        // gives "(1 match) " and 4 gives "(4 matches) "; otherwise the label is set to empty.
        if( Strings.isValid( filterField.getText() ) )
        {
            text.append( "(" );
            int matchCount  = simModel.getTreeObjectCount( getObjectsHandle() );
            text.append( matchCount );
            text.append( " match" );
            if( matchCount != 1 )
            {
                text.append( "es" );
            }

            text.append( ") " );
        }

        panel.getRowCountLabel().setText( text.toString() );
    }
}
