/*
 * Builds a vertically split view: the top half holds the graphical engine view in a scroll pane,
 * with a toolbar, an overview controller and a collapsible options panel, and the bottom half
 * holds tabs for the kernel, buffer and route tables. The view listens to the tab's selection, its
 * highlight and the preferences. When a bank position, bank id or route is selected, it also
 * selects the matching kernels, buffers or streams, and on other selection events it can fit the
 * engine view to the selection. The kernel and buffer lookups scan the tables' triplets again on
 * every call. After cleanup, engineView is null, so nothing that uses it may be called.
 */
package ui.views.mathengine;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.me.BankId;
import ui.data.me.BankPosition;
import ui.data.me.BufferKey;
import ui.data.me.Kernel;
import ui.data.me.MeRoute;
import ui.frmwork.ActionCommand;
import ui.frmwork.AbstractionDefinition;
import ui.frmwork.Dismissable;
import ui.frmwork.HighlightFittable;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Marker2;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionFittable;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.worldview.ViewportHost;
import ui.utils.ToolBar;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.hierarchy.OverviewController;
import ui.resource.RdiResource;

public class MathEngineView3 extends BaseView
implements	Dismissable,
			Marker2,
			AbstractionDefinition,
			ZoomableView,
			HighlightFittable,
			FrameworkEventListener,
			MarkerFittable,
			SelectionFittable {
	
	private static final String VIEW_KEY = "_math_engiine_view";

	/**
	 * Created in createEnginePanel before the toolbar and the overview, because both read it; set
	 * to null by cleanup.
	 */
	MathEngineView2 engineView;
	private JideScrollPane scrollPane;
	private OverviewController overviewView;
	private JLayeredPane layeredPane;
	/**
	 * Pairs the options panel with the scroll pane inside the layered pane and starts closed.
	 */
	DialogOwner2 scrollLayout;
	private MathEngineOptionsPanel scrollLayoutListener;
	
	private ResourceToggleButton syntheticaButton;
	private ResourceToggleButton autoFitCheckBox;
	private ToolBar unusedToolBar;
	
	private TabbedPane solutionTabs;
	private ThemedSplitPane splitPane;
	private MathEngineKernelTable2 kernelsView;
	private MathEngineKernelTable buffersView;
	private MathEngineRoutesPanel routesView;
	
	/**
	 * createEnginePanel must run first: it sets this view's BorderLayout, which the CENTER add
	 * below relies on. With proportion 0.7 and a height of 1000 px, the engine gets about 700 px
	 * and the tables about 300 px.
	 */
	public MathEngineView3(BaseTab baseTab, String filter) {
		super(ViewType.MATH_ENGINE_VIEW, baseTab);
		
		JPanel engine = createEnginePanel(filter);
		JPanel solution = createSolutionPanel();
		splitPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setShowGripper(true);
		splitPane.setProportionalLayout(true);
		splitPane.add(engine);
		splitPane.add(solution);
		splitPane.setProportions(new double[] { 0.7 });

		// These registrations route selection and highlight events to handleEvent; cleanup removes
		// them in the same set.
		m_baseTab.getSelection().addEventListener(this);
		m_baseTab.getHighlight().addEventListener(this);
		
		// Deferred to the event thread so the first full repaint happens after construction; the
		// null check covers a cleanup that runs before this does.
		SwingUtilities.invokeLater(()->{
			if( engineView != null) engineView.repaintAll();
		});
		
		add( splitPane, BorderLayout.CENTER);
		
		Preferences.getInstance().addEventListener(this);
	}
	
	/**
	 * Only valid after construction, since all three tables are created in createSolutionPanel;
	 * the kernel table filters in place, while the buffer and route tables reload using the
	 * string.
	 */
	public void applyFilter(String filter) {
			kernelsView.setFilter(filter);
	        buffersView.loadFile(filter);
	        routesView.loadFile(filter);
	}
	
	private JPanel createEnginePanel(String applyFilterName) {
		JPanel panel = new JPanel(new BorderLayout());
		engineView = new MathEngineView2(m_baseTab, this, applyFilterName);
		engineView.setVisible(true);
		scrollPane = new ViewScrollPane(this, engineView);
		JViewport vp = scrollPane.getViewport();
		vp.setScrollMode( JViewport.SIMPLE_SCROLL_MODE);
		vp.setBackground(engineView.getBackgroundColor());
		scrollPane.setOpaque( false);
		layeredPane = new JLayeredPane();
		
		// The controller gets both the scroll pane and the layered pane, and its world view
		// overview is handed back to engineView so the two stay linked.
		overviewView = new OverviewController( m_baseTab, this, engineView, scrollPane, layeredPane);
		engineView.setWorldViewOverview( overviewView.getWorldViewOverview());
		
		layeredPane.setLayout( new BorderLayout());
		layeredPane.add( scrollPane);
		initScrollLayout();
		setLayout( new BorderLayout());
		
		m_toolBar = createToolBar();
		// The toolbar sits on the west side unless the Synthetica look and feel is active, in
		// which case it moves north and lies horizontal.
		String side = BorderLayout.WEST;
		if(HLookAndFeel.isSyntheticaLNF()) {
			side = BorderLayout.NORTH;
			m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
		}
		panel.add(m_toolBar, side);
		panel.add(layeredPane, BorderLayout.CENTER);
		return panel;
	}
	private JPanel createSolutionPanel() {
		JPanel engineResults = new JPanel(new BorderLayout());
		// A 2 px grey top border separates the tables from the engine panel above the split
		// divider.
		engineResults.setBorder( SwingUtils.createMatteBorder(2, 0, 0, 0, Color.gray));
		String Tabbed_Pane = "Tabbed Pane";
		solutionTabs = new TabbedPane(m_baseTab, false, false, RdiResource.MathEngineView_TABBED_PANE);
		solutionTabs.setName("MathEngineSolutionTab");
		kernelsView = new MathEngineKernelTable2(m_baseTab);
		solutionTabs.addResourceTab("Kernels",kernelsView, RdiResource.MathEngineView_KERNELS);
		kernelsView.setSearchPanelShowing(true);

		buffersView = new MathEngineKernelTable(m_baseTab);
		solutionTabs.addResourceTab("Buffers",buffersView, RdiResource.MathEngineView_BUFFERS);
		buffersView.setSearchPanelShowing(true);

		routesView = new MathEngineRoutesPanel(m_baseTab);
		solutionTabs.addResourceTab("Routes",routesView, RdiResource.MathEngineView_ROUTES);
		routesView.setSearchPanelShowing(true);

		engineResults.add(solutionTabs,BorderLayout.CENTER);
		return engineResults;
	}
	
	
	/**
	 * Kernel entries are triplets whose first object is a Kernel and whose second is a
	 * BankPosition. The buffer map sends each buffer key to a triplet whose first object is a
	 * BankId, as the finders below cast them.
	 */
	public Collection getKernelEntries() { return kernelsView.getKernels(); }
	public Collection getBufferEntries() { return buffersView.getBuffers(); }
	public HashMap getBufferMap() { return buffersView.getBankMap(); }
	public Collection getRouteEntries() { return routesView.getRoutes(); }

	public boolean isEngineVisible() {
		return engineView.hasXgd();
	}

	/**
	 * Button actions go through DelegatingActionListener back to this view, and engineView must
	 * already exist because it adds its own buttons first. The auto-fit toggle is bound to the
	 * preference key, which defaults to false.
	 */
	private ToolBar createToolBar() {
		DelegatingActionListener listener =  new DelegatingActionListener(this);
		m_toolBar = new ToolBar(ViewType.NOC_VIEW, listener, m_baseTab); 
		engineView.initToolbar(m_toolBar);
		
		// Add Zoom commands
		m_toolBar.addSeparator();
		m_toolBar.addCommandButton(ActionCommand.ZOOM_IN,  this, "_graphical_view");
		m_toolBar.addCommandButton(ActionCommand.ZOOM_OUT,  this, "_graphical_view");
		m_toolBar.addCommandButton(ActionCommand.ZOOM_FIT,  this, "_graphical_view");
		autoFitCheckBox = m_toolBar.createPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_NOC_VIEW", false, false);
		m_toolBar.addSeparator();

		m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
		m_toolBar.addSeparator();
		if(HLookAndFeel.isSyntheticaLNF()) {
			syntheticaButton = m_toolBar.createPanelToggleButton();
			syntheticaButton.addActionListener(new ToggleActionListener(this));
		}	
		return m_toolBar;
	}

	/**
	 * Falls back to the stored preference, default false, when the toggle was not created.
	 */
	public boolean isAutoFitSelection() {
		return (autoFitCheckBox != null ? autoFitCheckBox.isSelected() :
			Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_NOC_VIEW", false));
	}
	/**
	 * Fits only when auto-fit is on and at least one selected object has bounds; a null union of
	 * those bounds leaves the view unchanged.
	 */
	public void autoFitSelection() {
		if (isAutoFitSelection()) {
			if (canFitSelection()) {
				Rectangle bounds = GeometryUtils.unionBounds( getSelectedObjects());
				if (bounds != null) {
					engineView.fitViewableArea(bounds, true);
				}
			}
		}
	}
	/**
	 * Returns engine-view bounds, not the objects themselves, for selected items of the five
	 * listed types. The list is rebuilt on every call, and canFitSelection uses only its size.
	 */
	private Collection getSelectedObjects() {
		ArrayList list = new ArrayList();
		ResourceItem[] container = new ResourceItem[] {
			ObjectType.NOC_COMPONENT, ObjectType.NOC_CHANNEL, ObjectType.NOC_PORT, ObjectType.NOC_TRAFFIC_INST, ObjectType.INSTANCE
		};
		ArrayList selected = m_baseTab.getSelection().findObjectsOfTypes(container);
		Iterator it = selected.iterator();
		while( it.hasNext() ) {
			Selectable next = (Selectable)it.next();
			list.add( engineView.getBoundsOf(next));
		}
		return list;
	}

	/**
	 * The options panel and the scroll pane are both given to the DialogOwner2, which is what the
	 * layered pane then shows.
	 */
	private void initScrollLayout() {
		JComponent p = layeredPane;
		p.setLayout( new BorderLayout());
		scrollLayout = new DialogOwner2(getBaseTab());
		scrollLayout.setInheritsPopupMenu(true);
		scrollLayoutListener = new MathEngineOptionsPanel( scrollLayout, getBaseTab(), this);
		scrollLayout.addPanels( scrollLayoutListener, scrollPane);
		scrollLayout.setOpen(false);
		p.add( scrollLayout);
	}
	
	/**
	 * Also refreshes the overview each time the toolbar is updated; refreshOverview does nothing
	 * before the controller exists.
	 */
	@Override
	public void updateToolbar() {
		super.updateToolbar();
		refreshOverview();
	}
	public void refreshOverview() {
		if(overviewView != null) overviewView.refresh();
	}

	/**
	 * Always answers NO_SUCH_PAGE, so printing this view yields no pages.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) { return Printable.NO_SUCH_PAGE; }

	public MathEngineView2 getEngineView() {  return engineView; }

	/**
	 * Scans the kernel triplets in order and returns the BankPosition of the first one whose
	 * Kernel is equal to key, or null if none matches.
	 */
	public BankPosition findComponentsForEntry(Kernel key) {
		Iterator it = getKernelEntries().iterator();
		while (it.hasNext()) {
			Triplet pair = (Triplet) it.next();
			if (((Kernel)pair.getObj1()).equals(key) ) {
				return (BankPosition)pair.getObj2();
			}
		}
		return null;
	}
	/**
	 * 
	 * @param c - a bank position
	 * @return - HashSet of Kernels
	 */
	public Collection findEntryForComponent(BankPosition c) {
		// The set drops duplicate kernels; a position with no kernels gives an empty set.
		HashSet set = new HashSet();
		Iterator it = getKernelEntries().iterator();
		while (it.hasNext()) {
			Triplet pair = (Triplet) it.next();
			if (((BankPosition)pair.getObj2()).equals(c)) {
				set.add(((Kernel)pair.getObj1()));
			}
		}
		return set;
	}
	/**
	 * 
	 * @param c - a bank id
	 * @return - HashSet of Buffers (BufferKeys)
	 */
	public Collection findBuffersForBlock(BankId c) {
		// Each buffer entry is used as a key into the bank map; keys with no triplet are skipped.
		// The map is fetched again on each pass.
		HashSet set = new HashSet();
		Iterator it = getBufferEntries().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			Triplet pair = (Triplet)getBufferMap().get( key);
			if( pair != null ) {
				if (((BankId)pair.getObj1()).equals(c)) {
					set.add( (BufferKey) key);
				}
			}
		}
		return set;
	}


	
	@Override
	public void handleEvent(FrameworkEvent ev) {
		int eventType = ev.getType();
		switch( eventType ) {
			// Each selected entry is matched by its class, and other classes are ignored. The
			// event source is passed on, so the new selection keeps the original origin.
			case 1:
			{	// Select the items related to each selected entry
				Collection entries = (Collection)ev.getObject();
				Iterator it = entries.iterator();
				while( it.hasNext()) {
					Object ent = it.next();
					if (ent instanceof BankPosition) {
						Collection c = findEntryForComponent( (BankPosition)ent);
						m_baseTab.getSelection().select(c.iterator(), ev.getSource());
					}
					else if (ent instanceof BankId) {
						Collection b = findBuffersForBlock( (BankId)ent);
						m_baseTab.getSelection().select(b.iterator(), ev.getSource());
					}
					else if (ent instanceof MeRoute) {
						Collection b = ((MeRoute)ent).getStreams();
						m_baseTab.getSelection().select( b.iterator(), ev.getSource());
					}
				}
			}	break;
			// Auto-fit is skipped when the engine view caused the change, either as the event
			// source or as the current command source; the repaint happens in every case.
			case 7:
			if (ev.getSource( ) != engineView
					&& CommandsProcessor.sharedInstance().getSource() != engineView) {
				autoFitSelection();
			}
			engineView.repaintAll();
			break;

		// The object is a String; the engine view is repainted whatever its value.
		case 245:
		String str = (String) ev.getObject( );

		if (str.equals( "ASSIGN THEME")) {
		}
		engineView.repaintAll();
		break;
		default:
			break;
		}
	}

	/**
	 * Fitting highlights and markers is reported as unsupported; fitSelection does nothing even
	 * when canFitSelection is true, and fitting happens through autoFitSelection instead.
	 */
	@Override
	public boolean canFitHighlight() { return false; }
	@Override
	public void fitHighlight() {   }
	@Override
	public boolean canFitMarkers() { return false; } 
	@Override
	public void fitMarkers() { } 
	@Override
	public boolean canFitSelection() { return getSelectedObjects().size( ) > 0; }
	@Override
	public void fitSelection() {   }
	/**
	 * This view never reports unsaved changes.
	 */
	@Override
	public boolean isDirty() { return false; }
	@Override
	public void clearDirty() {   }
	public boolean canFitAll() { return true;}
	@Override
	public ViewportHost getWorldViewOverview() {  return overviewView.getWorldViewOverview(); }
	@Override
	public boolean canZoomIn() { return true; }
	@Override
	public boolean canZoomOut() { return true; }
	@Override
	public boolean canZoom() { return true; }
	/**
	 * Zooming is delegated to the engine view with a null argument.
	 */
	@Override
	public void zoomIn() {  engineView.zoomIn(null); }
	@Override
	public void zoomOut() { engineView.zoomOut(null); }
	@Override
	public void zoomFit() {
		engineView.zoomFit(true); 
	}
	@Override
	public void zoomArea() {}

	@Override
	public void cleanup() {
		Preferences.getInstance().removeEventListener(this);
		m_baseTab.getSelection().removeEventListener(this);
		m_baseTab.getHighlight().removeEventListener(this);
		engineView.cleanup();
		engineView = null;
		super.cleanup();
	}
}
