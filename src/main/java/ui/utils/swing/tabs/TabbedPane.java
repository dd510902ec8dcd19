package ui.utils.swing.tabs;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.jide.JideTabbedPaneUI;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseTab;
import ui.views.BaseView;

/**
 * JideTabbedPane that keeps one resource per tab title and registers itself for robot logging.
 * Under Synthetica it adjusts opacity, scroll borders and close buttons.
 */
public class TabbedPane extends JideTabbedPane implements ResourceHolder, STRComponent {

	private BaseTab m_baseTab;
	private boolean closeable;
	private HResource m_resource;

	private boolean registerTitles;
	/**
	 * Keyed by title, so tabs sharing a title share one entry and the last resource registered
	 * wins.
	 */
	private HashMap resourcesByTitle = new HashMap( 2 );

	private boolean updatesEnabled = true;
	MouseEvent m_lastStrMouseEvent;

	private int tabSpacing = SwingUtils.scaleSize( 1.0f );

	/** The height added to the tabs by setScaledTabHeight */
	private int scaledTabHeight;

	/**
	 * No base tab, tabs at the bottom, no tab editing, not closeable.
	 */
	public TabbedPane( HResource resource ) {
		this( null, false, false, resource );
	}
	
	/**
	 * These constructors skip the closeable setup: no close buttons and no close-click listener.
	 * updateGUI does nothing here because there is no base tab.
	 */
	public TabbedPane( boolean registerTitles, HResource resource ) {
		this.registerTitles = registerTitles;
		setResource( resource );
		registerSelf();
	}
	
	public TabbedPane( int tabPlacement, boolean registerTitles, HResource resource ) {
		super( tabPlacement );
		this.registerTitles = registerTitles;
		setResource( resource );
		registerSelf();
	}

	public TabbedPane( int tabPlacement, int tabLayoutPolicy, boolean registerTitles, HResource resource ) {
		super( tabPlacement, tabLayoutPolicy );
		this.registerTitles = registerTitles;
		setResource( resource );
		registerSelf();
	}

	public TabbedPane( int tabPlacement, HResource resource ) {
		this( null, tabPlacement, false, false, resource );
	}
	
	public TabbedPane( BaseTab baseTab, boolean tabEditingAllowed, boolean closeable, HResource resource ) {
		this( baseTab, SwingConstants.BOTTOM, tabEditingAllowed, closeable, resource );
	}
	
	/**
	 * Only this constructor sets m_baseTab and closeable.
	 */
	public TabbedPane( BaseTab baseTab, int tabPlacement, boolean tabEditingAllowed, boolean closeable, HResource resource ) {
		m_baseTab = baseTab;
		this.closeable = closeable;

		setTabPlacement( tabPlacement );
		setTabShape( JideTabbedPane.SHAPE_BOX );
		setTabEditingAllowed( tabEditingAllowed );
		if ( !tabEditingAllowed )
			setUseDefaultShowCloseButtonOnTab( false );
		setShowCloseButtonOnTab( closeable );
		setShowCloseButton( closeable );
		setShowTabButtons( false );
		setBoldActiveTab( SyntheticaBorders.isBoldActiveTab() );
		setFocusable( false );

		setTabColorProvider( new JideTabbedPaneUI( this ) );

		if ( HLookAndFeel.isSyntheticaLNF() ) {
			setTabListCellRenderer( new TabTitleCellRenderer() );
		}
		
		// Only closeable panes get the mouse listener for close clicks.
		if ( closeable ) {
			addCloseClickListener();
		}
		
		// setResource names the pane only if it has no valid name yet.
		setResource( resource );
		registerSelf();
	}

	/**
	 * Gives a pane built without a base tab the tab style the full constructor sets up.
	 */
	public void applyDefaultStyle() {
		setTabShape( JideTabbedPane.SHAPE_BOX );
		setShowTabButtons( false );
		setBoldActiveTab( SyntheticaBorders.isBoldActiveTab() );
		setFocusable( false );
		setTabColorProvider( new JideTabbedPaneUI( this ) );
	}

	private void registerSelf() {
		HSTRUtils.registerComponent( this );
		addChangeListener( new TabSelectionListener( this ) );
	}
	
	private void addCloseClickListener() {
		final TabPopupListener popupListener = new TabPopupListener( this );
		this.addMouseListener( popupListener );
	}

	/**
 	 * Applies a scroll border to all scrollable descendants of the component.
 	 */
	private void applyScrollBorder( Component comp ) {
		// Only JComponents get a border, and only under Synthetica with box tabs.
		if ( !HLookAndFeel.isSyntheticaLNF() || (getTabShape() != JideTabbedPane.SHAPE_BOX) || !(comp instanceof JComponent)  ) {
			return;
		}
		
		ArrayList allScrollablePanes = SwingUtils.getAllScrollableDescendants( (JComponent) comp );
		if ( allScrollablePanes.size() <= 0 ) {
			return;
		}
		
		applyScrollBorders( (JComponent) comp, allScrollablePanes );
	}

	/**
	 * Applies ScrollBorder to components. Override this, if you want to apply another ScrollBorder.
	 */
	protected void applyScrollBorders( Container comp, ArrayList scrollBorderComponents ) {
		// The border side follows the current tab placement.
		int numComponents = scrollBorderComponents.size();
		if ( numComponents > 0 ) { 
			SwingUtils.setScrollComponentBorder( scrollBorderComponents, getTabPlacement() );
		}
	}
	
	public void setUpdatesEnabled( boolean updatesEnabled ) {
		this.updatesEnabled = updatesEnabled;
	}
	
	public boolean isUpdatesEnabled() {
		return updatesEnabled;
	}

	/**
	 * Shows or hides the border drawn around the tab content; hiding it zeroes the content border
	 * insets, showing it restores the look-and-feel default.
	 */
	public void setShowTabBorder( boolean show ) {
		setContentBorderInsets( show ? null : new Insets( 0, 0, 0, 0 ) );
	}

	public void setTabSpacing( int s ) {
		tabSpacing = s;
	}
	
	public int getTabSpacing() {
		return tabSpacing;
	}
	
	@Override
	public void setTabPlacement( int tabPlacement ) {
		super.setTabPlacement( tabPlacement );
		updateOpacity( tabPlacement, getTabShape() );
	}

	@Override
	public void setTabShape( int tabShape ) {
		super.setTabShape( tabShape );
		updateOpacity( getTabPlacement(), tabShape );
	}

	/**
	 * Only Synthetica box tabs are changed; any other combination keeps its current opacity. Each
	 * setter passes its new value and reads the other value from current state.
	 */
	private void updateOpacity( int tabPlacement, int tabShape ) {
		// Synthetica TabbedPane
		if ( HLookAndFeel.isSyntheticaLNF() && (tabShape == JideTabbedPane.SHAPE_BOX) ) {
			if ( tabPlacement == JideTabbedPane.TOP ) {
				// no opaque if tab placement is TOP
				setOpaque( false );
			}
			else {
				// re-enable opaque
				setOpaque( true );
				
				setBackground( HColorUtils.getSyntheticaBoxTabBackground() );
			}
		}
	}

	@Override
	public void setTabTrailingComponent( Component trailing ) {
		super.setTabTrailingComponent( trailing );
		
		// Synthetica TabbedPane
		if ( HLookAndFeel.isSyntheticaLNF() && (getTabCount() > 0) && !isHideOneTab() && (getTabShape() == JideTabbedPane.SHAPE_BOX) ) {
			// Grow the tab insets so the tabs are as high as the trailing component
			int trailingHeight = trailing.getPreferredSize().height;
			// The first tab's height stands for all tabs, so at least one tab is required, and
			// trailing must be non-null.
			int tabHeight = getUI().getTabBounds( this, 0 ).height;
			if ( tabHeight < trailingHeight ) {
				// Distribute excess space around the tab
				int topDiff = (trailingHeight - tabHeight) / 2;
				int bottomDiff = trailingHeight - tabHeight - topDiff;
				
				Insets tabInsets = getTabInsets();
				if ( tabInsets != null ) {
					tabInsets = new Insets( tabInsets.top + bottomDiff, tabInsets.left, tabInsets.bottom + topDiff, tabInsets.right ); 
					setTabInsets( tabInsets );
				}
			}
		}
	}

	/**
	 * Sets the height (already scaled to the screen) that every tab gets beyond its text, split
	 * over the top and bottom tab insets; a later call replaces the height set before.
	 */
	public void setScaledTabHeight( int height ) {
		Insets tabInsets = getTabInsets();
		if ( tabInsets != null ) {
			int change = height - scaledTabHeight;
			int topChange = change / 2;
			setTabInsets( new Insets( tabInsets.top + topChange, tabInsets.left, tabInsets.bottom + change - topChange, tabInsets.right ) );
			scaledTabHeight = height;
		}
	}

	/**
	 * The index is getTabCount() - 1 because addTab appends. Close components are renamed by title
	 * only when titles are not registered.
	 */
	public void addResourceTab( String title, Component tabComponent, HResource resource ) {
		super.addTab( title, tabComponent );

		if ( !registerTitles ) {
			JideHelper.renameTabCloseComponents( this, title );
		}
		
		applyScrollBorder( tabComponent );
		registerResource( title, getTabCount() - 1, resource );
	}

	public void addIconResourceTab( String title, Icon addIcon, Component tabComponent, HResource resource ) {
		super.addTab( title, addIcon, tabComponent );

		if ( !registerTitles ) {
			JideHelper.renameTabCloseComponents( this, title );
		}

		applyScrollBorder( tabComponent );
		registerResource( title, getTabCount() - 1, resource );
	}

	@Override
	public void addTab( String title, Icon icon, Component tabComponent, String tabToolTip ) {
		super.addTab( title, icon, tabComponent, tabToolTip );

		if ( !registerTitles ) {
			JideHelper.renameTabCloseComponents( this, title );
		}

		applyScrollBorder( tabComponent );
	}

	public void insertResourceTab( String title, Icon icon, Component component, int index, HResource resource ) {
		super.insertTab( title, icon, component, null, index );

		if ( !registerTitles ) {
			JideHelper.renameTabCloseComponents( this, title );
			// Only this insert path refreshes the main window; the add paths do not.
			updateGUI();
		}
		
		applyScrollBorder( component );
		registerResource( title, index, resource );
	}
	
	/**
	 * True when one of the open tabs was added with the resource.
	 */
	public boolean hasTab( HResource resource ) {
		for ( int i = 0; i < getTabCount(); i++ ) {
			if ( resourcesByTitle.get( getTitleAt( i ) ) == resource ) {
				return true;
			}
		}
		return false;
	}

	public HResource getTabResource( String title ) {
		return (HResource) resourcesByTitle.get( title );
	}

	private void registerResource( String title, int index, HResource resource ) {
		// Skipped when the resource is null or has no valid description.
		if ( ((resource == null) || !Strings.isValid( resource.getDescription() )) ) {
			return;
		}
		
		if ( Strings.isValid( resource ) ) {
			resourcesByTitle.put( title, resource );
		}
	}
	
	@Override
	public void setToolTipText( String text ) {
		super.setToolTipText( HToolTipUtils.processToolTipText( text ) );
	}

	@Override
	public void setResource( HResource resource ) {
		m_resource = resource;
		if ( resource == null ) {
			return;
		}
		
		if ( !Strings.isValid( getName() ) ) {
			setName( resource.getEnumName() );
		}
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}

	private void installCloseAction() {
		setCloseAction( new TabCloseAction( this ) );
	}

	// tab listener --------------------------------------------------------
	
	public void setTabEventListener( BaseView listener ) {
		
	}

	/**
	 * Shows or hides the close buttons of the tabs and of the pane.
	 */
	public void setClosableTabs( boolean closeable ) {
		this.closeable = closeable;
		setShowCloseButtonOnTab( closeable );
		setShowCloseButton( closeable );
	}

	public void closeTabIfClosable( int tabindex ) {
		if ( isTabClosableAt( tabindex ) ) {
			removeTabAt( tabindex );
		}
	}
	
	/**
	 * Closes the tab at the index when it is closable.
	 */
	public void closeTab( int tabindex ) {
		closeTabIfClosable( tabindex );
	}

	public void closeAllTabs() {
		// Runs backwards so removals do not shift indices still to be visited. Tabs that are not
		// closable stay open.
		for ( int i = getTabCount() - 1; i >= 0; i-- ) {
			closeTabIfClosable( i );
		}

		updateGUI();
	}

	@Override
	public void removeTabAt( int index ) {
		// Panels are cleaned up only when the pane is closeable.
		if ( (getComponentAt( index ) instanceof FindReplacePanel) && closeable ) {
			FindReplacePanel findReplacePanel = (FindReplacePanel) getComponentAt( index );
			findReplacePanel.cleanup();
		}

		// The title is read before super.removeTabAt, because after that the index points
		// elsewhere.
		String title = getTitleAt( index );
		if ( Strings.isValid( title ) ) {
			resourcesByTitle.remove( title );
		}
		
		super.removeTabAt( index );
		updateGUI();
	}

	private void updateGUI() {
		if ( m_baseTab == null ) {
			return;
		}
		
		m_baseTab.getMainWindow().updateGUI();
	}

	/**
	 * tests, if no tab is selected or no tabs are open.
	 * @return Returns true if no tab is selected or no tabs are open, otherwise false.
	 */
	public boolean isEmpty() {
		// getSelectedIndex is already -1 for an empty pane, so the second check only confirms it.
		return (getSelectedIndex() == -1) || (getTabCount() == 0);
	}

	public Component getTabComponent( int index ) {
		return getComponentAt( index );
	}

	/**
	 * The same as getTabComponent.
	 */
	public Component getTabPanel( int index ) {
		return getTabComponent( index );
	}

	/**
	 * Removes every tab, closable or not.
	 */
	public void removeAllTabs() {
		removeAll();
	}

	public int removeComponentTab( Component component ) {
		int index = findTabIndex( component );
		if ( index != -1 ) {
			removeTabAt( index );
		}
		
		return index;
	}

	/**
	 * Returns the first match by equals, or -1 if none matches.
	 */
	public int findTabIndex( Component component ) {
		int index = -1;
		int count = getTabCount();
		for ( int i = 0; i < count; i++ ) {
			if ( getTabComponent( i ).equals( component ) ) {
				index = i;
				break;
			}
		}
		return index;
	}

	public String getSelectedTitle() {
		return (getSelectedIndex() == -1) ? null : getTitleAt( getSelectedIndex() );
	}

	/**
	 * Every tab must be a FindReplacePanel. Tabs are collected first and removed afterwards, since
	 * removing inside the loop would shift the indices.
	 */
	public void closeEmptyTabs() {
		ArrayList componentsToRemove = new ArrayList();
		int tabCount = getTabCount();
		for ( int i = 0; i < tabCount; i++ ) {
			FindReplacePanel searchPanel = (FindReplacePanel) getComponentAt( i );
			if ( searchPanel.isEmpty() ) {
				componentsToRemove.add( searchPanel );
			}
		}
		removeComponents( componentsToRemove );
	}
	
	public void removeComponents( Collection components ) {
		Iterator componentIterator = components.iterator();
		while ( componentIterator.hasNext() ) {
			FindReplacePanel component = (FindReplacePanel) componentIterator.next();
			removeComponentTab( (Component) component );
		}
	}

	public Collection getRegisteredResources() {
		return resourcesByTitle.values();
	}
	
	public boolean containsResource( HResource resource ) {
		Iterator resIt = getRegisteredResources().iterator();
		while ( resIt.hasNext() ) {
			HResource currentRes = (HResource) resIt.next();
			if ( currentRes.equals( resource ) ) {
				return true;
			}
		}
		
		return false;
	}
	
	public HResource getResourceByTitle( String title ) {
		return Strings.isValid( title ) ? (HResource) resourcesByTitle.get( title ) : null;
	}
	
	public void onTabSelected( int index ) {
		
	}
	
	/**
	 * Removes only the first registered wheel listener, whichever it is.
	 */
	public void removeFirstWheelListener() {
		if ( getMouseWheelListeners().length > 0 ) {
			removeMouseWheelListener( getMouseWheelListeners()[ 0 ] );
		}
	}
	
	@Override
	public void initSTRComponentListener( Runnable strLogCallback ) {
		addMouseListener( new TabReleaseListener( this, strLogCallback ) );
		addKeyListener( new CtrlTabKeyListener( this ) );
	}
	
	/**
	 * Returns a safe instance of the bounds rectangle from the tab pane. If it is not called directly from the EDT 
	 * the EDT is called and the method waits until a safe bounds Rectangle is returned. If <code>waitForEdt</code> 
	 * is false, the bounds you get may not be up to date!  
	 * @param tabPane the tab pane to get the safe bounds of. 
	 * @param index the index of the Tab to retrieve the bounds from.
	 * @param waitForEdt if <code>true</code> and the method is not called from EDT, EDT is called to get a current 
	 * 		  bounds Rectangle.
	 * @return the up to date bounds Rectangle.
	 */
	public static Rectangle getTabBoundsSafe( final JTabbedPane tabPane, final int index, boolean waitForEdt ) {
		// Off the event dispatch thread with waiting on, the bounds are read on that thread. If
		// invokeAndWait fails or is interrupted, they are read on the current thread instead.
		if ( waitForEdt && !SwingUtilities.isEventDispatchThread() ) {
			// The lambda can only capture effectively final locals, so the list carries its result
			// out.
			final ArrayList tabBounds = new ArrayList();
			try {
				SwingUtilities.invokeAndWait( () -> {
					tabBounds.add( tabPane.getBoundsAt( index ) );
				} );
			}
			catch ( Exception e ) {
				// ignore
			}
			
			return tabBounds.isEmpty() ? tabPane.getBoundsAt( index ) : (Rectangle) tabBounds.get( 0 );
		}
		else {
			return tabPane.getBoundsAt( index );
		}
	}
	
	@Override
	public JideTabbedPane.NoFocusButton createNoFocusButton( int s ) {
		// Only Synthetica gets TabCloseButton; other looks keep JIDE's default button.
		if ( HLookAndFeel.isSyntheticaLNF() ) {
			return new TabCloseButton( this, s );
		}
		else {
			return super.createNoFocusButton( s );
		}
	}

	@Override
	public String getRobotCommand() {
		// The stored mouse event is used once; a second call before the next event passes null.
		String command = HRobotUtils.generateSelectTabCommand( this, m_lastStrMouseEvent );
		m_lastStrMouseEvent = null;
		return command;
	}
	
	@Override
	public void addNotify() {
		super.addNotify();
		
		if ( (m_resource != null) && HSystem.isRobotRunningMode() ) {
			HSystem.log( "HTabbedPane addNotify: " + m_resource.getEnumName(), false, true );
		}
	}
}
