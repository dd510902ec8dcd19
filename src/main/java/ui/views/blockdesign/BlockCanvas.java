package ui.views.blockdesign;

import com.jidesoft.navigation.BreadcrumbBar;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import ui.data.Selectable;
import ui.data.model.HierBlock;
import ui.data.model.RsbConnection;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbInstance;
import ui.data.model.RsbViewState;
import ui.data.model.StateListener;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.frmwork.str.HSTRUtils;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.widget.FloatingComponent;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.editactions.SystemPasteHandler;
import ui.views.hierarchy.OverviewController;

/**
 * This class is used to display a system diagram.
 */
public class BlockCanvas extends BaseView implements DropTargetListener, StateListener, Marker2, WorldViewHost,
		ZoomableView, HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable
{
	HierBlock hierBlock;
	private String blockFullName;
	RsbDiagramTree designModel;
	Nlview nlview;
	private CanvasScrollController scrollController;
	private JScrollBar verticalScrollBar;
	private JScrollBar horizontalScrollBar;
	public OverviewController overviewController;
	BreadcrumbBar breadcrumbBar;
	JPanel navigationPanel;
	private CanvasHelper canvasHelper;
	private AbstractButton menuButton;
	LazyComponentPanel lazyPanel;
	LayoutStateHandler layoutStateHandler;
	private Rectangle viewableArea;
	BlockDesignWindow designWindow;
	private HashMap cachedObjects = new HashMap<>();
	CanvasMouseListener canvasListener;
	private CanvasKeyListener canvasKeyListener;
	Point dragLocation;
	String dropHint;
	private String savedLayout;
	private float pendingZoom;
	private Point anchorPoint;
	private JLayeredPane layeredPane;
	ConnectionDragHandler connectionDragHandler;
	ResourceToggleButton connectModeButton;
	private ResourceToggleButton selectAreaButton;
	KeyListener connectModeKeyListener;
	private ArrayList blockInstances;
	private ArrayList hiddenItems;
	private ArrayList removedItems = new ArrayList<>();
	private JLabel statusLabel;
	private CanvasTransferHandler transferHandler;
	private RsbViewState viewState;
	RsbInstance currentInstance;
	RsbConnection currentConnection;
	Selectable currentSelectable;
	private ArrayList pendingSelection = new ArrayList<>();
	private ArrayList pendingHighlight = new ArrayList<>();
	private Triplet lastLocation;
	private ResourceToggleButton viewModeButton;
	private ViewModeAction viewModeAction;
	private Runnable layoutAction;
	ResourceButton pinButton;
	private ArrayList deferredActions = new ArrayList<>();
	BlockCanvasActions canvasActions;
	private SelectionController selectionController;
	private MouseEvent lastMouseEvent;
	boolean hasSavedLayout = false;
	Point pastePoint;
	private boolean dragInProgress = false;
	private DropTarget canvasDropTarget;
	private DropTarget overlayDropTarget;
	private static final int MIN_VISIBLE_WIDTH = 100;
	private static String netlistLog;
	public static final int ELIDE_LENGTH = 40;
	public static String RSB_CONNECT_MODE = "RSB_CONNECT_MODE";
	public static String RSB_OPTIMIZE_LAYOUT = "RSB_OPTIMIZE_LAYOUT";
	public static String RSB_ADD_IP = "RSB_ADD_IP";
	public static String MOVE_DOWN_SELECTED_ITEM = "move_down_selected_item";
	public static String MOVE_UP_SELECTED_ITEM = "move_up_selected_item";
	public static final String SELECT_ALL = "selectall";
	public static final String CREATE_PORT_ITEM = "create_rsb_port_item";
	public static final String CREATE_INTF_PORT_ITEM = "crearte_rsb_intf_port_item";
	public static String RSB_SYSTEM_TREE_POPUP = "RSB_SYSTEM_TREE_POPUP";
	OverlayPanel overlayPanel;
	public static String DEFAULT_VIEW = "Default View";
	static String SAVE_AS_NEW_VIEW = "Save as new View";
	static String RESET_VIEW = "Reset View";
	static String REMOVE_VIEW = "Remove View";
	private static String LAYOUT_SUFFIX = "_Layout";
	private static String DEFAULT_LAYOUT_SUFFIX = "_Layout_Default";
	private static String SCALE_FACTOR = "Scale Factor";
	private static String TOP_LEFT = "Top Left";
	ViewSelector viewSelector;
	Set savedViews;
	private boolean viewChanging = false;
	private ViewLayoutManager viewLayoutManager;

	public BlockCanvas(BlockDesignWindow designWindow, HierBlock hierBlock)
	{
		super(ViewType.SYSTEMBUILDER, designWindow);
		designModel = designWindow.getDesignModel();
		this.hierBlock = hierBlock;
		// blockFullName is only set for sub-blocks; for the root block it stays null.
		if(!this.hierBlock.equals(designModel.getRootBlock()))
		{
			blockFullName = this.hierBlock.getBlock().getFullName();
		}
		this.designWindow = designWindow;
		this.designWindow.getSelection().addEventListener(this);
		this.designWindow.getHighlight().addEventListener(this);
		Preferences.sharedInstance().addEventListener(this);
		selectionController = new SelectionController(this);
		viewLayoutManager = new ViewLayoutManager(this);
		initComponents();
		String s = designModel.getLayout(hierBlock.getBlock());
		// With custom views the stored layout is narrowed to the selected view's layout.
		savedLayout = hasCustomViews() ? getLayoutForView(s) : s;
		// viewSelector is created by createToolbar inside initComponents, so initComponents must
		// run before this line.
		blockInstances = hasCustomViews() ? this.hierBlock.getBlock().getInstancesForView(viewSelector.getSelectedValue(), designModel)
				: this.hierBlock.getBlock().getInstances(designModel);
		// Records whether any layout was stored; this reflects the per-view layout when custom
		// views are in use.
		hasSavedLayout = savedLayout != null;
		canvasActions = new BlockCanvasActions(this);
		layoutAction = new InitialLayoutRunnable(this);
		// The lambda reads layoutAction only when the queued event runs, so a setLayoutAction call
		// made before then replaces the initial layout; loadDiagram and collapseAll below always
		// run first.
		SwingUtilities.invokeLater(() -> layoutAction.run());
		loadDiagram();
		collapseAll();
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// All canvas events are keyed on the design model's pointer. Only the lock change below
		// uses the project's BD cell pointer, and IP summary results use the project.
		broker.addListener(RDITclEventType.RSB_CANVAS_LOCATION, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.RSB_BLOCK_SIZE, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.RSB_LAYOUT_STATE, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.RSB_REGENERATE_LAYOUT, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.RSB_ROUTE_LAYOUT, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.RSB_RENAME_OBJECT, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.RSB_ANNOTATE_OBJECT, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.RSB_LOCK_CHANGE, designModel.getCPtr(), this);
		broker.addListener(RDITclEventType.BDCELL_LOCK_CHANGE, getProject().getBdCellPtr(), this);
		broker.addListener(RDITclEventType.IP_SUMMARY_RESULTS, getProject(), this);
		broker.addListener(RDITclEventType.PROJECT_RENAME, null, this);
		broker.addListener(RDITclEventType.RSB_REMOVE_OBJECT, designModel.getCPtr(), this);
		designModel.addStateListener(this);
		HSTRUtils.registerComponent(this);
		new DesignWindowInitializer(this.designWindow, null).initialize();
		installFocusListeners();
		registerActions();
		canvasActions.registerActions();
	}

	/**
	 * Appends a line to the netlist log, if logging was started.
	 */
	public static void appendNetlistLog(String s)
	{
		// Does nothing until startNetlistLog sets the log to an empty string. Each line is
		// prefixed with a newline, so appending "a" then "b" gives "\na\nb".
		if(netlistLog != null)
		{
			netlistLog = netlistLog + "\n" + s;
		}
	}

	public RsbDiagramTree getDesignModel()
	{
		return designModel;
	}

	public HierBlock getHierBlock()
	{
		return hierBlock;
	}

	public Project getProject()
	{
		return designWindow.getProject();
	}

	public BlockDesignWindow getDesignWindow()
	{
		return designWindow;
	}

	public BlockCanvasActions getCanvasActions()
	{
		return canvasActions;
	}

	public SelectionController getSelectionController()
	{
		return selectionController;
	}

	private boolean isReadOnly()
	{
		// && binds tighter than ||: read-only if the window is read-only, or if a non-root block
		// is locked or lies inside a locked block. The root block is never read-only because of a
		// lock.
		return designWindow.isReadOnly() || !hierBlock.isRoot() && (hierBlock.getBlock().isLocked() || designModel.isInsideLockedBlock(hierBlock.getBlock()));
	}

	public void setLayoutAction(Runnable layoutAction)
	{
		this.layoutAction = layoutAction;
	}

	private void initComponents()
	{
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		panel.setLayout(layout);
		nlview = new BlockNlview(this);
		scrollController = new CanvasScrollController(nlview, designModel.getCanvasState());
		installNlviewListeners();
		addToGrid(panel, nlview, layout, constraints, 1, 1.0, 1.0, 0, 0);
		verticalScrollBar = new CanvasVerticalScrollBar(this, 1, 128, 10, 0, 255);
		horizontalScrollBar = new CanvasHorizontalScrollBar(this, 0, 128, 10, 0, 255);
		addToGrid(panel, verticalScrollBar, layout, constraints, 3, 0.0, 1.0, 1, 0);
		nlview.addAdjustable(verticalScrollBar);
		addToGrid(panel, horizontalScrollBar, layout, constraints, 2, 1.0, 0.0, 0, 1);
		nlview.addAdjustable(horizontalScrollBar);
		// Example: an available size of 1000x800 with a 17-pixel vertical scroll bar gives a
		// canvas size of 959x776.
		Dimension dimension = designWindow.getBlockWorkspace().getAvailableSize();
		dimension.width -= verticalScrollBar.getPreferredSize().width;
		dimension.width -= 24;
		dimension.height -= 24;
		nlview.setSize(dimension.width, dimension.height);
		setBorder(BorderFactory.createEtchedBorder());
		createToolbar();
		createOverlayPanel(panel);
		JPanel panel1 = createNavigationPanel();
		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.add(panel1, "North");
		panel2.add(overlayPanel, "Center");
		layeredPane = new JLayeredPane();
		// createOverviewController passes layeredPane to the controller, so the pane must be
		// created on the line before.
		overviewController = createOverviewController();
		layeredPane.setLayout(new BorderLayout());
		lazyPanel = new CanvasContentPanel(this, panel2);
		layeredPane.add(lazyPanel);
		add(layeredPane, "Center");
		addToGrid(panel, overviewController.getCornerComponent(), layout, new GridBagConstraints(), 2, 0.0, 0.0, 1, 1);
		String s = "West";
		// In Synthetica the toolbar sits at the top, so its orientation is changed from the 1 set
		// in createToolbar to 0.
		if(HLookAndFeel.isSyntheticaLNF())
		{
			s = "North";
			m_toolBar.setOrientation(0);
		}
		add(m_toolBar, s);
		transferHandler = new CanvasTransferHandler(this);
		nlview.setTransferHandler(transferHandler);
		overlayPanel.setTransferHandler(transferHandler);
		// 1 is DnDConstants.ACTION_COPY: both targets accept copy drops only.
		canvasDropTarget = new DropTarget(nlview, 1, this);
		overlayDropTarget = new DropTarget(overlayPanel, 1, this);
		// Must follow creation of both drop targets, because setOverlayVisible switches them; the
		// overlay shows exactly when the block is empty.
		setOverlayVisible(hierBlock.isEmpty());
		scrollController.attachScrollBars(verticalScrollBar, horizontalScrollBar, overviewController.getCornerComponent());
		boolean preference = Preferences.sharedInstance().getPreference("IPI_ELIDE_LONG_TEXT", false);
		// 40 is the same value as ELIDE_LENGTH; the preference defaults to off, which passes 0.
		nlview.setElidetext(preference ? 40 : 0);
	}

	/**
	 * Builds the overlay that is shown while the block is empty.
	 */
	private void createOverlayPanel(JPanel panel)
	{
		overlayPanel = new CanvasOverlayPanel(this, panel);
		JPanel panel1 = OverlayPanel.createMessagePanel();
		// The root block and a sub-block get different empty messages. Both messages read as one
		// sentence made of a leading label, the Add IP link and a trailing label.
		if(hierBlock.isRoot())
		{
			String s = "This design is empty. Press the 'Add IP' button to add IP.";
			panel1.add(OverlayPanel.createLabel("This design is empty. Press the ",
					ResourceStrings2.SystemBuilderView_THIS_DESIGN_EMPTY_PRESS_ADD));
		}
		else
		{
			String s = "This sub-block is empty. Press the 'Add IP' button to add IP.";
			panel1.add(OverlayPanel.createLabel("This sub-block is empty. Press the ",
					ResourceStrings2.SystemBuilderView_THIS_SUB_BLOCK_EMPTY_PRESS_ADD));
		}
		panel1.add(OverlayPanel.createLinkButton(getAddIpIcon(), "Add IP", ResourceStrings2.SystemBuilderView_ADD_IP, new AddIpLinkListener(this)));
		String s = "Press Add button to add IP";
		panel1.add(OverlayPanel.createLabel(" button to add IP.", ResourceStrings2.SystemBuilderView_PRESS_ADD_BUTTON_TO_ADD_IP));
		overlayPanel.addMouseListener(new OverlayMouseListener(this));
		overlayPanel.setOverlayComponent(panel1);
	}

	private HIcon getAddIpIcon()
	{
		return HIcon.ADD;
	}

	/**
	 * Shows or hides the empty-block overlay and keeps exactly one drop target active: the
	 * overlay's while it is shown, the canvas's otherwise.
	 */
	void setOverlayVisible(boolean z)
	{
		// the canvas loses focus when the overlay appears, so it is handed back to this view
		boolean restoreFocus = !overlayPanel.isOverlayVisible() && z && nlview.hasFocus();
		overlayPanel.setOverlayVisible(z);
		overlayDropTarget.setActive(z);
		canvasDropTarget.setActive(!z);
		if(restoreFocus)
		{
			requestFocusInWindow();
		}
	}

	/**
	 * The widget is added only when bounds are given; with a null rectangle it is not added to the
	 * canvas.
	 */
	public void addWidget(FloatingComponent s, Rectangle rectangle)
	{
		if(rectangle != null)
		{
			nlview.add(s);
			s.setBounds(rectangle);
		}
	}

	private void installFocusListeners()
	{
		addFocusListener(new CanvasFocusListener(this));
		nlview.addFocusListener(new NlviewFocusListener(this));
	}

	private void registerActions()
	{
		MoveDownAction moveDownAction = new MoveDownAction(this);
		MoveUpAction moveUpAction = new MoveUpAction(this);
		SelectAllAction selectAllAction = new SelectAllAction(this);
		AddIpAction addIpAction = new AddIpAction(this);
		SystemTreePopupAction systemTreePopupAction = new SystemTreePopupAction(this);
		ActionMap actionMap = nlview.getActionMap();
		// "selectall" must match SELECT_ALL and the shortcut target below.
		actionMap.put("selectall", selectAllAction);
		// In view-only models the move and Add IP actions are not bound, while select-all and the
		// tree popup are bound in every mode. The shortcut targets below are registered in both
		// cases.
		if(!designModel.isViewOnly())
		{
			actionMap.put(MOVE_DOWN_SELECTED_ITEM, moveDownAction);
			actionMap.put(MOVE_UP_SELECTED_ITEM, moveUpAction);
			actionMap.put(RSB_ADD_IP, addIpAction);
		}
		actionMap.put(RSB_SYSTEM_TREE_POPUP, systemTreePopupAction);
		HShortcutManager manager = HShortcutManager.sharedInstance();
		manager.registerShortcutTarget(new ShortcutTarget2(MOVE_DOWN_SELECTED_ITEM + "_menu_item", MOVE_DOWN_SELECTED_ITEM, nlview));
		manager.registerShortcutTarget(new ShortcutTarget2(MOVE_UP_SELECTED_ITEM + "_menu_item", MOVE_UP_SELECTED_ITEM, nlview));
		manager.registerShortcutTarget(new ShortcutTarget2("selectall_menu_item", "selectall", nlview));
		manager.registerShortcutTarget(new ShortcutTarget2(RSB_ADD_IP + "_menu_item", RSB_ADD_IP, nlview));
		manager.registerShortcutTarget(new ShortcutTarget2(RSB_SYSTEM_TREE_POPUP + "_menu_item", RSB_SYSTEM_TREE_POPUP, nlview));
	}

	final void installPasteHandler()
	{
		CommandHandler command = m_baseTab.findCommand(WorkspaceCommand.PASTE);
		// The paste focus handler is replaced only when the tab offers a PASTE command; otherwise
		// nothing changes.
		if(command != null)
		{
			command.setFocusHandler(new SystemPasteHandler(designWindow));
		}
	}

	/**
	 * Assigns overviewController itself as well as returning it; layeredPane must already be set.
	 */
	public OverviewController createOverviewController()
	{
		overviewController = new OverviewController(m_baseTab, this, null, nlview, layeredPane);
		return overviewController;
	}

	public Nlview getNlview()
	{
		return nlview;
	}

	public JScrollBar getVerticalScrollBar()
	{
		return verticalScrollBar;
	}

	public JScrollBar getHorizontalScrollBar()
	{
		return horizontalScrollBar;
	}

	public Color getBackgroundColor()
	{
		return nlview.getBackgroundcolor();
	}

	public void setViewableArea(Rectangle viewableArea)
	{
		this.viewableArea = viewableArea;
		// Called before nlview exists during construction; the toolbar update is queued and checks
		// nlview again when it runs.
		if(nlview != null)
		{
			refreshViewport(true);
		}
		SwingUtilities.invokeLater(() -> {
			if(nlview != null)
			{
				updateToolbar();
			}
		});
	}

	public Rectangle getViewableArea()
	{
		return viewableArea;
	}

	private void installNlviewListeners()
	{
		nlviewCommand("property", "decorate", "531");
		canvasListener = new CanvasMouseListener(this);
		canvasKeyListener = new CanvasKeyListener(this);
		nlview.addNlviewListener(canvasListener);
		nlview.addMouseListener(canvasListener);
		nlview.addMouseMotionListener(canvasListener);
		nlview.addMouseWheelListener(canvasListener);
		nlview.addKeyListener(canvasKeyListener);
	}

	/**
	 * Starts logging the netlist into the given file; only available with a debug license.
	 */
	private void startNetlistLog(String s)
	{
		// Without a debug license the log stays null, so appendNetlistLog keeps ignoring lines.
		if(!HSystem.isDebugLicensed())
		{
			return;
		}
		try
		{
			// Set before the command, so if the command fails the log is still "" and later lines
			// are still collected.
			netlistLog = "";
			nlview.command("logfile", s, "-netlist");
		}
		catch(NlviewException ex)
		{
			HSystem.debug(ex);
		}
	}

	public ViewSelector getViewSelector()
	{
		return viewSelector;
	}

	/**
	 * Builds the toolbar. Editing buttons and the hidden commands are added only when the model is
	 * not view-only. The view selector exists only when showEmotionalViews is true.
	 */
	private void createToolbar()
	{
		ToolbarActionHandler toolbarActionHandler = new ToolbarActionHandler(this);
		this.m_toolBar = new ToolBar(ViewType.SYSTEMBUILDER, toolbarActionHandler, m_baseTab);
		this.m_toolBar.setOrientation(1);
		ToolBar m_toolBar = this.m_toolBar;
		this.m_toolBar.addSeparator();
		this.m_toolBar.addCommandButton(ActionCommand.ZOOM_IN, this, "_systembuilder_view");
		this.m_toolBar.addCommandButton(ActionCommand.ZOOM_OUT, this, "_systembuilder_view");
		this.m_toolBar.addCommandButton(ActionCommand.ZOOM_FIT, this, "_systembuilder_view");
		this.m_toolBar.addSeparator();
		selectAreaButton = this.m_toolBar.addCommandToggleButton(ActionCommand.SELECT_AREA, this, "_systembuilder_view");
		if(!HLookAndFeel.isSyntheticaLNF())
		{
			this.m_toolBar.addCommandButton(ActionCommand.FIT_SELECTION, this, "_systembuilder_view");
		}
		this.m_toolBar.addPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_SYSTEM_VIEW", false, false);
		HResourceUtils.ms_tipUseCaption = "Search objects in this diagram";
		this.m_toolBar.addActionButton(RSB_SYSTEM_TREE_POPUP, "Search", HIcon.SEARCH, ResourceStrings2.SystemBuilderView_SEARCH, this, toolbarActionHandler,
				"_systembuilder_view", 0);
		this.m_toolBar.addCommandButton(ActionCommand.COLLAPSE_ALL_RSB_BLOCK, this, "_systembuilder_view");
		this.m_toolBar.addCommandButton(ActionCommand.EXPAND_ALL_RSB_BLOCK, this, "_systembuilder_view");
		this.m_toolBar.addSeparator();
		if(!designModel.isViewOnly())
		{
			this.m_toolBar.addActionButton(RSB_ADD_IP, "Add IP", getAddIpIcon(), ResourceStrings2.SystemBuilderView_ADD_IP, this, toolbarActionHandler,
					"_systembuilder_view", 0);
			this.m_toolBar.addCommandButton(ActionCommand.AUTO_CONNECT_PORTS, this, "_systembuilder_view");
			this.m_toolBar.addCommandButton(ActionCommand.CUSTOMIZE_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.addCommandButton(ActionCommand.VALIDATE_RSB_DESIGN, this, "_systembuilder_view");
			if(!HLookAndFeel.isSyntheticaLNF())
			{
				this.m_toolBar.addCommandButton(ActionCommand.IP_SETTINGS, this, "_systembuilder_view");
			}
			String s = "Pin blocks and ports to location";
			pinButton = this.m_toolBar.addMenuButton(s, HIcon.RSB_PINNED_ON_CANVAS, s,
					ResourceStrings2.SystemBuilderView_PIN_BLOCKS_AND_PORTS_TO_LOCATION);
			pinButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.RSB_PINNED_ON_CANVAS.getIcon()));
			pinButton.addActionListener(new PinMenuListener(this));
			this.m_toolBar.addCommandButton(ActionCommand.REGENERATE_LAYOUT, this, "_systembuilder_view");
			HResourceUtils.ms_tipUseCaption = "Generate optimized routing while preserving relative placement";
			this.m_toolBar.addActionButton(RSB_OPTIMIZE_LAYOUT, "Optimize Routing", HIcon.RSB_OPTIMIZED_ROUTING,
					ResourceStrings2.SystemBuilderView_OPTIMIZE_ROUTING, this, toolbarActionHandler, "_systembuilder_view", 0);
		}
		viewModeAction = new ViewModeAction(this);
		viewModeButton = this.m_toolBar.addModeToggleButton(viewModeAction, this, "_systembuilder_view");
		// With custom views the view selector replaces the view mode toggle, so the toggle is
		// hidden.
		viewModeButton.setVisible(!HSystem.showEmotionalViews());
		if(HSystem.showEmotionalViews())
		{
			SavedViews.load();
			savedViews = Preferences.sharedInstance().getSavedViewNames();
			// The preference may return null; an empty set keeps later lookups from failing.
			if(savedViews == null)
			{
				savedViews = new HashSet<>();
			}
			viewSelector = new ViewSelector(this);
			viewSelector.addActionListener(new ViewSelectorListener(this));
			// Width is scaled from 100; the height keeps the selector's current height.
			viewSelector.setPreferredSize(new Dimension(SwingUtils.scaleSize(100.0F), viewSelector.getHeight()));
			this.m_toolBar.getExtraPanel().add(new HPanel(viewSelector));
		}
		if(!designModel.isViewOnly())
		{
			HResourceUtils.ms_tipUseCaption = "Connection mode";
			connectModeButton = this.m_toolBar.addToggleButton(RSB_CONNECT_MODE, HIcon.CLEAN_UP_THIS_CODE, "Connect Mode",
					ResourceStrings2.SystemBuilderView_CONNECT_MODE);
			connectModeKeyListener = new ConnectModeKeyListener(this);
			connectModeButton.addItemListener(new ConnectModeItemListener(this));
			ConnectModeAction connectModeAction = new ConnectModeAction(this);
			this.m_toolBar.registerHiddenAction(RSB_CONNECT_MODE, "_systembuilder_view", connectModeAction, this);
			this.m_toolBar.registerHiddenCommand(ActionCommand.ROTATE_RSB_BLOCK_RIGHT, this, "_systembuilder_view");
			this.m_toolBar.registerHiddenCommand(ActionCommand.ROTATE_RSB_BLOCK_LEFT, this, "_systembuilder_view");
			this.m_toolBar.registerHiddenCommand(ActionCommand.DISCONNECT_RSB_PIN, this, "_systembuilder_view");
			this.m_toolBar.registerHiddenCommand(ActionCommand.EXPAND_ALL_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.registerHiddenCommand(ActionCommand.COLLAPSE_ALL_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.registerHiddenCommand(ActionCommand.EXPAND_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.registerHiddenCommand(ActionCommand.COLLAPSE_RSB_BLOCK, this, "_systembuilder_view");
			CreatePortItemAction createPortItemAction = new CreatePortItemAction(this);
			CreateIntfPortItemAction createIntfPortItemAction = new CreateIntfPortItemAction(this);
			// These literals must match CREATE_PORT_ITEM and CREATE_INTF_PORT_ITEM, including the
			// spelling "crearte".
			this.m_toolBar.registerHiddenAction("create_rsb_port_item", "_systembuilder_view", createPortItemAction, this);
			this.m_toolBar.registerHiddenAction("crearte_rsb_intf_port_item", "_systembuilder_view", createIntfPortItemAction, this);
			// The button is never shown; connect mode stays reachable through the hidden
			// RSB_CONNECT_MODE action registered above.
			connectModeButton.setVisible(false);
		}
		menuButton = this.m_toolBar.getMenuButton();
		menuButton.addActionListener(new MenuButtonListener(this));
	}
}
