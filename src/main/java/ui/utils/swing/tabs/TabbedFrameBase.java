/*
 * JIDE DocumentPane that shows components as tabbed documents, with floating turned off, and
 * separates closes it makes itself from closes the user requests. The constructor registers a
 * TabPanePresetter, so configureTabbedPane runs when a tabbed pane is built: it stores the pane,
 * styles it and attaches a TabMouseSelectLogger. addDocument wraps a component in a
 * DocumentComponent that carries the shared DocumentCloseAdapter, which vetoes a user close and
 * passes it to closeHandler unless the document's name is in suppressedNames. Each close made by
 * this class goes through closeDocumentByName, which puts the name into suppressedNames around
 * closeDocument. After a document is added or closed, the refresh listeners run first, then
 * onTabsChanged, then the main window's updateGUI.
 */
package ui.utils.swing.tabs;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentListener;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.TdiGroup;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.JideTabbedPaneUI;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseTab;

public class TabbedFrameBase extends DocumentPane implements ResourceHolder {

	private BaseTab m_baseTab;
	private HResource m_resource;
	
	/**
	 * Runnables run in insertion order by fireRefreshListeners; cleanup sets the list to null, so
	 * no listener may be added, removed or fired after cleanup.
	 */
	private ArrayList listeners = new ArrayList();

	/**
	 * Created lazily by getCloseListener and shared by every added document; cleanup nulls it, so
	 * a later addDocument would create a new one.
	 */
	private DocumentComponentListener closeListener;
	/**
	 * Package-visible so DocumentCloseAdapter can read it; while null, user closes are not vetoed
	 * and the document closes directly.
	 */
	TabbedFrameListener closeHandler;

	/**
	 * Holds a name only while closeDocumentByName is closing that document, so
	 * DocumentCloseAdapter lets the close pass without a veto.
	 */
	HashSet suppressedNames  = new HashSet();
	/**
	 * Null until configureTabbedPane runs; setBoldActiveTab checks for that, and getTabbedPane
	 * returns null until then.
	 */
	private JideTabbedPane tabbedPane;
	
	public TabbedFrameBase( BaseTab baseTab, int tabPlacement, boolean closeable, TabbedFrameListener closeListener, 
			HResource resource ) {
		m_baseTab = baseTab;
		closeHandler = closeListener; 
		setFloatingAllowed( false );
		setResource( resource );
		// Placement and closeable are not applied here; the presetter keeps them until the pane is
		// customized.
		setTabbedPaneCustomizer( new TabPanePresetter( this, tabPlacement, closeable ) );
		setTitleConverter( new TabTitleConverter( this ) );
	}
	
	public TabbedFrameBase( BaseTab baseTab, HResource resource ) {
		// Tabs at the bottom, no close buttons and no close handler.
		this( baseTab, SwingConstants.BOTTOM, false, null, resource );
	}

	public TabbedFrameBase( BaseTab baseTab, TabbedFrameListener closeListener, HResource resource ) {
		// Closable tabs at the bottom, with user close requests sent to closeListener.
		this( baseTab, SwingConstants.BOTTOM, true, closeListener, resource );
	}

	protected void configureTabbedPane( JideTabbedPane tabbedPane, int tabPlacement, boolean closeable ) {
		this.tabbedPane = tabbedPane;

		// Set the Tabs design
		tabbedPane.setTabShape( HSystem.isSDXMode() ? 7 : JideTabbedPane.SHAPE_BOX );
		tabbedPane.setTabPlacement( tabPlacement );
		
		// The JideTabbedPaneUI instance serves as the pane's tab color provider.
		JideTabbedPaneUI paneUI = new JideTabbedPaneUI( tabbedPane );
		tabbedPane.setTabColorProvider( paneUI );
		
		// Under Synthetica the active tab is bold, the tab buttons are hidden, the tab list uses
		// TabTitleCellRenderer and the pane paints an opaque box-tab background.
		if ( HLookAndFeel.isSyntheticaLNF() ) {
			tabbedPane.setBoldActiveTab( true );
			tabbedPane.setShowTabButtons( false );
			tabbedPane.setTabListCellRenderer( new TabTitleCellRenderer() ); 
			tabbedPane.setOpaque( true );
			tabbedPane.setBackground( HColorUtils.getSyntheticaBoxTabBackground() );
		}
		
		// The same flag drives both the pane's close button and the per-tab close buttons.
		tabbedPane.setShowCloseButton( closeable );

		// Show close Button on Tabs
		tabbedPane.setShowCloseButtonOnTab( closeable ); 
		
		// Runs for every pane passed to customize, so each one gets its own mouse logger.
		initPane( tabbedPane );
	}

	@Override
	protected TdiGroup createTdiGroup() {
		return new TabDocumentGroup( this );
	}
	
	/**
	 * Add a Listener which gets called when a Document is closed or a new one added.
	 * @param listener the listener to add.
	 */
	public void addRefreshListener( Runnable listener ) {
		listeners.add( listener );
	}
	
	public void removeRefreshListener( Runnable listener ) {
		listeners.remove( listener );
	}
	
	/**
	 * Walks from the last index down so closing a document does not shift indices still to be
	 * visited; with three documents and index 1 empty, index 1 closes and index 0 is checked next.
	 * Every document's component must be a FindReplacePanel, or the cast fails.
	 */
	public void closeEmptyDocuments() {
		for ( int i = getDocumentCount() - 1; i >= 0; i-- ) {
			DocumentComponent doc = getDocumentAt( i );
			FindReplacePanel searchPanel = (FindReplacePanel) doc.getComponent();
			if ( searchPanel.isEmpty() ) {
				closeDocumentByName( doc.getName() );
			}
		}
	}
	
	/**
	 * Linear search by equals; the first match becomes the active document, and no match leaves
	 * the active document unchanged.
	 */
	public void setSelectedComponent( Component component ) {
		int count = getDocumentCount();
		for ( int i = 0; i < count; i++ ) {
			DocumentComponent doc = getDocumentAt( i );
			if ( doc.getComponent().equals( component ) ) {
				setActiveDocument( doc.getName(), false );
				break;
			}
		}
	}
	
	private void closeDocumentByName( String name ) {
		// A FindReplacePanel is cleaned up before its document closes.
		JComponent component = getComponentByName( name );
		if ( (component != null) && (component instanceof FindReplacePanel) ) {
			((FindReplacePanel) component).cleanup();
		}
		
		// Adding the name before closeDocument makes DocumentCloseAdapter skip its veto; removing
		// it afterwards keeps the set empty between closes. Refresh listeners fire once per call.
		suppressedNames.add( name );
		closeDocument( name );
		suppressedNames.remove( name );
		
		fireRefreshListeners();
	}
	
	public void closeDocumentOf( JComponent component ) {
		DocumentComponent docComp = findDocument( component );
		// A component that is not in this pane closes nothing and fires no listeners.
		if ( docComp == null ) {
			return;
		}

		closeDocumentByName( docComp.getName() );
	}

	/**
	 * The same as closeDocumentOf.
	 */
	@Override
	public void closeDocument( JComponent component ) {
		closeDocumentOf( component );
	}
	
	@Override
	public void removeAll() {
		// Closes from the last index down, each through closeDocumentByName so panel cleanup and
		// refresh listeners run per document, before super.removeAll clears the remaining
		// children.
		for ( int i = getDocumentCount() - 1; i >= 0; i-- ) {
			DocumentComponent documentAt = getDocumentAt( i );
			assert( documentAt != null );
			closeDocumentByName( documentAt.getName() );
		}
		
		super.removeAll();
	}

	/**
	 * Returns the first document whose component equals the argument, or null.
	 */
	private DocumentComponent findDocument( JComponent document ) {
		int count = getDocumentCount();
		for ( int i = 0; i < count; i++ ) {
			DocumentComponent docComp = getDocumentAt( i );
			if ( docComp.getComponent().equals( document ) ) {
				return docComp;
			}
		}
		
		return null;
	}
	
	public void addDocument( JComponent document, String name, String title, HIcon hIcon ) {
		ImageIcon icon = (hIcon == null) ? null : hIcon.getSmallIcon();
		DocumentComponent component = new DocumentComponent( document, name, title, icon );
		// Every document shares the single close adapter.
		component.addDocumentComponentListener( getCloseListener() );
		openDocument( component );
		
		fireRefreshListeners();
		
		if ( HLookAndFeel.isSyntheticaLNF() ) {
			// Scroll borders are set for BOTTOM placement here, whatever placement the pane was
			// configured with.
			ArrayList allScrollablePanes = SwingUtils.getAllScrollableDescendants( document );
			if ( allScrollablePanes.size() > 0 ) {
				SwingUtils.setScrollComponentBorder( allScrollablePanes, SwingConstants.BOTTOM );
			}
		}	
	}
	
	public void addDocumentSimple( JComponent document, String title, HIcon icon ) {
		addDocument( document, title, title, icon );
	}
	
	/**
	 * Listeners run on the caller's thread, in insertion order, before the subclass hook and the
	 * main window update.
	 */
	private void fireRefreshListeners() {
		Iterator iter = listeners.iterator();
		while ( iter.hasNext() ) {
			Runnable listener = (Runnable) iter.next();
			listener.run();
		}
		onTabsChanged();
		
		// The main window update is skipped when no base tab was given or after cleanup.
		if ( m_baseTab != null ) {
			m_baseTab.getMainWindow().updateGUI();
		}
	}
	
	public String getActiveTitle() {
		DocumentComponent activeDocument = getActiveDocument();
		if ( activeDocument != null ) {
			return activeDocument.getDisplayTitle();
		}
		
		// An empty string, not null, when no document is active.
		return "";
	}

	public JComponent getActiveComponent() {
		DocumentComponent component = getActiveDocument();
		if ( component == null ) {
			return null;
		}
		
		return component.getComponent();
	}
	
	public int getTabCount() {
		return getDocumentCount();
	}

	public JComponent getComponentAt( int index ) {
		return getDocumentAt( index ).getComponent();
	}

	/**
	 * The same as getComponentAt.
	 */
	public JComponent getTabAt( int index ) {
		return getComponentAt( index );
	}

	public JComponent getTabComponent( int index ) {
		return getComponentAt( index );
	}

	/**
	 * The same as getActiveComponent.
	 */
	public JComponent getSelectedTab() {
		return getActiveComponent();
	}

	/**
	 * The same as closeDocumentOf.
	 */
	public void removeTab( JComponent component ) {
		closeDocumentOf( component );
	}

	public JComponent getComponentByName( String name ) {
		DocumentComponent component = getDocument( name );
		if ( component != null ) {
			return component.getComponent();
		}
		
		return null;
	}

	public JideTabbedPane getTabbedPane() {
		return tabbedPane;
	}
	
	public void setBoldActiveTab( boolean boldActiveTab ) {
		if ( tabbedPane != null ) {
			tabbedPane.setBoldActiveTab( boldActiveTab );
		}
	}
	
	@Override
	public HResource getResource() {
		return m_resource;
	}

	@Override
	public void setResource( HResource resource ) {
		m_resource = resource;
	}

	@Override
	public void activateGroup( IDocumentGroup group ) {
		 super.activateGroup( group );

		 // Runs after the superclass has activated the group.
		 onGroupActivated();
	}
	
	protected void onGroupActivated() {
		
	}

	/**
	 * Called after a document is added or closed, once the refresh listeners have run.
	 */
	protected void onTabsChanged() {
		// by default, do nothing
	}

	/**
	 * A document's title or icon changed: its tab is updated, then onTitleChanged runs.
	 */
	@Override
	public void updateDocument( String name ) {
		// The superclass update runs first; the tab is then set directly from the document.
		super.updateDocument( name );

		DocumentComponent document = getDocument( name );
		// An unknown name yields no group, so no tab is touched, but onTitleChanged still runs.
		IDocumentGroup group = (document == null) ? null : getDocumentGroup( name );
		if ( group instanceof TdiGroup ) {
			TdiGroup tabs = (TdiGroup) group;
			// unbusied is true here, so the icon is copied along with the title.
			updateTab( tabs, tabs.indexOfDocument( document ), true );
		}
		onTitleChanged();
	}

	/**
	 * Shows the title of the document at index x on its tab; when the tab is no longer busy
	 * (unbusied), its document's icon too.
	 */
	protected void updateTab( JideTabbedPane jtp, int x, boolean unbusied ) {
		// Only a TdiGroup holds DocumentComponents; any other pane returns without change.
		DocumentComponent document = (jtp instanceof TdiGroup) ? ((TdiGroup) jtp).getDocumentComponentAt( x ) : null;
		if ( document == null ) {
			return;
		}
		jtp.setTitleAt( x, document.getDisplayTitle() );
		if ( unbusied ) {
			jtp.setIconAt( x, document.getIcon() );
		}
	}

	/**
	 * Called after a document's title changed and its tab was updated.
	 */
	protected void onTitleChanged() {
		// by default, do nothing
	}

	/**
	 * Updates every tab from its document, as updateDocument does for one.
	 */
	public void refreshTabs() {
		// Each name goes through updateDocument, so onTitleChanged runs once per document.
		for ( String name : getDocumentNames() ) {
			updateDocument( name );
		}
	}

	public void cleanup() {
		// The names are copied before any document closes, so closing does not disturb the loop.
		String[] names = getDocumentNames();
		int length = names.length;
		for ( int i = 0; i < length; i++ ) {
			String name = names[ i ];
			closeDocumentByName( name );
		}
		
		// References are dropped only after every document has been closed and its listeners
		// fired.
		m_baseTab = null;
		closeHandler = null;
		closeListener = null;
		listeners.clear();
		listeners = null;
	}
	
	private void initPane( JideTabbedPane tabbedPane ) {
		// The pane is named from the resource only when a resource exists and the pane has no
		// valid name yet.
		if ( (getResource() != null) && (!Strings.isValid( tabbedPane.getName() )) ) {
			tabbedPane.setName( getResource().getEnumName() );
		}
		
		tabbedPane.addMouseListener( new TabMouseSelectLogger( this, tabbedPane ) );
	}
	
	private DocumentComponentListener getCloseListener() {
		// Built on first use and then reused for every later document.
		if ( closeListener == null ) {
			closeListener = new DocumentCloseAdapter( this );
		}
		
		return closeListener;
	}
	
}
