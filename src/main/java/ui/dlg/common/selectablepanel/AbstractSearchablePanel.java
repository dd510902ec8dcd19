/*
 * Base panel that pairs a content component with a toggleable search bar built around a
 * QuickFilterField, and switches the Filterable's filtering on and off as the bar shows and hides.
 * The static createSearchButton methods build a toolbar toggle and record the panels it controls
 * in a weak-keyed map kept on the button's Action. The bar is built lazily in addNotify, where the
 * field's property listeners are also installed. Subclasses supply the Filterable, and the search
 * text, the match count and the row count label all go through it.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.QuickFilterField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public abstract class AbstractSearchablePanel extends HPanel implements ResourceHolder
{
    /**
     * BorderLayout slot for the search bar; setSearchPanelLayoutConstraint only ever stores NORTH
     * or SOUTH here.
     */
    private String searchPanelConstraint = BorderLayout.NORTH;
    private JComponent searchPanel;
    /**
     * Shows the match text built by updateRowCountLabel; it is created with no resource.
     */
    protected JLabel m_rowCountLabel = new HLabel( (HResource)null );
    private PropertyChangeListener filterListener;
    /**
     * Key under which the button's Action stores the panel-to-listener map that every panel
     * registered on that button shares.
     */
    private static final String searchPanelMapKey = "SearchPanelHashMap";
    
    
    /**
     * return a search button wrapped in a JToggleButton with an Action that tracks
     * the given panel
     */
    public static ResourceToggleButton createSearchButton( AbstractSearchablePanel panel, ToolBar toolBar, JComponent buddy, String name )
    {
        return createSearchButton( panel, toolBar, buddy, name, false );
    }
    
    /**
     * return a search button wrapped in a JToggleButton with an Action that tracks
     * the given panel
     */
    public static ResourceToggleButton createSearchButton( AbstractSearchablePanel panel, ToolBar toolBar, JComponent buddy, String name, boolean selected )
    {
        // The button is built first because registration stores its map on that button's Action.
        ResourceToggleButton button = createSearchButton( toolBar, buddy, name, selected );
        registerSearchPanel( button, panel );
        
        /*
         * now toggle the visibility if necessary
         */
        panel.setSearchPanelShowing( selected );
        
        return button;
    }
    
    /**
     * return a search button wrapped in a JToggleButton
     */
    public static ResourceToggleButton createSearchButton( ToolBar toolBar, JComponent buddy, String name )
    { 
        return createSearchButton( toolBar, buddy, name, false );
    }
    
    public static ResourceToggleButton createSearchButton( ToolBar toolBar, JComponent buddy, String name, boolean selected )
    {
        return createSearchButton( toolBar, buddy, name, selected, null );
    }
    
    public static ResourceToggleButton createSearchButton( ToolBar toolBar, JComponent buddy, String name, boolean selected, RunCondition runCondition )
    {
        // The listener is created before the button and given its target afterwards, because the
        // SearchToggleAction is built with the button it serves.
        RunnableActionListener ral = new RunnableActionListener();
        String tip = "Show Search";
        ResourceToggleButton button = toolBar.createToggleButton( "search", "Search", RdiResource.AbstractSearchablePanel_SHOW_SEARCH, selected, buddy, ral, name );
        ral.setTarget( new SearchToggleAction( runCondition, button ) );
        return button;
    }
    
    /**
     * register the search panel with the button
     */
    @SuppressWarnings( value = "unchecked" )
    public static void registerSearchPanel( AbstractButton button, AbstractSearchablePanel panel )
    {
        // This check runs only when assertions are enabled; with them off, a null panel ends in a
        // NullPointerException at addComponentListener, which the ClassCastException catch does
        // not handle.
        assert( panel != null );

        try
        {
            /*
             * Install the Action-owned HashMap with the
             * search panel visibility status
             */
            Action a = button.getAction();
            // The map is weak-keyed, so a panel that is otherwise unreachable drops out of the map
            // together with its listener entry.
            WeakHashMap<AbstractSearchablePanel, SearchVisibilityListener> map 
                = (WeakHashMap<AbstractSearchablePanel, SearchVisibilityListener>) a.getValue( searchPanelMapKey );
            // The first registration on this Action creates the map, and later panels registered
            // on the same button add to it.
            if( map == null )
            {
                map = new WeakHashMap<AbstractSearchablePanel, SearchVisibilityListener>();
                a.putValue( searchPanelMapKey, map );
            }

            /*
             * install the listener
             */
            SearchVisibilityListener listener = new SearchVisibilityListener( button );
            // The listener is built with the button and receives the panel's component events.
            panel.addComponentListener( listener );

            /*
             * install a visibility entry for this panel
             */
            map.put( panel, listener );
        }
        catch( ClassCastException cce )  { /* ignore it: the action's value is not a panel map */ }
    }

    public AbstractSearchablePanel( HResource resource )
    {
        // super.setLayout is needed because this class overrides setLayout as a no-op; the
        // BorderLayout installed here stays for the panel's life.
        super.setLayout( new BorderLayout() );
        setOpaque(false);
        
        m_resource = resource;
    }
    
    /**
     * Source of the filter field, the match count and the filters-applied switch; most methods
     * here call it without a null check.
     */
    public abstract Filterable getFilterable();
    
    public JComponent getSearchPanel()  { return searchPanel; }
    
    public boolean isSearchShowing()
    {
        // Returns false before the bar exists, while it is hidden, and while any ancestor is not
        // displayed, because isShowing needs the whole chain visible.
        return searchPanel != null && searchPanel.isShowing();
    }
    
    /**
     * set the search panel visibility
     */
    public void setSearchPanelShowing( boolean showing )
    {
        // Before addNotify builds the bar, a show request is kept in pendingShow so that
        // createSearchPanel starts the box visible; a hide request does not reset pendingShow.
        if( searchPanel != null )
            searchPanel.setVisible( showing );
        else if( showing )
            pendingShow = true;
        
        /*
         * should now turn on/off the Filtering status
         */
        assert( getFilterable() != null );
        
        // Restores the text saved at the last hide. For example, hiding with abc typed saves abc
        // and empties the field, and the next show puts abc back before filtering turns on.
        if( showing && pendingFilterText.length() > 0 )
        {
            // This needs a non-null filter field; getFilterField returns null when there is no
            // Filterable.
            getFilterField().getTextField().setText( pendingFilterText );
            pendingFilterText = "";
        }
        
        // Filtering is applied only while the bar is shown, so search text never narrows the rows
        // while the bar is hidden.
        getFilterable().setFiltersApplied( showing );
        
        /*
         * finally, give the edit field focus when shown; erase contents when hidden
         */
        if( showing )
            getFilterField().getTextField().requestFocusInWindow();
        else {
            // The text is saved before the field is cleared; in the other order, an empty string
            // would be saved and the restore on the next show would lose the text.
            pendingFilterText = getFilterField().getTextField().getText();
            getFilterField().getTextField().setText( "" );
        }
    }
    
    public void setSearchPanel( JComponent panel )
    {
        // Setting the same component again does nothing; otherwise the old bar leaves the panel
        // and the new one goes into the current constraint slot.
        if( panel != searchPanel )
        {
            if( searchPanel != null )
                remove( searchPanel );

            if( panel != null )
                add( searchPanel = panel, searchPanelConstraint );
        }
    }
    
    public void updateRowCountLabel()
    {
        StringBuilder sb = new StringBuilder();
        // The match count appears only while the field holds text that Strings.isValid accepts;
        // otherwise the label becomes an empty string. For example, 3 gives "(3 matches) ", 1
        // gives "(1 match) " and 0 gives "(0 matches) ", each with a trailing space.
        if( Strings.isValid( getFilterField().getTextField().getText() ) )
        {
            sb.append( "(" );
            
            // The count comes from the Filterable, not from the table's row count.
            int matchCount = getFilterable().getMatchCount();
            sb.append( matchCount );
            sb.append( " match" );
            if( matchCount != 1 )
                sb.append( "es" );
            sb.append( ") " );
        }
        m_rowCountLabel.setText( sb.toString() );
    }
    
    /**
     * Filterable is the place
     * 
     * @return the number of matches (typically the number of rows being displayed)
     */
    public int getMatchCount() { return getFilterable().getMatchCount(); }
    
    /**
     * returns a row count label: a JLabel which will give the user information
     * about how many rows match their search criteria
     * 
     */
    public JLabel getRowCountLabel() { return m_rowCountLabel; }
        
    /**
     * Any value other than NORTH or SOUTH, null included, is coerced to NORTH.
     */
    public void setSearchPanelLayoutConstraint( String constraint )
    {
        /*
         * there are only two valid situations
         */
        if( ! BorderLayout.NORTH.equals( constraint ) && ! BorderLayout.SOUTH.equals( constraint ) )
            constraint = BorderLayout.NORTH;
        
        // This acts only when the slot changes. An existing bar is moved inside the BorderLayout
        // directly, so it stays a child of the panel; nothing here revalidates, so the move shows
        // at the next layout pass.
        if( ! constraint.equals( searchPanelConstraint ) )
        {
            this.searchPanelConstraint = constraint;
            
            if( searchPanel != null )
            {
                LayoutManager lm = getLayout();
                // Holds because setLayout is a final no-op, so the constructor's BorderLayout
                // cannot be replaced.
                assert( lm instanceof BorderLayout );
                BorderLayout bl = (BorderLayout)lm;

                /*
                 * The panel thinks it's in one place, so don't call setSearchPanel
                 * but rather move it internally... 
                 */
                bl.removeLayoutComponent( searchPanel );
                bl.addLayoutComponent( searchPanel, searchPanelConstraint );
            }
        }
    }
    
    @Override
    public void addNotify()
    {
        // The bar is built only on the first add, and later re-adds reuse it; installListeners
        // runs on every add.
        super.addNotify();
        
        /*
         * search panel will be created 'on demand'
         */
        if( searchPanel == null )
            setSearchPanel( createSearchPanel() );
        
        installListeners();
    }
    
    @Override
    public void removeNotify()
    {
        uninstallListeners();
        super.removeNotify();
    }
    
    /**
     * This is a final no-op, so neither subclasses nor callers can replace the BorderLayout that
     * setSearchPanelLayoutConstraint casts to.
     */
    @Override
    public final void setLayout( LayoutManager lm )  { } 
    
    /**
     * create and return the 'live' search panel for this component
     */
    protected JComponent createSearchPanel()
    {
        return createSearchPanel( true );
    }
    
    /**
     * create and return the 'live' search panel for this component
     */
    protected JComponent createSearchPanel( boolean showLabel )
    {
        // Needs a Filterable with a filter field, because the field is used right away.
        QuickFilterField searchField = getFilterField();
        
        // cap the field at its preferred size
        searchField.setMaximumSize( searchField.getPreferredSize() );
        
        // The label is built even when showLabel is false; it is then just not added to the box.
        HLabel fieldLabel = new HLabel( "Search:", RdiResource.AbstractSearchablePanel_SEARCH );
        fieldLabel.setLabelFor( searchField );
        fieldLabel.setDisplayedMnemonic( 'S' );
        
        /*
         * and again for STR support -- names indicate what they are
         */
        if( searchField.getTextField() != null )
        {
            String name;
            
            // Name used for STR recording: the resource enum name plus _SEARCH_FIELD, else a valid
            // component name plus _SEARCH_FIELD, else the fixed text Search Field. For example, a
            // resource enum name ORDERS gives ORDERS_SEARCH_FIELD.
            if( m_resource != null )
                name = m_resource.getEnumName() + "_SEARCH_FIELD";
            else if( Strings.isValid( getName() ) )
                name = getName() + "_SEARCH_FIELD";
            else
                name = "Search Field";
            
            searchField.getTextField().setName( name );
        }
        
        // Gives the count a left inset of 5 from the field; this is set again on each call.
        m_rowCountLabel.setBorder( new ScaledEmptyBorder( 0, 5, 0, 0 ) );
        
        Box box = Box.createHorizontalBox();
        box.setBorder( new ScaledEmptyBorder( 4, 5, 4, 0 ) );
        
        // With showLabel false, the Search: label and its mnemonic are left out, but the 5-wide
        // rigid gap is still added.
        if( showLabel )
            box.add( fieldLabel );
        box.add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
        
        /*
         * allow a filter container to gather up the filtering fields
         * (and whatever else the sub-class would like)
         */
        box.add( createFilterContainer( searchField ) );
        // This is the same label instance on every call, so building a second bar moves the label
        // out of the first box.
        box.add( m_rowCountLabel );
        // The box starts hidden unless setSearchPanelShowing(true) ran before it existed.
        box.setVisible( pendingShow );
        return box;
    }

    /**
     * installs the listeners...
     */
    protected void installListeners()
    {
        // Without a filter field no listeners are installed, and filterListener keeps its earlier
        // value.
        QuickFilterField field = getFilterField();
        
        if( field == null )
            return;
        
        // One SearchTextListener serves every filter property, so both a text edit and an option
        // change, such as case sensitivity or regex, reach the same listener.
        filterListener = new SearchTextListener( this );
        field.addPropertyChangeListener( "searchText", filterListener );
        field.addPropertyChangeListener( "caseSensitive", filterListener );
        field.addPropertyChangeListener( "fromStart", filterListener );
        field.addPropertyChangeListener( "fromEnd", filterListener );
        field.addPropertyChangeListener( "wildcardEnabled", filterListener );
        field.addPropertyChangeListener( "regexEnabled", filterListener );
        field.addPropertyChangeListener( "hideEmptyParentNode", filterListener );
        field.addPropertyChangeListener( "matchesLeafNodeOnly", filterListener );
        field.addPropertyChangeListener( "keepAllChildren", filterListener );

        if( field.getTextField() != null )
        {
            // The key and focus listeners go onto the text field in a later event-dispatch pass,
            // using the field captured here.
            SwingUtilities.invokeLater( () -> installFilterListeners( field ) );
        }
    }

    protected void uninstallListeners()
    {
        QuickFilterField field = getFilterField();
        if( field != null )
        {
            field.removePropertyChangeListener( "searchText", filterListener );
        }
    }
    
    public QuickFilterField getFilterField()
    {
        // Returns null when there is no Filterable; installListeners, uninstallListeners and
        // processSTRModified check for that.
        return getFilterable() != null ? getFilterable().getFilterField() : null;
    }
    
    /**
     * set the resource for this component and give my name something useful...
     */
    @Override
    public void setResource( HResource resource )
    {
        m_resource = resource;
        // A resource supplies the component name only when no valid name is set, so a name given
        // explicitly takes precedence.
        if( m_resource != null && ! Strings.isValid( getName() ) )
            setName( m_resource.getEnumName() );
    }
    
    @Override
    public HResource getResource()  { return m_resource; }

    protected Component createFilterContainer( QuickFilterField searchField )
    {
        // By default this returns the field itself; createSearchPanel adds whatever this returns,
        // so an override can wrap the field with more controls.
        return searchField;
    }
    
    /**
     * private implementation
     */

    private String pendingFilterText = "";
    /**
     * Records a show request made before the bar exists; createSearchPanel reads it when building
     * the box.
     */
    private boolean pendingShow = false;

    public void installFilterListeners( QuickFilterField field )
    {
        // Each call adds a new pair of listeners, each holding this panel.
        field.getTextField().addKeyListener( new SearchKeyAdapter( this ) );
        field.getTextField().addFocusListener( new SearchFocusAdapter( this ) );
    }

    private HResource m_resource;

    /**
     * Not set in this class; processSTRModified reads it and clears it.
     */
    boolean m_isStrModified;
    /**
     * The last key event recorded for STR; it decides whether the logged set-text command is
     * marked as ended by Enter.
     */
    KeyEvent m_lastStrKeyEvent;

    public void processSTRModified()
    {
        // Logs at most once per flagged change: it returns unless the flag is set and a text field
        // exists, and clears the flag before logging.
        if( ! m_isStrModified || getFilterField() == null || getFilterField().getTextField() == null )
            return;

        m_isStrModified = false;

        // Enter, unless HRobotUtils says to ignore it for this panel, logs the set-text command
        // with true; every other case logs it with false.
        if( m_lastStrKeyEvent != null && SwingUtils.isEnterKeyEvent( m_lastStrKeyEvent ) && ! HRobotUtils.isIgnoreEnterKeyEvent( this ) )
        {
            HSTRUtils.log( HRobotUtils.construct( HRobotUtils.generateSetTextCommand( getFilterField().getTextField(), true ), null ) );
        }
        else
        {
            HSTRUtils.log( HRobotUtils.construct( HRobotUtils.generateSetTextCommand( getFilterField().getTextField(), false ), null ) );
        }
    }
}
