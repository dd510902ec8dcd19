/*
 * Builds and runs the options side panel of a floorplan editor view. The panel is a tabbed pane
 * with a Layers tab holding a checkable tree, a Colors tab holding a color table, and a General
 * tab of nets, connections, mode, routing and miscellaneous widgets. The constructor only sizes
 * the view; the event thread later builds everything through initUi, and refresh rebuilds the
 * Layers tab. Tree nodes are tied to editor preferences through the pairs list: applyPairPaints
 * copies preferences into nodes, and applyPairPreferences copies node check states back.
 * applyOptions resets chosen option groups, collectSelectedObjects turns checked node labels into
 * device sites, regions, banks, cells, nets and pblocks, and cleanup drops the view's references.
 */
package ui.views.device;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.VerticalLayout;

import ui.data.HierInstance;
import ui.data.device.BankType;
import ui.data.device.ClockRegion;
import ui.data.device.Chip;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.DeviceOracle;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.filter.SiteFilter;
import ui.data.device.site.Site;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Link;
import ui.frmwork.event.FrameworkEvent;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.ConstraintMode;
import ui.utils.HSystem;
import ui.utils.TriState;
import ui.utils.ToolBar;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.options.BaseTreeNode;
import ui.utils.swing.options.LayerListener;
import ui.utils.swing.options.CheckTree;
import ui.views.device.BaseOptionsView;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.views.TableWrapper;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext;
import ui.data.common.ProjectSettings;
import ui.views.fed.util.DesignState;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.fededitor.FedEditor;

/*
 * device options ui class
 * 
 */
public class DeviceOptionsView extends BaseOptionsView {

    /** 
     * Layer tree categories that the preset leaves unchecked.
     */
    private static final String[] categoryNames = new String[] { "High Performance", "High Range", "Dedicated", "I/O Net" };

    /**
     * Passed as the key of every search-button and toolbar-button call in this view, so all of
     * them share one key.
     */
    private static final String deviceOptionsKey = "_device_options";

    /**
     * Shared by createToolBar and createLayerToolBar, and each call replaces it with a new
     * ToolBar. The most recent call decides which bar getToolBar and getSearchButton see;
     * buildTabs normally sets it through createLayersPanel before any lazy creation is needed.
     */
    private ToolBar m_toolBar;

    /**
     * Supplies preferences (m_prefs), the view context, the floorplan and the device model to
     * nearly every method. cleanup sets it to null, and the deferred callbacks in the constructor
     * and in refresh test it before using it.
     */
    FedEditor design;

    /**
     * refresh discards this map and starts a new one of capacity 50 each time; cleanup clears it
     * and leaves it null.
     */
    HashMap pairCache = new HashMap(100);

    /**
     * Each entry is a Pair whose first object keys a preference (a LayerDef, an Integer bundle-net
     * id, or otherwise a RenderElement) and whose second is the DeviceTreeNode showing it. A null
     * first object makes every loop skip the entry. getPairs hands out this live list, and refresh
     * clears it before replacing it, so an old reference ends up empty.
     */
    transient ArrayList pairs = new ArrayList(100);

    boolean dirty;

    boolean ready;

    /** Follows the editor while the options panel is expanded (see ViewportListener). */
    final UpdateTracker updateTracker = new UpdateTracker( this );

    /**
     * Recreated by every updateLayersTab call and handed to the FilteredDeviceTree that
     * createLayersPanel builds, so updateLayersTab has to run before createLayersPanel.
     */
    private transient LayerTreeModel treeController;

    /**
     * Null until buildTabs first runs createLayersPanel, and replaced by a new tree whenever
     * updateLayersTab rebuilds the Layers tab; initUi, refresh and applyPairPaints test it for
     * null.
     */
    FilteredDeviceTree layerTree;

    /**
     * updateLayersTab treats a non-null value as the sign that the tabbed pane already exists and
     * its Layers tab can be swapped.
     */
    private LayerTreePanel layerTreePanel;

    /**
     * Registered with the card container under the LayerTreeModel class name on the first
     * updateLayersTab call; buildTabs puts the tabbed pane in its center.
     */
    private JPanel layoutPanel = new JPanel( new BorderLayout() );

    /**
     * applyOptions reads these three checkboxes to decide which option groups to restore.
     */
    ResourceCheckBox layersCheckBox;
    ResourceCheckBox colorsCheckBox;
    ResourceCheckBox generalCheckBox;
    /**
     * Created in createGeneralPanel and kept in step with the DRAG_INSTANCE_CONNECTIONS preference
     * by syncPreferenceWidgets; resetWidgets clicks it back on.
     */
    ResourceCheckBox connectionsCheckBox;
    /**
     * Mirrors the HIGH_FANOUT_NET_LIMIT preference through syncPreferenceWidgets; resetWidgets
     * returns it to 200.
     */
    HSpinner fanoutSpinner;
    /**
     * Two of the three routing radios are kept as fields. resetWidgets clicks leaveRouteRadio,
     * while the reroute radio exists only as a local in createGeneralPanel.
     */
    ResourceRadioButton leaveRouteRadio;
    ResourceRadioButton unrouteRadio;

    /**
     * Holds Layers, Colors and General in that order; updateLayersTab relies on Layers sitting at
     * index 0.
     */
    private TabbedPane tabbedPane;

    /**
     * Exists only under the Synthetica look and feel, so resetWidgets checks it for null first.
     */
    ResourceCheckBox ioNetsCheckBox;

    /**
     * The mode commands are looked up from the editor's view context in createGeneralPanel and
     * again on each updateCommandStates call, both only under Synthetica.
     */
    CommandHandler belModeCommand;

    CommandHandler siteModeCommand;

    CommandHandler assignModeCommand;

    /**
     * The three mode radios share one ButtonGroup, so at most one is selected; all three stay null
     * outside Synthetica.
     */
    private ResourceRadioButton belModeRadio;

    private ResourceRadioButton siteModeRadio;

    private ResourceRadioButton assignModeRadio;

    /**
     * Created only under Synthetica and bound to the ENFORCE_LEGAL_IO_PLACEMENT preference, which
     * defaults to false.
     */
    private ResourceCheckBox enforceLegalIoBox;
     
/////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// Constructor
//
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */
    public DeviceOptionsView( LazyComponentPanel componentPanel, FedEditor design ) {
        // Passes the view title and the hosting panel up to BaseOptionsView.
        super( "Options", componentPanel );

        this.design = design;

        // Kept hidden while it is empty; initUi queues the call that shows it once the content is
        // built.
        setVisible( false );

        // The width is 270 in a normal host and 220 in a compact one, and the height is 150, each
        // scaled by SwingUtils for the display.
        setPreferredSize( SwingUtils.scaleSize( !componentPanel.isCompact() ? 270 : 220, 150  ));

        // The UI is built on a later turn of the event thread, after the constructor returns, and
        // not at all if no editor was supplied.
        SwingUtilities.invokeLater( () -> { if ( this.design != null ) initUi(); } );
    }
/////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// Implementation
//
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Initialize the ui.
     */
    private void initUi() {
        // getCardContainer, reached through updateLayersTab, asserts that the content pane uses
        // BorderLayout, so the layout is set before anything else.
        setLayout( new BorderLayout() );

        // On this first call layerTreePanel is still null, so the call only creates the tree model
        // and registers layoutPanel as a card; the tabs themselves come from buildTabs below.
        updateLayersTab();

        // The tree is created by buildTabs further down, so on the first pass this guard normally
        // skips the paint step.
        if ( layerTree != null ) applyPairPaints();
            
        // The header with dismiss and close buttons is drawn only outside Synthetica; under
        // Synthetica, buildTabs adds a trailing tab component instead.
        if ( HLookAndFeel.isSyntheticaLNF() == false ) {
            JPanel panel = new JPanel( new VerticalFlowLayout() );
            ResourceTitledPanel titledPanel = new ResourceTitledPanel( "Device Options", new HLabel( ResourceStrings.DeviceOptionsView_DEVICE_OPTIONS ) );
            titledPanel.setBorder( null );
            JPanel decoration = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            decoration.setOpaque( false );
            decoration.add( createLeftButton() );
            decoration.add( createRightButton() );
            titledPanel.setRightDecoration( decoration );
            panel.add( titledPanel );
            add( panel, BorderLayout.NORTH );
        }
        // Creates layerTree, the layer toolbar and the General widgets, which the following steps
        // and later calls depend on.
        buildTabs();

        SwingUtilities.invokeLater( () -> { setVisible( true ); } );

        // ViewportListener reacts when the host panel collapses or expands; see the updateTracker
        // field.
        getComponentPanel().addCollapseListener( new ViewportListener( this ) );
    
        // Attaches the editor as a listener on the tree that buildTabs just made. addLayer
        // dereferences layerTree, so this call has to follow buildTabs.
        addLayer( design );
    }

    /**
     * Does anything only under Synthetica, where the mode radios and the enforce checkbox exist.
     * The commands are fetched fresh on each call, and each existing radio is enabled exactly when
     * its command can run. The enforce box is re-read from preferences, with a default of false.
     */
    public void updateCommandStates() {
        if ( HLookAndFeel.isSyntheticaLNF() ) {
            ViewContext viewContext = design.getViewContext();
            belModeCommand = viewContext.findCommand( ActionCommand.BEL_CONST_MODE );
            siteModeCommand = viewContext.findCommand( ActionCommand.SITE_CONST_MODE );
            assignModeCommand = viewContext.findCommand( ActionCommand.ASSIGN_INSTANCE_MODE );
            if ( belModeRadio != null )
                belModeRadio.setEnabled( belModeCommand.canRunCommand() );
            if ( siteModeRadio != null )
                siteModeRadio.setEnabled( siteModeCommand.canRunCommand() );
            if ( assignModeRadio != null )
                assignModeRadio.setEnabled( assignModeCommand.canRunCommand() );
            if ( enforceLegalIoBox != null )
                enforceLegalIoBox.setSelected( Preferences.getInstance().getPreference( "ENFORCE_LEGAL_IO_PLACEMENT", false ) );
        }
    }
    /**
     * Rebuilds the Layers tab from scratch. The pairs list and the cache are emptied,
     * updateLayersTab makes a new model, tree and tab, the editor is attached to the new tree, and
     * node colors and checks are reloaded from preferences. Paints are applied at once in
     * regression non-robot mode and otherwise on the next event-thread turn, which is skipped if
     * the editor has since been cleaned up or died.
     */
    public void refresh() {
        if ( pairCache != null )
            pairCache.clear();
        pairCache = new HashMap( 50 );

        if ( pairs != null )
            pairs.clear();
        pairs = new ArrayList( 50 );

        updateLayersTab();
        // Before initUi has built the tree there is nothing to attach or paint.
        if ( layerTree == null ) return;

        addLayer( design );

        if ( HSystem.isRegressionNonRobotMode() )
            applyPairPaints();
        else SwingUtilities.invokeLater( () -> { 
            if ( design != null && design.isDead() == false ) applyPairPaints(); 
        });
    }

    final void notifyLayerStateChanged() {
        design.layerStateChanged(null);
    }

    final DesignState getDesignState() {
        return design.getEditorState();
    }

    final boolean isDesignLocked() {
        return getDesignState().isLocked();
    }

    /**
     * Returns the banks in the design's region that also have the given bank type; the list from
     * getBanksInRegion is narrowed in place with retainAll.
     */
    private List getSitesByCategory( BankType bankType )
    {
        DevicePackage devicePackage = getDesignState().getDevicePackage();
        List list = devicePackage.getBanksInRegion( getDesignState() );
        list.retainAll( devicePackage.getBanksOfType( bankType ));
        return list;
    }

    /**
     * Returns all banks of the device package in the design's region; collectSelectedObjects casts
     * each element to IoBank.
     */
    private List getDeviceSites()
    {
        return getDesignState().getDevicePackage().getBanksInRegion( getDesignState() );
    }

    /**
     * Dereferences layerTree, so it can be called only after the tree exists.
     */
    private void addLayer(LayerListener layer) {
        layerTree.addLayerListener( layer );
    }

    public void removeLayer(LayerListener layer) {
        layerTree.removeLayerListener(layer);
    }


    /**
     * Returns the live list rather than a copy, and refresh empties and replaces it.
     */
    public ArrayList getPairs() {
        return pairs;
    }

    public FilterTree getTree() {
        return layerTree;
    }

    /**
     * On the first call, before any tabs exist, this only adds layoutPanel to the card container.
     * Later calls remove tab 0, insert a freshly built Layers panel at index 0, and restore the
     * previously selected index, because removing a tab can move the selection. For example, with
     * General at index 2 selected, index 2 is selected again after the swap.
     */
    private void updateLayersTab() {
        treeController = new LayerTreeModel( this );

        if ( layerTreePanel != null ) {
            int index = tabbedPane.getSelectedIndex();

            tabbedPane.removeTabAt( 0 );

            tabbedPane.insertResourceTab( "Layers", null, createLayersPanel(), 0, ResourceStrings.DeviceOptionsView_LAYERS );

            tabbedPane.revalidate();

            tabbedPane.setSelectedIndex( index );
        }
        else {
            getCardContainer().add( layoutPanel, LayerTreeModel.class.getName() );
        }
    }

    /**
     * The tab order is Layers, Colors, General, and updateLayersTab assumes Layers is at index 0.
     * The General panel is wrapped in a scroll pane.
     */
    private void buildTabs() {
        final String tabbedPaneTitle = "Tabbed Pane";
        tabbedPane = new TabbedPane( 1, ResourceStrings.DeviceOptionsView_TABBED_PANE );

        final String layersTitle = "Layers";
        
        tabbedPane.addResourceTab( layersTitle, createLayersPanel(), ResourceStrings.DeviceOptionsView_LAYERS );

        final String colorsTitle = "Colors";

        tabbedPane.addResourceTab( colorsTitle, createColorsPanel(), ResourceStrings.DeviceOptionsView_COLORS );

        final String generalTitle = "General";

        tabbedPane.addResourceTab( generalTitle, new HScrollPane( createGeneralPanel(), false, false ), ResourceStrings.DeviceOptionsView_GENERAL );

        if ( HLookAndFeel.isSyntheticaLNF() ) {
            final JPanel trailingComp = createTrailingPanel();
            tabbedPane.setTabTrailingComponent( trailingComp );
        }

        layoutPanel.add( tabbedPane, BorderLayout.CENTER );
    }

    /**
     * Puts the toolbar on top, with its search button bound to this panel, and a new
     * FilteredDeviceTree in the center. Besides returning the panel, it reassigns m_toolBar,
     * layerTree and layerTreePanel, and it reads treeController, which updateLayersTab must
     * already have replaced.
     */
    private JPanel createLayersPanel()
    {
        final JPanel layersPanel = new JPanel( new BorderLayout() );

        layersPanel.add( createLayerToolBar( layersPanel ), BorderLayout.NORTH );

        final String layerTreeTitle = "Layer Tree";

        layerTreePanel = new LayerTreePanel( this, layerTree = new FilteredDeviceTree( this, treeController, ResourceStrings.DeviceOptionsView_LAYER_TREE ), true );

        layersPanel.add( layerTreePanel );

        return layersPanel;
    }
   
    private GridPanel createColorsPanel() {
        final GridPanel colorsPanel = new GridPanel( false );

        // The list of color elements depends on whether the design is locked.
        final ObjectColorTableModel tableModel = new ObjectColorTableModel( this, Preferences.getColorElements( isDesignLocked() ), Preferences.getColorPatterns() );

        final String tableTitle = "Fed Options View Table";

        final ExtendedTable table = new ExtendedTable( tableModel, ResourceStrings.DeviceOptionsView_FED_OPTIONS_VIEW_TABLE );
        // All columns are sized first, then columns 1 and 2 get a scaled preferred width of 120,
        // which overrides the automatic size for those two.
        table.sizeAllColumns();
        HTableUtils.setPreferredColumnWidth( table, 1, SwingUtils.scaleSize( 120f ));
        HTableUtils.setPreferredColumnWidth( table, 2, SwingUtils.scaleSize( 120f )); 
        colorsPanel.addToCenter( TableWrapper.wrap( table, true, false ) );

        return colorsPanel;
    }

    /**
     * Stacks titled sub-panels down one column, advancing row after each one: Nets, Connections,
     * Mode (Synthetica only), Routing and Miscellaneous. Building it also stores the widget fields
     * that syncPreferenceWidgets, resetWidgets and updateCommandStates use, and writes the stored
     * routing mode into the editor's fed commands.
     */
    private GridPanel createGeneralPanel()
    {
        final boolean syntheaticaLNF = HLookAndFeel.isSyntheticaLNF();
        
        final GridPanel generalPanel = new GridPanel();

        int row = 0;
        {
            // Nets sub-panel
            final GridPanel netsPanel = new GridPanel( false );
            // This is a static field of HResourceUtils, set just before the spinner is created,
            // and it keeps this text after the method returns.
            HResourceUtils.ms_tipUseCaption = "When showing connections for selected or dragged cells, nets above the specified fanout limit will not be drawn.";
            // resetWidgets restores this spinner to 200, the same value passed here. The model's
            // step size is changed to 10 right after, and SliderChangeListener handles value
            // changes.
            fanoutSpinner = netsPanel.createSpinner( 0, 0, "High fanout net limit:", null, "nets  ", ResourceStrings.DeviceOptionsView_HIGH_FANOUT_NET_LIMIT, 0, 1000, 200, true, true  );
            ((SpinnerNumberModel)fanoutSpinner.getModel()).setStepSize( 10 );
            fanoutSpinner.addChangeListener( new SliderChangeListener( this ) );
            
            if ( syntheaticaLNF ) {
                // Starts from the current IO_NET visibility preference.
                ioNetsCheckBox = new ResourceCheckBox( ActionCommand.SHOW_IO_NETS.getCaption(), Preferences.getInstance().isVisible( RenderElement.IO_NET ), ActionCommand.SHOW_IO_NETS.getResource() );
                ioNetsCheckBox.addActionListener( new IoNetToggleListener( this ) );
                netsPanel.addComponent( 0, 1, ioNetsCheckBox, false );
            }
            // Put the panel together
            generalPanel.addComponent( 0, row, new TitledPanel( "Nets", netsPanel ), true );
            row++;

            final GridPanel connectionsPanel = new GridPanel( false );
            // Update connections dynamically when an instance of cell or pblock is
            // moved on the canvas
            {
                // The initial state comes from DRAG_INSTANCE_CONNECTIONS, which defaults to true;
                // the action listener is added at the end of this method.
                connectionsCheckBox = connectionsPanel.createCheckBox( 0, 0, "Show connections while dragging cells", design.m_prefs.getPreference( "DRAG_INSTANCE_CONNECTIONS", true ), ResourceStrings.DeviceOptionsView_SHOW_CONNECTIONS_WHILE_DRAGGING_CELLS, true, true );
            }
            row++;
            // Put the panel together
            generalPanel.addComponent( 0, row, new TitledPanel( "Connections", connectionsPanel ), true );
            row++;

            final ViewContext modalContext = design.getViewContext();
            if ( syntheaticaLNF ) {
                // Mode options
                belModeCommand = modalContext.findCommand( ActionCommand.BEL_CONST_MODE );
                siteModeCommand = modalContext.findCommand( ActionCommand.SITE_CONST_MODE );
                assignModeCommand = modalContext.findCommand( ActionCommand.ASSIGN_INSTANCE_MODE );
                
                final ButtonGroup modeGroup = new ButtonGroup();
                // Create panel
                final JPanel modePanel = new HPanel( new VerticalLayout() );

                // Create buttons
                final ConstraintMode gdMode = modalContext.getDndModeValue();
                // Each radio starts selected only if the view context's current drag-and-drop mode
                // equals its constraint mode, and enabled only if its command can run now. Each
                // radio has its own listener class.
                belModeRadio = new ResourceRadioButton( ActionCommand.BEL_CONST_MODE.getCaption(), modeGroup, gdMode == ConstraintMode.CREATE_BEL_CONST_MODE, ActionCommand.BEL_CONST_MODE.getResource() );
                belModeRadio.setEnabled( belModeCommand.canRunCommand() );
                belModeRadio.addActionListener( new FirstCommandListener( this ) );
                modePanel.add( belModeRadio );
                
                siteModeRadio = new ResourceRadioButton( ActionCommand.SITE_CONST_MODE.getCaption(), modeGroup, gdMode == ConstraintMode.CREATE_SITE_CONST_MODE, ActionCommand.SITE_CONST_MODE.getResource() );
                siteModeRadio.setEnabled( siteModeCommand.canRunCommand() );
                siteModeRadio.addActionListener( new SecondCommandListener( this ) );
                modePanel.add( siteModeRadio );

                assignModeRadio = new ResourceRadioButton( ActionCommand.ASSIGN_INSTANCE_MODE.getCaption(), modeGroup, gdMode == ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE, ActionCommand.ASSIGN_INSTANCE_MODE.getResource() );
                assignModeRadio.setEnabled( assignModeCommand.canRunCommand() );
                assignModeRadio.addActionListener( new ThirdCommandListener( this ) );
                modePanel.add( assignModeRadio );

                generalPanel.addComponent( 0, row, new TitledPanel( "Mode", modePanel ), true );
                row++;
            }
            
            // Routing sub-panel
            final String on_place_change_pin_mode = design.m_prefs.getPreference( "FED_ON_PLACE_CHANGE_MODE", getDesignState().getFedCmds().getDefaultPlaceChangeMode() );
            // The stored FED_ON_PLACE_CHANGE_MODE, or the fed commands' default when none is
            // stored, is pushed into the fed commands at once. Building this panel therefore
            // applies the saved mode even if no radio is ever touched.
            getDesignState().getFedCmds().setOnPlaceChangeMode(on_place_change_pin_mode);
            final ButtonGroup routingGroup = new ButtonGroup();

            final JPanel routingPanel = new HPanel( new VerticalLayout() );

            final String leaveRouteStr = "Leave existing routing";
            // A radio is selected by exact string match with KEEP_ROUTE, UNROUTE_PINS or
            // REROUTE_PINS; a stored value matching none of them leaves all three unselected.
            leaveRouteRadio = new ResourceRadioButton( leaveRouteStr, routingGroup, on_place_change_pin_mode.equals( "KEEP_ROUTE" ), ResourceStrings.DeviceOptionsView_LEAVE_EXISTING_ROUTING );
            routingPanel.add( leaveRouteRadio );

            final String unrouteStr = "Unroute branches";
            // The label is HTML so that the runtime note can be drawn in gray.
            unrouteRadio = new ResourceRadioButton( "<html>Unroute branches <font color='gray'>(additional runtime)</font>" + "</html>", routingGroup, on_place_change_pin_mode.equals( "UNROUTE_PINS" ), ResourceStrings.DeviceOptionsView_UNROUTE_BRANCHES );
            routingPanel.add( unrouteRadio );

            final String rerouteStr = "Unroute and reroute branches";
            final ResourceRadioButton rerouteRadio = new ResourceRadioButton( "<html>Unroute and reroute branches <font color='gray'>(additional runtime)</font>" + "</html>", routingGroup, on_place_change_pin_mode.equals( "REROUTE_PINS" ), ResourceStrings.DeviceOptionsView_UNROUTE_AND_REROUTE_BRANCHES );
            routingPanel.add( rerouteRadio );

            // Put the panel together
            generalPanel.addComponent( 0, row, new TitledPanel( "Routing", routingPanel ), true );
            row++;

            final GridPanel miscPanel = new GridPanel( false );
            int genRow = 0;
            if ( syntheaticaLNF ) {
                // Created only under Synthetica; the Miscellaneous panel is added to the layout
                // even when it is empty.
                enforceLegalIoBox = miscPanel.createCheckBox( 0, genRow, ActionCommand.ENFORCE_LEGAL_IO_PLACEMENT, "ENFORCE_LEGAL_IO_PLACEMENT", false, true );
            }
            generalPanel.addComponent( 0, row, new TitledPanel( "Miscellaneous", miscPanel ), true );

            // One listener instance serves the connections checkbox and all three routing radios,
            // and it is attached only after every one of them exists.
            final PlaceChangeModeListener listener = new PlaceChangeModeListener( this );
            connectionsCheckBox.addActionListener( listener );
            leaveRouteRadio.addActionListener( listener );
            unrouteRadio.addActionListener( listener );
            rerouteRadio.addActionListener( listener );

        }

        return generalPanel;

    }

    /**
     * Returns the component in the content pane's CENTER slot. If the slot is empty, a new
     * CardPanel is added there first, since add with no constraint goes to CENTER under
     * BorderLayout. A CardLayout is forced on the component if it has another layout, so repeat
     * calls return the same card container.
     */
    private Container getCardContainer() {
        assert getContentPane().getLayout() instanceof BorderLayout;

        Component center = ((BorderLayout)getContentPane().getLayout()).getLayoutComponent( BorderLayout.CENTER );
        assert ( ( center == null ) || ( center instanceof Container ) );

        if ( center == null ) {
            add( center = new CardPanel( this ) );
        }
        if ( ! ( ((Container)center).getLayout() instanceof CardLayout ) ) {
            ((Container)center).setLayout( new CardLayout() );
        }
        return (Container)center;
    }

    /**
     * Returns the same field as getLayerTreeView; both give null before the tree panel is built.
     */
    private LayerTreePanel getLayerPanel() {
        return layerTreePanel;
    }

    final LayerTreePanel getLayerTreeView() {
        return layerTreePanel;
    }

    /**
     * Builds the view-level toolbar lazily, only when no toolbar has been assigned yet.
     */
    private ToolBar getToolBar() {
        if ( m_toolBar == null )   createToolBar();

        return m_toolBar;
    }

    /**
     * Binds the search button to the whole view, and the collapse and expand buttons share one
     * ExpandCollapseAction instance. The call replaces m_toolBar.
     */
    private ToolBar createToolBar() {
        m_toolBar = new ToolBar( "DeviceOptionsView", null, design.toolBarManager );

        AbstractSearchablePanel.createSearchButton( m_toolBar, this, deviceOptionsKey );

        final ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction( this );

        final String collapseTitle = "Collapse All";

        m_toolBar.addButton( "collapse_all", collapseTitle, ResourceStrings.DeviceOptionsView_COLLAPSE_ALL, this, expandCollapseAction, deviceOptionsKey );

        final String expandTitle = "Expand All";

        m_toolBar.addButton( "expand_all", expandTitle, ResourceStrings.DeviceOptionsView_EXPAND_ALL, this, expandCollapseAction, deviceOptionsKey );

        return m_toolBar;
    }
    
     /**
      * Adds the same buttons as createToolBar, but binds search to the given layers panel and
      * finishes the bar before returning it.
      */
     private ToolBar createLayerToolBar( JComponent parent ) {
        m_toolBar = new ToolBar( "DeviceOptionsView", null, design.toolBarManager );

        AbstractSearchablePanel.createSearchButton( m_toolBar, parent, deviceOptionsKey );

        final ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction( this );

        m_toolBar.addButton( "collapse_all", "Collapse All", ResourceStrings.DeviceOptionsView_COLLAPSE_ALL, this, expandCollapseAction, deviceOptionsKey );

        m_toolBar.addButton( "expand_all", "Expand All", ResourceStrings.DeviceOptionsView_EXPAND_ALL, this, expandCollapseAction, deviceOptionsKey );

        m_toolBar.finish();

        return m_toolBar;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// BaseOptionsView Overrides
//
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected ResourceButton createRightButton() {
        // The close button, placed on the right of the header in initUi, runs CloseOptionsAction.
        return super.createCloseButton( new CloseOptionsAction( this ) );
    }

    @Override
    protected ResourceButton createLeftButton() {
        // The dismiss button, placed on the left of the header in initUi, runs DismissAction.
        return super.createDismissButton( new DismissAction( this ) );
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// Accessors
//
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    final AbstractButton getSearchButton() {
        // Looks the button up by the name "search" on the toolbar that getToolBar returns.
        AbstractButton button = getToolBar().getButton( "search" );
        if (button == null) createToolBar();
             
        return button;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
// Public methods
//
/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void applyPairPaints() {
        // Copies preference state into the tree: for every pair it sets the node's check state and
        // paint, and for bundle nets its label as well. Any edit in progress is cancelled first so
        // it cannot write old values back over the ones set here. Afterwards the tree UI is
        // refreshed, the view repainted and the General widgets resynced.
        boolean alternate = design.m_prefs.useAlternateColors();
        if ( layerTree != null ) {
            layerTree.cancelEditing();
            layerTree.stopEditing();
        }
        for ( Iterator i = pairs.iterator(); i.hasNext(); ) {
            Pair pair = (Pair)i.next();
            if ( pair.getObj1() == null ) continue;

            if ( pair.getObj1() instanceof LayerDef ) {
                LayerDef ldef = (LayerDef)pair.getObj1();
                // A fill layer that is hidden is skipped, so its node keeps its current paint and
                // check state.
                if ( DeviceTreeIcons.isFillLayer(ldef) && DeviceTreeIcons.isHiddenLayer(ldef) ) continue;
                else if ( DeviceTreeIcons.isFillLayer(ldef) || DeviceTreeIcons.isOverlayLayer(ldef) || DeviceTreeIcons.isHighlightLayer(ldef) ) {
                    // Picks one of four colors. The alternate scheme chooses between the alternate
                    // pair, and the layer's highlighted flag chooses the highlight color over
                    // the plain one.
                    Color pnt = alternate ? ( ldef.isHighlighted() ? ldef.altHighlightColor : ldef.altColor ) : ( ldef.isHighlighted() ? ldef.highlightColor : ldef.color );
                    ( (DeviceTreeNode) pair.getObj2() ).setPaint( pnt );
                    ( (DeviceTreeNode) pair.getObj2() ).setChecked( !ldef.hidden );
                }
                else {
                    // Other layers are driven by preferences keyed by the layer key, and a node
                    // without a key is left alone. A highlighted layer shows its fill color and
                    // any other shows its frame color; a null color leaves the node's old paint in
                    // place.
                    if ( ldef.getLayerKey() == null ) continue;
                    boolean vis = design.m_prefs.isDisplayed( ldef.getLayerKey() );
                    Color pnt = ldef.isHighlighted() ? design.m_prefs.getFillColor( ldef.getLayerKey() ) :
                        design.m_prefs.getFrameColor( ldef.getLayerKey() );
                    ( (DeviceTreeNode) pair.getObj2() ).setChecked( vis );
                    if ( pnt != null ) {
                        ( (DeviceTreeNode) pair.getObj2() ).setPaint( pnt );
                    }
                }
            }
            else if ( pair.getObj1() instanceof Integer ) {
                // Integer keys are bundle-net ids. The display flag, paint and displayed name all
                // come from preferences, so renaming a group changes the node text here.
                Integer id = (Integer)pair.getObj1();
                boolean available = design.m_prefs.getBundleNetDisplay( id );
                ( (DeviceTreeNode) pair.getObj2() ).setChecked( available );

                Color pnt = design.m_prefs.getBundleNetPaint( id );
                ( (DeviceTreeNode) pair.getObj2() ).setPaint( pnt );
                String str = design.m_prefs.getBundleNetName(id);
                ( (DeviceTreeNode) pair.getObj2() ).setUserObject( str );
            }
            else {
                // Any other non-null key is cast to RenderElement.
                RenderElement type = (RenderElement)pair.getObj1();
                boolean vis = design.m_prefs.isVisible(type);
                ( (DeviceTreeNode) pair.getObj2() ).setChecked(vis);

                Color pnt = design.m_prefs.getColor(type);
                ( (DeviceTreeNode) pair.getObj2() ).setPaint( pnt );
            }
        }
        if ( layerTree != null ) layerTree.updateUI();

        repaint();

        syncPreferenceWidgets();    // Refresh drag connection and high fanout preferences
    }

    /**
     * Works in the reverse direction of applyPairPaints, writing each node's check state back into
     * layer definitions and preferences. A node counts as on unless its state is TriState.False,
     * so a partly checked node turns its item on.
     */
    public void applyPairPreferences() {
        // noFill becomes true as soon as any fill-layer node is off. For example, with two
        // fill-layer nodes and one of them unchecked, noFill is true, and the loop below then
        // hides every internal fill layer among the global definitions.
        boolean noFill = false;
        // Visibility of fixed and placed ports is captured before the loop, so that afterwards an
        // event is fired only for a port type whose visibility actually changed.
        boolean drawFixedCells = design.m_prefs.isVisible(RenderElement.FIXED_PORT);
        boolean drawPlacedCells = design.m_prefs.isVisible(RenderElement.PLACED_PORT);
        // Set when any bundle-net node is on. It decides BUNDLE_NET visibility at the end, which
        // stays off when there are no bundle-net nodes at all.
        boolean groupChecked = false;
        for ( Iterator i = pairs.iterator(); i.hasNext(); ) {
            Pair pair = (Pair)i.next();
            if ( pair.getObj1() == null ) continue;
            if ( pair.getObj1() instanceof LayerDef ) {
                LayerDef ldef = (LayerDef)pair.getObj1();
                boolean pnt = ( ( (DeviceTreeNode) pair.getObj2() ).getState() == TriState.False ? false : true );
                if ( DeviceTreeIcons.isFillLayer(ldef) ) {
                    ldef.hidden = !pnt;
                    if ( !pnt ) noFill = true;
                }
                else if ( DeviceTreeIcons.isOverlayLayer(ldef) )   ldef.hidden = !pnt;
                else if ( DeviceTreeIcons.isHighlightLayer(ldef) )   ldef.hidden = !pnt;
                else {
                    if ( ldef.getLayerKey() != null )
                        design.m_prefs.setDisplayed( ldef.getLayerKey(), pnt, false );
                }
            }
            else if ( pair.getObj1() instanceof Integer ) {
                Integer id = (Integer)pair.getObj1();
                boolean pnt = ((DeviceTreeNode)pair.getObj2()).getState() == TriState.False ? false : true;
                design.m_prefs.setBundleNetDisplay( id, pnt );
                if ( pnt ) groupChecked = true;
            }
            else {
                RenderElement type = (RenderElement)pair.getObj1();
                boolean pnt = ((DeviceTreeNode)pair.getObj2()).getState() == TriState.False ? false : true;
                design.m_prefs.setVisible( type, pnt, false );
            }
        }

        // Runs after the pair loop, so for a LayerDef that is both in pairs and an internal fill
        // global definition, this assignment is the one that stays.
        for ( Iterator it = java.util.Arrays.asList( XgdLayerUtils.getGlobalDefs() ).iterator(); it.hasNext(); ) {
            LayerDef ldef = (LayerDef) it.next();
            if ( DeviceTreeIcons.isFillLayer(ldef) && ldef.isInternal() )
                ldef.hidden = noFill;
        }

        // Fires only on a change. For example, if FIXED_PORT was visible before and its node is
        // now off, one event is fired; if nothing changed, none is fired.
        if ( drawFixedCells != design.m_prefs.isVisible(RenderElement.FIXED_PORT) ) {
            FrameworkEvent fe = new FrameworkEvent( 245, this, RenderElement.FIXED_PORT.getName() );
            design.m_prefs.fireEvent(fe);
        }
        if ( drawPlacedCells != design.m_prefs.isVisible(RenderElement.PLACED_PORT) ) {
            FrameworkEvent fe = new FrameworkEvent( 245, this, RenderElement.PLACED_PORT.getName() );
            design.m_prefs.fireEvent(fe);
        }
        design.m_prefs.setVisible( RenderElement.BUNDLE_NET, groupChecked, false );
    }

    /**
     * Returns the first pair whose key is the very same RenderElement instance, or null when none
     * matches.
     */
    private Pair findPair( final RenderElement type ) {
        Pair ret = null;
        for ( Iterator i = pairs.iterator(); i.hasNext(); ) {
            Pair pair = (Pair)i.next();
            if ( pair.getObj1() == null ) continue;
            if ( pair.getObj1() instanceof RenderElement ) {
                if ( ((RenderElement)pair.getObj1()) == type ) {
                    ret = pair;
                    break;
                }
            }
        }
        return ret;
    }

       /**
        * Drops the references held by the view and also clears the editor's toolBarManager, which
        * has to happen before design is nulled because it is reached through design. Afterwards
        * pairs is null, so applyPairPaints and applyPairPreferences must not run again.
        */
       @Override
    public void cleanup() {

        m_toolBar = null;
        design.toolBarManager = null;
        design = null;

        layerTree = null;
        layerTreePanel = null;

        pairCache.clear();
        pairCache = null;

        pairs.clear();
        pairs = null;

        treeController = null;
        layoutPanel = null;

        super.cleanup();
    }

    /**
     * When not called from the preferences dialog, a ResetOptionsDialog asks first, and a cancel
     * leaves everything as it was. The editor ignores layer changes while the reset runs. The
     * colors-only branch and applyCategoryPresets each end that state and notify the editor
     * themselves, and it is ended once more below in every case. The General reset is independent
     * of the other two choices, and the tree is always repainted from preferences at the end, even
     * when nothing was selected.
     */
    final void applyOptions( boolean prefDlg ) {
        if ( !prefDlg ) {
            final ResetOptionsDialog dialog = new ResetOptionsDialog( this, SwingUtils.getTopLevelFrame( design ));
            dialog.showDialog();
            if ( !dialog.isOK() ) return;
        }

        design.setIgnoreLayerChanges(true);

        final boolean colorsSelected = colorsCheckBox.isSelected();
        final boolean layersSelected = layersCheckBox.isSelected();
        final boolean generalSelected = generalCheckBox.isSelected();

        // Colors and layers together do a full reset of patterns and elements and restore the
        // default device colors. Bundle-net display is then turned on only for ids above zero (id
        // 0 off, id 3 on), and finally the tree's category presets are applied.
        if ( colorsSelected && layersSelected ) {
            design.m_prefs.resetPatterns();
            design.m_prefs.resetElements( true );

            resetDefaultColors();

            for ( Iterator it = design.m_prefs.getGroups().keySet().iterator(); it.hasNext(); ) {
                Integer id = (Integer)it.next();
                design.m_prefs.setBundleNetDisplay( id, id.intValue() > 0 );
            }
            applyCategoryPresets();
        }
        else if ( colorsSelected ) {
            // Colors only: the display flags of patterns and the visibility of render elements are
            // saved, the reset is run, and the saved flags are written back. Colors return to
            // their defaults while what is shown stays as it was.
            HashMap patterns = design.m_prefs.getPatterns();

            HashMap pnts = new HashMap( patterns.size() );
            for ( Iterator it = patterns.keySet().iterator(); it.hasNext(); ) {
                Link patt = (Link)it.next();
                pnts.put( patt, design.m_prefs.isDisplayed(patt) );
            }

            design.m_prefs.resetPatterns();
            for ( Iterator it = pnts.keySet().iterator(); it.hasNext(); ) {
                Link patt = (Link)it.next();
                design.m_prefs.setDisplayed( patt, ((Boolean)pnts.get(patt)).booleanValue(), false);
            }

            final Collection elementColls = Preferences.getRenderElements();
            final HashMap vals = new HashMap( elementColls.size() );

            for( Iterator iter = elementColls.iterator(); iter.hasNext(); ) {
                RenderElement type = (RenderElement)iter.next();
                vals.put( type, design.m_prefs.isVisible(type) );
            }

            design.m_prefs.resetElements( true );

            for ( Iterator it = vals.keySet().iterator(); it.hasNext(); ) {
                RenderElement type = (RenderElement)it.next();
                boolean vis = ( (Boolean)vals.get(type) ).booleanValue();
                design.m_prefs.setVisible( type, vis, false );
            }

            resetDefaultColors();

            // This branch ends the ignore state and notifies and repaints the editor straight
            // away.
            design.setIgnoreLayerChanges(false);
            design.layerStateChanged(null);
            design.repaintAll();
        }
        else if ( layersSelected ) {
            // Layers only: just the category presets, which also notify the editor.
            applyCategoryPresets();
        }

        // resetWidgets works by clicking widgets, so their listeners run as if the user had
        // clicked them.
        if ( generalSelected ) resetWidgets();

        design.setIgnoreLayerChanges(false);

        // The toolbar is updated and the tree nodes reloaded so that both show the restored
        // preferences.
        design.getViewModel().updateToolbar();
        applyPairPaints();
    }

    /**
     * Sets four device colors from hex strings parsed by HColorUtils.stringToColor.
     */
    private void resetDefaultColors() {
        design.m_prefs.setColor( RenderElement.DEVICE_BACKGROUND, HColorUtils.stringToColor( "0" ));
        design.m_prefs.setColor( RenderElement.DEVICE_FOREGROUND, HColorUtils.stringToColor( "ffffff" ));
        design.m_prefs.setColor( RenderElement.DEVICE_MARKERS, HColorUtils.stringToColor( "ffff00" ));
        design.m_prefs.setColor( RenderElement.DEVICE_SELECTION, HColorUtils.stringToColor( "ffffff" ));
    }

    /**
     * Applies the preset layer tree visibility.
     */
    private void applyCategoryPresets() {
        // Expanding first makes every node a row, since row counts and row lookups cover only
        // visible rows. Each row whose label is in categoryNames is unchecked and every other row
        // is checked: for example, "Dedicated" goes off and "Clock Regions" goes on. The tree is
        // then collapsed, check states are synced, and the editor's ignore state is lifted and the
        // editor notified; applyOptions relies on this step to end that state.
        getLayerTreeView().expandAll();
        for ( int i = 0; i < layerTree.getRowCount(); i++ ) {
            final String name = layerTree.getNodeAtRow(i).toString();

            boolean found = false;
            for ( int j = 0; j < categoryNames.length; j++ ) {
                if ( name.equals( categoryNames[j] ) ) {
                    found = true;
                    break;
                }
            }
            layerTree.setCheckedAtRow( !found, i );
        }
        getLayerTreeView().collapseAll();
        getLayerTreeView().syncCheckStates();

        design.setIgnoreLayerChanges(false);
        design.layerStateChanged(null);
    }

    /**
     * Returns early while the General panel has not been built.
     */
    final void syncPreferenceWidgets() {
        if ( connectionsCheckBox == null ) return;

        boolean hasDragPrefOption = design.m_prefs.getPreference( "DRAG_INSTANCE_CONNECTIONS", true );
        connectionsCheckBox.setSelected( hasDragPrefOption );
        
        // A missing HIGH_FANOUT_NET_LIMIT preference defaults to the spinner's own current value,
        // which leaves the spinner unchanged.
        fanoutSpinner.setValue( design.m_prefs.getPreference( "HIGH_FANOUT_NET_LIMIT", ((Integer)fanoutSpinner.getValue()).intValue() ) );
    }

    /**
     * Restores the General defaults through the widgets themselves. doClick fires the action
     * listeners as a user click would, and a checkbox click toggles, so each box is clicked only
     * when its state differs from the default. createGeneralPanel must have run first, because
     * connectionsCheckBox and the other fields are dereferenced.
     */
    private void resetWidgets() {
        if ( connectionsCheckBox.isSelected() == false ) connectionsCheckBox.doClick();
        
        if ( ((Integer)fanoutSpinner.getValue()).intValue() != 200 ) fanoutSpinner.setValue(200);
        
        // A radio stays selected when clicked, so this one is clicked without a check and its
        // listener runs every time.
        leaveRouteRadio.doClick();
        
        if ( ioNetsCheckBox != null && ioNetsCheckBox.isSelected() ) ioNetsCheckBox.doClick();
         
        if ( enforceLegalIoBox != null && enforceLegalIoBox.isSelected() ) enforceLegalIoBox.doClick();
    }

///////////////////////////////////////////////////////////////////////////////
//  Collect the checked nodes as selections. 
///////////////////////////////////////////////////////////////////////////////

    ArrayList collectSelectedObjects( CheckTree tree ) {

        // Builds the list of objects behind the checked nodes by matching each node's label, a
        // String user object, against fixed labels in order. The order matters: the exact labels
        // "I/O Banks", "Clock Regions" and "SLRs" are tested before their prefixes, or the group
        // label would be handled as a single item. The result is a list, so an object reached
        // through two checked nodes, such as a bank and its group, appears twice.
        final ArrayList result = new ArrayList( 100 );

        Collection checkedPathsColl = tree.getCheckedNodes();
        
        // No checked nodes gives an empty list.
        if ( HCollectionUtils.isEmpty(checkedPathsColl) ) return result;

        final DesignState designState = getDesignState();

        for( Iterator it = checkedPathsColl.iterator(); it.hasNext(); ) {
            BaseTreeNode node = (BaseTreeNode)it.next(); 

            // Partly checked nodes are kept; only nodes whose state is False are skipped.
            if ( node.getState() == TriState.False) continue;
            
            String user = (String)node.getUserObject();
            if ( user.equals( "I/O Banks" ) ) {
                result.addAll( getDeviceSites() );
            }
            else if ( user.startsWith( "I/O Bank" ) ) {
                for( Iterator i = getDeviceSites().iterator(); i.hasNext(); ) {
                    IoBank iob = (IoBank)i.next();
                    String iobName = iob.getName();
					// A bank name is cut at its first '(' and trimmed before it is compared with
					// the label, so a bank named "I/O Bank 14 (x)" matches the label "I/O Bank
					// 14". The first matching bank ends the search.
					int index = iobName.indexOf( '(' );
					if ( index != -1 ) {
						iobName = iobName.substring( 0, index ).trim();
					}
                    if ( iobName.equals( user ) ) {
                        result.add( iob );
                        break;
                    }
                }
            }
            else if ( user.equals( "High Performance" ) ) {
                result.addAll( getSitesByCategory( BankType.HIGH_PERFORMANCE ) );
            }
            else if ( user.equals( "High Range" ) ) {
                result.addAll( getSitesByCategory( BankType.HIGH_RANGE ) );
            }
            else if ( user.equals( "Dedicated" ) ) {
                result.addAll( getSitesByCategory( BankType.NO_USER_IO ) );
            }
            else if ( user.equals( "Clock Regions" ) ) {
                // The regions are sorted before they are added, so the list must hold mutually
                // comparable elements.
                final ArrayList clockRegionColl = getDeviceModel().getClockRegions(designState);
                Collections.sort( clockRegionColl );
                result.addAll( clockRegionColl );
            }
            else if (user.startsWith( "Clock Region" ) ) {
                final ArrayList clockRegionColl = getDeviceModel().getClockRegions(designState);
                // The text after the last space is compared with region names exactly; for
                // example, the label "Clock Region X0Y1" gives "X0Y1".
                final String clockRegionName = user.substring( user.lastIndexOf(" ") + 1 );
                for( Iterator i = clockRegionColl.iterator(); i.hasNext(); ) {
                    ClockRegion clockRegion = (ClockRegion)i.next();    
                    if ( clockRegionName.equals( clockRegion.getName() ) ) {
                        result.add( clockRegion );
                        break;
                    }
                }
            }
            else if ( user.equals( "SLRs" ) ) {
                result.addAll( getDeviceModel().getSlrs(designState) );
            }
            else if (user.startsWith( "SLR" ) ) {
                // The text after the last space only has to be a suffix of the chip name. The
                // label "SLR 1" gives "1", which also ends a name ending in "11", so list order
                // decides when several chips match.
                final String slrName = user.substring( user.lastIndexOf(" ") + 1 );
                for( Iterator i = getDeviceModel().getSlrs(designState).iterator(); i.hasNext(); ) {
                    Chip slr = (Chip)i.next();    
                    if ( slr.getName().endsWith( slrName ) ) {
                        result.add( slr );
                        break;
                    }
                }
            }
            else if ( user.equals( "Clock Capable" ) ) {
                // Site lists from the oracle or the device model are narrowed to sites that
                // designState contains.
                ArrayList siteColl = getDeviceOracle().getClockCapableSites( (SiteFilter)null );
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();
                    if ( designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Global Clock" ) ) {
                ArrayList siteColl = getDeviceOracle().getGlobalClockSites( (SiteFilter)null );
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Un-bonded" ) ) {
                ArrayList siteColl = getDeviceOracle().getUnbondedSites( (SiteFilter)null );
				
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();
                    if ( designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Block RAM" ) ) {
                // All device sites are scanned, and only those passing both the type test and
                // designState.contains are kept. The branches down to "Clock Resource" follow the
                // same pattern; some call design.getDeviceModel() directly, which is what
                // getDeviceModel returns.
                ArrayList siteColl = getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isBlockRamSite() && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "DSP" ) ) {
                ArrayList siteColl = getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isDsp() && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "PCI Express" ) ) {
                ArrayList siteColl = getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isPcieSite( getDeviceInfo() ) && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "System Monitor" ) ) {
                ArrayList siteColl = getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isXadcSite( getDeviceInfo() ) && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Configuration" ) ) {
                ArrayList siteColl = design.getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();        
                    if ( s.isCfgTile() && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "I/O Logic" ) ) {
                ArrayList siteColl = design.getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isLogicOrDelaySite( getDeviceInfo() ) && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Gigabit Transceiver" ) ) {
                ArrayList siteColl = design.getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isGtSite() && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Clock Management" ) ) {
                ArrayList siteColl = design.getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isCmtTile() && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Clock Resource" ) ) {
                ArrayList siteColl = design.getDeviceModel().getSites();
                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( s.isBufSite( getDeviceInfo() ) && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( ( user.equals( "Test" ) || user.equals( "Reserved" ) ) && ProjectSettings.isEnableTestFeatures() ) {
                // Reached only when test features are enabled; otherwise the "Test" and "Reserved"
                // labels fall through to the later tests. This branch reads getAllSites(false)
                // instead of getSites.
                ArrayList siteColl = getDeviceModel().getAllSites(false);
                boolean found1 = user.equals( "Test" );
                boolean found2 = user.equals( "Reserved" );

                for( Iterator i = siteColl.iterator(); i.hasNext(); ) {
                    Site s = (Site)i.next();    
                    if ( found1 && s.isTest() && designState.contains(s) ) {
                        result.add(s);
                    }
                    else if ( found2 && s.isReserved() && designState.contains(s) ) {
                        result.add(s);
                    }
                }
            }
            else if ( user.equals( "Cells" ) ) {
                // partitionInstances returns two lists in one Pair (unfixed, fixed), and both are
                // added. A null Pair adds nothing.
                Pair allInstancesCollPair = design.getFloorplan().getFloorplanApi().partitionInstances(true);

                if ( allInstancesCollPair != null ) {
                    for( Iterator unfixedIt = ((ArrayList)allInstancesCollPair.getObj1()).iterator(); unfixedIt.hasNext(); ) {
                        HierInstance inst = (HierInstance)unfixedIt.next();
                        result.add( inst );
                    }
                
                    for( Iterator fixedIt = ((ArrayList)allInstancesCollPair.getObj2()).iterator(); fixedIt.hasNext(); ) {
                        HierInstance inst = (HierInstance)fixedIt.next();
                        result.add( inst );
                    }
                }
            }
            else if ( user.equals( "Placed Cell" ) ) {
                // Each of these two labels calls partitionInstances again and adds just one of its
                // two lists.
                result.addAll( (ArrayList) design.getFloorplan().getFloorplanApi().partitionInstances(true).getObj1() );
            }
            else if ( user.equals( "Fixed Cell" ) ) {
                result.addAll( (ArrayList) design.getFloorplan().getFloorplanApi().partitionInstances(true).getObj2() );
            }
            else if ( user.equals( "Assigned Cell" ) ) {
                result.addAll( design.getFloorplan().getAssignedCells( designState, design.getSelection().getSelectedObjects() ));
            }
            else if ( ( user.equals( "Nets" ) || user.equals( "I/O Net" ) ) && !design.getEditorState().hideNets ) {
                // When the editor state hides nets, "Nets" and "I/O Net" fall through to the
                // remaining tests instead.
                result.addAll( design.getFloorplan().getNets() );
            }
            else if ( user.equals( "Pblocks" ) ) {
                final ArrayList pblocks = new ArrayList();
                // Collects blocks starting from the top block, with the third argument set to
                // true.
                design.getFloorplan().collectBlocks( pblocks, design.getFloorplan().getTopBlock(), true );
                result.addAll( pblocks );
            }
            else if ( user.equals( "Pblock 1st Level" ) ) {
                final HashSet pblocks = new HashSet();
                // Each level label maps to one fixed argument: 2 and 3 here, then 4 with the last
                // flag true for "3rd+". A HashSet gathers the blocks, so repeats collapse before
                // they are added.
                design.getFloorplan().collectBlocksAtLevel( pblocks, 2, false );
                result.addAll( pblocks );
            }
            else if ( user.equals( "Pblock 2nd Level" ) ) {
                final HashSet pblocks = new HashSet();
                design.getFloorplan().collectBlocksAtLevel( pblocks, 3, false );
                result.addAll( pblocks );
            }
            else if ( user.equals( "Pblock 3rd+ Levels" ) ) {
                final HashSet pblocks = new HashSet();
                design.getFloorplan().collectBlocksAtLevel( pblocks, 4, true );
                result.addAll( pblocks );
            }
            else if ( user.equals( "Bundle Nets" ) ) {
                // Adds every net connection of the floorplan.
                result.addAll( design.getFloorplan().getNetConnections() );
            }
            else if ( user.equals( design.m_prefs.getBundleNetName(0) ) ) {
                // Labels are compared with the current names of bundle-net groups 0 to 6, and only
                // after all fixed labels, so a group named like a fixed label is never reached
                // here. A match adds the connections between that group's from and to bounds.
                result.addAll( design.getFloorplan().getNetConnectionsInRange( design.m_prefs.getBundleNetFrom(0), design.m_prefs.getBundleNetTo(0) ) );
            }
            else if ( user.equals( design.m_prefs.getBundleNetName(1) ) ) {
                result.addAll( design.getFloorplan().getNetConnectionsInRange( design.m_prefs.getBundleNetFrom(1), design.m_prefs.getBundleNetTo(1) ) );
            }
            else if ( user.equals( design.m_prefs.getBundleNetName(2) ) ) {
                result.addAll( design.getFloorplan().getNetConnectionsInRange( design.m_prefs.getBundleNetFrom(2), design.m_prefs.getBundleNetTo(2) ) );
            }
            else if ( user.equals( design.m_prefs.getBundleNetName(3) ) ) {
                result.addAll( design.getFloorplan().getNetConnectionsInRange( design.m_prefs.getBundleNetFrom(3), design.m_prefs.getBundleNetTo(3) ) );
            }
            else if ( user.equals( design.m_prefs.getBundleNetName(4) ) ) {
                result.addAll( design.getFloorplan().getNetConnectionsInRange( design.m_prefs.getBundleNetFrom(4), design.m_prefs.getBundleNetTo(4) ) );
            } 
            else if ( user.equals( design.m_prefs.getBundleNetName(5) ) ) {
                result.addAll( design.getFloorplan().getNetConnectionsInRange( design.m_prefs.getBundleNetFrom(5), design.m_prefs.getBundleNetTo(5) ) );
            } 
            else if ( user.equals( design.m_prefs.getBundleNetName(6) ) ) {
                result.addAll( design.getFloorplan().getNetConnectionsInRange( design.m_prefs.getBundleNetFrom(6), design.m_prefs.getBundleNetTo(6) ) );
            } 
        }

        return result;
    }

    /**
     * Returns the editor's device model; getDeviceInfo and getDeviceOracle below read through it
     * on every call.
     */
    private DeviceModel getDeviceModel() {
        return design.getDeviceModel();
    }

    private DeviceInfo2 getDeviceInfo() {
        return getDeviceModel().getDeviceInfo();
    }

    private DeviceOracle getDeviceOracle() {
        return getDeviceModel().getDeviceOracle();
    }
}
