/*
 * Builds and runs the device view, a Swing panel that shows the floorplan canvas in a scroll pane,
 * with a toolbar, a metrics strip, a side popup and a collapsed overview panel around it.
 * Framework events, Tcl broker events and command notifications all come into this panel. For each
 * one it chooses to repaint the whole canvas, to repaint only the bounds of the affected objects,
 * or to mark the view for a later refresh. The flags needsRefresh, pendingViewableArea,
 * sourcingDeferred and readingXdc hold back updates that arrive while the view is hidden, while a
 * long task runs, or while a Tcl or XDC file is being read. Those updates are applied later by
 * viewActivated, refresh or the COMMAND_FINISH event. The panel also fits the view to the
 * selection, the highlight or the coloured markers, keeps one context menu per displayed metric,
 * and dismantles itself in cleanup.
 */
package ui.views.device;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXPanel;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.data.ColorHighlight;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.HighlightManager;
import ui.data.HighlightMode;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.SelectableUtils;
import ui.data.SelectionModel;
import ui.data.SelectionRuleTable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.device.Arc2;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.CongestionRegion;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.PipJunction;
import ui.data.device.PropertyTable2;
import ui.data.device.PropertyTable;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.collections.PackagePinIterator;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricData;
import ui.data.metrics.Metrics;
import ui.data.netlist.InstTerm;
import ui.data.netlist.NetlistLevel;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.solinst.SolInstance;
import ui.data.physdb.NetProxy;
import ui.data.signal.Signal;
import ui.data.timing.ClockNetwork;
import ui.data.timing.TimingPath;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.metricbin.MetricContextMenu;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Dismissable;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.HighlightFittable;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.frmwork.event.TclEventTypeLookup;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ConstraintMode;
import ui.utils.HSystem;
import ui.utils.PblockMode;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.worldview.ViewportHost;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.fededitor.FedEditor;
import ui.views.fededitor.FloorplanView;
import ui.views.neighborroute.AssignRoutingPanel;
import ui.views.fed.util.FedUtils;
import ui.views.fed.util.ViewConstants;
import ui.views.floorplan.FloorplanItem;
import ui.views.hierarchy.OverviewController;

/**
 * Most zoom, print and fit requests are passed to the canvas. The event interfaces feed
 * handleEvent and handleTclEvent, which share the deferred-update flags declared below.
 */
public class DeviceViewBase extends BaseView
  implements ActionListener,Printable,
             CommandsProcessor.CommandListener,
             Dismissable, Marker2, WorldViewHost,
             ZoomableView, HighlightFittable, HTclEventListener, FrameworkEventListener,
             MarkerFittable, SelectionFittable {

  /**
   * Created in createViewArea, either at once in sourcing or regression mode or later on the event
   * thread. Until then it is null, so refreshWorldView and getWorldViewOverview both check for
   * null.
   */
  public OverviewController worldViewPanel;
  /**
   * Created only when the device oracle reports that routing is enabled. Otherwise it stays null
   * and setRoutingResourcesSelected returns at once.
   */
  public ResourceToggleButton routingResourcesButton;

  /**
   * Built as an EditorComponent and cast to FedEditor by getBaseCanvas. cleanup sets it to null,
   * which is why the deferred lambdas and both event handlers test it or m_isDead before they use
   * it.
   */
  FloorplanView deviceCanvas; //drawing area
  JScrollPane m_scrollPane;
  private JLayeredPane layeredPane;
  MainWindow m_mainWindow;
  Floorplan floorplan;
  private JSplitPane splitPane;
  private AssignRoutingPanel overviewPanel;
  /**
   * Created on the event thread only when the route API is available. The
   * HFED_INIT_ROUTE_STORAGE_COMPLETED handler removes it and sets the field back to null, so that
   * removal runs at most once.
   */
  private IncompleteDisplayPanel siteOverlay; //dims the device view until route storage is initialized
  private JPanel metricsPanel;
  /**
   * Its size controls whether metricsPanel is visible: the first addMetricPanel shows the strip
   * and removing the last menu hides it again.
   */
  private HashMap metricDialogs = new HashMap(); //metric->MetricContextMenu
  /**
   * hasMetric and removeMetric search this list one entry at a time, matching each entry's
   * getSpec() with equals.
   */
  ArrayList metricEntries = new ArrayList(); //list of MetricData objects
  ViewContext parentView;
  /**
   * Adds up the selectable counts from selection and highlight events. An event of type 7 or 85
   * resets it to zero. Once it reaches 50, handleEvent stops doing per-object partial repaints.
   */
  private int selectionEventCount = 0; //number of accumulated selection events
  /**
   * Set by READ_XDC_FILE_START and cleared by READ_XDC_FILE_END. While it is true, constraint add
   * and remove, package-pin and site events are skipped, and handleTclEvent returns before it
   * repaints.
   */
  private boolean readingXdc = false;
  LazyComponentPanel optionsView;
  private ResourceToggleButton showConnectionsButton;
  private ResourceButton dragDropButton;  //selects the cell drag & drop mode
  private ResourceToggleButton autoFitButton;
  private AbstractButton optionsButton;  //toolbar button for options view
  /**
   * Event 134 replaces the whole map with the event's object and event 135 clears it. Both of them
   * request a full repaint.
   */
  private HashMap connectionMap = new HashMap();  //connection map per floorplan object
  PropertyTable2 selectedDeviceNode; //the selected device node
  PropertyTable propertyTable; //the clock distribution table shown, if any
  private MetricsPopup sidePanel;
  /**
   * The area to fit the next time the view is activated. fitSelectionIfAutoFit sets it when the
   * view is not showing, and viewActivated clears it before it fits.
   */
  private Rectangle pendingViewableArea;
  /**
   * Set whenever a repaint was wanted but the view was hidden or a long task was running. refresh
   * and viewActivated clear it when they perform the repaint.
   */
  private boolean needsRefresh;
  /**
   * Set when Tcl events arrive while a Tcl file is being sourced outside regression mode. While it
   * holds, handleEvent drops framework events and handleTclEvent stops forwarding events to the
   * canvas. COMMAND_FINISH clears it.
   */
  boolean sourcingDeferred;
  /**
   * Set together with sourcingDeferred when a ROUTE_NET event arrives during sourcing, and cleared
   * with it on COMMAND_FINISH.
   */
  boolean routeDeferred;
  /**
   * Key passed with the pblock draw-mode toggle in createToolbar.
   */
  private static final String DS = "_device_view";

  //Panel to host the toolbar:
  private GridPanel gridPanel;
  /**
   * Records that route storage was not initialized, because a Tcl file was being sourced at the
   * time. It is set by initialize and by the speed-grade change event.
   */
  boolean pendingRouteRefresh = false;


  //============================= Constructors ==============================

  /** Create the device view
    * @param parentView The view context
    * @param arcSet The render model to draw with
    */
  public DeviceViewBase(ViewContext parentView, ArcSet arcSet) {
    // The superclass must be built before initialize, which reads parentView and adds child
    // components to this panel.
    super(ViewType.DEVICE, parentView);
    initialize(parentView, arcSet);
  }


  /**
   * Handles three cases. With nothing pending it returns at once. With only needsRefresh set, it
   * repaints everything and, if auto-fit is on, fits the selection later. With a pending area, it
   * fits that area, synchronously in sourcing or regression mode and otherwise on the event
   * thread.
   */
  @Override
  public void viewActivated() {
    super.viewActivated();
    if (!needsRefresh && pendingViewableArea==null) return;
    if (needsRefresh && pendingViewableArea==null) {
      needsRefresh = false;
      deviceCanvas.repaintAll();
      if (isAutoFitSelection()) {
        // The fit is queued so that it runs after activation has finished. The queued task checks
        // m_isDead because the view can be disposed before it runs.
        SwingUtilities.invokeLater(() -> {
          if(!m_isDead)
              fitSelection();
        });
      }
      return;
    }
    // The pending area is copied into a local and the field is cleared first, so the deferred fit
    // uses a fixed rectangle and a second activation does not fit it again.
    Rectangle area = pendingViewableArea;
    pendingViewableArea = null;
    needsRefresh = false;
    if (HSystem.isSourcingTclFileOrRegressionMode())
      fitViewableArea(area,true);
    else {
      SwingUtilities.invokeLater(() -> {
        if(m_isDead) return;
        if (deviceCanvas!=null)
          fitViewableArea(area,true);
      });
    }
  }

  //======================== Initialization Methods ==========================

  /** Initialize class variables.
    * @param parentView The view context
    * @param arcSet The render model to draw with
    */
  private void initialize(ViewContext parentView,ArcSet arcSet) {
    // parentView, floorplan and m_mainWindow must be set before createViewArea, because the canvas
    // and the world view are built from them.
    this.parentView = parentView;
    floorplan = parentView.getFloorplan();
    m_mainWindow = parentView.getMainWindow();

    createViewArea(arcSet); //instantiate the view area (scroll pane and layered pane)

    deviceCanvas.zoomFit(100,100);

    // The metrics strip lays its context menus out side by side. It stays hidden until
    // addMetricPanel adds the first one.
    metricsPanel = new JPanel();
    JideBoxLayout layout = new JideBoxLayout(metricsPanel,JideBoxLayout.X_AXIS);
    metricsPanel.setLayout(layout);
    metricsPanel.setBorder(BorderFactory.createEtchedBorder());

    m_toolBar = createToolbar();

    gridPanel = new GridPanel(false,new Insets(0,0,0,0));
    add(gridPanel,BorderLayout.NORTH);

    // row counts the next free row in gridPanel. The toolbar takes a grid row only under the
    // look-and-feel tested here; otherwise it sits vertically on the west edge.
    int row = 0;
    if (HLookAndFeel.isSyntheticaLNF()) {
      m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
      gridPanel.addComponent(0,row++,m_toolBar,true);
    }
    else {
      add(m_toolBar,BorderLayout.WEST);
    }

    // Runs only after createToolbar, because updateToolbar reads the buttons that createToolbar
    // created.
    updateToolbar();

    registerListeners();

    //If route api enabled, create this dimmer panel:
    if (deviceCanvas.routeApi.isAvailable()) {
      // The overlay's row is reserved now, even though the overlay is added later, so the metrics
      // strip and side panel keep fixed rows. For example, with the toolbar in row 0 the overlay
      // gets row 1, the metrics strip row 2 and the side panel row 3.
      final int sideRow = row++;
      // Route availability and the liveness of the view and canvas are checked again because
      // either can change before this deferred task runs.
      SwingUtilities.invokeLater(() -> {
          if(isDead()) return;
          if (deviceCanvas != null && !deviceCanvas.isDead()) {
              if (deviceCanvas.routeApi.isAvailable()) {
                  siteOverlay = new IncompleteDisplayPanel(DeviceViewBase.this);
                  gridPanel.addComponent(0,sideRow,siteOverlay,true);
              }
          }
      });
    }


    gridPanel.addComponent(0,row++,metricsPanel,true);
    metricsPanel.setVisible(false);

    sidePanel = new MetricsPopup(this, true);
    gridPanel.addComponent(0, row, sidePanel, true);
    sidePanel.setVisible(false);

    //Initialize route storage:
    SwingUtilities.invokeLater( () -> {
        if(m_isDead) return;
        if (HSystem.isSourcingTclFile()) {
            pendingRouteRefresh = true;
        } else {
            floorplan.getRouteApi().initRouteStorage(false);
        }
    });

    HMemoryUtils.checkMemory(true);
    XgdRenderUtils.debug("DeviceView Instantiated");
    HSystem.log("DeviceView Instantiated");
  }


  /** Register various kinds of listeners */
  private void registerListeners() {
    // Most broker events are registered against the floorplan or the project. Those registered
    // with null are not tied to a single source object.
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.PROPERTY_SET,floorplan,this);
    broker.addListener(RDITclEventType.NETLIST_UPDATE,parentView.getProject(),this);
    // COMMAND_FINISH is what later flushes the deferred updates, so it is not registered while a
    // Tcl file is sourced outside regression mode.
    if (!HSystem.isSourcingTclFileNonRegressionMode())
      broker.addListener(TclEventTypeLookup.COMMAND_FINISH,null,this);
    broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD,floorplan,this);
    broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE,floorplan,this);
    broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY,floorplan,this);
    broker.addListener(RDITclEventType.FLOORPLAN_MODIFY,floorplan,this);
    broker.addListener(RDITclEventType.PHY_BLOCK_NEW,floorplan,this);
    broker.addListener(RDITclEventType.PHY_BLOCK_DELETE,floorplan,this);
    broker.addListener(RDITclEventType.PHY_BLOCK_MODIFY,floorplan,this);
    broker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST,floorplan,this);
    broker.addListener(RDITclEventType.PACKAGE_PIN_MODIFIED,floorplan,this);
    broker.addListener(RDITclEventType.SITE_MODIFIED,floorplan,this);
    broker.addListener(RDITclEventType.READ_XDC_FILE_START,floorplan,this);
    broker.addListener(RDITclEventType.READ_XDC_FILE_END,floorplan,this);
    broker.addListener(RDITclEventType.ROUTE_NET,null,this);
    broker.addListener(RDITclEventType.ROUTE_DESIGN,null,this);
    broker.addListener(RDITclEventType.TIMING_SPEED_GRADE_CHANGED,null,this);

    // The route-storage-completed event, which removes the dimming overlay, is registered only
    // outside regression and robot modes and only when route storage exists.
    if ( (!HSystem.isRegressionOrRobotMode()) && floorplan.getRouteApi().isAvailable()) {
      broker.addListener(RDITclEventType.HFED_INIT_ROUTE_STORAGE_COMPLETED,
                         null,this,false);
    }
    floorplan.addEventListener(this);
    parentView.getProject().addEventListener(this);
    Preferences.getInstance().addEventListener(this);
    getSelection().addEventListener(this);
    parentView.getHighlight().addEventListener(this);
    Metrics.getInstance().addEventListener(this);
    // Keyboard input on this panel goes to the canvas's multi-mode support.
    addKeyListener(deviceCanvas.getMultiModeSupport());
    CommandsProcessor.sharedInstance().registerCommandListener(this);
  }


  /**
   * Undoes the registrations made in registerListeners and the mode listener added in
   * createToolbar. One removeListener call drops all of this view's broker registrations.
   */
  private void unregisterListeners() {
    HTclEventBroker.sharedInstance().removeListener(this);
    CommandsProcessor.sharedInstance().unregisterCommandListener(this);
    floorplan.removeEventListener(this);
    getSelection().removeEventListener(this);
    parentView.removeModeListener(m_toolBar);
    parentView.getHighlight().removeEventListener(this);
    parentView.getProject().removeEventListener(this);
    Metrics.getInstance().removeEventListener(this);
    Preferences.getInstance().removeEventListener(this);
  }


  public void endLongTask() {
    afterLongTask();
  }


  /** Instantiate the split pane with the layered pane holding the scroll pane,
    * and the overview panel
    * @param arcSet The render model to draw with
    */
  private void createViewArea(ArcSet arcSet) {
    //Create the drawing component and viewport+scroll bars:
    deviceCanvas = new EditorComponent(this,parentView,this,arcSet);
    // The scroll pane wraps the canvas and is placed on the default layer of the layered pane. The
    // layered pane forms the left side of the split pane.
    m_scrollPane = new NamedScrollPane(this,deviceCanvas);

    this.setLayout(new BorderLayout());
    this.splitPane = new JSplitPane();
    // A resize weight of 1.0 gives all extra width to the left side, the canvas.
    this.splitPane.setResizeWeight(1.0);
    this.add(this.splitPane);

    this.layeredPane = new JLayeredPane();
    this.layeredPane.add(m_scrollPane,JLayeredPane.DEFAULT_LAYER);
    this.splitPane.setLeftComponent(this.layeredPane);

    JViewport viewport = m_scrollPane.getViewport();
    // SIMPLE_SCROLL_MODE makes the viewport repaint its whole contents on each scroll instead of
    // copying pixels.
    viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
    // The viewport uses the canvas background colour and the scroll pane is not opaque, so no
    // other colour shows around the drawing. refresh applies this colour again.
    Color c = deviceCanvas.getBackgroundColor();
    viewport.setBackground(c);
    m_scrollPane.setOpaque(false);

    // In sourcing or regression mode the world view and options view are built synchronously.
    // Otherwise they are built on the event thread, only if the view is still alive by then.
    if (HSystem.isSourcingTclFileOrRegressionMode()) {
      this.worldViewPanel = new OverviewController(parentView, this,
          deviceCanvas, m_scrollPane, layeredPane);
      deviceCanvas.setWorldViewOverview(this.worldViewPanel.getWorldViewOverview());
      // installOptionsView must come after the world view, because it replaces the layered pane's
      // layout with BorderLayout.
      installOptionsView();
    }

    else {
      SwingUtilities.invokeLater(() -> {
        if (parentView!=null && !m_isDead) {
          worldViewPanel = new OverviewController(parentView,DeviceViewBase.this,
                  deviceCanvas,m_scrollPane, layeredPane);
          deviceCanvas.setWorldViewOverview(worldViewPanel.getWorldViewOverview());
          installOptionsView();
        }
      });
    }

    // The overview panel is bound to the canvas only when routing is enabled. It starts hidden on
    // the right side of the split.
    overviewPanel = new AssignRoutingPanel();
    if (deviceCanvas.displayState.routingEnabled)
      overviewPanel.bind(getBaseCanvas());
    overviewPanel.setVisible(false);
    splitPane.setRightComponent(overviewPanel);

    //hide the splitpane divider:
    splitPane.setDividerSize(0);
    splitPane.setDividerLocation(Integer.MAX_VALUE);
  }

  /**
   * Call this after a long task: pan to the selection if auto-fit is on
   * and update the canvas state.
   */
  private void afterLongTask() {
    // The same steps run synchronously in sourcing or regression mode and are queued on the event
    // thread otherwise. Only the queued path also refreshes the markers.
    if (HSystem.isSourcingTclFileOrRegressionMode()) {
      fitSelectionIfAutoFit();
      FedUtils.refreshRouteState(getBaseCanvas());
      FedUtils.updateArcVisibility(getBaseCanvas()); //After autofit to update visibility of arcs and highlight mode
    } else {
      SwingUtilities.invokeLater(() -> {
        if(m_isDead) return;

        fitSelectionIfAutoFit();
        FedUtils.refreshRouteState(getBaseCanvas());
        FedUtils.refreshMarkers(getBaseCanvas());
        FedUtils.updateArcVisibility(getBaseCanvas()); //After autofit to update visibility of arcs and highlight mode
      });
    }
  }


  /** Get the model containing the drawn arcs
    * This is redundant with the function below.
    * @return The ArcSet used in this view
    */
  public ArcSet getDrawModel() {
    // Returns the same object as getRenderModel.
    return deviceCanvas.displayState;
  }


  /** @return The ArcSet used in this view */
  public final ArcSet getRenderModel() {
    return deviceCanvas.displayState;
  }

  public AbstractButton getOptionsButton() {
    return optionsButton;
  }


  /** @return The object that implements the Printable interface */
  @Override
  public Printable getPrintable() {
    return this;
  }


  /** @return The canvas (inner component of a viewport) that is embedded in this view*/
  public FloorplanView getCanvas() {
    return deviceCanvas;
  }


  public FedEditor getBaseCanvas() {
    // Relies on the canvas being a FedEditor; if it were not, the cast would throw
    // ClassCastException.
    return (FedEditor) deviceCanvas;
  }

  /** @return true when the canvas hides sites at its current zoom (its design state's hideSites) */
  public boolean isSiteHidden() {
    return getBaseCanvas().getEditorState().hideSites;
  }

  public AssignRoutingPanel getOverviewPanel() {
    return overviewPanel;
  }


  public JSplitPane getSplitPane() {
    return splitPane;
  }

  public LazyComponentPanel getOptionsView() {
    return optionsView;
  }


  /**
   * Create the toolbar for this editor view
   * @return The toolbar
   */
  private ToolBar createToolbar() {
    //Create and populate the toolbar:
    m_toolBar = new ToolBar(ViewType.DEVICE,this,m_baseTab);
    // This registration is removed again in unregisterListeners.
    parentView.addModeListener(m_toolBar); //toolbar should be notified of mode changes
    m_toolBar.setOrientation(SwingConstants.VERTICAL);

    //buttons for drawing canvas:
    deviceCanvas.initToolbar(m_toolBar);

    // The toggle is tied to the preference AUTO_FIT_SELECTION_DEVICE_VIEW. When the button is
    // null, isAutoFitSelection reads that same key with a default of false.
    autoFitButton = m_toolBar.createPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION,"AUTO_FIT_SELECTION_DEVICE_VIEW",false,false);
    m_toolBar.addSeparator();

    // The routing-resources toggle exists only when the device oracle reports that routing is
    // enabled.
    if (floorplan.getDeviceOracle().isRoutingEnabled()) {
      routingResourcesButton = m_toolBar.createPreferenceToggle(ActionCommand.FED_TOGGLE_ROUTING_RESOURCES, FedUtils.getRoutingResourcesKey(parentView), false, false);
      routingResourcesButton.setBinding(ActionCommand.FED_TOGGLE_ROUTING_RESOURCES);
    }
    m_toolBar.createToggleBySelectionA(ActionCommand.DRAW_PBLOCK_MODE,PblockMode.CREATE_PBLOCK_MODE,this,DS);

    m_toolBar.addSeparator();

    //select which drag&drop mode is current:
    dragDropButton = m_toolBar.addPopupButton("instancedrag",
                                                               null,
                                                               ResourceStrings.DeviceView_CELL_DRAG_DROP_MODES);
    // The drag-and-drop popup button's icon and tooltip are set again in updateToolbar from the
    // current drag-and-drop mode.
    dragDropButton.addActionListener(new RefreshListener(this));

    // Its selected state is recomputed in updateToolbar from whether input or output connections
    // are shown.
    showConnectionsButton = m_toolBar.addTextToggleButton
      ("showinstanceconnections","Show Cell Connections...",
       ResourceStrings.DeviceView_SHOW_CELL_CONNECTIONS,
       true);
    showConnectionsButton.addActionListener(new ToolBarRefreshListener(this));

    showConnectionsButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.AUTO_CONNECTIVITY_MODE.getIcon()));

    optionsButton = m_toolBar.addSettingsButton();
    optionsButton.addActionListener(new ToggleListener(this));
    return m_toolBar;
  }

  public void showModePopup() {
    // The popup is placed at the current pointer position, taken from the screen rather than from
    // an event.
    Point location = MouseInfo.getPointerInfo().getLocation();

    //move the point up a few pixels so the popup opens under the pointer:
    location.x -= 5;
    // Moving both coordinates by 5 shifts the popup 5 pixels left as well as up.
    location.y -= 5;

    JXPanel panel = new JXPanel(new BorderLayout(0,0));

    GridPanel buttonGrid = new GridPanel();

    // Each of the three radio buttons is enabled only if its command can run. The selected button
    // matches the current drag-and-drop mode.
    CommandHandler belConstModeCommand =
      parentView.findCommand(ActionCommand.BEL_CONST_MODE);
    CommandHandler siteConstModeCommand =
      parentView.findCommand(ActionCommand.SITE_CONST_MODE);
    CommandHandler assignInstanceToPblockModeCommand =
      parentView.findCommand(ActionCommand.ASSIGN_INSTANCE_MODE);

    // The popup is created before the radio buttons so that each button's listener can be given
    // it.
    final PopupContainer popup = new ToolbarDialog(this, new DragDropModesTab(this,panel), m_toolBar);

    panel.add(buttonGrid);
    int row = 0;

    // The shared ButtonGroup makes the three modes mutually exclusive.
    ButtonGroup group = new ButtonGroup();
    ConstraintMode selectedMode = parentView.getDndModeValue();

    ResourceRadioButton rb = buttonGrid.createRadioButton(0,row++,
               ActionCommand.BEL_CONST_MODE,
               group,
               selectedMode == ConstraintMode.CREATE_BEL_CONST_MODE,
               belConstModeCommand.canRunCommand(),true);

    rb.setHtmlIcon(HIcon.ASSIGN_TO_BEL);
    rb.addActionListener(new CreateBelConstModeListener(this,group,belConstModeCommand,popup));

    rb = buttonGrid.createRadioButton(0,row++,
               ActionCommand.SITE_CONST_MODE,
               group,
               selectedMode == ConstraintMode.CREATE_SITE_CONST_MODE,
               siteConstModeCommand.canRunCommand(),true);
    rb.setHtmlIcon(HIcon.ASSIGN_TO_SITE);
    rb.addActionListener(new DialogCommitListener(this,group,siteConstModeCommand,popup));

    // The last button uses row without incrementing it, because no row follows it.
    rb = buttonGrid.createRadioButton(0,row,
               ActionCommand.ASSIGN_INSTANCE_MODE,
               group,
               selectedMode == ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE,
               assignInstanceToPblockModeCommand.canRunCommand(),true);
    rb.setHtmlIcon(HIcon.ASSIGN_TO_PBLOCK);
    rb.addActionListener(new AssignInstanceModeListener(this,group,assignInstanceToPblockModeCommand,popup));

    panel.setBackgroundPainter(HColorUtils.createGrayGradientPainter());
    // The popup cannot be moved and opens at the shifted pointer location.
    popup.setMovable(false);
    popup.showAt(location.x,location.y);
  }


  /**
   * @return View context this editor view belongs to.
   */
  public ViewContext getParentView() {
    return parentView;
  }


  public String getDescription() {
    return getTitle();
  }


  /** From Printable interface.
    * @param g Graphics context containing the printer's font metrics
    * @param pageFormat Basic page format, including orientation
    * @param pageIndex The current logical zero-based page number
    * @return Value telling whether page exists and needs to be rendered,or not
    */
  @Override
  public int print(Graphics g,PageFormat pageFormat,int pageIndex) {
    // Only page 0 exists. The scroll bar values set the printing origin, so the print starts at
    // the current scroll position; a missing scroll bar counts as 0. For example, a horizontal
    // scroll value of 300 gives originX 300.
    if (pageIndex==0) {
      JScrollBar hScroll = m_scrollPane.getHorizontalScrollBar();
      JScrollBar vScroll = m_scrollPane.getVerticalScrollBar();
      int originX = (hScroll!=null) ? hScroll.getValue() : 0;
      int originY = (vScroll!=null) ? vScroll.getValue() : 0;
      deviceCanvas.print(g,pageFormat,originX,originY);
      return Printable.PAGE_EXISTS;
    }
    return Printable.NO_SUCH_PAGE;
  }


  @Override
  public void zoomIn() {
    deviceCanvas.zoomIn(null);
  }


  @Override
  public void zoomOut() {
    deviceCanvas.zoomOut(null);
  }


  @Override
  public void zoomFit() {
    deviceCanvas.zoomFit(true);
  }


  @Override
  public void zoomArea() {
  }


  @Override
  public boolean canZoomIn() {
    return deviceCanvas.canZoomIn();
  }


  @Override
  public boolean canZoomOut() {
    return deviceCanvas.canZoomOut();
  }


  @Override
  public boolean canZoom() {
    // Zooming is always reported as available; canZoomIn and canZoomOut ask the canvas.
    return true;
  }


  public void refreshWorldView() {
    if (worldViewPanel!=null) worldViewPanel.refresh();
  }

  /** Brings the view's toolbar and world view up to date after its canvas changed what it shows. */
  public void refreshDeviceView() {
    updateToolbar();
    refreshWorldView();
  }


  //repaints the view if an update was deferred while it was hidden
  @Override
  public void refresh() {
    // Does nothing unless the view is showing and a refresh was deferred. The flag is cleared
    // before repainting, so the work runs once.
    if (!isShowing() || !needsRefresh)
      return;

    needsRefresh = false;

    // Applies the canvas background colour to the viewport again, as createViewArea did.
    Color c = deviceCanvas.getBackgroundColor();
    m_scrollPane.getViewport().setBackground(c);
    deviceCanvas.repaintAll();
    refreshWorldView();
  }


  //recenters the canvas on the given area
  public void fitViewableArea(Rectangle r,boolean z0) {
    deviceCanvas.fitViewableArea(r,z0);
  }


  public Rectangle getViewableArea() {
    return deviceCanvas.getViewableArea();
  }


  public void setViewableArea(Rectangle r) {
    deviceCanvas.setViewableArea(r);
  }


  //================  Event Handling Information/Methods ===============

  /** Handle a framework event
    * @param e The event to handle
    */
  @Override
  public void handleEvent(FrameworkEvent e) {
    // The canvas receives every framework event first, even when the rest of this method skips it.
    deviceCanvas.onFrameworkEvent(e);
    // Because && binds tighter than ||, this returns when deferred sourcing is still running or
    // when the canvas is gone.
    if (sourcingDeferred && HSystem.isSourcingTclFile(true)
        || deviceCanvas==null) {
      XgdRenderUtils.debug("Sourcing Tcl File");
      return; //ignore events during batch processing
    }
    // A hidden view only records that it needs a refresh; refresh or viewActivated repaints it
    // later.
    if (!isShowing()) {
      needsRefresh = true;
      return;
    }
    int t = e.getType();

    //Partial area to repaint:
    Rectangle partialArea1 = null;
    Rectangle partialArea2 = null;
    boolean someAreaRepaint = false;
    // Threshold of accumulated selectables above which per-object repaints give way to a full
    // repaint.
    int limitLogCount = 50;

    //repaints all areas:
    if (t==90 || t==91 || t==92) {
      deviceCanvas.repaintAll();
    }

    //selection (1, 2) and highlight (80, 81) changes:
    else if ((t==1 || t==2 || t==80 || t==81) &&
               selectionEventCount<limitLogCount) {
      // A silent selection returns without any repaint or counting.
      if (getSelection().isSilent()) return;
      metricsPanel.repaint();
      Collection selectables = (Collection)e.getObject();
      // The site-focus check runs only for type 1.
      if (t==1) {
        handleSiteSelection(selectables); //this has a side-effect that may or may not repaintAll()
      }

      //With many objects or a deep zoom, repainting everything is cheaper
      //than computing the bounds of each item.
      double zoom = deviceCanvas.displayState.zoomFactor;

      //Keep an accumulation of the selected objects:
      selectionEventCount+=selectables.size();

      // Above zoom 3.0 the loop is skipped as well.
      if (selectionEventCount<limitLogCount && !(zoom>3.0)) {
        for (Iterator iter = selectables.iterator(); iter.hasNext(); ) {
          Selectable s = (Selectable)iter.next();
          // Each object is replaced by the floorplan's cached instance. Objects that have no
          // cached instance are skipped.
          s = floorplan.getCachedSelectable(s);
          if (s==null) continue;

          ObjectType ot = (ObjectType) s.getKind();

          switch(ot) {
            case TILE: {
              Tile tile = (Tile)s;
              // Null tiles have no bounds and are not repainted.
              if (!tile.isNullTile()) {
                partialArea1 = deviceCanvas.displayState.getTileBounds(tile);
              }
              break;
            }

            case SITE: {
              Site site = (Site)s;
              // Sites are repainted only when route display is hidden or the site is not routed.
              if (ViewConstants.getRouteHidden() ||
                  !FedUtils.isRoutedSite(site,getRenderModel()))
                partialArea1 = deviceCanvas.displayState.getSiteBounds(site);
              break;
            }

            case SITE_PIN: {
              SitePin sitePin = (SitePin)s;
              // Above zoom 4.0 the whole site, enlarged by a slop of 100, is repainted instead of
              // just the pin.
              if (zoom>4.0) {
                partialArea1 = deviceCanvas.displayState.getSiteBounds(sitePin.getSite());
                if (partialArea1!=null)
                  partialArea1 = deviceCanvas.getSlopRect(partialArea1, 100);
              }
              else partialArea1 = deviceCanvas.displayState.getSitePinBounds(sitePin);
              break;
            }

            case SITE_TYPE_NET: {
              DeviceSiteTypeNet typeNet = (DeviceSiteTypeNet)s;
              if (zoom>4.0) {
                partialArea1 = deviceCanvas.displayState.getSiteBounds(typeNet.getSite());
                if (partialArea1!=null)
                  partialArea1 = deviceCanvas.getSlopRect(partialArea1, 100);
              }
              else partialArea1 = deviceCanvas.displayState.getSiteTypeNetBounds(typeNet);
              break;
            }

            case BEL:
            case PLACE_LOC: {
              // When the bel has no site, above zoom 4.0 its own bounds are used, enlarged by a
              // slop of 200.
              Bel2 bel = FedUtils.belLocOf(s);
              if (zoom>4.0) {
                if(bel.getSite()!=null)
                  partialArea1 = deviceCanvas.displayState.getSiteBounds(bel.getSite());
                else {
                  //If there is no site for this bel,just use the bel itself:
                  partialArea1 = deviceCanvas.displayState.getLocBounds(bel);
                  if (partialArea1!=null)
                    partialArea1 = deviceCanvas.getSlopRect(partialArea1, 200);
                }
              }
              else partialArea1 = deviceCanvas.displayState.getLocBounds(bel);
              break;
            }

            case PLACE_LOC_PIN: {
              BelPin belPin = (BelPin)s;
              if (zoom>4.0) {
                if(belPin.getSite()!=null)
                  partialArea1 = deviceCanvas.displayState.getSiteBounds(belPin.getSite());
                else {
                  //If there is no site for this belPin,just use the belPin itself:
                  partialArea1 = deviceCanvas.displayState.getBelPinBounds(belPin);
                  if (partialArea1!=null)
                    partialArea1 = deviceCanvas.getSlopRect(partialArea1, 200);
                }
              }
              else partialArea1 = deviceCanvas.displayState.getBelPinBounds(belPin);
              break;
            }

            case PACKAGE_PIN: {
              PackagePin pin = (PackagePin)s;
              Site site = pin.getSite();
              // A package pin repaints its site only when it has one and that site is shown
              // unrouted or route display is hidden.
              if (site!=null &&
                  (ViewConstants.getRouteHidden() ||
                   !FedUtils.isRoutedSite(site,getRenderModel())))
                partialArea1 = deviceCanvas.displayState.getSiteBounds(site);
              break;
            }

            case IOBANK: {
              IoBank bank = (IoBank)s;
              // An I/O bank repaints the union of all its drawn shapes.
              partialArea1 = GeometryUtils.getUnionBounds(deviceCanvas.displayState.getShapes(bank));
              break;
            }

            case CLOCK_REGION: {
              ClockRegion clock = (ClockRegion)s;
              Shape clockRegShape = deviceCanvas.displayState.getClockRegionShape(clock);
              if (clockRegShape!=null) {
                partialArea1 = clockRegShape.getBounds();
              }
              break;
            }

            case CONGESTION_REGION: {
              CongestionRegion congestionRegion = (CongestionRegion)s;
              partialArea1 = deviceCanvas.displayState.getPrimBounds(congestionRegion);
              // Congestion regions get the largest margin here, a slop of 400.
              if(partialArea1!=null)
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, 400);
              break;
            }

            case CHIP: {
              Chip chip = (Chip)s;
              partialArea1 = deviceCanvas.displayState.getChipBounds(chip);
              break;
            }

            case WIRE: {
             WireInstance wire = (WireInstance)s;
             partialArea1 = deviceCanvas.displayState.getWireBounds(wire);
             if (partialArea1!=null && zoom > 4.0) {
               partialArea1 = deviceCanvas.getSlopRect(partialArea1, 100);
             }

             break;
            }

            case ARC: {
              Arc2 arc = (Arc2)s;
              partialArea1 = deviceCanvas.displayState.getArcBounds(arc);
              if (partialArea1!=null && zoom > 4.0) {
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, 100);
              }
              break;
            }

            case PIP_JUNCTION: {
              PipJunction pipJunc = (PipJunction)s;
              partialArea1 = deviceCanvas.displayState.getPipJunctionBounds(pipJunc);
              // Pip junctions are enlarged above zoom 3.0, while wires and arcs are enlarged only
              // above 4.0.
              if (partialArea1!=null && zoom > 3.0) {
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, 100);
              }
              break;
            }

            case SWITCHBOX: {
              Switchbox switchBox = (Switchbox)s;
              partialArea1 = deviceCanvas.displayState.getSwitchboxBounds(switchBox);
              break;
            }

            case CONNBOX: {
              ConnectivityBox connBox = (ConnectivityBox)s;
              partialArea1 = deviceCanvas.displayState.getConnBoxBounds(connBox);
              break;
            }

            case CONNBOX_PORT: {
               ConnboxPort connBoxPort = (ConnboxPort)s;
               partialArea1 = deviceCanvas.displayState.getConnBoxPortBounds(connBoxPort);
               break;
            }

            case NODE: {
              Node2 node = (Node2)s;
              partialArea1 = deviceCanvas.displayState.getNodeBounds(node);
              // Node margins grow with zoom. For example, at zoom 4.5 the slop is 200 and at zoom
              // 6 it is 500.
              if (partialArea1!=null && zoom > 4.0) {
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, (zoom > 5.0) ? 500 : 200);
              }
              break;
            }

            case PBLOCK_RECT: {
              FloorplanEvent pblock = (FloorplanEvent)s;
              if (pblock!=null) {
                pblock = (FloorplanEvent)floorplan.getCachedSelectable(pblock);
                if(pblock!=null) partialArea1 = deviceCanvas.displayState.getBlockRect(pblock);
              }
              break;
            }

            case INSTANCE: {
              HierInstance hinst = (HierInstance)s;
              // Up to two areas are collected. The pblock bounds go in partialArea1, and the
              // instance rectangle doubled in size goes in b, together with any related items.
              PhyBlock pblock = floorplan.getBlockForInstance(hinst,false);
              if (pblock!=null) {
                partialArea1 = pblock.getBounds(deviceCanvas.displayState,hinst);
              }
              Rectangle b = deviceCanvas.displayState.getInstanceRect(hinst);
              if (b!=null) {
                //enlarge the instance box a little:
                b = GeometryUtils.scale(b,2.0F,2.0F).getBounds();
              }

              //ask the placer if it's ok to select logicals underneath:
              if (t==1 &&
                   deviceCanvas.placeApi.hasShapeInstances(hinst,true) &&
                   e.getSource()==deviceCanvas) {
                Pair p = deviceCanvas.placeApi.getShapeInstances(hinst,true);
                for (Iterator instIter = ((Collection)p.getObj1()).iterator(); instIter.hasNext(); ){
                  HierInstance shapeInst = (HierInstance)instIter.next();
                  getSelection().addWithNotify(shapeInst,this,false);
                  Rectangle r2 = deviceCanvas.displayState.getInstanceRect(shapeInst);
                  if (b!=null && r2!=null)
                    b = b.union(r2);
                }
                //select the connected pins:
                for (Iterator termIter = ((Collection)p.getObj2()).iterator(); termIter.hasNext(); ) {
                  TerminalObject instTerm = (TerminalObject)termIter.next();
                  getSelection().addWithNotify(instTerm,this,false);

                  Rectangle r3 = deviceCanvas.displayState.getTerminalBounds(instTerm,false);
                  if (b!=null && r3!=null)
                    b = b.union(r3);
                }
              }

              //include the connectivity shown for this instance:
              boolean selectionEvent = (t==1 || t==2);
              HighlightMode hMode = selectionEvent ? HighlightMode.SELECTION : HighlightMode.HIGHLIGHT;
              if (floorplan.isConnectionDisplayEnabled(hMode,hinst)) {
                Rectangle r5 = deviceCanvas.displayState.getRouteRect(hinst,FedUtils.connectionDisplayMode(),true);
                if (r5!=null) {
                  if (b==null) b = r5;
                  else b = b.union(r5);
                }
              }

              // b becomes partialArea1 when there are no pblock bounds, and partialArea2
              // otherwise.
              if (b!=null) {
                if (partialArea1==null) partialArea1 = b;
                else partialArea2 = b;
              }
              break;
            }
            case TERMINAL: {
              TerminalObject to = (TerminalObject)s;
              // Bends are included in the bounds only when connections are shown and input or
              // output connections are turned on.
              boolean displayBends = deviceCanvas.displayState.showConnections &&
                                     (FedUtils.showInputConnections() || FedUtils.showOutputConnections());
              partialArea1 = deviceCanvas.displayState.getTerminalBounds(to,displayBends);
              if (partialArea1!=null && zoom>4.0) {
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, 200);
              }
              break;
            }
            case INST_TERM: {
              InstTerm ft = (InstTerm)s;
              boolean displayBends = deviceCanvas.displayState.showConnections &&
                                     (FedUtils.showInputConnections() || FedUtils.showOutputConnections());
              partialArea1 = deviceCanvas.displayState.getTermBounds(ft,displayBends);
              if (partialArea1!=null && zoom>4.0) {
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, 200);
              }
              break;
            }
            case BUS_PIN: {
              BusInstTerm bt = (BusInstTerm)s;
              partialArea1 = deviceCanvas.displayState.getBusBounds(bt);
              if (partialArea1!=null && zoom>4.0) {
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, 200);
              }
              break;
            }
            case PORT: {
              Signal port = (Signal)s;
              boolean displayBends = deviceCanvas.displayState.showConnections &&
                                     (FedUtils.showInputConnections() || FedUtils.showOutputConnections());
              partialArea1 = deviceCanvas.displayState.getSignalBounds(port,displayBends);
              if (partialArea1!=null && zoom>4.0) {
                partialArea1 = deviceCanvas.getSlopRect(partialArea1, 200);
              }
              break;
            }
            case NET: {
              AHNet net = (AHNet)s;
              // Only hierarchical nets repaint, using their root net's bounds. Other nets leave
              // the area null.
              if ((net).isHierarchical()) {
                AHNet rootNet = net.getRoot(floorplan.getNetlist());
                partialArea1 =deviceCanvas.displayState.getNetBounds(rootNet,true);
              }
              break;
            }
            case NET_PROXY: {
              NetProxy proxy = (NetProxy)s;
              partialArea1 =deviceCanvas.displayState.getNetProxyBounds(proxy,true);
              // A physical-only proxy without drawn bounds repaints the whole viewable area.
              if (partialArea1==null && proxy.isPhysicalOnly()) {
                partialArea1 = getViewableArea();
              }
              break;
            }
            case BUNDLE_NET: {
              NetlistLevel net = (NetlistLevel)s;
              partialArea1 =deviceCanvas.displayState.getConnectionBounds(net);
              break;
            }
            case PATH: {
              TimingPath path = (TimingPath)s;
              partialArea1 = deviceCanvas.displayState.getPathBounds(path);
              break;
            }
            case NET_SEGMENT: {
              FloorplanItem box = (FloorplanItem)s;
              partialArea1 = deviceCanvas.displayState.getSegmentBounds(box);
              break;
            }
            case CLOCK_NETWORK: {
              ClockNetwork network = (ClockNetwork)s;
              // Clock networks with more than 50 nets are not measured; the whole canvas is
              // repainted instead.
              if(!network.hasMoreThan(50))
                partialArea1 = deviceCanvas.displayState.getClockBounds(network);
              else
                someAreaRepaint=true; //do repaint if selected more than 50 nets
              break;
            }
            case ME_SOLUTION_INST: {
              SolInstance solInst = (SolInstance)s;
              partialArea1 = deviceCanvas.displayState.getSolInstRect(solInst);
              break;
            }
            default:
              break;
          }

          // Each item is repainted as soon as it is processed. An area larger than the viewport in
          // both width and height triggers a full repaint. For example, in an 800x600 view a
          // 900x700 area repaints everything, while a 900x500 area is repainted in part.
          Rectangle viewableArea = getViewableArea();
          if (partialArea1!=null) {
            //Repaint the entire view for a large cluster of stuff...
            if (partialArea1.width>viewableArea.width
                 && partialArea1.height>viewableArea.height) {
              deviceCanvas.repaintAll();
              partialArea2=null;
            }
            else {
              // Above zoom 5.0 the area is padded by a slop of 30. Outside the net view it is
              // padded by 1, and in the net view it is repainted exactly.
              if (zoom>5.0)
                deviceCanvas.repaintRectangle(deviceCanvas.getSlopRect(partialArea1,30));
              else if (!deviceCanvas.isNetView())
                deviceCanvas.repaintRectangle(deviceCanvas.getSlopRect(partialArea1,1));
              else
                deviceCanvas.repaintRectangle(partialArea1);
            }
          }
          if (partialArea2!=null) {
            if (zoom>4.0)
              deviceCanvas.repaintRectangle(deviceCanvas.getSlopRect(partialArea1,30));
            else if (!deviceCanvas.isNetView())
              deviceCanvas.repaintRectangle(deviceCanvas.getSlopRect(partialArea2,1));
            else
              deviceCanvas.repaintRectangle(partialArea2);
          }
          // Both areas are reset so that the next item starts empty and the repaint step at the
          // end of the method does not paint them again.
          partialArea1 = partialArea2 = null;
        }
      }
      else someAreaRepaint = true;
    }
    else if (t==3) {
      // Event type 3 tells the canvas that selection was removed, then repaints everything.
      deviceCanvas.onSelectionRemoved();
      someAreaRepaint = true;
    }
    else if (t==7 || t==85) {
      // For types 7 and 85, a count at or above 50 turns into a full repaint before the count is
      // reset to 0.
      if (getSelection().isSilent()) return;
      deviceCanvas.onModeChanged(t);
      if (selectionEventCount>=limitLogCount) someAreaRepaint = true;
      selectionEventCount = 0;
      updateToolbar();
      //if a non-editor initiated the mode change, make the editor auto-pan to the new selection.
      if (t==7 && e.getSource()!=deviceCanvas &&
          CommandsProcessor.sharedInstance().getSource()!=deviceCanvas) {
        fitSelectionIfAutoFit();
      }
    }
    else if (t==100) {
      // Type 100 repaints only when the selection carries colours.
      if (getSelection().hasColors())
        someAreaRepaint = true;
    }
    else if(t==101 || t==102) {
      someAreaRepaint = true;
    }
    else if(t==130 || t==131) {
      // Metric events 130 and 131 repaint only when this view displays that metric.
      if(hasMetric((Metric)e.getObject()))
        someAreaRepaint = true;
    }
    else if(t==134) {
      connectionMap = (HashMap)e.getObject();
      someAreaRepaint = true;
    }
    else if(t==135) {
      connectionMap.clear();
      someAreaRepaint = true;
    }
    else if(t==245) {
      //preference changed:
      String prefName = (String)e.getObject();
      // Connection-related preferences and the name of selection rule 9 clear the instance caches
      // used by the connectivity markers before the repaint.
      if (prefName.equals("SHOW_INSTANCE_INPUT_CONNECTIONS") ||
          prefName.equals("SHOW_INSTANCE_OUTPUT_CONNECTIONS") ||
          prefName.equals("FED_MAX_SELECTED_CELLS_FOR_CONNECTION") ||
          prefName.equals( SelectionRuleTable.getRuleName( 9 ) )) {
        getRenderModel().resetInstanceCaches(); //clear instance cached info for connectivity markers
        someAreaRepaint = true;
      } else if (prefName.equals("ENFORCE_LEGAL_IO_PLACEMENT")) {
        someAreaRepaint = false;
      }
      updateToolbar();
      // Preferences that change rendering schedule a deferred canvas refresh and return, skipping
      // the repaint at the end of this method.
      if (prefName.equals("SHOW_INSTANCE_INPUT_CONNECTIONS")  ||
          prefName.equals("SHOW_INSTANCE_OUTPUT_CONNECTIONS") ||
          prefName.equals("FED_MAX_SELECTED_CELLS_FOR_CONNECTION") ||
          prefName.equals(RenderElement.PARTITION_PIN.getName()) ||
          prefName.equals(RenderElement.PLACED_INSTANCE.getName()) ||
          prefName.equals(RenderElement.FIXED_INSTANCE.getName()) ||
          prefName.equals(RenderElement.PHYSICAL_INSTANCE.getName()) ||
          prefName.equals("ASSIGN THEME") ||
          prefName.equals(RenderElement.IO_NET.getName()) ||
          prefName.equals(RenderElement.PARTIALLY_ROUTED_NET.getName()) ||
          prefName.equals(RenderElement.CONFLICT_NET.getName()) ||
          prefName.equals(RenderElement.USED_STUB.getName()) ||
          prefName.equals(RenderElement.FULLY_ROUTED_NET.getName()) ||
          prefName.equals(RenderElement.UNROUTED_NET.getName()) ||
          prefName.equals(RenderElement.PLACED_PORT.getName()) ||
          prefName.equals(RenderElement.FIXED_PORT.getName()) ){
        getBaseCanvas().refreshLater(true);
        return;
      }
    }
    else if(t==282) {
      // Type 282 schedules a deferred refresh only when it came from somewhere other than the
      // canvas.
      if (e.getSource()!=deviceCanvas) {
        getBaseCanvas().refreshLater(true);
        return;
      }
    }
    else if(t==283) {
      // Type 283 is handled only when the canvas's display state raised it. The site type to focus
      // is the second element of the event's Pair.
      if(e.getSource() == deviceCanvas.displayState) {
        deviceCanvas.m_prevFoundObject = null; //make sure there is no old cache of the previous selection
        focusSite((SiteType)((Pair)e.getObject()).getObj2());
        return;
      }
    }

    // A full repaint is postponed through needsRefresh while a long task runs.
    if (someAreaRepaint) {
      if (!HSystem.isLongTaskRunning())
        deviceCanvas.repaintAll();
      else
        needsRefresh = true;
    }
    else {
      if(partialArea1!=null) deviceCanvas.repaintRectangle(partialArea1);
      if(partialArea2!=null) deviceCanvas.repaintRectangle(partialArea2);
    }
  }


  /** Handle event received from HTclEventBroker
    * @param event The event to handle
    */
  @Override
  public void handleTclEvent(HTclEvent event) {
    // Events that arrive after cleanup are dropped.
    if (deviceCanvas==null) return;


    TclEventIdentifier ei = event.getType();
    boolean someAreaRepaint=false;
    Rectangle partialArea = null;

    if (ei==RDITclEventType.READ_XDC_FILE_START) {
      readingXdc = true;
    }
    else if (ei==RDITclEventType.READ_XDC_FILE_END) {
      readingXdc = false;
      someAreaRepaint = true;
    }

    else if(ei==RDITclEventType.NETLIST_UPDATE) {
      if (!HSystem.isSourcingTclFileNonRegressionMode()) {
        // Before the netlist update, every displayed metric is removed. After it, the canvas is
        // notified and everything is repainted. During sourcing outside regression mode, only the
        // deferral is recorded.
        if (event.isAfter()) {
          deviceCanvas.onModeChanged(-1);
          someAreaRepaint = true;
        } else {
          //remove all rendered metrics before the netlist is updated
          refreshAllMetrics();
        }
      } else {
        sourcingDeferred = true;
      }
    }

    else if(ei==RDITclEventType.ROUTE_DESIGN) {
      someAreaRepaint = true;
    }
    else if(ei==RDITclEventType.ROUTE_NET) {
      // Routed-net changes matter only when the canvas shows routing.
      if(deviceCanvas.displayState.routingEnabled) { //if only routing is enabled
        if (!HSystem.isSourcingTclFileNonRegressionMode()) {
          someAreaRepaint = true; //updated routing info
        } else {
          sourcingDeferred = true;
          routeDeferred = true;
        }
      }
    }
    else if(ei==RDITclEventType.HFED_INIT_ROUTE_STORAGE_COMPLETED) {
      //Route storage is ready: remove the dimmer panel
      SwingUtilities.invokeLater( () -> {
          if(m_isDead) return;
          if (siteOverlay!=null) {
              siteOverlay.setVisible(false);
              gridPanel.remove(siteOverlay);
              revalidate();
              siteOverlay = null;

              PreferenceConfirmDialog dlg1 =
              FedUtils.getIncompleteDialog();
              if (dlg1!=null && dlg1.isShowing())
                  dlg1.getOKButton().doClick();
              FedUtils.refreshRouteState(getBaseCanvas());

              if (parentView.getPropertiesView()!=null)
                  parentView.getPropertiesView().refreshState();
          }
      });

      someAreaRepaint = true;
    }

    else if(ei==RDITclEventType.FLOORPLAN_MODIFY ||
            ei==RDITclEventType.PHY_BLOCK_ADD_INST ||
            ei==RDITclEventType.LOC_CONSTRAINT_MODIFY) {

      someAreaRepaint = true;
    }
    else if(!readingXdc && (ei==RDITclEventType.LOC_CONSTRAINT_ADD ||
                            ei==RDITclEventType.LOC_CONSTRAINT_REMOVE)) {
      if (!HSystem.isSourcingTclFileNonRegressionMode()) {
        if (!PblockMode.isPortPlacementMode(parentView.getMode())) {
          someAreaRepaint = true;
        }
      } else {
          sourcingDeferred = true;
      }
    }

    else if(ei==RDITclEventType.PROPERTY_SET) {
      if (!HSystem.isSourcingTclFileNonRegressionMode())
        someAreaRepaint = true;
      else sourcingDeferred = true;
    }

    else if(ei==RDITclEventType.PHY_BLOCK_NEW || ei==RDITclEventType.PHY_BLOCK_MODIFY) {
      // The event data pointer is wrapped in a PhyBlock and resolved through the floorplan cache.
      // The block's rectangle is repainted, with a full repaint only when I/O or bundle nets are
      // visible.
      PhyBlock pblock = new PhyBlock(event.getDataCPtr());
      pblock = floorplan.getCachedBlock(pblock);
      if(pblock!=null) {
        partialArea = pblock.getBoundingRect(deviceCanvas.displayState);
        someAreaRepaint = FedUtils.isVisible(RenderElement.IO_NET) ||
                          FedUtils.isVisible(RenderElement.BUNDLE_NET);
        // Creating a pblock switches the drag-and-drop mode to assigning instances to pblocks.
        if(ei==RDITclEventType.PHY_BLOCK_NEW) {
          if(parentView.getDndMode()!=ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE)
            parentView.setDndMode(ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE);
        }
      }
    }
    else if(ei==RDITclEventType.PHY_BLOCK_DELETE) {
      // After the last pblock is deleted, an assign-to-pblock drag mode falls back to bel
      // constraint mode.
      if (event.isAfter()) {
        someAreaRepaint = true;
        //If this is the last pblock, switch the drag mode:
        if (floorplan.getBlockCount()==0 &&
            parentView.getDndMode()==ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE)
          parentView.setDndMode(ConstraintMode.CREATE_BEL_CONST_MODE);
        updateToolbar();
      }
    }
    else if (ei==RDITclEventType.TIMING_SPEED_GRADE_CHANGED) {
      // The new speed grade initializes route storage again, unless a Tcl file is being sourced;
      // then only the flag is set.
      if (HSystem.isSourcingTclFile()) {
        pendingRouteRefresh = true;
      } else {
        floorplan.getRouteApi().initRouteStorage(false);
      }
    } else if(!readingXdc && ei==RDITclEventType.PACKAGE_PIN_MODIFIED) {
      //for pad marker rendering
      PackagePinVector pins = new PackagePinVector(event.getDataCPtr());
      //a threshold number to repaint only the relevant pads:
      if (pins.size()<5) {
        PackagePinIterator packageIter = pins.createIterator4();
        while(packageIter.hasNext()) {
          PackagePin pin = packageIter.nextPin();
          Selectable s = floorplan.getCachedSelectable(pin.getSite());
          if(s!=null && s.getKind()==ObjectType.SITE) {
            Rectangle siteBounds = deviceCanvas.displayState.getSiteBounds((Site)s);
            if(partialArea==null)
              partialArea = siteBounds;
            else if(siteBounds!=null)
              partialArea = partialArea.union(siteBounds);
          }
        }
      }
      else
        someAreaRepaint = true;
    }
    else if(!readingXdc && ei==RDITclEventType.SITE_MODIFIED) {
      someAreaRepaint = true;
    }

    else if (ei==TclEventTypeLookup.COMMAND_FINISH &&
             sourcingDeferred && !HSystem.isSourcingTclFileNonRegressionMode()) {
      //apply the updates deferred during batch processing
      deviceCanvas.onTclEvent(event);
      sourcingDeferred = false;
      routeDeferred = false;
      someAreaRepaint = true;
      event = null;
    }


    // Other events are forwarded to the canvas unless updates are being deferred. In regression
    // non-robot mode they are always forwarded.
    if (event!=null && (!sourcingDeferred || HSystem.isRegressionNonRobotMode()))
        deviceCanvas.onTclEvent(event);


    if (readingXdc) return; //no repaint while XDC file is being read

    if (someAreaRepaint) {
      if (!HSystem.isLongTaskRunning()) {
        // A full repaint wanted while the view is hidden becomes needsRefresh, and refresh or
        // viewActivated performs it later.
        if(!isShowing()) {
          //To catch the events as they come in if view is not
          //active
          needsRefresh = true;
          return;
        }
        if (!HSystem.isLongTaskRunning())
          deviceCanvas.repaintAll();
      } else needsRefresh = true;
    }
    else {
      if (partialArea!=null) {
        if(!isShowing()) {
          //To catch the events as they come in if view is not
          //active
          needsRefresh = true;
          return;
        }
        deviceCanvas.repaintRectangle(partialArea);
      }
    }
  }


  /** Processes all events and forwards them to listeners
    * @param e the event to be processed
    */
  @Override
  protected void processEvent(AWTEvent e) {
    // Runtime exceptions thrown while handling AWT events are logged through HSystem.debug and do
    // not propagate further.
    try {
      super.processEvent(e);
    }
    catch (RuntimeException x) {
      HSystem.debug(x);
    }
  }

  //----------------> Fitting <------------------

  @Override
  public boolean canFitSelection() {
    Collection selectables = getSelection().getSelectables();
    // More than 10 selected objects count as fittable without checking them. For example, 11
    // objects return true, while 3 objects without drawn shapes return false.
    boolean routing = selectables.size()>10 || hasFittableItems(selectables.iterator());
    return routing;
  }

  @Override
  public void fitSelection() {
    // floorplan is null before initialize has run and after cleanup.
    if (floorplan==null) return; //startup code catch

    Rectangle bounds = GeometryUtils.getUnionBounds(getSelectionShapes());
    if (bounds!=null)
      fitViewableArea(bounds,true);
  }

  @Override
  public void fitHighlight() {
    Rectangle bounds = GeometryUtils.getUnionBounds(getHighlightShapes());
    if (bounds!=null)
      fitViewableArea(bounds,true);
  }

  @Override
  public boolean isDirty() {
    // The view counts as dirty whenever the selection could be fitted. clearDirty then zooms to
    // that selection.
    return canFitSelection();
  }

  @Override
  public void clearDirty() {
    Rectangle bounds = GeometryUtils.getUnionBounds(getSelectionShapes());
    if (bounds!=null) {
      // Zooms through the multi-mode support rather than fitViewableArea, converting the bounds
      // with GeometryUtils.convertRect first.
      deviceCanvas.getMultiModeSupport().zoomTo(GeometryUtils.convertRect(bounds), false);
    }
  }


  final SelectionModel getSelection() {
    return floorplan.getSelection();
  }

  /**
   * The clock distribution table shown over the clock regions, or null when none is shown.
   */
  public PropertyTable getPropertyTable() {
    return propertyTable;
  }

  /**
   * The coloured objects of the selection, each with its colour.
   */
  public HashMap getColoredObjects() {
    // Builds a new map on each call, from each coloured selectable to its colour.
    HashMap colored = new HashMap();
    for (Iterator<Selectable> iter = getSelection().coloredIterator(); iter.hasNext(); ) {
      Selectable s = iter.next();
      colored.put(s, getSelection().getColor3(s));
    }
    return colored;
  }


  private Collection getSelectionShapes() {
    // Above 50000 selected objects, shapes are not computed; the current visible viewport area is
    // returned instead, so a fit targets the area already shown.
    if (getSelection().size2()>50000) {
      Rectangle visibleRect = deviceCanvas.getLogViewportArea();
      return new ArrayList(Arrays.asList( new Rectangle[] {visibleRect} ));
    }
    return deviceCanvas.displayState.getSelectionShapes();
  }

  private Collection getHighlightShapes() {
    HighlightManager highlight = parentView.getHighlight();
    if (highlight.getSelectionCount()>50000) {
      Rectangle visibleRect = deviceCanvas.getLogViewportArea();
      return new ArrayList(Arrays.asList( new Rectangle[] {visibleRect} ));
    }
    return deviceCanvas.displayState.getHighlightShapes(highlight);
  }

  @Override
  public void fitMarkers() {
    // The union of every shape of every coloured object is fitted. The list's initial capacity
    // assumes about two shapes per object.
    ArrayList shapes = new ArrayList(getSelection().getColorCount()*2);
    for (Iterator<Selectable> iter = getSelection().coloredIterator(); iter.hasNext(); ) {
      Selectable s = iter.next();
      shapes.addAll(deviceCanvas.displayState.getShapes(s));
    }
    Rectangle bounds = GeometryUtils.getBoundingBox(shapes);
    if (bounds!=null)
      fitViewableArea(bounds,true);
  }

  public boolean isAutoFitSelection() {
    // The toolbar toggle's state wins when the toggle exists; otherwise the stored preference is
    // read.
    return autoFitButton!=null? autoFitButton.isSelected() : deviceCanvas.m_prefs.getPreference("AUTO_FIT_SELECTION_DEVICE_VIEW", false);
  }

  @Override
  public boolean canFitHighlight() {
    return hasFittableHighlight();
  }

  private boolean hasFittableHighlight() {
    ColorHighlight highlight = parentView.getHighlight();
    // A highlight of more than 50000 objects counts as fittable without being examined.
    if (highlight.getSelectionCount()>50000) {
      return true;
    }
    return hasFittableItems(highlight.iterator());
  }


  /**
   * Returns true at the first object that has something to fit. An empty iterator, or one where no
   * object qualifies, gives false.
   */
  private boolean hasFittableItems(Iterator iter) {
    Selectable s;
    if (!iter.hasNext()) return false;
    while (iter.hasNext()) {
      s = (Selectable)iter.next();
      ObjectType ot = (ObjectType) s.getKind();

      switch(ot) {
        case TILE:
        case SITE:
        case SITE_PIN:
        case SITE_TYPE_NET:
        case BEL:
        case PLACE_LOC:
        case PLACE_LOC_PIN:
        case PACKAGE_PIN:
        case IOBANK:
        case CLOCK_REGION:
        case CONGESTION_REGION:
        case CHIP:
        case WIRE:
        case ARC:
        case PIP_JUNCTION:
        case SWITCHBOX:
        case CONNBOX:
        case CONNBOX_PORT:
        case NODE: {
          // Device objects count only if the display state has a shape for them.
          if (deviceCanvas.displayState.hasShape(s)) return true;
          break;
        }

        case NET_SEGMENT:
        case PATH:
        case NET_PROXY:
        case NET:
        case BUNDLE_NET:
        // Nets, paths, net segments, proxies, bundle nets and pblock rectangles always count as
        // fittable.
        case PBLOCK_RECT: return true;

        case INSTANCE: {
          HierInstance hinst = (HierInstance)s;
          PhyBlock pblock = floorplan.getBlockForInstance(hinst,false);
          // An instance counts if its pblock has regions and bounds for it, or if the instance
          // itself has a drawn rectangle.
          if (pblock!=null && pblock.hasRegions() &&
              pblock.getBounds(deviceCanvas.displayState,hinst)!=null)
            return true;
          if (deviceCanvas.displayState.hasInstanceRect(hinst)) return true;
          break;
        }

        case INST_TERM: {
          InstTerm term = (InstTerm)s;
          if (deviceCanvas.displayState.getTermBounds(term,false)!=null)
            return true;
          break;
        }
        case TERMINAL: {
          TerminalObject term = (TerminalObject)s;
          if (deviceCanvas.displayState.getTerminalBounds(term,false)!=null)
            return true;
          break;
        }
        case BUS_PIN: {
          BusInstTerm term = (BusInstTerm)s;
          if (deviceCanvas.displayState.getBusBounds(term)!=null)
            return true;
          break;
        }
        case PORT: {
          Signal port = (Signal)s;
          if (deviceCanvas.displayState.getSignalBounds(port,false)!=null)
            return true;
          break;
        }
        case CLOCK_NETWORK: {
          ClockNetwork net = (ClockNetwork)s;
          // As in handleEvent, clock networks with more than 50 nets count without their bounds
          // being measured.
          if(!net.hasMoreThan(50)) {
            if (deviceCanvas.displayState.getClockBounds(net)!=null)
              return true;
          }
          else return true;
          break;
        }
        default:
          break;
      }
    }
    return false;
  }


  /** @return The metrics currently displayed as a collection of metricEntries
    * metricEntries is a collection of MetricData objects
    */
  public Collection getMetricEntries() {
    return metricEntries;
  }


  /**
   * Launch the metrics dialog for the given metrics
   * @param newMetrics List of metrics to show
   */
  public void openMetricsDialog(Collection newMetrics) {
    // Computing the metrics runs as a long task inside a TaskDialog owned by the main window.
    MetricGenerationTask task = new MetricGenerationTask(this,newMetrics);
    TaskDialog dm = new TaskDialog(m_mainWindow,task);
    dm.startLongTask();
  }


  private void removeMetrics(Collection list) {
    // Metrics that are not in metricEntries are skipped.
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
      Metric m = (Metric)iter.next();
      if(hasMetric(m)) {
        removeMetric(m);
      }
    }
  }


  /**
   * Add a context menu for the metric to the metrics panel
   * @param metric The metric for which we are adding a context menu
   */
  final void addMetricPanel(Metric metric) {
    MetricContextMenu contextMenu = new MetricContextMenu(parentView, this, this);
    // The strip becomes visible only when the first menu is added.
    boolean first = metricDialogs.size()==0;
    metricDialogs.put(metric,contextMenu);
    contextMenu.setMetric(metric);

    metricsPanel.add(contextMenu,"flexible");
    if (first) metricsPanel.setVisible(true);
    repaintAndRevalidate();
  }


  /**
   * Get the connections that are displayed for each floorplan object
   * @return A HashMap whose keys are floorplan objects
   */
  public HashMap getConnectionMap() {
    return connectionMap;
  }


  /**
   * Set the selected device node
   * @param selectedDeviceNode The newly selected device node
   */
  public void setSelectedDeviceNode(PropertyTable2 selectedDeviceNode) {
    this.selectedDeviceNode = selectedDeviceNode;
    sidePanel.populate();
  }


  /**
   * Return the selected device node.
   */
  public PropertyTable2 getSelectedDeviceNode() {
    return selectedDeviceNode;
  }


  /**
   * Refresh everything and re-render
   */
  final void repaintAndRevalidate() {
    //First repaint everything:
    deviceCanvas.repaintAll();
    m_baseTab.getWorkspace().getMainPanel().revalidate();
    m_baseTab.getWorkspace().getMainPanel().repaint();
  }


  /**
   * Lay out and repaint the metrics panel
   */
  void revalidatePanel() {
    metricsPanel.invalidate();
    metricsPanel.doLayout();
    metricsPanel.revalidate();
    metricsPanel.repaint();
  }


  /**
   * Remove a context menu corresponding to a specific metric
   * @param metric The metric corresponding to the context menu we are removing
   */
  private void removeMetricPanel(Metric metric) {
    MetricContextMenu contextMenu = (MetricContextMenu)metricDialogs.get(metric);
    // The strip is hidden once the last menu has been removed.
    boolean single = metricDialogs.size()==1;
    metricDialogs.remove(metric);
    revalidatePanel();
    metricsPanel.remove(contextMenu);
    if (single) metricsPanel.setVisible(false);
  }


  /**
   * Determine whether the given metric is already displayed
   * @param metric The metric we are testing for
   */
  public boolean hasMetric(Metric metric) {
    boolean hasMetric = false;
    int count = metricEntries.size();
    for(int i=0;i<count;i++) {
      MetricData me = (MetricData)metricEntries.get(i);
      if (me.getSpec().equals(metric)) {
        hasMetric = true;
        break;
      }

    }
    return hasMetric;
  }


  /**
   * Open the metrics dialog for the given metric
   * @param metric The metric for which to show a dialog
   */
  public void openMetricDialogFor(Metric metric) {
    // Wraps one metric in a single-element list and uses the same long-task path.
    openMetricsDialog(Collections.singletonList(metric));
  }


  /**
   * Remove a metricEntry from the metricEntries list and the appropriate metricDialog
   * @param metric The metric we are removing
   */
  public void removeMetric(Metric metric) {
    MetricData me = null;
    int count = metricEntries.size();
    for(int i=0;i<count;i++) {
      MetricData ent = (MetricData)metricEntries.get(i);
      if(ent.getSpec().equals(metric)) {
        me = ent;
        break;
      }
    }
    if(me!=null) {
      // Event 133 is fired before the entry and its panel are removed. After that the main menu is
      // updated and everything is repainted.
      FrameworkEvent fe = new FrameworkEvent(133, this,metric);
      floorplan.fireEvent(fe);
      metricEntries.remove(me);
      removeMetricPanel(metric);
      m_mainWindow.updateMenu();
      repaintAndRevalidate();
    }
  }


  /**
   * Remove all metrics that have a panel in the metrics panel
   */
  public void refreshAllMetrics() {
    // The keys are copied first because removeMetric removes entries from metricDialogs while the
    // list is being walked, which would otherwise break iteration of the key set.
    ArrayList list = new ArrayList(metricDialogs.keySet());
    removeMetrics(list);
  }


  /**
   * Indicates whether any panels have been placed in the metric panel
   */
  public boolean hasMetricPanels() {
    return metricDialogs.size()>0;
  }


  /**
   * For world view panner
   */
  @Override
  public boolean isOverviewVisible() {
    // The world view panner is always reported as visible.
    return true;
  }


  @Override
  public ViewportHost getWorldViewOverview() {
    return (worldViewPanel!=null) ? worldViewPanel.getWorldViewOverview() : null;
  }


  public Iterator iterateMetrics() {
    return metricEntries.iterator();
  }


  public int getMetricCount() {
    return metricEntries.size();
  }


  /** Deallocate all allocated resources, remove from AWT hierarchy */
  @Override
  public void cleanup() {
    // Listeners are removed first so that no event reaches the view while its fields are being set
    // to null.
    unregisterListeners();

    gridPanel.removeAll();

    if(metricEntries!=null)
      metricEntries.clear();
    metricEntries = null;

    floorplan = null;
    m_scrollPane = null;
    m_mainWindow = null;

    metricsPanel = null;

    if(metricDialogs!=null)
      metricDialogs.clear();
    metricDialogs = null;
    
    if (connectionMap!=null)
      connectionMap.clear();
    connectionMap = null;
    
    selectedDeviceNode = null;

    parentView = null;

    if (optionsView!=null)
      optionsView.cleanup();
    optionsView = null;

    // The canvas is cleaned up before its field is set to null. Later handlers and deferred tasks
    // see null or m_isDead and return.
    deviceCanvas.cleanup();
    deviceCanvas = null;

    if (worldViewPanel!=null)
        worldViewPanel.cleanup();
    if(overviewPanel != null) overviewPanel.cleanup();
    overviewPanel = null;
    splitPane = null;
    siteOverlay = null;

    super.cleanup();


    //removal of components should occur last
    removeAll();

    XgdRenderUtils.debug("DeviceView Disposed");

  }


  /** From ActionListener */
  @Override
  public void actionPerformed(ActionEvent e) {
    // The canvas handles each action first. This view then handles the prohibit display and the
    // options toggle, and otherwise brings the options button back in line with the options view.
    deviceCanvas.actionPerformed(e);

    String comm = e.getActionCommand();
    if (comm.equals("showprohibit")) {
      deviceCanvas.repaintAll();
    }
    else if (optionsView!=null && comm.equals(WorkspaceCommand.OPTIONS.getKey())) {
      optionsView.setExpanded(!optionsView.isOptionsVisible());
    }
    else {
      if (optionsView!=null) {
        AbstractButton button = m_toolBar.getButton(WorkspaceCommand.OPTIONS.getKey());
        if (button!=null && optionsView!=null &&
            button.isSelected()!=optionsView.isOptionsVisible())
          button.setSelected(optionsView.isOptionsVisible());
      }
    }
    // Every action ends with a toolbar update.
    updateToolbar();
  }


  /**
   * Test if routing is actually enabled at this moment
   */
  public boolean isRoutingEnabled() {
    return deviceCanvas.displayState.routingEnabled;
  }


  public boolean isRoutingMode() {
    return getBaseCanvas().getEditorState().routingMode;
  }

  /** True when the view's design has routing: its route API is available and holds routed nets. */
  public boolean hasRouting() {
    // Requires both an available route API and at least one routed net.
    return deviceCanvas.routeApi.isAvailable() && deviceCanvas.routeApi.hasRoutedNets();
  }

  /**
   * Assign-routing mode is on while the canvas's routing filter holds a net.
   */
  public boolean isAssignRoutingMode() {
    return getBaseCanvas().getRoutingState() != null;
  }


  @Override
  public void updateToolbar() {
    // Does nothing until the toolbar has been created.
    if (m_toolBar==null) return;

    deviceCanvas.updateToolbar();

    refreshWorldView();

    //enable the drag drop button only if the Bel constraint mode command can run:
    if (dragDropButton!=null) {
      // The drag-and-drop button is enabled only if the bel constraint mode command can run.
      dragDropButton.setEnabled(parentView.findCommand
                                (ActionCommand.BEL_CONST_MODE).canRunCommand());
      String toolTip = "Cell Drag & Drop Mode: ";

      // Icon and tooltip follow the drag-and-drop mode. For example, in CREATE_SITE_CONST_MODE the
      // tooltip reads "Cell Drag & Drop Mode: Site". Any mode for which isConstraintMode is false
      // shows the Bel variant.
      if (ConstraintMode.isConstraintMode(parentView.getDndMode())) {
        if (parentView.getDndMode()==ConstraintMode.CREATE_BEL_CONST_MODE) {
          dragDropButton.applyContent(null,HIcon.createCornerArrowOverlayIcon(HIcon.ASSIGN_TO_BEL.getIcon()),
                                      toolTip+"Bel",
                                      ActionCommand.BEL_CONST_MODE.getResource());
        }
        else if (parentView.getDndMode()==ConstraintMode.CREATE_SITE_CONST_MODE) {
          dragDropButton.applyContent(null,HIcon.createCornerArrowOverlayIcon(HIcon.ASSIGN_TO_SITE.getIcon()),
                                      toolTip+"Site",
                                      ActionCommand.SITE_CONST_MODE.getResource());
        }
        else if (parentView.getDndMode()==ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE) {
          dragDropButton.applyContent(null,HIcon.createCornerArrowOverlayIcon(HIcon.ASSIGN_TO_PBLOCK.getIcon()),
                                      toolTip+"Pblock",
                                      ActionCommand.ASSIGN_INSTANCE_MODE.getResource());
        }
      }
      else {
        dragDropButton.applyContent(null,HIcon.createCornerArrowOverlayIcon(HIcon.ASSIGN_TO_BEL.getIcon()),
                                    toolTip+"Bel",
                                    ActionCommand.BEL_CONST_MODE.getResource());
      }
    }

    boolean displayTypedConns = FedUtils.showInputConnections() || FedUtils.showOutputConnections();
    if (showConnectionsButton!=null)
      showConnectionsButton.setSelected(displayTypedConns);

    // Only an options component of type DeviceOptionsView has its command states updated.
    if (optionsView!=null &&
        optionsView.getOptionsComponent()!=null &&
        optionsView.getOptionsComponent() instanceof DeviceOptionsView)
      ((DeviceOptionsView)optionsView.getOptionsComponent()).updateCommandStates();

    super.updateToolbar();
  }


  private void onToolbarReset() {
  }


  //Make sure the same state is reflected in the main toolbar
  private void setRoutingResourcesSelected(boolean b) {
    if (routingResourcesButton==null) return;
    // Returns early when the button already has the wanted state, so setSelected is not called
    // again.
    if (routingResourcesButton.isSelected()==b) return;
    routingResourcesButton.setSelected(b);
  }


  /** Center the floorplan on the selection if auto-fit selection is on.
    * If the view is not showing, the area is kept and fitted when the view is activated.
    */
  public void fitSelectionIfAutoFit() {
    // Does nothing without a floorplan, a canvas or a selection.
    if (floorplan==null || deviceCanvas==null ||
        !floorplan.hasSelection()) return;
    if (isAutoFitSelection()) {
      if (canFitSelection()) {
          Rectangle bounds = GeometryUtils.getUnionBounds(getSelectionShapes());
          if (bounds!=null) {
              // The canvas is fitted even when the view is hidden. The bounds are also kept so
              // that viewActivated fits them again once the view is shown.
              deviceCanvas.fitViewableArea(bounds,true);
              if (!isShowing())
                  pendingViewableArea = bounds;
          }
      }
    }
  }



  /** Retrieve the Device Model object
      @return the device model
  */
  public DeviceModel getDeviceModel() {
    return floorplan.getDeviceModel();
  }

  /** True when this view shows the chip's routing, where a selected site is no placement target. */
  public boolean hasChip() {
    return isRoutingEnabled();
  }




  /** Retrieve the Device Info object
      @return the device info
  */
  public DeviceInfo2 getDeviceInfo() {
    return floorplan.getDeviceInfo();
  }


  public OverviewController getWorldViewPanel() {
    return worldViewPanel;
  }


  @Override
  public boolean canFitMarkers() {
    return floorplan.getSelection().hasColors();
  }

  @Override
  protected boolean isBuffered() {
    //JScrollPane will manage buffering
    return false;
  }

  public JScrollPane getScrollPane() {
    return m_scrollPane;
  }


  public Floorplan getFloorplan() {
    return floorplan;
  }

  private void installOptionsView() {
      // The options view is installed only when a layer definitions file exists.
      if (!FedUtils.hasLayerDefsFile()) return;

      long t0 = XgdRenderUtils.now();
      JComponent cp = this.layeredPane;
      // The layered pane's layout is replaced with BorderLayout so that the options panel fills
      // it.
      cp.setLayout(new BorderLayout());
      optionsView = new ContentPanel(this);
      cp.add(optionsView);
      // Logs when the installation takes longer than 0.15 by XgdRenderUtils timing.
      XgdRenderUtils.debugIfSlow("DeviceView._installOptionsView", t0, 0.15f);
  }

  @Override
  public void commandStarted(String command)
  {
    // Command notifications are passed to the canvas: a command start goes to onTclOutput and a
    // command finish goes to onTclError.
    deviceCanvas.onTclOutput(command);
  }
  @Override
  public void commandFinished(String command)
  {
    deviceCanvas.onTclError(command);
  }

  @Override
  public void sourcingTclFinished() {
      Runnable commandFinishTask = new SourcingFinishedTask(this);
      // The task runs directly on the event thread. Otherwise invokeAndWait blocks the caller
      // until the task has run; any exception from that wait is ignored.
      if (SwingUtilities.isEventDispatchThread()) {
          commandFinishTask.run();
      }
      else {
          try {
              SwingUtilities.invokeAndWait(commandFinishTask);
          }
          catch (Exception x) {
              //ignored
          }
      }
  }


  //Helper method for focusing the site in the canvas
  private void focusSite(SiteType site2focus) {
    // Tells the canvas about mode 283, the same type handleEvent reacts to, before selecting the
    // site type and repainting.
    deviceCanvas.onModeChanged(283);
    deviceCanvas.selectSiteType(site2focus);
    deviceCanvas.repaintAll();
  }


  /**
   * If a selected site differs from the focused site, notify the canvas.
   * @param selectables - The selected selectables in this view.
   */
  private void handleSiteSelection(Collection selectables) {
      // The placement triplet's first element holds the focused site. The loop stops at the first
      // selected site whose name differs from it. Nothing happens when there is no placement or no
      // site among the selected objects.
      Triplet selectedSite = getBaseCanvas().getFloorplanModel().getPlacement();
      if(selectedSite!=null && SelectableUtils.containsLevel(selectables, ObjectType.SITE)) {
          for(Iterator iter = selectables.iterator();iter.hasNext();) {
              Selectable s = (Selectable)iter.next();
              if(s.getKind()==ObjectType.SITE) {
                  Site site2Compare = (Site)s;
                  if(!site2Compare.getSiteName(getDeviceInfo()).equals(((Site)selectedSite.getObj1()).getSiteName(getDeviceInfo()))) {
                      deviceCanvas.onPostDraw();
                      return;
                  }
              }
          }
      }
  }

}
