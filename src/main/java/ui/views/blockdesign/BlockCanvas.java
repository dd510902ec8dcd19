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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import ui.data.Selectable;
import ui.data.rsbi;
import ui.data.model.HierBlock;
import ui.data.model.RsbDiagramTree;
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
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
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

import com.jidesoft.swing.SimpleScrollPane;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import java.awt.CardLayout;
import java.awt.Font;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import ui.cmd.DesignCommands;
import ui.data.model.Block;
import ui.data.model.Comment;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.views.schematic.SchematicView;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.util.List;
import ui.data.RsbObjectType;
import ui.data.SelectionModel;
import ui.data.model.ConnectedInterface;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.frmwork.event.FrameworkEvent;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import ui.data.ColorGroup;
import ui.data.HighlightManager;
import ui.data.model.BusGroup;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.Interface;
import ui.data.model.InterfaceGroup;
import ui.data.model.ReposBlock;
import ui.utils.swing.layout2.StrokeFactory;
import java.awt.image.BufferedImage;
import ui.data.coregen.CoreContext;
import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.design.ModuleType;
import ui.data.model.Attachment;
import ui.data.model.BifConnIterator;
import ui.data.model.PinIter;
import ui.data.model.BlockIter;
import ui.data.model.ExtBifIter;
import ui.data.model.InterfaceMode;
import ui.data.model.NetIterator;
import ui.data.model.NetPinIterator;
import ui.data.model.NetPinRef;
import ui.data.model.PinDirection;
import ui.data.model.PortMap;
import ui.data.model.PortMapIter;
import ui.data.partition.PartitionDef;
import ui.frmwork.RenderElement;
import ui.icon.IconCache;
import ui.data.ResourceItem;
import ui.data.model.AxiProtocol;
import ui.data.model.ExternalPortIter;
import ui.data.model.InterfaceFlag;
import java.util.Collections;
import java.awt.Frame;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.swing.JOptionPane;
import ui.cmd.DesignCommands2;
import ui.data.common.collections.StringVector;
import ui.data.model.Deletion;
import ui.data.model.HierBlockIterator;
import ui.data.model.ObjectFactory;
import ui.data.model.ParamGroupList;
import ui.frmwork.event.HTclEvent;
import ui.utils.swing.MessageDialogs;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import ui.CommandsProcessor;
import ui.cmd.ProjectCommands;
import ui.data.BoardComponent;
import ui.data.infer.InferBlockActions;
import ui.data.design.DesignFileObject;
import ui.data.design.SourceFile;
import ui.data.device.BoardBusIntf;
import ui.dlg.common.TaskDialog;
import ui.project.ProjectUpdateMode;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.textfield.HtmlPane;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import javax.swing.tree.DefaultMutableTreeNode;
import ui.data.design.DesignFactory;
import javax.swing.JPopupMenu;
import ui.data.common.ProjectSettings;
import ui.data.coregen.VersionedIdentifier;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import java.awt.Toolkit;
import ui.MainWindow;
import ui.utils.InteractionMode;
import ui.utils.swing.HToolTipUtils;
import ui.data.hanl.HanlView;
import ui.frmwork.AttributeInfo;
import ui.frmwork.BoundsInfo;
import ui.frmwork.LayoutInfo;
import ui.frmwork.ModuleDescriptor;
import ui.frmwork.StyleInfo;
import ui.utils.swing.worldview.ViewportHost;
/**
 * This class is used to display a system diagram.
 */
public class BlockCanvas extends BaseView implements DropTargetListener, StateListener, Marker2, WorldViewHost,
		ZoomableView, HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable, STRComponent
{
	HierBlock hierBlock;
	private String blockFullName;
	RsbDiagramTree designModel;
	Nlview nlview;
	private NlviewController scrollController;
	private JScrollBar verticalScrollBar;
	private JScrollBar horizontalScrollBar;
	public OverviewController overviewController;
	BreadcrumbBar breadcrumbBar;
	JPanel navigationPanel;
	private NlviewController canvasHelper;
	private AbstractButton menuButton;
	LazyComponentPanel lazyPanel;
	LayoutStateHandler layoutStateHandler;
	private Rectangle viewableArea;
	BlockDesignWindow designWindow;
	private HashMap cachedObjects = new HashMap<>();
	ViewEventHandler canvasListener;
	private ViewKeyListener canvasKeyListener;
	Point dragLocation;
	String dropHint;
	// Set by mouse moves and drags that changed what the canvas shows.
	boolean repaintPending;
	// The checked state ToggleAction flips; null when the canvas has none.
	CheckedStateAction visibilityToggle;
	private String savedLayout;
	private float pendingZoom;
	private Point anchorPoint;
	private JLayeredPane layeredPane;
	DragHandler connectionDragHandler;
	ResourceToggleButton connectModeButton;
	private ResourceToggleButton selectAreaButton;
	KeyListener connectModeKeyListener;
	private ArrayList blockInstances;
	private ArrayList hiddenItems;
	private ArrayList removedItems = new ArrayList<>();
	private JLabel statusLabel;
	private CanvasTransferHandler transferHandler;
	Selectable currentSelectable;
	private ArrayList pendingSelection = new ArrayList<>();
	private ArrayList pendingHighlight = new ArrayList<>();
	private Triplet lastLocation;
	private ResourceToggleButton viewModeButton;
	private ToggleInterfacesOnlyAction viewModeAction;
	private Runnable layoutAction;
	ResourceButton pinButton;
	private ArrayList deferredActions = new ArrayList<>();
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
	public static final String SIM_MARK_COMMAND = "sim_mark_selected";
	public static final String PUSH_SELECTED_COMMAND = "push_selected";
	public static final String REMOVE_SELECTED_COMMAND = "remove_selected";
	public static String RSB_SYSTEM_TREE_POPUP = "RSB_SYSTEM_TREE_POPUP";
	OverlayPanel overlayPanel;
	public static String DEFAULT_VIEW = "Default View";
	static String SAVE_AS_NEW_VIEW = "Save as new View";
	static String RESET_VIEW = "Reset View";
	static String REMOVE_VIEW = "Remove View";
	static String RENAME_VIEW_COMMAND = "Rename View";
	static String saveAsViewLabel = SAVE_AS_NEW_VIEW;
	static String removeViewLabel = REMOVE_VIEW;
	// Names under which the shortcut schema and the design controller reach the canvas actions.
	public static String addIpAction = RSB_ADD_IP;
	public static String connectModeAction = RSB_CONNECT_MODE;
	public static String moveDownAction = MOVE_DOWN_SELECTED_ITEM;
	public static String moveUpAction = MOVE_UP_SELECTED_ITEM;
	public static String searchAction = RSB_SYSTEM_TREE_POPUP;
	public static String ADD_IP_SHORTCUT = RSB_ADD_IP;
	public static String START_CONNECTION_SHORTCUT = RSB_CONNECT_MODE;
	public static String SEARCH_SHORTCUT = RSB_SYSTEM_TREE_POPUP;
	private static String LAYOUT_SUFFIX = "_Layout";
	private static String DEFAULT_LAYOUT_SUFFIX = "_Layout_Default";
	private static String SCALE_FACTOR = "Scale Factor";
	private static String TOP_LEFT = "Top Left";
	LayoutComboBox viewSelector;
	Set savedViews;
	private boolean viewChanging = false;
	private ViewLayoutManager viewLayoutManager;

	public BlockCanvas(BlockDesignWindow designWindow, HierBlock hierBlock)
	{
		super(ViewType.SYSTEMBUILDER, designWindow);
		designModel = designWindow.getBlockDesign();
		this.hierBlock = hierBlock;
		// blockFullName is only set for sub-blocks; for the root block it stays null.
		if(!this.hierBlock.equals(designModel.getRootBlock()))
		{
			blockFullName = this.hierBlock.getFullName();
		}
		this.designWindow = designWindow;
		// The rest of the class reads the model, the window and the shown design through these.
		design = designModel;
		canvas = designWindow;
		rootBlock = hierBlock.getDesign();
		this.designWindow.getSelection().addEventListener(this);
		this.designWindow.getHighlight().addEventListener(this);
		Preferences.sharedInstance().addEventListener(this);
		viewLayoutManager = new ViewLayoutManager(this);
		initComponents();
		worldView = overviewController;
		// Both are read by redrawAll, which the first loadDiagram below runs.
		commentManager = new CommentManager(this);
		filter = new NlviewNetLoader(this);
		// redrawAll reads the display attributes as well.
		getNetsManager();
		String s = designModel.getGuiString(hierBlock);
		// With custom views the stored layout is narrowed to the selected view's layout.
		savedLayout = isCustomViewSelected() ? resolveLayout(s) : s;
		// viewSelector is created by createToolbar inside initComponents, so initComponents must
		// run before this line.
		blockInstances = isCustomViewSelected() ? this.hierBlock.getInstancesForView(viewSelector.getSelectedValue(), designModel)
				: this.hierBlock.getInstances(designModel);
		// Records whether any layout was stored; this reflects the per-view layout when custom
		// views are in use.
		hasSavedLayout = savedLayout != null;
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
		broker.addListener(RDITclEventType.BDCELL_LOCK_CHANGE, getProject().getLockEventSource(), this);
		broker.addListener(RDITclEventType.IP_SUMMARY_RESULTS, getProject(), this);
		broker.addListener(RDITclEventType.PROJECT_RENAME, null, this);
		broker.addListener(RDITclEventType.RSB_REMOVE_OBJECT, designModel.getCPtr(), this);
		designModel.addListener(this);
		HSTRUtils.registerComponent(this);
		new DesignWindowInitializer(this.designWindow, null).initialize();
		installFocusListeners();
		registerActions();
		commentManager.registerShortcuts();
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

	/**
	 * The design shown on this canvas: the contents of the hierarchical block.
	 */
	public Component3 getBlock()
	{
		return rootBlock;
	}

	/**
	 * The block instances shown on this canvas (a copy: ApplyAutomationBar adds the diagram to it).
	 */
	ArrayList getDisplayedSymbols()
	{
		return new ArrayList(blockInstances);
	}

	/**
	 * First load of the diagram; redrawAll restores the layout saved for this block.
	 */
	private void loadDiagram()
	{
		initialNetlistName = savedLayout;
		redrawAll();
	}

	/**
	 * Adds an informational line to the netlist log (see appendNetlistLog).
	 */
	public static void logInfo(String s)
	{
		appendNetlistLog(s);
	}

	public static void logMessage(String s)
	{
		logInfo(s);
	}

	public static Color toColor(String hex)
	{
		return hexToColor(hex);
	}

	public static String toColorString(Color color)
	{
		return colorToHex(color);
	}

	static Cursor connectionCursor()
	{
		return createConnectionModeCursor();
	}

	public Project getProject()
	{
		return designWindow.getProject();
	}

	public BlockDesignWindow getDesignWindow()
	{
		return designWindow;
	}

	/**
	 * Registers a listener for the selection changes of the design shown on this canvas.
	 */
	public void addListener(FrameworkEventListener listener)
	{
		designWindow.getSelection().addEventListener(listener);
	}

	public CommentManager getCanvasActions()
	{
		return commentManager;
	}

	public CommentManager getSelectionController()
	{
		return commentManager;
	}

	private boolean isReadOnly()
	{
		// && binds tighter than ||: read-only if the window is read-only, or if a non-root block
		// is locked or lies inside a locked block. The root block is never read-only because of a
		// lock.
		return designWindow.isReadOnly() || !hierBlock.getDesign().isRoot() && (hierBlock.isLocked() || designModel.isInsideLockedBlock(hierBlock));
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
		nlview = new ViewCanvas(this);
		scrollController = canvasHelper = new NlviewController(nlview, designModel.getCanvasState());
		installNlviewListeners();
		addToGrid(panel, nlview, layout, constraints, 1, 1.0, 1.0, 0, 0);
		verticalScrollBar = new VerticalScrollBar(this, 1, 128, 10, 0, 255);
		horizontalScrollBar = new HorizontalScrollBar(this, 0, 128, 10, 0, 255);
		addToGrid(panel, verticalScrollBar, layout, constraints, 3, 0.0, 1.0, 1, 0);
		nlview.addAdjustable(verticalScrollBar);
		addToGrid(panel, horizontalScrollBar, layout, constraints, 2, 1.0, 0.0, 0, 1);
		nlview.addAdjustable(horizontalScrollBar);
		// Example: an available size of 1000x800 with a 17-pixel vertical scroll bar gives a
		// canvas size of 959x776.
		Dimension dimension = designWindow.getBlockWorkspace().getActiveViewSize();
		dimension.width -= verticalScrollBar.getPreferredSize().width;
		dimension.width -= 24;
		dimension.height -= 24;
		nlview.setSize(dimension.width, dimension.height);
		setBorder(BorderFactory.createEtchedBorder());
		createToolbar();
		createOverlayPanel(panel);
		JPanel navigation = createNavigationPanel();
		JPanel detailContent = new JPanel(new BorderLayout());
		detailContent.add(navigation, "North");
		detailContent.add(overlayPanel, "Center");
		layeredPane = new JLayeredPane();
		// createOverviewController passes layeredPane to the controller, so the pane must be
		// created on the line before.
		overviewController = createOverviewController();
		layeredPane.setLayout(new BorderLayout());
		lazyPanel = new LazyDetailPanel(this, detailContent);
		layeredPane.add(lazyPanel);
		add(layeredPane, "Center");
		addToGrid(panel, overviewController.getButton(), layout, new GridBagConstraints(), 2, 0.0, 0.0, 1, 1);
		String s = "West";
		// In Synthetica the toolbar sits at the top, so its orientation is changed from the 1 set
		// in createToolbar to 0.
		if(HLookAndFeel.isSyntheticaLNF())
		{
			s = "North";
			m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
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
		setOverlayVisible(hierBlock.getDesign().isEmpty());
		scrollController.setScrollBars(verticalScrollBar, horizontalScrollBar, overviewController.getButton());
		boolean preference = Preferences.sharedInstance().getPreference("IPI_ELIDE_LONG_TEXT", false);
		// 40 is the same value as ELIDE_LENGTH; the preference defaults to off, which passes 0.
		nlview.setElidetext(preference ? 40 : 0);
	}

	/**
	 * Builds the overlay that is shown while the block is empty.
	 */
	private void createOverlayPanel(JPanel panel)
	{
		overlayPanel = emptyStatePanel = new OverlayPane(this, panel);
		JPanel messagePanel = OverlayPanel.createMessagePanel();
		// The root block and a sub-block get different empty messages. Both messages read as one
		// sentence made of a leading label, the Add IP link and a trailing label.
		if(hierBlock.getDesign().isRoot())
		{
			String s = "This design is empty. Press the 'Add IP' button to add IP.";
			messagePanel.add(OverlayPanel.createLabel("This design is empty. Press the ",
					ResourceStrings2.SystemBuilderView_THIS_DESIGN_EMPTY_PRESS_ADD));
		}
		else
		{
			String s = "This sub-block is empty. Press the 'Add IP' button to add IP.";
			messagePanel.add(OverlayPanel.createLabel("This sub-block is empty. Press the ",
					ResourceStrings2.SystemBuilderView_THIS_SUB_BLOCK_EMPTY_PRESS_ADD));
		}
		messagePanel.add(OverlayPanel.createLinkButton(getAddIpIcon(), "Add IP", ResourceStrings2.SystemBuilderView_ADD_IP, new AddIpLinkListener(this)));
		String s = "Press Add button to add IP";
		messagePanel.add(OverlayPanel.createLabel(" button to add IP.", ResourceStrings2.SystemBuilderView_PRESS_ADD_BUTTON_TO_ADD_IP));
		overlayPanel.addMouseListener(new ViewMouseListener(this));
		overlayPanel.setOverlayComponent(messagePanel);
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
		addFocusListener(new ViewFocusListener(this));
		nlview.addFocusListener(new FocusGainedListener(this));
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
		if(!designModel.isReadOnly(new StringBuilder()))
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
			refreshOverview(true);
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
		queryCommandWithArgs("property", "decorate", "531");
		canvasListener = new ViewEventHandler(this);
		canvasKeyListener = new ViewKeyListener(this);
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

	public LayoutComboBox getViewSelector()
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
		this.m_toolBar.setOrientation(SwingConstants.VERTICAL);
		ToolBar m_toolBar = this.m_toolBar;
		this.m_toolBar.addSeparator();
		this.m_toolBar.addCommandButton(ActionCommand.ZOOM_IN, this, "_systembuilder_view");
		this.m_toolBar.addCommandButton(ActionCommand.ZOOM_OUT, this, "_systembuilder_view");
		this.m_toolBar.addCommandButton(ActionCommand.ZOOM_FIT, this, "_systembuilder_view");
		this.m_toolBar.addSeparator();
		selectAreaButton = this.m_toolBar.createToggleButton(ActionCommand.SELECT_AREA, this, "_systembuilder_view");
		if(!HLookAndFeel.isSyntheticaLNF())
		{
			this.m_toolBar.addCommandButton(ActionCommand.FIT_SELECTION, this, "_systembuilder_view");
		}
		this.m_toolBar.createPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_SYSTEM_VIEW", false, false);
		HResourceUtils.ms_tipUseCaption = "Search objects in this diagram";
		this.m_toolBar.createActionButton(RSB_SYSTEM_TREE_POPUP, "Search", HIcon.SEARCH, ResourceStrings2.SystemBuilderView_SEARCH, this, toolbarActionHandler,
				"_systembuilder_view", 0);
		this.m_toolBar.addCommandButton(ActionCommand.COLLAPSE_ALL_RSB_BLOCK, this, "_systembuilder_view");
		this.m_toolBar.addCommandButton(ActionCommand.EXPAND_ALL_RSB_BLOCK, this, "_systembuilder_view");
		this.m_toolBar.addSeparator();
		if(!designModel.isReadOnly(new StringBuilder()))
		{
			this.m_toolBar.createActionButton(RSB_ADD_IP, "Add IP", getAddIpIcon(), ResourceStrings2.SystemBuilderView_ADD_IP, this, toolbarActionHandler,
					"_systembuilder_view", 0);
			this.m_toolBar.addCommandButton(ActionCommand.AUTO_CONNECT_PORTS, this, "_systembuilder_view");
			this.m_toolBar.addCommandButton(ActionCommand.CUSTOMIZE_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.addCommandButton(ActionCommand.VALIDATE_RSB_DESIGN, this, "_systembuilder_view");
			if(!HLookAndFeel.isSyntheticaLNF())
			{
				this.m_toolBar.addCommandButton(ActionCommand.IP_SETTINGS, this, "_systembuilder_view");
			}
			String s = "Pin blocks and ports to location";
			pinButton = this.m_toolBar.createButton(s, HIcon.RSB_PINNED_ON_CANVAS, s,
					ResourceStrings2.SystemBuilderView_PIN_BLOCKS_AND_PORTS_TO_LOCATION);
			pinButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.RSB_PINNED_ON_CANVAS.getIcon()));
			pinButton.addActionListener(new ContextMenuAction(this));
			this.m_toolBar.addCommandButton(ActionCommand.REGENERATE_LAYOUT, this, "_systembuilder_view");
			HResourceUtils.ms_tipUseCaption = "Generate optimized routing while preserving relative placement";
			this.m_toolBar.createActionButton(RSB_OPTIMIZE_LAYOUT, "Optimize Routing", HIcon.RSB_OPTIMIZED_ROUTING,
					ResourceStrings2.SystemBuilderView_OPTIMIZE_ROUTING, this, toolbarActionHandler, "_systembuilder_view", 0);
		}
		viewModeAction = new ToggleInterfacesOnlyAction(this);
		viewModeButton = this.m_toolBar.createToggleButton(viewModeAction, this, "_systembuilder_view");
		emotionalViewButton = viewModeButton;
		// With custom views the view selector replaces the view mode toggle, so the toggle is
		// hidden.
		viewModeButton.setVisible(!HSystem.showEmotionalViews());
		if(HSystem.showEmotionalViews())
		{
			ViewDefaults.registerInterfaceView();
			savedViews = Preferences.sharedInstance().getSavedViewNames();
			// The preference may return null; an empty set keeps later lookups from failing.
			if(savedViews == null)
			{
				savedViews = new HashSet<>();
			}
			viewSelector = new LayoutComboBox(this);
			viewSelector.addActionListener(new ViewSelectorListener(this));
			// Width is scaled from 100; the height keeps the selector's current height.
			viewSelector.setPreferredSize(new Dimension(SwingUtils.scaleSize(100.0F), viewSelector.getHeight()));
			this.m_toolBar.add(new HPanel(viewSelector));
		}
		if(!designModel.isReadOnly(new StringBuilder()))
		{
			HResourceUtils.ms_tipUseCaption = "Connection mode";
			connectModeButton = this.m_toolBar.createToggleButton(RSB_CONNECT_MODE, HIcon.CLEAN_UP_THIS_CODE, "Connect Mode",
					ResourceStrings2.SystemBuilderView_CONNECT_MODE);
			connectModeKeyListener = new ClearSelectionKeyAdapter(this);
			connectModeButton.addItemListener(new OverviewToggleListener(this));
			ToggleOverviewAction connectModeAction = new ToggleOverviewAction(this);
			this.m_toolBar.registerShortcut(RSB_CONNECT_MODE, "_systembuilder_view", connectModeAction, this);
			this.m_toolBar.bindCommandShortcut(ActionCommand.ROTATE_RSB_BLOCK_RIGHT, this, "_systembuilder_view");
			this.m_toolBar.bindCommandShortcut(ActionCommand.ROTATE_RSB_BLOCK_LEFT, this, "_systembuilder_view");
			this.m_toolBar.bindCommandShortcut(ActionCommand.DISCONNECT_RSB_PIN, this, "_systembuilder_view");
			this.m_toolBar.bindCommandShortcut(ActionCommand.EXPAND_ALL_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.bindCommandShortcut(ActionCommand.COLLAPSE_ALL_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.bindCommandShortcut(ActionCommand.EXPAND_RSB_BLOCK, this, "_systembuilder_view");
			this.m_toolBar.bindCommandShortcut(ActionCommand.COLLAPSE_RSB_BLOCK, this, "_systembuilder_view");
			CreatePortItemAction createPortItemAction = new CreatePortItemAction(this);
			CreateIntfPortItemAction createIntfPortItemAction = new CreateIntfPortItemAction(this);
			// These literals must match CREATE_PORT_ITEM and CREATE_INTF_PORT_ITEM, including the
			// spelling "crearte".
			this.m_toolBar.registerShortcut("create_rsb_port_item", "_systembuilder_view", createPortItemAction, this);
			this.m_toolBar.registerShortcut("crearte_rsb_intf_port_item", "_systembuilder_view", createIntfPortItemAction, this);
			// The button is never shown; connect mode stays reachable through the hidden
			// RSB_CONNECT_MODE action registered above.
			connectModeButton.setVisible(false);
		}
		menuButton = optionsButton = this.m_toolBar.addOptionsButton();
		menuButton.addActionListener(new MenuButtonListener(this));
	}


    Component3 rootBlock;
    RsbDiagramTree design;
    public OverviewController worldView;
    JPanel breadcrumbPanel;

    ApplyAutomationBar toolbar;

    private AbstractButton optionsButton;
    LayersPanel interfaceView;
    BlockDesignWindow canvas;
    private String initialNetlistName;
    private ArrayList pendingNames;
    private JLabel readOnlyLabel;


    CommentManager commentManager;

    public static String defaultViewName = "Default View";

    private static String layoutSuffix = "_Layout";
    private static String defaultLayoutSuffix = "_Layout_Default";
    private static String SCALE_KEY = "Scale Factor";
    private boolean searchEnabled = false;


    /**
     * Stores the selected view without writing it to the design and
     * reselects the current view of the preferences.
     */
    private void syncViewSelector() {
       // Passing false stores the selected view in the preferences only if it is not there yet; an
       // existing entry keeps its maps and nothing is written to the design.
       saveView(viewSelector.getSelectedValue(), false);
        String selectedViewName = Preferences.getInstance().getCurrentName();
        // Falls back to the first entry when the preferences name no current view.
        if( Strings.isValid( selectedViewName)) {
            viewSelector.setSelectedItem( selectedViewName );
        }
        else {
            viewSelector.setSelectedIndex( 0 );
        }
    }

    /**
     * Saves the current layer visibility, option settings, color settings
     * and zoom state to the specified view.
     *
     * @param viewName The name of the view to save to.
     * @param save true to overwrite an existing view and write it to the design
     */
    public void saveView( String viewName, boolean save ) {

        HashMap layerVisibility = interfaceView.getUnselectedLayerStates();
        HashMap optionsMap = interfaceView.getOptionSettings();
        HashMap colorSettings = interfaceView.getColorSettings();

        // Scale and top-left are captured so the view can later restore the same zoom and scroll
        // position.
        HashMap attrMap = captureViewMap();

        // check if this preset already exists 
        ModuleDescriptor  vai = Preferences.getInstance().getView(viewName);
        // A new view always takes the current state. An existing view is overwritten only when
        // save is true; otherwise it is re-added unchanged.
        if( vai == null ) {
            vai = new ModuleDescriptor (viewName,
                    new LayoutInfo(layerVisibility),
                    new BoundsInfo (optionsMap),
                    new StyleInfo (colorSettings),
                    new AttributeInfo (attrMap));
        }
        else {
            if( save ) {
                vai.getLayout().setPrimaryMap( layerVisibility );
                vai.getBounds().setPrimaryMap( optionsMap );
                vai.getStyle().setPrimaryMap( colorSettings );
                vai.getAttributes().setPrimaryMap(attrMap);
            }
        }
        Preferences.getInstance().addView(viewName, vai);

        HashMap props = interfaceView.getSelectedLayerStates();
        // Layer properties reach the design only when saving; with save false the view exists only
        // in the preferences.
        if( save ) {

            rootBlock.getBlock().setLayerProps( design, viewName, props);
        }

    }

    private HashMap captureViewMap() {
        // A LinkedHashMap keeps the order scale, then top-left, in the stored attributes.
        HashMap attr = new LinkedHashMap();
        attr.put(SCALE_KEY, Float.toString(getScaleFactor()));

        // The canvas origin (0,0) converted to Nlview coordinates is the top-left corner of the
        // visible area.
        Point topLeft = convertToNlview(0, 0);
        String topLeftStr = formatPoint( topLeft);
        attr.put(TOP_LEFT, topLeftStr  );
        return attr;
    }

    /**
     * Produces "x,y" without spaces, for example "120,-40"; applyViewSettings splits this on the
     * comma.
     */
    private String formatPoint( final Point topLeft) {
        return Integer.toString(  topLeft.x) + ","
                + Integer.toString( topLeft.y );
    }

    /**
     * Creates a new view with the specified name.
     *
     * @param viewName the name of the new view
     */
    public void createView(String viewName) {

        HashMap layerVisibilityOld = interfaceView.getUnselectedLayerStates();
        // Each getter is called twice so the primary and secondary maps come from separate calls;
        // both hold the current state when the view is created.
        HashMap layerVisibilityNew = interfaceView.getUnselectedLayerStates();

        HashMap optionsMapOld = interfaceView.getOptionSettings();
        HashMap optionsMapNew = interfaceView.getOptionSettings();

        HashMap colorSettingsOld = interfaceView.getColorSettings();
        HashMap colorSettingsNew = interfaceView.getColorSettings();

        HashMap attrMapOld = captureViewMap();
        HashMap attrMapNew = captureViewMap();

        LayoutInfo li =
                new LayoutInfo(layerVisibilityNew,
                        layerVisibilityOld);
        BoundsInfo bi =
                new BoundsInfo (optionsMapNew,
                        optionsMapOld);
        StyleInfo si =
                new StyleInfo (colorSettingsNew,
                        colorSettingsOld);
        AttributeInfo ai =
                new AttributeInfo ( attrMapNew,
                        attrMapOld);

        ModuleDescriptor  newPreset =
                new ModuleDescriptor (viewName, li, bi, si, ai);
        Preferences.getInstance().addView(viewName, newPreset);

        HashMap props = interfaceView.getSelectedLayerStates();
        // Unlike saveView, this passes true as the extra argument to setLayerProps.
        rootBlock.getBlock().setLayerProps( design, viewName, props, true);
    }
    /**
     * setViewValue
     * set the persistent flags for the selected view
     * @param flag String
     * @param opt String
     */
    public void setViewValue(String flag, String opt, boolean view){
        String viewName = viewSelector.getSelectedValue();
        if (Strings.isValid(flag)){
            // view true writes the flag into the design for the selected view; false changes only
            // the preferences.
            if (view) {
                rootBlock.getBlock().setLayerProp(design, viewName,flag,
                        opt);
            } else {
                // only set in the preferences, the design is not changed
                Preferences.getInstance().setLayerProperty(viewName,flag, opt);
            }
        }
    }

    /** put preferences */
    public void putViewValue(String flag, String opt){
        String viewName = viewSelector.getSelectedValue();
        if (Strings.isValid(flag)){
            // Stored as a color property of the selected view; an invalid flag is ignored.
            Preferences.getInstance().setColorProperty(viewName,flag, opt);
        }

    }
    public void putViewFlag(String flag, String opt){
        String viewName = viewSelector.getSelectedValue();
        if (Strings.isValid(flag)){
            // Stored as a general property of the selected view; an invalid flag is ignored.
            Preferences.getInstance().setGeneralProperty(viewName,flag, opt);
        }

    }


    /**
     * Sets the logical scale factor and the top-left position.  They are
     * put into the preferences object but not written to the model.
     *
     * @param viewName the name of the view; use the currently selected view if
     * null or empty string
     * @param scaleFactor the scale factor
     * @param topLeft the top-left position as "x,y"
     */
    public void setScaleAndTopLeft( String viewName, String scaleFactor, String topLeft) {
        // An empty or invalid name falls back to the view selected in the combo box.
        String realViewName = Strings.isValid(viewName) ? viewName : viewSelector.getSelectedValue();
        Preferences.getInstance().setOtherProperty(realViewName, SCALE_KEY, scaleFactor);
        Preferences.getInstance().setOtherProperty(realViewName, TOP_LEFT, topLeft);
    }
    /**
     * Saves the current scaling factor to the current view.
     * You can also call setScaleAndTopLeft directly.
     *
     * @param viewName the name of the view; use the currently selected view if
     * null or empty string
     */
    public void saveCurrentView(final String viewName) {
        String scaleFactor = Float.toString(getScaleFactor());
        Point topLeft = convertToNlview(0, 0);
        String topLeftStr = formatPoint( topLeft);
        setScaleAndTopLeft(viewName, scaleFactor, topLeftStr);
    }

    /**
     * Saves the current scaling factor and position to the currently
     * selected view.
     */
    public void saveDefaultView() {
        // The empty name makes setScaleAndTopLeft use the currently selected view.
        saveCurrentView("");
    }


    private void applyViewSettings(String viewName, boolean isDefaultView) {

        ModuleDescriptor  p =
                Preferences.getInstance().getView(viewName);
        if(p!=null) {
            AttributeInfo ai = p.getAttributes();
            // isDefaultView selects the secondary (default) map, otherwise the primary map;
            // callers pass their saveFlag here.
            HashMap map = isDefaultView? ai.getSecondaryMap() : ai.getPrimaryMap();
            if( map != null) {
                if( map.containsKey( SCALE_KEY)) {
                    String scaleFactor = (String)map.get( SCALE_KEY);
                    if( Strings.isValid( scaleFactor)) {
                        // A value that is not a float throws NumberFormatException. The zoom is
                        // set before the top-left so the scroll position is applied at the
                        // restored scale.
                        pendingZoom = Float.parseFloat( scaleFactor);
                        setZoom( pendingZoom );
                    }
                }
                if( map.containsKey( TOP_LEFT)) {
                    String topLeftStr = (String)map.get( TOP_LEFT);
                    if( Strings.isValid( topLeftStr)) {
                        // Expects "x,y" as written by formatPoint, e.g. "120,-40" gives Point(120,
                        // -40). A value without a comma throws ArrayIndexOutOfBoundsException.
                        String[] xy = topLeftStr.split(",");
                        anchorPoint = new Point( Integer.parseInt(xy[0]),
                                Integer.parseInt(xy[1]));
                        setScrollPositionDb( anchorPoint );
                    }
                }
            }
        }
    }

    final void showViewDialog() {
        new ResetOnCancelDialog(this, m_baseTab, this).showDialog();
    }

    /**
     * Saves the current layer visibility state and the current color settings
     * to the current view. The default view is regenerated instead.
     */
    final void saveViewChanges() {
        // Get the name of the currently selected preset.
        String viewName =  getStoredViewName();

        // The default view is never saved; it is rebuilt from the design instead.
        if (viewName.equals( defaultViewName)) {
            regenerateView( false );
        }
        else {

            // Loads the view with saveFlag true, so the "_Layout_Default" layout and the secondary
            // maps apply before the layout and view are saved.
            loadViewState(viewName, true);
            saveLayout( viewName);
            saveView(viewName, true);
        }
        // Reselects the view so the combo box shows it after saving.
        viewSelector.setSelectedItem( viewName);
    }

    /**
     * <p>Removes the current view from the user preferences as well as its
     * layout parameters from the design.</p>
     * <p>The default view and the views of <code>ViewDefaults</code> are not
     * removed; only the current view state is reloaded.</p>
     */
    final void deleteView() {
        final String viewName = getStoredViewName();

        boolean viewDeleted = false;

        if ( !viewName.equals( defaultViewName )  && ! ViewDefaults.containsViewName(viewName) ) {
            // only selectable view names can be deleted.
            // the hard coded views of ViewDefaults cannot be deleted.
            Preferences.getInstance().removeView(viewName);

            // For a view "A" the keys are "A_Layout" and "A_Layout_Default", matching
            // loadViewState.
            String layoutKey = viewName + layoutSuffix;
            String defaultLayoutKey = viewName + defaultLayoutSuffix;

            design.deleteGuiParam(rootBlock.getBlock(), layoutKey);
            design.deleteGuiParam(rootBlock.getBlock(), defaultLayoutKey);

            // The selector is rebuilt before the fallback view is selected, so the deleted name no
            // longer appears.
            viewSelector.init();

            viewDeleted = true;
        }

        // After a deletion the default view becomes active. Otherwise the same view is only
        // reloaded.
        final String newActiveViewName
                = viewDeleted ? defaultViewName : viewName;

        // set new active view.
        setSelectedView(newActiveViewName);

        // set selected item in combo box
        viewSelector.setSelectedItem(newActiveViewName);

        loadView(newActiveViewName );
    }

    /**
     * Stores the current view under a name asked of the user, then removes it under its old name.
     * The default view and the views of <code>ViewDefaults</code> keep their old name as well.
     */
    final void renameView() {
        final String oldName = getStoredViewName();
        String newName = JOptionPane.showInputDialog(this, "View name:", oldName);
        if (newName == null || newName.trim().length() == 0 || newName.equals(oldName)) {
            viewSelector.setSelectedItem(oldName);
            return;
        }
        createView(newName);
        saveLayout(newName);
        deleteView();
        viewSelector.init();
        setSelectedView(newName);
        viewSelector.setSelectedItem(newName);
        loadView(newName);
    }

    final void loadView(String view) {
        loadViewState(view, false);
    }

    private void loadViewState(String view, boolean saveFlag) {
        // searchEnabled is true only while the view is applied to the panels.
        searchEnabled = true;

        // Uses the combo box selection, not the view argument, to pick the names: GUI tokens of
        // the block for the default view, otherwise the expanded hierarchy of the selected view.
        if ( viewSelector.getSelectedValue().equals(
                defaultViewName) ) {
            pendingNames =
                    design.getGuiTokens( rootBlock.getBlock() );
        }
        else {
            pendingNames =
                    rootBlock.getBlock().
                            getExpandedHierarchy(
                                    viewSelector.getSelectedValue(), design);
        }


        // A view unknown to the preferences only reloads the layer tree.
        if(Preferences.getInstance().getView(view) != null) {
            applyViewToPanels(view, saveFlag);
        }
        else {
            interfaceView.reloadLayerTree();
        }

        searchEnabled = false;

        String layoutKey  = null;
        // saveFlag true reads the "<view>_Layout_Default" layout, otherwise "<view>_Layout".
        if ( saveFlag ) {
            layoutKey = view + defaultLayoutSuffix;
        }
        else {
            layoutKey = view + layoutSuffix;
        }
        initialNetlistName = design.getGuiParam( rootBlock.getBlock(), layoutKey);

        // Without a layout under that key, the block's general GUI value is used. If that is also
        // invalid, no state is restored.
        if( !Strings.isValid( initialNetlistName )) {
            initialNetlistName = design.getGuiValue(rootBlock.getBlock());
        }

        if (Strings.isValid(initialNetlistName)) {
            restoreState(initialNetlistName);
        }
    }

    private void applyViewToPanels( String view, boolean saveFlag) {

        // Without the layers panel, none of the view settings are applied, including zoom and
        // scroll.
        if ( interfaceView != null ) {
            interfaceView.applyPreset(view, saveFlag);
            interfaceView.loadColorSettings(view, saveFlag);
            interfaceView.loadOptionSettings(view, saveFlag);
            applyViewSettings( view, saveFlag);
        }
    }

    public String getViewValue (String view, String flag, boolean saveFlag) {
        ModuleDescriptor  p =
                Preferences.getInstance().getView(view);
        if(p!=null) {
            LayoutInfo li = p.getLayout();
            if(li!=null){
                // Lookup order: the preferences layout map of the view, then the block layer map
                // in the design, then "true".
                HashMap map =
                        saveFlag? li.getSecondaryMap() : li.getPrimaryMap();
                if (map != null && map.containsKey(flag)) {
                    return (String)map.get(flag);
                }
            }
        }
        // getLayerMap must not return null here; only a missing key falls through to the default.
        HashMap map = rootBlock.getBlock().getLayerMap(design, view, saveFlag);
        if(map.containsKey(flag)) {
            return (String)map.get(flag);
        } else {
            // default value is 'true'
            return "true";
        }
    }

    private JPanel createNavigationPanel()
    {
        JPanel panel =  new JPanel( new BorderLayout( 0, 0 ) );
        TreeModel treeModel = design.getTreeModel();
        breadcrumbBar = new BreadcrumbBarView( this, treeModel, new TreePath(
                this.getHierarchyPath().toArray() ) );

        SimpleScrollPane breadcrumbScrollPane = new SimpleScrollPane(breadcrumbBar);
        // The border moves from the scroll pane to the outer panel, so only one border is drawn;
        // the transparent viewport lets the panel background show through.
        panel.setBorder(breadcrumbScrollPane.getBorder());
        breadcrumbScrollPane.setBorder(null);
        breadcrumbScrollPane.getViewport().setOpaque( false );

        final JTextField breadcrumbTextField = new PathTextField(this,ResourceStrings.SystemBuilderView_TYPE_HIERARCHY_PATH_AND_PRESS_ENTER);

        JPanel breadcrumbContainerPanel = new JPanel( new BorderLayout() );
        final CardLayout cardLayout = new CardLayout();
    breadcrumbPanel = new JPanel( cardLayout );
        // These card names are the keys the listeners use to switch between bar and text field.
        breadcrumbPanel.add(breadcrumbScrollPane,"BreadcrumbBar");
        breadcrumbPanel.add(breadcrumbTextField,"TextField");

        breadcrumbScrollPane.addMouseListener(new BreadcrumbClickListener(this,breadcrumbTextField, cardLayout));
        breadcrumbTextField.registerKeyboardAction(new ShowBreadcrumbListener(this,cardLayout), KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    breadcrumbTextField.addActionListener( new HierarchyPathEntryListener(this,breadcrumbTextField,cardLayout) );
    breadcrumbTextField.addFocusListener(new BreadcrumbFocusListener(this,cardLayout));
        // Under Synthetica the breadcrumb goes to the bottom and the toolbar to the top; in other
        // look-and-feels the placement is reversed.
        if(HLookAndFeel.isSyntheticaLNF()) {
            panel.add(breadcrumbContainerPanel, BorderLayout.SOUTH);
       } else {
             panel.add(breadcrumbContainerPanel, BorderLayout.NORTH);
       }

        breadcrumbContainerPanel.add(breadcrumbPanel,BorderLayout.CENTER);
       // The read-only label is added only if the view is read-only when the panel is built.
       if (isReadOnly()) {
           readOnlyLabel = new HLabel(" Read-only", ResourceStrings.SystemBuilderView_READ_ONLY);
           readOnlyLabel.setFont(readOnlyLabel.getFont().deriveFont(Font.BOLD));
           breadcrumbContainerPanel.add(readOnlyLabel,BorderLayout.EAST);
           readOnlyLabel.setBorder(SwingUtils.createEmptyBorder(0,7,0,7));
           readOnlyLabel.setForeground(HColorUtils.getReadOnlyLabelColor());
       }
        breadcrumbBar.addPropertyChangeListener( "selectedPath", new TreeSelectionSyncListener(this));
        if( HLookAndFeel.isSyntheticaLNF() ) {
            // Only under Synthetica does the bar follow the preference, which defaults to hidden.
            breadcrumbPanel.setVisible(Preferences.getInstance().getPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false));
        }

            toolbar = new ApplyAutomationBar(this);
           // The toolbar starts hidden.
           toolbar.setVisible(false);
        if( HLookAndFeel.isSyntheticaLNF() ) {
        panel.add(toolbar,BorderLayout.NORTH);
       } else {
             panel.add(toolbar,BorderLayout.SOUTH);
       }

       return panel;
   }

    /**
     * Changes the visibility of the hierarchy breadcrumb navigation bar.
     * Does not send any events to the Preferences.
     *
     * @param sel true to show the navigation bar - false otherwise
     */
    public void setNavigationVisible( boolean sel ) {
        // Changes only the component; the preference is left as it is.
        breadcrumbPanel.setVisible(sel);
    }

    /**
     * Returns the list of nested blocks from the top block to this local
     * block.
     * Result is a List of HierBlock objects.
     */
    final ArrayList getHierarchyPath() {
        ArrayList path = new ArrayList();

        HierBlock myPath = rootBlock.getBlock();
        // backward iterate to the hierarchy top block
        while (!myPath.equals( design.getRootBlock())) {
            path.add(0, myPath);
            myPath = myPath.getParent().getBlock();
        }
        // add top block
        path.add(0, myPath);

        return path;
    }


    public AbstractButton getOptionsButton() {
        return this.optionsButton;
    }


    public LayersPanel getViewState() {
        return interfaceView;
    }


    /**
     * Registers the Nlview license.
     */
    public void registerLicense() {

        try {
            HanlView supervisor =
                    new HanlView();
            String key = supervisor.getLicenseKey( "a" );
            // A failed license command is only logged; the view keeps running without it.
            nlview.command("license", "a", key);
        }
        catch ( NlviewException e1 ) {
            HSystem.debug(e1);
        }
    }


    /**
     * Bind the default mouse keys of the Nlview window.
     */
    public void bindDefaultKeys() {
        // Unbind some nlview default Keys.
        commandLine( "bind ctrl-stroke-1 -action pan" );
        // Plain left strokes are cleared; ctrl-stroke-1 pans instead, and bindZoomKeys binds the
        // directional strokes.
        commandLine( "bind stroke-1 -action \"\"" );
        commandLine( "bind stroke-2 -action \"\"" );

        bindZoomKeys();

        // normal left click will change the current selection (or not)
        commandLine( "bind click-1 -action selection_hier" );

        // right click will select the object under the cursor
        commandLine( "bind click-3 -action selection" );

        // ctrl-left-click will append the object to the selection
        commandLine( "bind ctrl-click-1 -action selection_append" );

        // shift-left-click is completely unbound
        commandLine( "bind shift-click-1 -action \"\"" );

        // Left click on iexplode button expands
        // the iexplode in place.
        commandLine( "bind \"click-1-button @iexplode\" -action iexplode-obj-const" );
        commandLine( "bind \"click-1-button @iexplode2\" -action iexplode-obj-const" );
        // Left click on icollapse button collapses
        // the iexplode in place.
        commandLine( "bind \"click-1-button @icollapse\" -action icollapse-obj-const" );
        commandLine( "bind \"click-1-button @icollapse2\" -action icollapse-obj-const" );

        // Resize Action
        commandLine( "bind \"stroke-1-button @resize_ll\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"stroke-1-button @resize_lr\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"stroke-1-button @resize_ul\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"stroke-1-button @resize_ur\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"click-1-button @hier_fold\" -action callback" );
        commandLine( "bind \"click-1-button @hier_unfold\" -action callback" );
    }

    private void bindInstanceDrag() {
        // Plain strokes on instances and ports move them. The ctrl variants give the same callback
        // with a "Copy" echo text.
        commandLine( "bind stroke-1-inst  -action callback -autoscroll -echo_type instdrag" );
        commandLine( "bind stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag" );
        commandLine("bind ctrl-stroke-1-inst  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");

        commandLine( "bind stroke-1-port  -action callback -autoscroll -echo_type instdrag" );
        commandLine( "bind stroke-1-portBus  -action callback -autoscroll -echo_type instdrag" );
        commandLine("bind ctrl-stroke-1-port  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-portBus  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
    }
    private void bindCopyDragKeys() {
        commandLine("bind ctrl-stroke-1-inst  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-port  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-portBus  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
    }


    private void unbindInstanceDrag() {
        commandLine("bind stroke-1-inst  -action \"\"");
        commandLine("bind stroke-1-cgraphic  -action \"\"");
        commandLine("bind ctrl-stroke-1-inst  -action \"\"");

        commandLine("bind stroke-1-port  -action \"\"");
        commandLine("bind stroke-1-portBus  -action \"\"");
        commandLine("bind ctrl-stroke-1-port  -action \"\"");
        commandLine("bind ctrl-stroke-1-portBus  -action \"\"");
    }

    /**
     * Binds the zoom mouse strokes of the Nlview window and sets the
     * rubberband font size and color.
     */
    public void bindZoomKeys() {
        // stroke-1 is cleared again so only the four directional strokes trigger zooming.
        commandLine("bind stroke-1 -action \"\"");

        // NW - zoom fit
        commandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\""
                + SchematicView.getTooltipFormat());

        // Zoom-out is bound only while zooming out is possible; call this again when that changes.
        if (canZoomOut()) {
            // NE - zoom out
            commandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\""
                    + SchematicView.getTooltipFormat());
        } else {
            commandLine("bind stroke-ne-1 -action \"\"");
        }

        // SE - rubberband zoom
        commandLine("bind stroke-se-1 -action callback -echo_type rectangle -autoscroll -echo_text \"Zoom area\""
                + SchematicView.getTooltipFormat());

        // SW - zoom in
        commandLine( "bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\""
                + SchematicView.getTooltipFormat());

        Color guiColor = Color.black;
        Font guiFont = UIManager.getFont("ToolTip.font");
        // The rubberband font size follows the tooltip font if the look-and-feel defines one. The
        // color is always black.
        if (guiFont != null) {
            nlview.setRubberbandfontsize(guiFont.getSize());
        }
        nlview.setRubberbandcolor(guiColor);
    }

    /**
     * Unbinds the zoom mouse strokes of the Nlview window.
     */
    public void unbindZoomKeys() {
        commandLine("bind stroke-nw-1 -action \"\"");
        commandLine("bind stroke-ne-1 -action \"\"");
        commandLine("bind stroke-se-1 -action \"\"");
        commandLine("bind stroke-sw-1 -action \"\"");
    }

    @Override
    public void zoomFit() {
        queryCommandWithArg("fullfit" , null);
        // limit the fitted zoom to the screen scale factor
        float width_factor = SwingUtils.getScaleFactor()/100.0f;

        if (getScaleFactor() > width_factor && width_factor < 5.0f) {
            setZoom(width_factor);
        }
    }

    public void zoomRect(int x1, int y1, int x2, int y2) {
        queryCommandWithArgs5("zoomrect",
                Integer.toString(x1), Integer.toString(y1),
                Integer.toString(x2), Integer.toString(y2));
    }


    // host interfaces

    @Override
    public boolean isOverviewVisible() {
        return true;
    }

    @Override
    public ViewportHost getWorldViewOverview() {
        return this.worldView.getWorldViewOverview();
    }

    // zoom
    public float getScaleFactor() {
        // Only the first token of the zoom reply is parsed. An empty or null reply gives 0.0f, and
        // a non-numeric token throws NumberFormatException.
        String scaleStr = queryCommand("zoom");
        if (scaleStr!=null && scaleStr.length()>0) {
            NlviewArgList argList = new NlviewArgList();
            try {
                argList.split(scaleStr);
            } catch (NlviewArgListException ex) {
                HSystem.debug(ex);
            }
            return Float.parseFloat(argList.item(0));
        }
        return 0.0f;
    }

    public void setZoom(float scaleFactor) {
        queryCommandWithArg( "zoom", Float.toString(scaleFactor));
    }

    /**
     * search for objects given as a list of NlviewArgLists of search arguments
     * and center them in the view
     */
    public boolean searchAndCenter(Collection searchArgs, boolean zoomTo) {
        NlviewArgList foundObjects = new NlviewArgList();
        for (Iterator it = searchArgs.iterator(); it.hasNext();) {
            NlviewArgList searchArg = (NlviewArgList)it.next();

            // do not search hidden objects
            if (isHidden(searchArg)) {
                continue;
            }

            // Each argument list holds instance name, object name and, only when it has exactly
            // three items, an object type.
            String instname = searchArg.item(0);
            String objname = searchArg.item(1);
            String objtype = null;
            if (searchArg.length()==3) {
                objtype = searchArg.item(2);
            }
            String found = queryCommandWithArgs5("search", "-exact", instname, objname, objtype);
            // Only objects Nlview finds by exact match are centered; all of them are centered in
            // one command.
            if (found.length()!=0) {
                foundObjects.append(searchArg.merge());
            }
        }
        if (foundObjects.length()>0) {
            if (zoomTo) {
                queryCommandWithArgs4("center_objects", "-all", "-zoom_to", foundObjects.merge());
            } else {
                queryCommandWithArgs("center_objects", "-all", foundObjects.merge());
            }
            // Returns true if at least one object was found and centered.
            return true;
        } else {
            return false;
        }
    }
    private void moveSelectables(Collection variableComponents, int direction) {

        for (Iterator it = variableComponents.iterator(); it.hasNext();) {
            Selectable sel = (Selectable)it.next();
            if (!canMove(sel))
                continue;
            String newLocationString;
            if (sel instanceof Block) {
                Block hblock = (Block)sel;
                String instLevel = Integer.toString(getLevel(hblock));
                int yloc = getY(hblock);
                // Each step moves 10 units along y: direction 1 adds 10, -1 subtracts 10. The
                // level and x stay unchanged.
                newLocationString = Integer.toString(yloc + direction * 10);
                DesignCommands2.setCellLocation(
                        canvas.getProject(), design,
                        hblock, instLevel, Integer.toString(getX(hblock)), newLocationString);
            } else if (sel instanceof ExternalInterface || sel  instanceof ExternalPort) {
                if (sel instanceof ExternalInterface) {
                    ExternalInterface intface = (ExternalInterface)sel;
                    // Interfaces and ports move only when they belong to this block and sit on the
                    // first or last level; with 4 levels that means level 0 or 3.
                    if (!intface.getParent().equals(rootBlock))
                        continue;
                    int levelCount = getLevelCount();
                    int thisLevel = getLevel(sel);
                    if (thisLevel != 0 && thisLevel != levelCount - 1)
                        continue;
                    int yloc = getY(intface);
                    int xloc = getX(intface);
                    newLocationString = Integer.toString(yloc + direction * 10);
                    DesignCommands2.setIntfPortLocation(
                            canvas.getProject(), design,
                            intface, Integer.toString(xloc), newLocationString);
                }
                if (sel instanceof ExternalPort) {
                    ExternalPort port = (ExternalPort)sel;
                    if (!port.getParent().equals(rootBlock))
                        continue;
                    int levelCount = getLevelCount();
                    int thisLevel = getLevel(sel);
                    if (thisLevel != 0 && thisLevel != levelCount - 1)
                        continue;
                    int yloc = getY(port);
                    int xloc = getX(port);
                    newLocationString = Integer.toString(yloc + direction * 10);
                    DesignCommands2.setPortLocation(
                            canvas.getProject(), design,
                            port, Integer.toString(xloc), newLocationString);
                }
            } else if (sel instanceof Comment) {
                // Comments receive the unscaled direction; the comment manager decides the
                // distance.
                commentManager.shiftComment((Comment)sel, direction);
            }
        }
    }
    /**
     * Maps a pin to the collection of items shown for it.
     */
    private HashMap blocksByKey=new HashMap();
    private ResourceToggleButton panButton;
    /**
     * Items waiting to be shown when the next type 7 event arrives. It holds at most 100.
     */
    private ArrayList pendingItems=new ArrayList();
    boolean hasNetlist=false;
    private boolean autoFitEnabled=false;
    public static String moveDownActionName = "move_down_selected_item";
    public static String moveUpActionName = "move_up_selected_item";
    // Selected items that belong to the given module; selected pins and block interfaces
    // stand for their associated external port or interface.
    private ArrayList selectedItemsOf(Component3 module) {
        ArrayList selection=new ArrayList();
        addSelectablesFromArgs(queryCommand("selection"), selection);
        var sel=new ArrayList();
        for (Selectable o : (ArrayList<Selectable>) selection) {
            if (o instanceof Block) {
                var block=(Block)o;
                if (block.getParent().equals(module)) sel.add(block);
                continue;
            }
            if (o instanceof ExternalInterface) {
                var extif=(ExternalInterface)o;
                if (extif.getParent().equals(module)) sel.add(extif);
                continue;
            }
            if (o instanceof ExternalPort) {
                var extport=(ExternalPort)o;
                if (extport.getParent().equals(module)) sel.add(extport);
                continue;
            }
            if (o instanceof Comment) {
                var comment=(Comment)o;
                if (comment.getParent().equals(module)) sel.add(comment);
                continue;
            }
            if (o instanceof Pin) {
                var pin=(Pin)o;
                if (pin.getParentBlock().equals(module.getParent())) sel.add(pin.getAssociatedExtPort());
                continue;
            }
            if (o instanceof ConnectedInterface) {
                var bif=(ConnectedInterface)o;
                if (bif.getParentBlock().equals(module.getParent())) sel.add(bif.getAssociatedExtBif());
            }
        }
        return sel;
    }
    final void moveItemsDown() {
        var sel=selectedItemsOf(rootBlock);
        // Items move by +1 here and by -1 in moveItemsUp; with nothing selected in rootBlock
        // nothing happens.
        if (sel.size() > 0) moveSelectables(sel,1);
    }
    final void moveItemsUp() {
        var sel=selectedItemsOf(rootBlock);
        if (sel.size() > 0) moveSelectables(sel,-1);
    }
    /**
     * When something in this module is selected and plain Down is bound to the move-down action,
     * the key belongs to that action and the view does not scroll.
     */
    final void scrollDownLine() {
        if (selectedItemsOf(rootBlock).size() > 0 && 
        		   HShortcutManager.sharedInstance().getAccelerator(moveDownActionName).equals(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0))) return;
        // A line is a tenth of the canvas height and a page is a fifth. On a 600-high canvas that
        // is 60 per line and 120 per page.
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y+=h/10;
        setScrollPosition(p);
    }
    final void pageDown() {
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y+=h/5;
        setScrollPosition(p);       
    }
    final void selectMatchingNames() {
        for (var word : new String[] {"inst","net","port","portBus","cgraphic"}) {
            String insts=queryCommandWithArgs("search", word, "*");
            // An empty search result is skipped, so only kinds with matches are appended to the
            // selection.
            if (insts.length() > 0) queryCommandWithArgs("selection","-append",insts);
        }
    }
    final void scrollUpLine() {
        if (selectedItemsOf(rootBlock).size() > 0 && 
        		   HShortcutManager.sharedInstance().getAccelerator(moveUpActionName).equals(KeyStroke.getKeyStroke(KeyEvent.VK_UP,0))) return;
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y-=h/10;
        setScrollPosition(p);       
    }
    final void pageUp() {
        int h=nlview.getHeight();
        Point p=getScrollPosition();
        p.y-=h/5;
        setScrollPosition(p);       
    }
    final void scrollRightLine() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x+=w/10;
        setScrollPosition(p);   
    }
    final void scrollRightPage() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x+=w/5;
        setScrollPosition(p);   
    }
    final void scrollLeftLine() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x-=w/10;
        setScrollPosition(p);   
    }
    final void scrollLeftPage() {
        int w=nlview.getWidth();
        Point p=getScrollPosition();
        p.x-=w/5;
        setScrollPosition(p);   
    }
    public void setScrollPosition(Point p) {
        String cmd="scrollpos";
        queryCommandWithArgs(cmd,Integer.toString(p.x),Integer.toString(p.y));
    }
    public void setScrollPositionDb(Point p) {
        String cmd="scrollpos";
        // The -db flag gives the point in database coordinates rather than the coordinates used by
        // setScrollPosition.
        queryCommandWithArgs4(cmd,"-db",Integer.toString(p.x),Integer.toString(p.y));
    }
    /**
     * Any parse failure gives (0,0). If x parses but y does not, both are reset to 0.
     */
    public Point getScrollPosition() {
        String pos=queryCommand("scrollpos");
        NlviewArgList al=new NlviewArgList();
        try {
            al.split(pos);
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
        }
        int x=0;
        int y=0;
        try {
            x=Integer.valueOf(al.item(0));
            y=Integer.valueOf(al.item(1));
        } catch (NumberFormatException e) {
            y=0;
            x=0;
        }
        return new Point(x,y);
    }
    public boolean isSelectableVisible(Selectable item) {
        NlviewArgList itemArgs=selectableArgs(item);
        return isItemOnCurrentPage(itemArgs);
    }
    public boolean isLoading() {
        String m=queryCommandWithArg("state", "-mode");
        return m != null && (m.equals("INCRLOADING") || m.equals("LOADING"));
    }
    public boolean isItemOnCurrentPage(NlviewArgList itemArgs) {
        // This is always false while Nlview is loading. A third element, when present, is passed
        // as the second key, and otherwise null is passed.
        if (itemArgs == null || itemArgs.length() == 0 || isLoading()) {
            return false;
        } else {
            String type=itemArgs.item(0);
            String num=itemArgs.item(1);
            String num2=null;
            if (itemArgs.length() == 3) num2=itemArgs.item(2);
            String on=executeCommand("search", "-curpage", "-exact", type, num, num2, true);
            return on.length() > 0;
        }
    }
    public boolean isItemInView(NlviewArgList itemArgs) {
        if (itemArgs == null || itemArgs.length() == 0) {
            return false;
        } else {
            String type=itemArgs.item(0);
            String num=itemArgs.item(1);
            String num2=null;
            if (itemArgs.length() == 3) num2=itemArgs.item(2);
            String on=executeCommand("search", "-curpage", "-exact", type, num, num2, true);
            if (on.length() == 0) return false;
            on=executeCommand("bbox", "-db", itemArgs.merge(), null, null, null, false);
            if (on.length() == 0) return false;
            NlviewArgList args=new NlviewArgList();
            try {
                args.split(on);
            } catch (NlviewArgListException e) {
                HSystem.debug(e);
            }
            Rectangle v=getVisibleArea();
            // The item counts as in view only when both corners of its database bounding box fall
            // inside the visible area.
            if (args.length() != 4 || v == null) {
                return false;
            } else {
                Point min=new Point(Integer.valueOf(args.item(0)),Integer.valueOf(args.item(1)));
                Point max=new Point(Integer.valueOf(args.item(2)),Integer.valueOf(args.item(3)));
                return v.contains(min) && v.contains(max);
            }   
        }
    }
    /**
     * The canvas corners (0,0) and (width,height) are converted into Nlview coordinates.
     */
    private Rectangle getVisibleArea() {
        Point save=convertToNlview(0,0);
        Point save2=convertToNlview(nlview.getWidth(),nlview.getHeight());
        return new Rectangle(save.x, save.y, save2.x-save.x,save2.y-save.y);
    }
    private String getPathSeparator() {
        return "|";
    }
    @Override
    public boolean isEmpty() {
        // Nets are not searched, so a page holding only nets still counts as empty.
        for (String s : new String[] {"inst","port","portBus","cgraphic"}) {
            if (queryCommandWithArgs4("search", "-exists", s, "*").equals("1")) return false;
        }
        return true;        
    }
    public Dimension getPageSize() {
        // The query is not logged. The result is null unless the reply holds exactly two integers.
        String string=queryCommandLogged("pagesize",false);
        List numbersString = Strings.tokenizeString(string);
        if (numbersString.size() != 2) return null;
        Integer width;
        Integer height;
        try {
            width = Integer.parseInt((String)numbersString.get(0));
            height = Integer.parseInt((String)numbersString.get(1));
        } catch (NumberFormatException e) {
            return null;            
        }
        return new Dimension(width, height);
    }
    public Rectangle getPageBounds() {
        String string=queryCommandWithArgs("pagesize", "-bbox", "-tight");
        List numbersString = Strings.tokenizeString(string);
        // Null unless the reply holds exactly four integers. For example, "10 20 110 70" gives
        // Rectangle(10,20,100,50).
        if (numbersString.size() != 4) return null;
        Integer minx;
        Integer miny;
        Integer maxx;
        Integer maxy;
        try {
            minx = Integer.parseInt((String)numbersString.get(0));
            miny = Integer.parseInt((String)numbersString.get(1));
            maxx = Integer.parseInt((String)numbersString.get(2));
            maxy = Integer.parseInt((String)numbersString.get(3));
        } catch (NumberFormatException e) {
            return null;            
        }
        return new Rectangle(minx, miny,maxx-minx,maxy-miny);
    }
	public int getCurrentPage() {
		int page=0;
		try {
			var str = nlview.command("page");
			// An empty reply or a command error gives page 0.
			if (str==null || str.isEmpty()) page=0;
			else page=Integer.parseInt(str);
		} catch (NlviewException e) {
			page=0;
		}
		return page;
	}
    public String queryCommand(String cmd) {
        return executeCommand(cmd,null,null,null,null,null,true);
    }
    public String queryCommandLogged(String cmd, boolean log) {
        return executeCommand(cmd,null,null,null,null,null,log);        
    }
    public String queryCommandWithArg(String cmd, String arg) {
        return executeCommand(cmd,arg,null,null,null,null,true);        
    }
    public String queryCommandWithArgs(String cmd, String arg1, String arg2) {
        return executeCommand(cmd,arg1,arg2,null,null,null, true);
    }
    public String queryCommandWithArgs4(String cmd, String arg1, String arg2, String arg3) {
        return executeCommand(cmd,arg1,arg2,arg3,null,null,true);        
    }
    public String queryCommandWithArgs5(String cmd, String arg1, String arg2, String arg3, String arg4) {
        return executeCommand(cmd,arg1,arg2,arg3,arg4,null,true);        
    }
    public String executeCommand(String cmd, String arg1, String arg2, String arg3, String arg4, String arg5, boolean log) {
        String result="";
        flushPendingCommand();
        try {
            result=nlview.command(cmd,arg1,arg2,arg3,arg4,arg5);
        } catch (NlviewException e) {
            // Errors come back as an empty string. Retryable errors are never logged, even when
            // log is true.
            if (!isRetryable(e) && log) HSystem.debug(e);
        }
        return result;
    }
    public String commandLine(String cmd) {
        return executeCommandLine(cmd , true);
    }
    private String executeCommandLine(String cmd, boolean log) {
        String result="";
        flushPendingCommand();
        try {
            // On the event dispatch thread the command runs synchronously; on any other thread it
            // goes through the async call.
            if (SwingUtilities.isEventDispatchThread()) result=nlview.commandLine(cmd);
            else result=nlview.commandLineAsync(cmd);
        } catch (NlviewException e) {
            if (log) HSystem.debug(e);
        }
        return result;
    }
    public String executeCommandList(NlviewArgList list, boolean log) {
        String result="";
        flushPendingCommand();
        try {
            result=nlview.command(list);
        } catch (NlviewException e) {
            if (log) HSystem.debug(e);
            // Unlike the other command helpers, this one returns null on failure instead of an
            // empty string.
            result=null;
        }
        return result;
    }
    // Sends the queued text to Nlview as a "#" comment command before the next command runs.
    private void flushPendingCommand() {
        // Any queued text goes out as a "#" comment command ahead of whatever command follows,
        // with the text trimmed and wrapped in braces so it travels as one argument. The buffer is
        // cleared only after the send succeeds, and errors are ignored, so text that failed to
        // send is tried again before the next command.
        try {
            if (netlistLog != null && !netlistLog.isEmpty()) {
                nlview.command("#", "{"+netlistLog.trim()+"}");
                netlistLog="";
            }
        } catch (NlviewException e) {
            
        }
    }
    @Override
    public void handleEvent(FrameworkEvent event) {
        if (design.isUpdatePending()) return;
        switch (event.getType()) {
        case 1:
            Object src=event.getSource();
            // Items are queued only when fewer than 100 are already waiting, the event did not
            // come from this view, and auto-fit is on either locally or through the preference.
            // Only items owned by the current module's block or by a block inside it are kept.
            if (pendingItems.size() < 100 && src != this &&
                    (autoFitEnabled || Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SYSTEM_VIEW", false))) {
                for (Object obj : (Collection) event.getObject()) {
                    Selectable item=(Selectable)obj;
                    HierBlock hb=findOwner(item);
                    if (hb != null && (hb.equals(rootBlock.getParent()) || isWithinCurrentBlock(hb))) {
                        pendingItems.add(item);
                    }
                    if (pendingItems.size() >= 100) break;
                }
                // Events from ViewEventHandler only queue their items. For other sources the fit
                // runs later on the event thread, and nlview is checked again at that point.
                if (!(src instanceof ViewEventHandler)) {
                    SwingUtilities.invokeLater(()-> {
                        if (nlview != null)
                            autoFitSelection();                        
                    });
                }
            }
            break;
        case 7:
            if (pendingItems.size() > 0) {
                showSelection(pendingItems);
                pendingItems.clear();
            }
            refreshSelection();
            updateToolbar();
            break;
        case 85:
            refreshHighlights();
            updateToolbar();
            break;
        case 245:
            Object preference=event.getObject();
            if (event.getObject() != null) {
                if (preference.equals("RSB_SHOW_HIERARCHY_NAVIGATION_BAR")) {
                    setNavigationVisible(Preferences.getInstance().getPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false));
                } else if (preference.equals("RSB_FLEXIBLE_PIN_GAPS") || preference.equals("RSB_AVOID_LOOPS")) {
                    // Pin gaps and loop avoidance change the generated netlist itself, so
                    // hasNetlist is reset and the view is regenerated rather than just reloaded.
                    hasNetlist=false;
                    reload();
                    regenerateView(false);
                } else if (preference.equals("RSB_SHOW_BLOCKS_WITHOUT_INTERFACES") ||
                        preference.equals("RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS") ||
                        preference.equals("RSB_SHOW_UNCONNECTED_BLOCK_PINS") ||
                        preference.equals("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS") ||
                        preference.equals("RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS") ||
                        preference.equals("SHOW_DISPLAY_STRING_NAMES") ||
                        preference.equals("DISPLAY_SIGNAL_NAMES")) {
                    reload();
                    saveView();
                } else if (preference.equals("AUTO_FIT_SELECTION_SYSTEM_VIEW")) {
                    if (Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SYSTEM_VIEW", false)) {
                        autoFitSelection();
                    }
                } else if (preference.equals("IPI_ELIDE_LONG_TEXT")) {
                    boolean elidetext=Preferences.getInstance().getPreference("IPI_ELIDE_LONG_TEXT", false);
                    // With the preference on, long text is elided at 40; 0 is passed when it is
                    // off.
                    nlview.setElidetext(elidetext?40:0);
                    reload();
                }
            }
            // This runs for every preference event, including one with a null object.
            interfaceView.refreshOptionCheckboxes();
            break;
        }
    }
    public void setAutoFitEnabled(boolean val) {
        autoFitEnabled=val;
    }
    public void autoFitSelection() {
        if (canFitSelection() && (autoFitEnabled || Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SYSTEM_VIEW", false))) {
            fitSelection();
        }
    }
    @Override
    public boolean canFitSelection() {
        // True only if the design is not empty and at least one selected item lies in the current
        // module's block.
        if (design.isEmpty()) return false;
        for (Selectable item : canvas.getSelection().getSelectables()) {
            if (rootBlock.getParent().contains(item)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void fitSelection() {
        showSelection(canvas.getSelection().getSelectables());
        refreshSelection();
        String selx=queryCommand("selection");
        if (selx.length() > 0) {
            NlviewArgList args=new NlviewArgList();
            try {
                args.split(selx);
            } catch (NlviewArgListException e) {
                // If the Nlview selection cannot be parsed, nothing is fitted.
                return;
            }
            fitToObjects(args);
        }
    }
    private void fitToObjects(NlviewArgList args) {
        NlviewArgList fit=new NlviewArgList();
        fit.set("center_objects", "-all", "-zoom_to");
        fit.append(args.merge());
        executeCommandList(fit, false);

        SelectionModel sel=canvas.getSelection();
        // After centring, a selection that contains a net or interface connection is zoomed out
        // one step. Otherwise the scale is capped at 1, so small items are not magnified past
        // that.
        if (sel.getFirstOfType(RsbObjectType.RSB_NET) != null
            || sel.getFirstOfType(RsbObjectType.RSB_INTERFACE_CONN) != null) zoomOut();
        else
            if (getScaleFactor()>1)
                setZoom(1);
    }
    @Override
    public void zoomIn() {
        // Each zoom step is 0.5, in or out.
        queryCommandWithArg("zoom", "+0.5");        
    }
    @Override
    public void zoomOut() {
        queryCommandWithArg("zoom", "-0.5");
    }
    @Override
    public void zoomArea() {
        beginAreaMode("Zoom area");
    }
    public void beginSelectArea() {
        beginAreaMode("Select area");
    }
    @Override
    public boolean canZoomIn() {
        // Zooming in needs a non-zero page and visible content, and stays below a scale of 5.
        return (getCurrentPage() != 0 && !isEmpty() && (getScaleFactor() < 5));
    }
    @Override
    public boolean canZoomOut() {
        Dimension size=getPageSize();
        if (size == null) return false;
        // Zooming out is allowed while the page is wider or taller than half the canvas. On an
        // 800x600 canvas, a 500x200 page still allows it because 500 > 400.
        return (size.getWidth() > nlview.getWidth()/2.0) || (size.getHeight() > nlview.getHeight()/2.0);
    }
    @Override
    public boolean canZoom() {
        return true;
    }
    private void beginAreaMode(String type) {
        // Plain and ctrl strokes both become rectangle callbacks labelled with type, which
        // replaces ctrl-stroke panning until restoreDefaultBindings is called.
        unbindZoomKeys();
        commandLine("bind stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + type + "\"" + SchematicView.getTooltipFormat());
        commandLine("bind ctrl-stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + type + "\"" + SchematicView.getTooltipFormat());        
        nlview.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));  
    }
    public void restoreDefaultBindings() {
        // Plain strokes go back to no action and ctrl strokes to panning.
        queryCommandWithArgs4("bind", "stroke-1", "-action", "");
        queryCommandWithArgs4("bind", "ctrl-stroke-1", "-action", "pan");
        panButton.setSelected(false);
    }
    /**
     * Keeps the folded blocks that own the given items, each preceded by its folded ancestors up
     * to the current module. Ancestors are inserted at the same index, so the outermost one ends
     * up first. The walk stops at an unfolded ancestor, and items outside the design or outside
     * the current block are skipped.
     */
    private Collection collectWithAncestors(Collection current) {
        ArrayList blocks=new ArrayList();
        for (Object obj : current) {
            Selectable sel=(Selectable)obj;
            if (!design.contains(sel)) continue;
            HierBlock hb=findOwner(sel);
            if (hb == null || !isWithinCurrentBlock(hb) || isUnfolded(hb)) continue;
            if (blocks.contains(hb)) continue;
            Component3 mod=hb.getParent();
            int index=blocks.size();
            while (mod != null && !mod.equals(rootBlock)) {
                HierBlock modHier=mod.getParent();
                if (isUnfolded(modHier)) break;
                if (!blocks.contains(modHier)) {
                    blocks.add(index, mod.getParent());
                }
                mod=mod.getParent().getParent();
            }
            blocks.add(hb);
        }
        return blocks;
    }
    private Collection collectMappedItems(Collection selection) {
        ArrayList blocks=new ArrayList();
        for (Object obj : selection) {
            Selectable sel=(Selectable)obj;
            // Only pins that have an entry in blocksByKey contribute, and they add the whole
            // mapped collection.
            if (sel instanceof Pin && blocksByKey.get(sel) != null && design.contains(sel)) {
                HierBlock hb=findOwner(sel);
                if (hb != null && hb.equals(rootBlock.getParent()) || isWithinCurrentBlock(hb)) blocks.addAll((Collection)(blocksByKey.get(sel)));
            }
        }
        return blocks;
    }
    /**
     * Returns the hierarchical block whose module contains the item. The result is null for kinds
     * that are not RsbObjectType, for kinds not listed, and for blocks whose parent is not an
     * Component3.
     */
    public HierBlock findOwner(Selectable selectable) {
        if (!(selectable.getKind() instanceof RsbObjectType)) return null;
        switch ((RsbObjectType)(selectable.getKind())) {
        case RSB_HIERBLOCK:
        case RSB_BLOCK:
            if (((Block)selectable).getParent() instanceof Component3) return ((Block)selectable).getParent().getParent();
            break;
        case RSB_BLOCK_PORT:
            return ((Pin)selectable).getParentBlock().getParent().getParent();
        case RSB_NET:
            return ((Net)selectable).getParent().getParent();
        case RSB_INTERFACE_CONN:
            return ((InterfaceNet)selectable).getParent().getParent();
        case RSB_BLOCK_INTERFACE:
            return ((ConnectedInterface)selectable).getParentBlock().getParent().getParent();
        case RSB_EXTERNAL_INTERFACE:
            return ((ExternalInterface)selectable).getParent().getParent();
        case RSB_EXTERNAL_PORT:
            return ((ExternalPort)selectable).getParent().getParent();
        }
        return null;
    }
    /**
     * This is false for the current module's own block. Otherwise it walks outward through
     * enclosing modules and is true only if rootBlock is reached before the design root.
     */
    private boolean isWithinCurrentBlock(HierBlock hb) {
        if (rootBlock.getParent().equals(hb)) return false;
        Component3 mod=hb.getParent();
        while (mod != null) {
            if (mod.equals(rootBlock)) return true;
            if (mod.equals(design.getRootDesign())) break;
            mod=mod.getParent().getParent();
        }
        return false;
    }
    final void refreshSelection() {
        clearSelectionIgnore();
    }
    public void rebuildSelectionInView() {
        // The Nlview listener is removed while the selection is cleared and re-sent, so these
        // changes are not reported back as selection events.
        removeNlviewListener();
        NlviewArgList buffer=new NlviewArgList();
        for (Iterator iterator=canvas.getSelection().iterator(); iterator.hasNext();) {
            Selectable sel=(Selectable)iterator.next();
            appendItemArgs(sel,buffer);
        }
        commandLine("selection {}");
        for (int i=0; i < buffer.length();i++) {
            String cmd="selection -append -itemized {"+buffer.item(i)+"}";
            try {
                // Each item is appended separately and its failure is ignored, so one item that is
                // rejected does not stop the rest.
                nlview.commandLine(cmd);
            } catch (NlviewException e) {
            }
        }
        addNlviewListener();        
    }
	private static final String COMMAND_CLICK3_DEL   = "bind click-3 -action \"\"";
	private static final String COMMAND_CLICK3_RESET = "bind click-3 -action selection";

	private static final int       LINE_WIDTH = 4;
	private ArrayList dirtyItems = new ArrayList();
	private ArrayList highlightColors = new ArrayList();
	private ArrayList highlightedItems = new ArrayList();
	private DisplayAttributeTableModel displayOptions;

	/**
	 * The display attributes of this canvas (tie offs, debug marks, ILA, pins of hidden nets),
	 * created on first use.
	 */
	public DisplayAttributeTableModel getNetsManager() {
		if (displayOptions == null) {
			displayOptions = new DisplayAttributeTableModel(this);
		}
		return displayOptions;
	}
	private NlviewNetLoader filter;
		
    
	/**
	 * Detaches canvasListener while the selection commands below run, so events they raise do not
	 * reach it. It is attached again at the end.
	 */
	public void clearSelectionIgnore() {
		
		
			removeNlviewListener();
			NlviewArgList ignoreArgs = new NlviewArgList();

			for (Iterator iterator = canvas.getSelection().iterator(); iterator.hasNext();) {
				Selectable selectable = (Selectable) iterator.next();
				appendItemArgs(selectable, ignoreArgs);
			}

			try {
				// Marks every currently selected item that has a viewer address as ignored for
				// selection. If the viewer rejects the command, the selection is rebuilt in the
				// view instead.
				nlview.commandLine("selection -ignore {" + ignoreArgs.merge() + "}");
			} catch (NlviewException e) {
				rebuildSelectionInView();
			}

			String selection = commandLine("selection");
			NlviewArgList selectionArgs = new NlviewArgList();

			// An empty selection string leaves the click-3 binding as it was. A parse failure is
			// ignored, and the count below uses whatever was split.
			if (selection.length() > 0) {
				try {
					selectionArgs.split(selection);
				} catch (NlviewArgListException e) {
				}
				// With at most one selected entry, click-3 is bound to selection. With more, its
				// action is emptied.
				if (selectionArgs.length() <= 1) {
					commandLine(COMMAND_CLICK3_RESET);
				} else {
					commandLine(COMMAND_CLICK3_DEL);
				}
			}
			addNlviewListener();
		
	}
	
	// Palette used to map highlight colors to viewer color indexes.
	private Preferences m_prefs = Preferences.getInstance();

	public void refreshHighlights() {
		// Clears every viewer highlight first, because each group below is added with -append and
		// would otherwise pile onto the old ones. Each color group gets one command with its
		// palette index.
		commandLine("highlight {}");

		Iterator iterator = canvas.getHighlight().groupIterator();
		while (iterator.hasNext()) {
			NlviewArgList args = new NlviewArgList();
			ColorGroup colorGroup = (ColorGroup) iterator.next();
			int colorIndex = m_prefs.getColorIndex(colorGroup.getColor());

			for (Selectable selectable : (Iterable<Selectable>) colorGroup) {
				appendItemArgs(selectable, args);
			}

			commandLine("highlight "
					+ " -fill -append -width " + LINE_WIDTH 
					+ " -color " + colorIndex
					+ " -ignore {" + args.merge() + "}");
		}
	}

	@Override
	public boolean canFitMarkers() {
		
		// Page 0 is treated as no page shown, so there is nothing to locate.
		if (getCurrentPage() == 0)
			return false;
		Iterator iterator = canvas.getSelection().getSelectedObjects().iterator();
		while (iterator.hasNext()) {
			Selectable selectable = (Selectable) iterator.next();
			// Returns true on the first selected item the viewer can place.
			if (selectableArgs(selectable) != null && findSpotPoint(selectableArgs(selectable)) != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void fitMarkers() {
		
		if (getCurrentPage() == 0)
			return;
		Iterator iterator = canvas.getSelection().getSelectedObjects().iterator();
		ArrayList argLists = new ArrayList();
		while (iterator.hasNext()) {
			NlviewArgList args = selectableArgs((Selectable) iterator.next());
			// Only items with an address and a spot point are passed on, so searchAndCenter never
			// gets an unplaceable item.
			if (args.length() > 0 && findSpotPoint(args) != null) {
				argLists.add(args);
			}
		}
		searchAndCenter(argLists, false);
	}

	protected void drawMarkers(Graphics2D g2)
	{
		
		if (getCurrentPage() == 0)
			return;
		Stroke stroke = g2.getStroke();		
		g2.setStroke(StrokeFactory.getCachedStroke(3));
		Iterator iterator = canvas.getSelection().getSelectedObjects().iterator();
		while (iterator.hasNext()) {
			Selectable selectable = (Selectable) iterator.next();
			Color color = canvas.getSelection().getColor3(selectable);
			ArrayList points = new ArrayList();
			NlviewArgList args = selectableArgs(selectable);
			if (args.length() > 0) {
				Point point = findSpotPoint(args);
				if (point != null) {
					points.add(point);
					StrokeFactory.drawPolylineEndpoints(g2, points, color, color, color, 1.0, false);
				}
			}
		}
		g2.setStroke(stroke);
	}

	/**
	 * Applies a temporary highlight, which clearSelectionHighlight undoes. It is ignored while one
	 * is already active (dirtyItems not empty) or when the list is empty.
	 */
	public void highlightSelection(ArrayList selectables)
	{
		
		
		if (dirtyItems.size() > 0 || selectables.size() == 0)
			return;

		dirtyItems.clear();
		highlightColors.clear();
		// The selection is copied before recoloring and set again afterwards, with this view as
		// the source.
		ArrayList previousSelection = new ArrayList();
		previousSelection.addAll(canvas.getSelection().getSelectionList());
		HighlightManager highlight = canvas.getHighlight();
		// dirtyItems and highlightColors stay index-aligned, and each item's previous color is
		// saved once. Duplicates are skipped so a second pass cannot save the temporary color as
		// the original.
		for (Selectable selectable : (ArrayList<Selectable>)selectables) {
			if (dirtyItems.contains(selectable)) {
				continue;
			}
			dirtyItems.add(selectable);
			highlightColors.add(highlight.getColorOf(selectable));
			highlight.addToColor(selectable, (Color) Preferences.getColorPalette().getColors().get(10));
		}
		
		if(previousSelection.size() > 0)
			canvas.getSelection().setSelection(previousSelection.iterator(), this);
		repaint();
	}

	/**
	 * Undoes highlightSelection. Entry i of highlightColors is the color item i had before, and
	 * items that had none are only removed.
	 */
	public void clearSelectionHighlight()
	{
		
		HighlightManager highlight = canvas.getHighlight();
		for (int i = 0; i < dirtyItems.size(); i++) {
			highlight.removeSelectable((Selectable)dirtyItems.get(i));
			if(highlightColors.get(i) != null)
				highlight.addToColor((Selectable)dirtyItems.get(i), (Color)highlightColors.get(i));
		}
		if (dirtyItems.size() > 0) {
			dirtyItems.clear();
			highlightColors.clear();
			repaint();
		}
	}

	final void drawSelectionHighlights(Graphics2D g2)
	{
		if (dirtyItems.size() == 0 || getCurrentPage() == 0)
			return;
		for (Selectable selectable : (ArrayList<Selectable>)dirtyItems) {
			Stroke stroke = g2.getStroke();
			Color color = g2.getColor();
			g2.setStroke(StrokeFactory.getCachedStroke(3));
			ArrayList points = new ArrayList();
			NlviewArgList args = selectableArgs(selectable);
			if (args.length() > 0) {
				Point point = findSpotPoint(args);
				if (point != null) {
					points.add(point);
					// Draws two rings centered on the spot point, 8 and 16 units across (radius 4
					// and 8).
					Ellipse2D.Float outer = new Ellipse2D.Float(
							point.x - 4, point.y - 4,
							8.0f, 8.0f);
					g2.setColor((Color) Preferences.getColorPalette().getColors().get(10));
					g2.draw(outer);
					g2.draw(new Ellipse2D.Float(point.x - 8, point.y - 8,
							16.0f, 16.0f));
				}
			}
			g2.setStroke(stroke);
			g2.setColor(color);
		}
	}

	public void drawPinnedMarkers(Graphics2D g2) {
		if (highlightedItems.size() == 0 || getCurrentPage() == 0)
			return;

		for (Selectable selectable : (ArrayList<Selectable>)highlightedItems) {
			if (!isSelectableVisible(selectable)) continue;
			Stroke stroke = g2.getStroke();
			Color color = g2.getColor();
			
			
			g2.setStroke(StrokeFactory.getCachedStroke(3));
			NlviewArgList args = selectableArgs(selectable);
			if (args.length() > 0) {
				Rectangle rect = getBoundingBox(args);
				Rectangle rect2;
				if (selectable instanceof Block) {
					// The pin box for a block starts 20 viewer units left of its right edge (5 +
					// 15) and 4 below its top, and is 16 units square.
					int x1 = rect.x + rect.width - 5 - 15;
					int y1 = rect.y + 4;
					rect2 = convertBoundsFromNlview(x1, y1, x1 + 16,
							y1 + 16);
					// Clamps the converted width to 48 and centers it. For example, a width of 60
					// moves x right by 6 and sets the width to 48. Only the width feeds the icon
					// size below.
					if (rect2.width > 48) {
						int diff = rect2.width - 48;
						rect2.x += diff / 2;
						rect2.width = 48;
					}
					if (rect2.height > 48) {
						int diff = rect2.height - 48;
						rect2.y += diff / 2;
					}
				} else {
					// Other items get a 5-unit box 12 units left of the right edge. Items taller
					// than wide use their horizontal center and a quarter of their height instead.
					int x1 = rect.x + rect.width - 12;
					int y1 = rect.y + 2;
					if (rect.width < rect.height) {
						x1 = rect.x + rect.width / 2;
						y1 = rect.y + rect.height / 4;
					}
					rect2 = convertBoundsFromNlview(x1, y1, x1 + 5, y1 + 5);
					if (rect2.width < 10) {
						rect2.x += 2;
					}
				}
				// The icon is at least 6 pixels. When the box is narrower, the icon moves left by
				// the difference so its right edge stays put. For example, width 4 gives size 6
				// and a shift of -2.
				int size = Math.max(rect2.width, 6);
				Point pos = new Point(rect2.x, rect2.y);
				if (rect2.width < size) {
					pos.translate(rect2.width - size, 0);
				}
				g2.setColor((Color) Preferences.getColorPalette().getColors().get(10));
				Image imgPin = HIcon.getSVGImage(
						HIcon.RSB_PINNED_ON_CANVAS.getName(), size, size);
				g2.drawImage(imgPin, pos.x, pos.y, size, size, null);
			}
			g2.setStroke(stroke);
			g2.setColor(color);
		}
	}

	private void removeNlviewListener() {
		nlview.removeNlviewListener(canvasListener);
	}

	// Removes the listener first so it is never registered twice.
	private void addNlviewListener() {
		removeNlviewListener();
		nlview.addNlviewListener(canvasListener);
	}

	/**
	 * Returns the hierarchical path of the module holding the element, or "" for the root or an
	 * unknown type.
	 */
	private String objectPath(Component2 element)
	{
		if (element instanceof ExternalPort) {
			return modulePath(((ExternalPort) element).getParent());
		} else if (element instanceof ExternalInterface) {
			return modulePath(((ExternalInterface) element).getParent());
		} else if (element instanceof Pin) {
			return modulePath(((Pin) element).getParentBlock().getParent());
		} else if (element instanceof ConnectedInterface) {
			return modulePath(((ConnectedInterface) element).getParentBlock().getParent());
		} else if (element instanceof Block) {
			if (((Block) element).equals(rootBlock.getHierBlock())) {
				return "";
			}
			return modulePath(((Block) element).getParent());
		} else if (element instanceof Net) {
			return modulePath(((Net) element).getParent());
		} else if (element instanceof InterfaceNet) {
			return modulePath(((InterfaceNet) element).getParent());
		} else {
			return "";
		}
	}

	private String modulePath(Component3 component)
	{
		if (component.equals(rootBlock)) {
			return "";
		}
		return hierPath(component.getHierBlock());
	}

	/**
	 * The block must lie below rootBlock, because the loop stops only at the root's hier block.
	 * Ancestor names are prepended with getPathSeparator(). For example, with separator "/", c
	 * inside b inside a gives "a/b/c".
	 */
	public String hierPath(Block instName)
	{
		if (instName.getParent().equals(rootBlock)) {
			return instName.getName();
		}
		StringBuilder builder = new StringBuilder();

		builder.append(instName.getName());
		instName = instName.getParent().getHierBlock();
		while (!instName.equals(rootBlock.getHierBlock())) {
			builder.insert(0, instName.getName() + getPathSeparator());
			instName = instName.getParent().getHierBlock();
		}

		return builder.toString();
	}

	private String displayName(Block block)
	{
		
		if (block instanceof ReposBlock && HSystem.isSystemViewMode()) {
			String funcName = block.getParameterValue("C_FUNC_NAME");
			// Only a function value with "{" after its first character changes the label. For
			// example, "fn {…}" gives "name (fn)". Otherwise the plain block name is used.
			if (funcName != null && funcName.trim().length() > 1) {
				int pos = funcName.indexOf("{");
				if (pos > 0) {
					funcName = funcName.substring(0, pos).trim();
					return block.getName() + " (" + funcName + ")";
				}
			}
		}
		return block.getName();
	}

	/**
	 * Nets of the root module use their bare name. Others are prefixed with the instance path of
	 * their owner.
	 */
	private String netPath(Net net)
	{
		if (net.getParent().equals(rootBlock)) {
			return net.getName();
		}
		return hierPath(net.getParent().getHierBlock()) + getPathSeparator() + net.getName();
	}

	public String busNetPath(BusGroup busNet) {
		if (busNet.getParent().equals(rootBlock)) {
			return busNet.getName();
		}
		return hierPath(busNet.getParent().getHierBlock()) + getPathSeparator() + busNet.getName();
	}

	private String instancePinPath(InterfaceNet busNet)
	{
		if (busNet.getParent().equals(rootBlock)) {
			return busNet.getName();
		}
		return hierPath(busNet.getParent().getHierBlock()) + getPathSeparator() + busNet.getName();
	}

	/**
	 * Items that have no address, or whose merged text is empty, add nothing to args.
	 */
	void appendItemArgs(Selectable selectable, NlviewArgList args)
	{
		NlviewArgList result = selectableArgs(selectable);
		if (result.length() > 0) {
			String text = result.merge();
			if (text != null && !text.isEmpty()) {
				args.append(text);
				return;
			}

		}
	}

	/**
	 * A HierBlock is also a Block, so it must be tested first. An item whose owning hier block
	 * cannot be found is never in view.
	 */
	private boolean isInView(Selectable selectable)
	{
		HierBlock hier = null;
		if (selectable instanceof HierBlock) {
			return isWithinCurrentBlock((HierBlock)selectable);
		} else if (selectable instanceof Block) {
			Block block = (Block) selectable;
			if (block.getParent() != null) {
				hier = block.getParent().getHierBlock();
			}
		} else if (selectable instanceof Net) {
			hier = ((Net) selectable).getParent().getHierBlock();
		} else if (selectable instanceof InterfaceNet) {
			hier = ((InterfaceNet) selectable).getParent().getHierBlock();
		} else if (selectable instanceof ExternalInterface) {
			hier = ((ExternalInterface) selectable).getParent().getHierBlock();
		} else if (selectable instanceof ExternalPort) {
			hier = ((ExternalPort) selectable).getParent().getHierBlock();
		} else if (selectable instanceof Pin) {
			if (((Pin) selectable).getParentBlock().equals(rootBlock.getHierBlock())) {
				hier = rootBlock.getHierBlock();
			} else {
				hier = ((Pin) selectable).getParentBlock().getParent().getHierBlock();
			}
		} else if (selectable instanceof ConnectedInterface) {
			if (((ConnectedInterface) selectable).getParentBlock().equals(rootBlock.getHierBlock())) {
				hier = rootBlock.getHierBlock();
			} else {
				hier = ((ConnectedInterface) selectable).getParentBlock().getParent().getHierBlock();
			}
		} else if (selectable instanceof InterfaceGroup) {
			InterfaceGroup group = (InterfaceGroup)selectable;
			if (group.getBlock().equals(design.getRootBlock())) {
				hier = rootBlock.getHierBlock();
			} else {
				hier = group.getBlock().getParent().getHierBlock();
			}
		} else if (selectable instanceof BusGroup) {
			hier = ((BusGroup) selectable).getParent().getHierBlock();
		}

		return (hier == null)? false :
			(hier.equals(rootBlock.getHierBlock()) || isWithinCurrentBlock(hier));
	}

	/**
	 * Never returns null. An item the viewer cannot address yields an empty list, and callers test
	 * length() for that.
	 */
	public NlviewArgList selectableArgs(Selectable selectable)
	{
		NlviewArgList args = new NlviewArgList();
		// Objects without their own node are only addressed when their owner has one.
		if (design.getNodeFor(selectable) == null) {
			if (selectable instanceof ConnectedInterface) {
				if (design.getNodeFor(((ConnectedInterface) selectable).getParentBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof Pin) {
				if (design.getNodeFor(((Pin) selectable).getParentBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof InterfaceGroup) {
				if (design.getNodeFor(((InterfaceGroup) selectable).getBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof BusGroup) {
				if (design.getNodeFor((Selectable)((BusGroup) selectable).getParent().getHierBlock()) == null) {
					return args;
				}
			} else if (selectable instanceof Comment) {
				args.set("cgraphic", ((Comment) selectable).getId());
				return args;
			} else if (selectable instanceof ExternalInterface) {
				if (!((ExternalInterface)selectable).getParent().equals(design.getRootDesign())
						&& design.getNodeFor(((ExternalInterface) selectable).getAssociatedBlkBif()) == null) {
					return args;
				}
			} else if (selectable instanceof ExternalPort) {
				if (!((ExternalPort)selectable).getParent().equals(design.getRootDesign())
						&& design.getNodeFor(((ExternalPort) selectable).getAssociatedBlkPort()) == null) {
					return args;
				}
			} else {
				return args;
			}
		}

		if (!isInView(selectable)) {
			return args;
		}

		// Block also matches HierBlock, so any block is addressed as an instance.
		if (selectable instanceof Block) {
			args.set("inst", hierPath((Block) selectable));
		} else if (selectable instanceof Net) {
			args.set("net", netPath((Net) selectable));
		} else if (selectable instanceof InterfaceNet) {
			args.set("net", instancePinPath((InterfaceNet) selectable));
		} else if (selectable instanceof ExternalInterface) {
			ExternalInterface externalInterface = (ExternalInterface) selectable;
			if (externalInterface.getParent().equals(rootBlock)) {
				args.set("port", externalInterface.getName());
			} else {
				args.set("hierPin",
						hierPath(externalInterface.getParent().getHierBlock()),
						externalInterface.getName());
			}
		} else if (selectable instanceof ExternalPort) {
			ExternalPort externalPort = (ExternalPort) selectable;
			if (externalPort.getParent().equals(rootBlock)) {
				// A port that belongs to a bus interface is addressed by that interface's name.
				String name = externalPort.getName();
				if(externalPort.isPartOfBif())
					name = externalPort.getParentBif().getName();
				if (externalPort.isScalar()) {
					args.set("port", name);
				} else {
					args.set("portBus", name);
				}
			} else {
				if (externalPort.isScalar()) {
					args.set("hierPin",
							hierPath(externalPort.getParent().getHierBlock()),
							externalPort.getName());
				} else {
					args.set("hierPinBus",
							hierPath(externalPort.getParent().getHierBlock()),
							externalPort.getName());
				}
			}
		} else if (selectable instanceof Pin) {
			Pin pin = (Pin)selectable;
			if (pin.getParentBlock().equals(rootBlock.getHierBlock())) {
				if (pin.isScalar()) {
					args.set("port", pin.getName());
				} else {
					args.set("portBus", pin.getName());
				}
			} else {
				// Pins mapped in blocksByKey take the first listed interface as a prefix. For
				// example, interface "m0" and pin "clk" give "m0.clk".
				if (blocksByKey.containsKey(pin)) {
					args.set("pin",
							hierPath(pin.getParentBlock()),
							((Interface)((List)blocksByKey.get(pin)).get(0)).getName()
							+ "." + pin.getName());
				} else if (pin.isScalar()) {
					args.set("pin",
							hierPath(pin.getParentBlock()),
							pin.getName());
				} else {
					args.set("pinBus",
							hierPath(pin.getParentBlock()),
							pin.getName());
				}
			}
		} else if (selectable instanceof ConnectedInterface) {
			ConnectedInterface ifc = (ConnectedInterface) selectable;
			if (ifc.getParentBlock().equals(rootBlock.getHierBlock())) {
				args.set("port", ifc.getName());
			} else {
				args.set("pin",
						hierPath(ifc.getParentBlock()),
						ifc.getName());
			}
		} else if (selectable instanceof InterfaceGroup) {
			InterfaceGroup group = (InterfaceGroup)selectable;
			if (group.getBlock().equals(rootBlock.getHierBlock())) {
				args.set("port", group.getName());
			} else {
				args.set("pinBus",
						hierPath(group.getBlock()),
						group.getName());
			}
		} else if (selectable instanceof BusGroup) {
			args.set("net", busNetPath((BusGroup)selectable));
		}
		return args;
	}

	/**
	 * Puts the image key and pInfo before the item's address. An unaddressable item returns the
	 * empty list unchanged.
	 */
	public NlviewArgList imageArgs(Selectable selectable, String pInfo)
	{
		NlviewArgList args = selectableArgs(selectable);
		if (args.length() > 0) {
			NlviewArgList result = new NlviewArgList();
			result.set("image", pInfo);
			for (int i = 0; i < args.length(); i++) {
				result.append(args.item(i));
			}
			return result;
		}
		return args;
	}

	/**
	 * Same as imageArgs, but with the button key.
	 */
	public NlviewArgList buttonArgs(Selectable selectable, String pInfo)
	{
		NlviewArgList args = selectableArgs(selectable);
		if (args.length() > 0) {
			NlviewArgList result = new NlviewArgList();
			result.set("button", pInfo);
			for (int i = 0; i < args.length(); i++) {
				result.append(args.item(i));
			}
			return result;
		}
		return args;
	}

	/**
	 * Decides by message text alone. Only "Busy" and "no current page" count as retryable.
	 */
	private boolean isRetryable(NlviewException e)
	{
		String message = e.getMessage();
		return (message.contains("Busy") || message.contains("no current page"));
	}

	private void addToGrid(	
			JPanel content, Component component, GridBagLayout layout,
			GridBagConstraints constraints, int fill,
			double weightx, double weighty, int gridx, int gridy)
	{
		constraints.fill    = fill;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridx   = gridx;
		constraints.gridy   = gridy;

		layout.setConstraints(component, constraints);

		content.add(component);
	}

	/**
	 * The -netnet value is 20 with flexible pin gaps and 10 otherwise. Ports and blocks are
	 * emitted before nets and buses are loaded.
	 */
	public void redrawAll()
	{
		boolean isChecked = Preferences.isFlexiblePinGaps();
		nlview.setPinpermute(isChecked);
		queryCommandWithArgs("dbg", "-netnet", (isChecked)? "20" : "10");
		queryCommandWithArgs4("module", "new", getBlock().getName(), "-nosplit");

		emitExternalPorts();	
		emitBlocks(rootBlock);	

		filter.addNetsOf(rootBlock);		
		loadNets(rootBlock);			
		loadBuses(rootBlock);			

		// Saved state is restored only for a pending netlist name. Comments and pending changes
		// are applied before grestore.
		if (initialNetlistName != null)
		{
			commentManager.refreshComments();
			applyPending();
			executeCommand("grestore", "-string", initialNetlistName, null, null, null, false);
		}

		updateHiddenPorts();
		updateHiddenInterfaces();
		queryCommand("show");

		
		if (initialNetlistName != null)
			restoreState(initialNetlistName);

		refreshSelection();
		refreshHighlights();
		addModulePorts();
		displayOptions.applyMarkers();
		
		// Fits the view unless both a saved name and a saved anchor exist. A saved anchor then
		// sets the stored zoom and scroll position.
		if(initialNetlistName == null || anchorPoint == null)
			zoomFit();
		
		if(anchorPoint != null)
		{
			setZoom(pendingZoom);
			
			setScrollPositionDb(anchorPoint);
		}
		
		// Cleared so that later redraws neither restore the saved state again nor reuse the old
		// anchor.
		initialNetlistName = null;
		anchorPoint = null;
		toolbar.refresh(false);
		refreshSelectables();
	}

	/**
	 * Gives "Diagram" at the root design, otherwise "Diagram - " followed by the shown block's
	 * name.
	 */
	public String getTitle2() {
		String extra = "Diagram";
		if (!rootBlock.equals(design.getRootDesign())) {
			extra += " - " + rootBlock.getHierBlock().getName();
		}
		return extra;
	}

    /**
     * Interfaces are emitted and indexed before the port loop, because the port loop skips any
     * port already present in blocksByKey.
     */
    private void emitExternalPorts()
    {
        filter.addInterfacePorts();

        String interfacePortColor = colorToHex(Preferences.getInstance().getColor( RenderElement.RSB_INTERFACE_PORT));
        String interfaceFillColor = colorToHex(Preferences.getInstance().getColor( RenderElement.RSB_INTERFACE_PORT_FILL));
        String portFillColor = colorToHex(Preferences.getInstance().getColor( RenderElement.RSB_PORT_FILL));

        // External interface pins.
        ExtBifIter busIt = rootBlock.createExtBifIter();
        while ( busIt.hasNext()) {
            ExternalInterface externalIf = busIt.nextExtBif();
            // Interfaces that the filter already covers are drawn by it and must not be loaded a
            // second time.
            if ( filter.isCovered( externalIf)) continue;
            if ( displayOptions.isIlaHidden() == true && externalIf.isDebugOnly() == true) continue;

            indexBlockByKey( externalIf);

            NlviewArgList commandList = new NlviewArgList();
            commandList.append( "load");
            commandList.append( "port");
            commandList.append( externalIf.getName());
            // Each interface becomes one port command: load port <name> <direction> followed by
            // its -attr pairs.
            commandList.append( pinDirection( externalIf));

            commandList.append( "-attr");
            commandList.append( "@color");
            commandList.append( interfacePortColor);

            commandList.append( "-attr");
            commandList.append( "@width");
            commandList.append( "3");

            commandList.append( "-attr");
            commandList.append( "@fillcolor");
            commandList.append( interfaceFillColor);

            // mark debugging
            if ( displayOptions.isMarkDebugEnabled() == true &&
                 externalIf.getMode().equals( InterfaceMode.MONITOR) == false &&
                 externalIf.getBifConnection() != null &&
                 ( externalIf.getBifConnection().isDebug(false) ||
                   externalIf.getBifConnection().isDebug(true))) {

                commandList.append( "-attr");
                commandList.append( "@marks");
                if ( externalIf.getBifConnection().isDebug(false) ||
                     externalIf.getBifConnection().isDebug(true)) {
                    commandList.append( "img:" + HIcon.DEBUG_GREEN.getName());
                }
            }

            executeCommandList( commandList, false);
        }

        // In optimize mode only the interface ports are shown, and the plain external ports are
        // left out.
        if (isOptimizeSelected() == true)
            return;

        // External port objects
        ExternalPortIter pinIt = rootBlock.createExtPortIter();
        // The two port symbols are loaded only if at least one external port exists. hasNext() is
        // only a check here, and the same iterator is walked below.
        if (pinIt.hasNext())
        {
            commandLine("load symbol neginport neg DEF fpath -21 -7  -11 -7  -5 0  -11 7  -21 7 -21 -7 " + 
            "path 0 0  -5a 0a  0 0 " +
            "attrdsp @name -cr -26 0 12 " +
            "pin" + " {} out -loc 0 0 0 0 " +
            " place port");

            commandLine("load symbol negoutport neg DEF fpath 0 -7  10 -7  17 0  10 7  0 7 0 -7 " +
            "path 17 0  22a 0a 17 0 " +
            "attrdsp @name -cl 20 0 12 " +
            "pin" + " {} in.left -loc 0 0 0 0" +
            " place port");
        }

        // The list stays empty unless emotional views are on, and only the equally guarded check
        // further down reads it.
        ArrayList connectedPortsNames = new ArrayList();
        if ( HSystem.showEmotionalViews() == true)
            connectedPortsNames =  collectConnectedPortNames();

        while ( pinIt.hasNext()) {
            ExternalPort externalPort = pinIt.nextPort();
            if ( filter.isCovered( externalPort)) continue;
            // A port found in blocksByKey has already been drawn as part of an interface.
            if ( blocksByKey.containsKey( externalPort)) continue;
            if ( externalPort.isPartOfBif() == true && filter.isCovered( externalPort.getParentBif())) continue;

            // Avoid load commands for edge element if the visibility rules for these elements are not fulfilled
            if ( displayOptions.isIlaHidden() == true && externalPort.isDebugOnly() == true) continue;

            // In emotional views, ports that no root-level net connects can be hidden by a
            // preference, which defaults to showing them.
            if ( HSystem.showEmotionalViews() == true &&
                 Preferences.getInstance().getPreference(
                        "RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true) == false &&
                 connectedPortsNames.contains( externalPort.getName()) == false)
                continue;

            // Emit the command list for a external port.
            NlviewArgList commandList = new NlviewArgList();
            commandList.append( "load");

            if ( externalPort.isScalar()) {
                commandList.append( "port");
            }
            else                         // part of a bus
                commandList.append( "portBus");

            commandList.append( externalPort.getName());

            // An optional placement side is added to the direction, so a GUI.POSITIONON of "LEFT"
            // on an input yields "in.left". A null or empty value adds nothing.
            String positionon = externalPort.getMiscParamValue("GUI.POSITIONON");
            String posStr = "";

            // Optional side on which the port is placed.
            if (positionon != null && positionon.length() > 0)
                posStr = "." + positionon.toLowerCase();

            PinDirection pinDirection = externalPort.getDirection();
            if ( pinDirection.equals( PinDirection.INPUT))
                commandList.append( "in" + posStr);
            else if ( pinDirection.equals( PinDirection.OUTPUT))
                commandList.append( "out" + posStr);
            else
                commandList.append( "inout" + posStr);

            // A bus port takes two extra arguments. For a port named data they are 1 and data:0.
            if ( externalPort.isScalar() == false) {
                commandList.append( "1");
                commandList.append( externalPort.getName() + ":0");
            }

            commandList.append( "-attr");
            commandList.append( "@fillcolor");
            commandList.append( portFillColor);

            // Mark debugging
            if ( displayOptions.isMarkDebugEnabled() == true &&
                 externalPort.getDirection().equals( PinDirection.INPUT) &&
                 externalPort.getFirstNet() != null &&
                 ( externalPort.getFirstNet().isDebug(false) ||
                   externalPort.getFirstNet().isDebug(true))) {

                commandList.append( "-attr");
                commandList.append( "@marks");
                if ( externalPort.getFirstNet().isDebug(false) ||
                     externalPort.getFirstNet().isDebug(true)) {
                    commandList.append( "img:" + HIcon.DEBUG_VIEW.getName());
                }
            }

            // Bus ports show their range, built from the vector expressions, so data with 31 and 0
            // is labelled data[31:0].
            if ( externalPort.isScalar() == false) {
                String externalPortName = externalPort.getName() + "[" +
                    externalPort.getVector().getLeftExpr() + ":" +
                    externalPort.getVector().getRightExpr() + "]";
                commandList.append( "-attr");
                commandList.append( "@name");
                commandList.append( externalPortName);
            }
            executeCommandList( commandList, false);
        } // next external port
    }


    // Load all blocks of the given component.
    private void emitBlocks( Component3 currentBlock)
    {
        BlockIter blockIt = currentBlock.createBlockIter();
        while ( blockIt.hasNext()) {
            Block block = blockIt.nextBlock();
            emitBlock(currentBlock, block);
        }
    }

    /**
     * Loads the symbol of the block (its pins and interface pins) first, then the instance that
     * refers to that symbol by component name, then per-pin attributes. The symbol must exist
     * before the inst command that uses it.
     */
    private void emitBlock(Component3 currentBlock, Block block)
    {
        // Skip debug-only blocks while those are hidden
        if ( displayOptions.isIlaHidden() == true && block.isDebugOnly() == true)
            return;

        // Read once so that the pin positions and the closing "block" flag agree for this symbol.
        final boolean avoidLoops = Preferences.isAvoidLoops();

        // Partition definition blocks get the HIERIGEN flag, the hier_unfold arrow and a cell name
        // built from their reference module.
        boolean showPartitionInsts = block.getDesignState().isPartitionDef();
        // Issue the load command for the symbol of this block.
        NlviewArgList commandList = new NlviewArgList();
        commandList.append( "load");
        commandList.append( "symbol");
        commandList.append( block.getComponentName());
        commandList.append( "v");

        // Hierarchical, removable blocks and partition instances get the HIERIGEN flag.
        if ( block instanceof HierBlock == true || block.isRemovable() == true  || showPartitionInsts == true)
            commandList.append( "HIERIGEN");
        else
            commandList.append( "IGEN");

        // Append to the load command the pins of this block.
        filter.addPinsTo( block, commandList);

        // Append to the load command the interfaces of this module which has connections.
        ParamGroupList bifIt = block.getBifIterator();
        // In optimize mode, a non-hierarchical block without interfaces is dropped entirely and
        // nothing for it is executed.
        if ( block instanceof HierBlock == false && bifIt.hasNext() == false)
            if ( isOptimizeSelected() == true)
                return;

        // Emotional views: hide a block without connections or interfaces
        // if it is configured so in the preferences.
        ArrayList visibleNames = new ArrayList();
        // visibleNames stays empty unless emotional views are on, and only code under the same
        // guard reads it.
        if ( HSystem.showEmotionalViews() == true) {
            visibleNames = collectVisibleConnections( currentBlock);

            boolean showCell = false;
            if ( block instanceof HierBlock)
                showCell = Preferences.getInstance().getPreference(
                    "RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS", true);
            else
                showCell = Preferences.getInstance().getPreference(
                    "RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS", true);

            // If the cell has no connected pins or interfaces and it
            // is not permitted to show the cell without connections, skip the cell.
            if ( showCell == false) {
                // A hidden-by-preference block is kept only if a pin name of it appears in
                // visibleNames or one of its interfaces sits on a connection.
                boolean connRequired = false;

                // Check for connected pins
                PinIter pinIt = block.getPortIterator();
                while ( pinIt.hasNext()) {
                    Pin pin = pinIt.nextPort();
                    if ( blocksByKey.containsKey( pin) == true || pin.isIgnoredInGui() ==  true)
                        continue;

                    // The match is by pin name only, so the same name on another visible block
                    // also counts.
                    if ( visibleNames.contains( pin.getName())) {
                        connRequired = true;
                        break;
                    }
                }

                // Check for connected interfaces
                boolean bifConnRequired = false;

                // Connections in the parent's domains, reachable from the parent's connections, or
                // in a listed domain name are excluded from the interface check.
                ArrayList domains = rootBlock.getParent().getClearedBlockFlags( design);
                ArrayList reachable = new ArrayList();
                ArrayList nformas = rootBlock.getParent().getHiddenIntfVlnvs( design);
                ArrayList nets = rootBlock.getParent().getHiddenIntfNets( design);

                for ( Iterator netIt = nets.iterator(); netIt.hasNext();) {
                    InterfaceNet net = (InterfaceNet) netIt.next();
                    reachable.addAll( net.getReachableInterfaces());
                }

                BifConnIterator conIt = currentBlock.createBifConnIter();
                while ( conIt.hasNext()) {
                    InterfaceNet net = conIt.nextConnection();
                    if ( domains.contains( net.getDomain()) == true ||
                         reachable.contains( net) == true ||
                         nformas.contains( net.getDomainName()) == true ) continue;

                    for ( Iterator it = net.getBifs().iterator(); it.hasNext();) {
                        Interface iface = (Interface) it.next();

                        if ( iface instanceof ConnectedInterface == false) continue;
                        ConnectedInterface cIface = (ConnectedInterface) iface;

                        // Interfaces are matched to this block by parent block name.
                        if ( block.getName().equals( cIface.getParentBlock().getName())) {
                            bifConnRequired = true;
                            break;
                        } // if parent block
                    }
                    if ( bifConnRequired == true) break;
                } // for bif connection

                if ( connRequired == false && bifConnRequired == false) {
                    return;
                }
            }

            // If the cell has no interfaces and the user set to hide cells
            // with no interfaces, skip the cell.
            boolean showCellWithoutIf = Preferences.getInstance().getPreference(
                                            "RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);

            // bifIt has not been advanced yet, so this tests whether the block has any interfaces
            // at all.
            if ( bifIt.hasNext() == false &&
                    showCellWithoutIf == false) {
                return;
            }
        }

        // For each interface, append the interface pin and its signal pins.
        while ( bifIt.hasNext()) {
            ConnectedInterface iface = bifIt.nextBif();

            indexBlockByKey( (Interface)iface);

            // A hierarchical block skips an interface only when the filter covers it fully. Other
            // blocks skip it when it is covered at all.
            if (( block instanceof HierBlock && filter.isFullyCovered( iface)) ||
                ( block instanceof HierBlock == false && filter.isCovered( iface)) )
                continue;

            commandList.append( "pin");
            commandList.append( iface.getName());

            // use position specifiers to limit position of the port.
            String pd = pinDirection( iface);
            // With loop avoidance the direction is pinned to a side: "in" becomes "in.mleft",
            // "out" becomes "out.mright", and anything else gets ".movable".
            if (avoidLoops)
            {
                pd += (pd.equals("in") ? ".mleft" :
                            (pd.equals("out") ? ".mright" :
                            ".movable"));
            }
            commandList.append( pd);
            commandList.append( "pinprop");

            // Indicate that this port is an Interface Port.
            commandList.append( "iface");

            // Add the signals to the Interface Port.
            NlviewArgList portMapList = new NlviewArgList();
            {
                // Iterate over all portmaps.
                PortMapIter portmapIt = iface.createPortMapIter();
                // Collects the signal names as "iface.pin", for example S.a and S.b, merged into a
                // single argument. Ignored pins are skipped here exactly as in the loop below, so
                // the listed names match the pins that loop adds.
                while ( portmapIt.hasNext()) {
                    PortMap portmap = portmapIt.nextPortMap();
                    Pin depPin = (Pin) portmap.getPhysical().getPort();

                    if ( depPin.isIgnoredInGui() == true)
                        continue;

                    portMapList.append( iface.getName() + "." + depPin.getName());
                }
            }
            commandList.append( portMapList.merge());

            commandList.append( "pinfillcolor");
            commandList.append( "5");

            // Interface pins show the icon chosen by iconFor for this interface.
            commandList.append( "pinimagedsp");
            commandList.append( iconFor( iface).getName());
            commandList.append( "-cc");
            commandList.append( "0");
            commandList.append( "0");
            commandList.append( "10");
            commandList.append( "18");

            // Add the pins for each of the interface signals.
            {
                // Iterate over all portmaps.
                PortMapIter portmapIt = iface.createPortMapIter();
                while ( portmapIt.hasNext()) {
                    PortMap portmap = portmapIt.nextPortMap();
                    Pin depPin = (Pin) portmap.getPhysical().getPort();

                    // Do not create anything for pins which shall be ignored in the GUI.
                    if (depPin.isIgnoredInGui() == true)
                        continue;

                    appendPinArgs( iface, depPin, commandList);

                    // Wider lines for bus pins
                    commandList.append( "pinlinewidth");
                    // Scalar signals get line width 2 and bus signals width 3.
                    if (( depPin.isScalar() == true))
                        commandList.append( "2");
                    else
                        commandList.append( "3");
                }
            }
        }

        // Append to the load command the non-interface pins with connections.
        PinIter portIt = block.getPortIterator();
        // Optimize mode is checked on every pass, so when it is on no plain pins are added.
        while ( !isOptimizeSelected() && portIt.hasNext() == true) {
            Pin pin = portIt.nextPort();

            // Pins the filter fully covers, pins already in blocksByKey and pins ignored in the
            // GUI are left out of the symbol.
            if (( filter.isFullyCovered( pin) == true)  ||
                ( blocksByKey.containsKey( pin)) == true ||
                ( pin.isIgnoredInGui() == true))
                continue;

            // Emotional view: hide pins of an item (cell or interface)
            // if set to not show unconnected block pins and the pin
            // has no connection.
            if ( HSystem.showEmotionalViews() == true &&
                 Preferences.getInstance().getPreference(
                     "RSB_SHOW_UNCONNECTED_BLOCK_PINS", true) == false) {
                if ( visibleNames.contains( pin.getName()) == false) continue;
            }

            appendPinArgs( null, pin, commandList);
        }

        // Hierarchical blocks without a configuration GUI
        if (( block instanceof HierBlock == true) && ( block.hasConfigGui() == false)) {
            commandList.append( "fillcolor");
            commandList.append( "4");
            commandList.append( "linewidth");
            commandList.append( "1");
        }
        // All other blocks
        else {
            commandList.append("fillcolor");
            commandList.append("5");
        }
        
        // add a image for this block
        appendBlockImage( block, commandList);

        // Center all pins on the modules symbol side.
        commandList.append( "centered");
        if (Preferences.isFlexiblePinGaps())
            commandList.append("flexible");

        if (avoidLoops)
            commandList.append("block");

        // The symbol command must run before the inst command below, which names this symbol.
        executeCommandList( commandList, false);

        // Load the instance of this block.
        NlviewArgList instCommandList = new NlviewArgList();
        instCommandList.append( "load");
        instCommandList.append( "inst");
        instCommandList.append( hierPath( block));
        instCommandList.append( block.getComponentName());
        instCommandList.append( "v");

        // Specify hierarchical instantiation
        if ( block.getParent().equals( rootBlock) == false) {
            instCommandList.append( "-hier");
            instCommandList.append( hierPath( block.getParent().getParent()));
        }

        // Update the name
        instCommandList.append( "-attr");
        instCommandList.append( "@name");

        instCommandList.append( displayName( block));

        // Bus blocks are resizable
        appendResizeAttributes( block, instCommandList);

        // Arrow in the upper right corner allows to open this cell in a separate
        // window. Show for removable blocks and partition instances.
        if ( block.isRemovable() == true || showPartitionInsts == true) {
            instCommandList.append( "-attr");
            instCommandList.append( "@hier_unfold");
            instCommandList.append( HIcon.RSB_VIEW_BLOCK_DESIGN.getName());
        }

        // Update the cell
        instCommandList.append( "-attr");
        instCommandList.append( "@cell");

        // The cell name stays empty when the block has no VLNV, or when it is neither in the IP
        // catalog nor a ReposBlock.
        String cellName = "";
		if ( block.getVlnv().length() > 0) {

            IpData ipData = canvas.getProject().getIpMgr().findIPData( block.getVlnv());
            if ( ipData != null) {
                IpDataSummary ipDataSumm = new IpDataSummary( ipData);

                cellName = ipDataSumm.getName();

                String currentVersion =
                    ipDataSumm.getStatusForPart( new CoreContext( canvas.getProject().getPart()));

                // Only non-Production IP shows its status, as "name (status)".
                if ( currentVersion.equals( "Production") == false)
                    cellName += " (" + currentVersion + ")";
            }
            else {
                // Reference blocks show their reference module or block design
                if( block instanceof ReposBlock ){
                    ReposBlock rBlock = (ReposBlock) block;

                    // If the block is a partition instance, use <moduleName> (<default mode>).
                    if( showPartitionInsts == true ){
                        // Get reference i.e. RM name
                        String partitionInstanceModuleName = rBlock.getReferenceModuleName();

                        if( partitionInstanceModuleName != null && partitionInstanceModuleName.length() > 0){
                            // Add cell name (i.e. RM name)
                            cellName += partitionInstanceModuleName;

                            PartitionDef partitionDef = canvas.getProject().getPartitionMgr().getPartitionDef(partitionInstanceModuleName);
                            if( partitionDef != null){

                                // Append default mode
                                cellName += " (" + partitionDef.getDefaultReconfigModule().getName() + ")";
                            }
                        }
                    }
                    else{
                        // Cell name
                        cellName += rBlock.getReferenceBd();
                    }
                }
            }
        }
        instCommandList.append( cellName);

        executeCommandList( instCommandList, false);

        // Now the pins and nets of the instance.
        {
            PinIter blkPortIt = block.getPortIterator();
            while ( blkPortIt.hasNext()) {
                Pin blkPort = blkPortIt.nextPort();

                // Only bus pins get a name attribute, built from the vector bounds. All
                // non-skipped pins get a display attribute update.
                if ( blocksByKey.containsKey( blkPort) || filter.isCovered( blkPort))
                    continue;

                if ( blkPort.isScalar() == false) {
                    String pinName = blkPort.getName() + "[" + blkPort.getVector().getLeftExpr()
                        + ":" + blkPort.getVector().getRightExpr() + "]";

                    NlviewArgList cmdList = new NlviewArgList();
                    cmdList.append( "attribute");
                    cmdList.append( selectableArgs( blkPort).merge());

                    cmdList.append( "-attr");
                    cmdList.append( "@name");
                    cmdList.append( pinName);

                    executeCommandList( cmdList, false);
                }
                displayOptions.updateAttributes( blkPort);
            }
        }

        {
            ParamGroupList blkIfaceIt = block.getBifIterator();
            while ( blkIfaceIt.hasNext()) {
                ConnectedInterface blkConIface = blkIfaceIt.nextBif();

                if ( filter.isCovered( blkConIface))
                    continue;

                String name = blkConIface.getDisplayName();
                // A name attribute is issued only when the display name differs from the interface
                // name.
                if ( blkConIface.getName().equals( name) == false ) {
                    NlviewArgList cmdList = new NlviewArgList();
                    cmdList.append( "attribute");

                    NlviewArgList objectList = new NlviewArgList();
                    objectList.set( "pin", hierPath( blkConIface.getParentBlock()),
                        blkConIface.getName());

                    cmdList.append( objectList.merge());

                    cmdList.append( "-attr");
                    cmdList.append( "@name");
                    cmdList.append( name);

                    executeCommandList( cmdList, false);
                }
                displayOptions.updateAttributes( blkConIface);

                // Name the signal pins of the Interface Port.
                {
                    // Iterate over all portmaps.
                    PortMapIter portmapIt = blkConIface.createPortMapIter();
                    while ( portmapIt.hasNext()) {
                        PortMap blkPortMap = portmapIt.nextPortMap();
                        Pin depPin = (Pin) blkPortMap.getPhysical().getPort();

                        String pinName = depPin.getName();

                        // Signal pins are addressed as "iface.pin" and labelled with the pin name,
                        // plus the range for a bus, such as d[7:0].
                        if ( depPin.isScalar() == false)
                            pinName += "[" + depPin.getLeftExpr() + ":" +
                                depPin.getRightExpr() + "]";

                        NlviewArgList cmdList = new NlviewArgList();
                        cmdList.append( "attribute");

                        NlviewArgList objectList = new NlviewArgList();
                        objectList.set( "pin", hierPath( blkConIface.getParentBlock()),
                            blkConIface.getName() + "." + depPin.getName());

                        cmdList.append( objectList.merge());

                        cmdList.append( "-attr");
                        cmdList.append( "@name");
                        cmdList.append( pinName);

                        executeCommandList( cmdList, false);
                    }
                }
            }
        }
    }

    // Returns the names of the external ports which are attached to a net of the root block.
    private ArrayList collectConnectedPortNames()
    {
        // get the names of all external ports
        ArrayList connectedPorts = new ArrayList();
        ExternalPortIter extPortIt = rootBlock.createExtPortIter();
        while ( extPortIt.hasNext())
            connectedPorts.add(extPortIt.nextPort().getName());

        // Nets connected to the parent's nets are skipped, so only nets local to this root are
        // counted.
        ArrayList covered = new ArrayList();
        ArrayList circuitNets = rootBlock.getNets();
        for ( Iterator it = circuitNets.iterator(); it.hasNext();){
            Net circuitNet = (Net) it.next();
            covered.addAll( circuitNet.getConnectedNets());
        }

        ArrayList result = new ArrayList();
        NetIterator netIt = rootBlock.createNetIter();
        while ( netIt.hasNext()) {
            Net net = netIt.nextNet();

            if ( covered.contains(net)) continue;

            NetPinRef portVec = null;
            Attachment externalPort = null;

            portVec = net.getSrcPortVec();
            // Without a source, the first INOUT destination stands in for it. If there is none,
            // only the destinations below are checked.
            if ( portVec == null) {
                NetPinIterator dstPortIt = net.createDstPortVecIter();
                // A net with neither source nor destinations ends the scan, and the result so far
                // is returned without looking at later nets.
                if ( dstPortIt.hasNext() == false) return result;

                // Without a source, use the first inout destination.
                while ( dstPortIt.hasNext()) {
                    NetPinRef dstVec = dstPortIt.nextPortVec();
                    if ( dstVec.getPort().getDirection().equals( PinDirection.INOUT)) {
                        portVec = dstVec;
                        break;
                    }
                }
            }

            if ( portVec != null)
                externalPort = portVec.getPort();

            if ( externalPort != null && connectedPorts.contains( externalPort.getName()))
                result.add( externalPort.getName());

            NetPinIterator dstPortIt = net.createDstPortVecIter();
            while ( dstPortIt.hasNext()) {
                NetPinRef portOfNetVec = dstPortIt.nextPortVec();
                externalPort = portOfNetVec.getPort();
                if ( externalPort != null && connectedPorts.contains(externalPort.getName()))
                    result.add( externalPort.getName());
            }
        }

        return result;
    }

    /**
     * Returns the pin names of the shown blocks (the parent, if not the root, and the children)
     * that lie on uncovered nets of currentBlock.
     */
    private ArrayList collectVisibleConnections( Component3 currentBlock)
    {

        // Get all blocks of interest
        ArrayList blocks = new ArrayList();
        if ( currentBlock.equals( rootBlock) == false)
            blocks.add( currentBlock.getParent());

        BlockIter blkIt = currentBlock.createBlockIter();
        while ( blkIt.hasNext())
            blocks.add( blkIt.nextBlock());

        // Get all pin names of all blocks which are visible in the canvas.
        ArrayList blockPins = new ArrayList();
        for ( Iterator it = blocks.iterator(); it.hasNext();) {
            Block block = (Block) it.next();

            ParamGroupList bifIt = block.getBifIterator();
            boolean showCellWithoutIf = Preferences.getInstance().getPreference(
                "RSB_SHOW_BLOCKS_WITHOUT_INTERFACES", true);

            // Blocks without interfaces are left out when the preference hides such blocks, so
            // their pins never count as visible.
            if ( bifIt.hasNext() == false &&
                 showCellWithoutIf == false) continue;

            PinIter pinIt = block.getPortIterator();
            while ( pinIt.hasNext()) {
                Pin pin = pinIt.nextPort();
                blockPins.add( pin.getName());
            }
        }

        ArrayList result = new ArrayList();
        ArrayList covered = new ArrayList();

        ArrayList netList = rootBlock.getNets();
        for ( Iterator it = netList.iterator(); it.hasNext();) {
            Net net = (Net) it.next();
            covered.addAll( net.getConnectedNets());
        }

        NetIterator netIt = currentBlock.createNetIter();
        while ( netIt.hasNext()) {
            Net net = netIt.nextNet();

            if ( covered.contains(net)) continue;

            NetPinRef portVec = null;
            Attachment depPort = null;

            portVec = net.getSrcPortVec();
            if ( portVec == null) {
                NetPinIterator dstPortIt = net.createDstPortVecIter();
                // As in collectConnectedPortNames, a net without source and destinations ends the
                // scan early.
                if ( dstPortIt.hasNext() == false) return result;

                // Without a source, use the first inout destination.
                while ( dstPortIt.hasNext()) {
                    NetPinRef dstVec = dstPortIt.nextPortVec();
                    if ( dstVec.getPort().getDirection().equals( PinDirection.INOUT)) {
                        portVec = dstVec;
                        break;
                    }
                }
            }

            if ( portVec != null)
                depPort = portVec.getPort();

            if ( depPort != null &&
                 blockPins.contains( depPort.getName())) {
                result.add( depPort.getName());

                NetPinIterator dstBlockPinIt = net.createDstPortVecIter();
                while ( dstBlockPinIt.hasNext()) {
                    portVec = dstBlockPinIt.nextPortVec();
                    depPort = portVec.getPort();

                    if ( depPort != null &&
                         blockPins.contains( depPort.getName()))
                        result.add( depPort.getName());
                }
            }
        }

        return result;
    }

    /**
     * Registers an image for the block symbol under the block's VLNV. Hierarchical blocks without
     * a configuration GUI get none.
     */
    private void appendBlockImage( Block block, NlviewArgList commandList )
    {
        // no icon for hierarchical blocks without a configuration GUI
        if ( block instanceof HierBlock == true && block.hasConfigGui() == false )
            return;

        // block design, partition and black box blocks get a default icon,
		// which is registered in the image cache
		if  (  block.getDesignState().equals( ModuleType.BLOCK_DESIGN))  {
			
            BufferedImage blkD = HIcon.getBufferedImage( 
            					HIcon.RSB_SYSTEM.get32Icon().getImage());
            canvasHelper.registerImage( block.getVlnv(), blkD, commandList );
        } else if (  block.getDesignState().equals( ModuleType.PARTITION_DEF))  {
        	BufferedImage blkD = HIcon.PARTITION_BLOCK.getBufferedImage();
            canvasHelper.registerImage( block.getVlnv(), blkD, commandList );
        } else if (  block.isBlackBox())  {
			BufferedImage blkD = HIcon.RTL.getBufferedImage();
            canvasHelper.registerImage( block.getVlnv(), blkD, commandList);
        } else {		// we have a coregen IP, register its logo

            // The IP instance is requested only long enough to read the logo and its id, and is
            // released before the image is registered. A null instance means no image.
            CoreGenModule coreGen = design.requestIpInstForBlk( block);
            if ( coreGen != null) {
                Image sourceImage = IconCache.getInstance().getIpLogo( coreGen);

                String imageId = coreGen.getIPLogo();
                design.releaseIpInstance( block);

                canvasHelper.registerImage( imageId, block.getVlnv(), sourceImage, commandList);
            }
        }
    }

    /**
     * Only bus blocks get the -resize arguments on their instance.
     */
    private void appendResizeAttributes( Block block, NlviewArgList commandList)
    {
        if ( block.isBus())
        {
            commandList.append("-resize");
            commandList.append( "80");
            commandList.append( "200");
        }
    }

    /**
     * Builds the Nlview pin spec. Interface pins are always scalar "pin" entries named
     * "ifname.pin", with no ".neg" and no line width. Only pins outside an interface can become
     * "pinBus". Example: an inverted input of a ReposBlock at position "LEFT", with loop avoidance
     * on, gives "in.left.neg.mleft".
     */
    private void appendPinArgs(ConnectedInterface interf, Pin pin, NlviewArgList args) {
        boolean hasInterface = true;

        if (interf == null) {
            hasInterface = false;
        }

        if (pin.isScalar() || hasInterface) {
            args.append("pin");
        } else {
            args.append("pinBus");
        }

        String prefix = "";
        if (hasInterface) {
            prefix = interf.getName() + ".";
        }

        args.append(prefix + pin.getName());

        PinDirection dir = pin.getDirection();
        String negative = "";
        if (!hasInterface &&
                pin.getParentBlock() instanceof ReposBlock &&
                pin.isInverted()) {
            negative = ".neg";
        }

        String mleft = "";
        String mright = "";
        boolean avoidLoops = Preferences.isAvoidLoops();
        if (avoidLoops) {
            mleft = ".mleft";
            mright = ".mright";
        }
        String movable = "";
        if (avoidLoops)
            movable = ".movable";

        String position = pin.getMiscParamValue("GUI.POSITION");
        String pos = "";
        if (position != null && position.length() > 0) {
            pos = "." + position.toLowerCase();
        }

        if (dir.equals(PinDirection.INPUT)) {
            args.append("in" + pos + negative + mleft);
        } else if (dir.equals(PinDirection.OUTPUT)) {
            args.append("out" + pos + negative + mright);
        } else {
            args.append("inout" + pos + negative + movable);
        }

        // A bus pin gets the extra arguments "1" and "name:0", so a bus "d" appends "1", "d:0".
        if (!pin.isScalar() && !hasInterface) {
            args.append("1");
            args.append(pin.getName() + ":0");
        }

        // A scalar pin gets line width 3 and a bus gets 5. Interface pins get no width here.
        if (!hasInterface) {
            args.append("pinlinewidth");
            if (pin.isScalar()) {
                args.append("3");
            } else {
                args.append("5");
            }
        }
    }

    private void loadNets(Component3 design) {
        if (isOptimizeSelected()) return;

        NetIterator iter = design.createNetIter();
        while (iter.hasNext()) {
            Net net = iter.nextNet();
            if (filter.isCovered(net)) continue;
            loadNet(net);
        }
    }

    /**
     * With no driving port, the first INOUT destination becomes the source. A net with no
     * destinations returns before anything is sent, so it is neither loaded nor coloured. If no
     * INOUT exists, each destination is loaded on its own.
     */
    private void loadNet(Net net) {
        NetPinRef srcPortVec = net.getSrcPortVec();

        // Without a driving port, an inout port serves as the source
        if (srcPortVec == null) {
            NetPinIterator i = net.createDstPortVecIter();
            if (!i.hasNext()) return;
            while (i.hasNext()) {
                NetPinRef dst = i.nextPortVec();
                if (dst.getPort().getDirection().equals(PinDirection.INOUT)) {
                    srcPortVec = dst;
                    break;
                }
            }
        }

        boolean toplevelNet = net.getParent().equals(rootBlock);

        Attachment srcPort = null;
        if (srcPortVec != null) {
            srcPort = srcPortVec.getPort();
        }

        if (srcPort != null && blocksByKey.containsKey(srcPort)) {
            NlviewArgList args = new NlviewArgList();
            args.append("flag");
            args.append(selectableArgs(srcPort).merge());
            args.append("-unhide");
            executeCommandList(args, false);
        }

        // A fresh iterator, because the loop above may have consumed the first one.
        NetPinIterator dstPortVecIter = net.createDstPortVecIter();

        if (srcPortVec != null) {
            appendNetLoad(netPath(net), srcPort, toplevelNet);
        }

        while (dstPortVecIter.hasNext()) {
            NetPinRef dstRef = dstPortVecIter.nextPortVec();
            Attachment dstPort = dstRef.getPort();

            // Top-level external ports are never flagged here, even when they are in blocksByKey.
            if (blocksByKey.containsKey(dstPort) &&
                    !(dstPort instanceof ExternalPort &&
                            ((ExternalPort) dstPort).getParent().equals(rootBlock))) {
                NlviewArgList args = new NlviewArgList();
                args.append("flag");
                args.append(selectableArgs(dstPort).merge());
                args.append("-unhide");
                executeCommandList(args, false);
            }

            if (srcPort == null) {
                appendNetLoad(netPath(net), dstPort, toplevelNet);
                continue;
            }
            appendNetLoadPair(netPath(net), srcPort, dstPort, toplevelNet);
        }
        // Colour is set after all loads, so the attribute targets a net that already exists in the
        // widget.
        String nlColor = colorToHex(netColor(net));
        commandLine("attribute \"" + selectableArgs(net).merge() + "\" -attr @color " + nlColor);
    }

    /**
     * Loads one endpoint of a net. An ExternalPort on a top-level net is a "-port" with no path.
     * Inside a hierarchy it becomes a "-hierPin" on the path of its parent's parent. Other
     * attachments must be Pin, or the cast fails.
     */
    private void appendNetLoad(String netPath, Attachment port, boolean toplevelNet) {
        NlviewArgList args = new NlviewArgList();
        args.append("load");
        args.append("net");
        args.append(netPath);

        // Source pin by using pin attachment

        if (port instanceof ExternalPort) {
            if (toplevelNet) {
                args.append("-port");
            } else {
                ExternalPort ePort = (ExternalPort) port;
                args.append("-hierPin");
                args.append(hierPath(ePort.getParent().getParent()));
            }
        } else {
            args.append("-pin");
            Pin pin = (Pin) port;
            args.append(hierPath(pin.getParentBlock()));
        }

        String indexStr = "";
        if (!port.isScalar()) {
            indexStr = ":0";
        }

        // Interface-mapped ports are named "ifname.port" with no index. Any other bus port is
        // named "port:0", e.g. "addr:0".
        if (blocksByKey.containsKey(port)) {
            List bifs = (List) blocksByKey.get(port);
            Interface bif = (Interface)  bifs.get(0);
            String pinStr = bif.getName() + "." + port.getName();
            args.append(pinStr);
        } else {
            args.append(port.getName() + indexStr);
        }

        if (!port.isScalar()) {
            args.append("-attr");
            args.append("@width");
            args.append("3");
        }

        executeCommandList(args, false);
    }

    /**
     * Same endpoint rules as appendNetLoad, applied to source then destination in one command.
     */
    private void appendNetLoadPair(String netPath, Attachment srcPort, Attachment dstPort, boolean toplevelNet) {
        NlviewArgList args = new NlviewArgList();
        args.append("load");
        args.append("net");
        args.append(netPath);

        // Source pin by using pin attachment

        if (srcPort instanceof ExternalPort) {
            if (toplevelNet) {
                args.append("-port");
            } else {
                ExternalPort ePort = (ExternalPort) srcPort;
                args.append("-hierPin");
                args.append(hierPath(ePort.getParent().getParent()));
            }
        } else {
            args.append("-pin");
            Pin pin = (Pin) srcPort;
            args.append(hierPath(pin.getParentBlock()));
        }

        String indexStr = "";
        if (!srcPort.isScalar()) {
            indexStr = ":0";
        }

        if (blocksByKey.containsKey(srcPort)) {
            List bifs = (List) blocksByKey.get(srcPort);
            Interface bif = (Interface)  bifs.get(0);
            String pinStr = bif.getName() + "." + srcPort.getName();
            args.append(pinStr);
        } else {
            args.append(srcPort.getName() + indexStr);
        }

        // Destination pin by using pin attachment

        if (dstPort instanceof ExternalPort) {
            if (toplevelNet) {
                args.append("-port");
            } else {
                ExternalPort ePort = (ExternalPort) dstPort;
                args.append("-hierPin");
                args.append(hierPath(ePort.getParent().getParent()));
            }
        } else {
            args.append("-pin");
            Pin pin = (Pin) dstPort;
            args.append(hierPath(pin.getParentBlock()));
        }

        indexStr = "";
        if (!dstPort.isScalar()) {
            indexStr = ":0";
        }

        if (blocksByKey.containsKey(dstPort)) {
            List bifs = (List) blocksByKey.get(dstPort);
            Interface bif = (Interface)  bifs.get(0);
            String pinStr = bif.getName() + "." + dstPort.getName();
            args.append(pinStr);
        } else {
            args.append(dstPort.getName() + indexStr);
        }

        // Width 3 is only set when both ends are buses. A bus driving a scalar is drawn at default
        // width.
        if (!dstPort.isScalar() && !srcPort.isScalar()) {
            args.append("-attr");
            args.append("@width");
            args.append("3");
        }

        executeCommandList(args, false);
    }

    /**
     * Connections covered by the filter, or with no interfaces, are skipped.
     */
    private void loadBuses(Component3 design) {
        BifConnIterator biter = design.createBifConnIter();
        while (biter.hasNext()) {
            InterfaceNet bus = biter.nextConnection();
            if (filter.isCovered(bus)) continue;
            if (bus.getBifs().size() == 0) continue;
            loadBus(bus);
        }
    }

    /**
     * Sends every interface of the connection as an endpoint of a single net, with "-priority" and
     * width 4. Null interfaces are skipped.
     */
    private void loadBus(InterfaceNet connection) {
        boolean toplevelInterface = connection.getParent().equals(rootBlock);
        String color = colorToHex(connectionColor(connection));

        NlviewArgList args = new NlviewArgList();
        args.append("load");
        args.append("net");
        args.append(instancePinPath(connection));
        Iterator iter = connection.getBifs().iterator();
        while (iter.hasNext()) {
            Interface bif = (Interface) iter.next();
            if (bif == null) continue;
            if (bif instanceof ExternalInterface) {
                if (toplevelInterface) {
                    args.append("-port");
                } else {
                    ExternalInterface eIf = (ExternalInterface) bif;
                    args.append("-hierPin");
                    args.append(hierPath(eIf.getParent().getParent()));
                }
                args.append(bif.getName());
            } else {
                args.append("-pin");
                ConnectedInterface cbif = (ConnectedInterface) bif;

                args.append(hierPath(cbif.getParentBlock()));
                args.append(bif.getName());
            }
        }
        args.append("-priority");
        args.append("-attr");
        args.append("@color");
        args.append(color);
        args.append("-attr");
        args.append("@width");
        args.append("4");
        executeCommandList(args, false);
    }

    /**
     * System designs use the VSI_SYS palette and others use the RSB palette. Unlisted protocols
     * fall back to the generic interface colour.
     */
    public Color connectionColor(InterfaceNet connection) {
        if (design.isSystemDesign()) {
            AxiProtocol mode = connection.getDomain();
            if (mode.equals(AxiProtocol.AXI4MM)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI4MM_CONNECTION);
            } else if (mode.equals(AxiProtocol.AXI4Lite)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI4LITE_CONNECTION);
            } else if (mode.equals(AxiProtocol.AXI3)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI3_CONNECTION);
            } else if (mode.equals(AxiProtocol.AXI4Stream)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_AXI4STREAM_CONNECTION);
            } else {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_INTERFACE_CONNECTION);
            }
        }

        AxiProtocol mode = connection.getDomain();
        if (mode.equals(AxiProtocol.AXI4MM)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI4MM_CONNECTION);
        } else if (mode.equals(AxiProtocol.AXI4Lite)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI4LITE_CONNECTION);
        } else if (mode.equals(AxiProtocol.AXI3)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI3_CONNECTION);
        } else if (mode.equals(AxiProtocol.AXI4Stream)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_AXI4STREAM_CONNECTION);
        } else {
            return Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_CONNECTION);
        }

    }

    /**
     * The clock test comes first, so a flag that reports isClock is coloured as a clock before any
     * equality check.
     */
    private Color netColor(Net net) {
        if (design.isSystemDesign()) {
            InterfaceFlag flag = net.getLinkType();

            if (flag.isClock()) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_CLOCK_NET);
            } else if (flag.equals(InterfaceFlag.RESET)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_RESET_NET);
            } else if (flag.equals(InterfaceFlag.INTERRUPT)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_INTERRUPT_NET);
            } else if (flag.equals(InterfaceFlag.CE)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_CLOCK_ENABLE_NET);
            } else if (flag.equals(InterfaceFlag.DATA)) {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_DATA_NET);
            } else {
                return Preferences.getInstance().getColor(RenderElement.VSI_SYS_NET);
            }
        }

        InterfaceFlag flag = net.getLinkType();

        if (flag.isClock()) {
            return Preferences.getInstance().getColor(RenderElement.RSB_CLOCK_NET);
        } else if (flag.equals(InterfaceFlag.RESET)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_RESET_NET);
        } else if (flag.equals(InterfaceFlag.INTERRUPT)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_INTERRUPT_NET);
        } else if (flag.equals(InterfaceFlag.CE)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_CLOCK_ENABLE_NET);
        } else if (flag.equals(InterfaceFlag.DATA)) {
            return Preferences.getInstance().getColor(RenderElement.RSB_DATA_NET);
        } else {
            return Preferences.getInstance().getColor(RenderElement.RSB_NET);
        }
    }

    /**
     * Recurses only into unfolded HierBlocks. Connections without interfaces, or hidden in the
     * widget, are not recoloured.
     */
    private void colorBuses(Component3 design) {
        BifConnIterator biter = design.createBifConnIter();
        while (biter.hasNext()) {
            InterfaceNet connection = biter.nextConnection();
            String color = colorToHex(connectionColor(connection));

            if (connection.getBifs().size() == 0) continue;

            NlviewArgList args = selectableArgs(connection);
            if (isHidden(args)) continue;
            commandLine("attribute \"" + args.merge() + "\" -attr @color " + color);
        }

        BlockIter iter = design.createBlockIter();
        while (iter.hasNext()) {
            Block block = iter.nextBlock();
            if (block instanceof HierBlock && isUnfolded((HierBlock) block)) {
                colorBuses(((HierBlock) block).getDesign());
            }
        }
    }

    private void colorNets(Component3 design) {
        NetIterator iter = design.createNetIter();
        while (iter.hasNext()) {
            Net net = iter.nextNet();
            String color = colorToHex(netColor(net));

            // Nets with no ports were never loaded, so they are skipped.
            if (net.getAllPorts().size() == 0) continue;

            NlviewArgList args = selectableArgs(net);
            if (isHidden(args)) continue;
            commandLine("attribute \"" + args.merge() + "\" -attr @color " + color);
        }

        BlockIter biter = design.createBlockIter();
        while (biter.hasNext()) {
            Block block = biter.nextBlock();
            if (block instanceof HierBlock && isUnfolded((HierBlock) block)) {
                colorNets(((HierBlock) block).getDesign());
            }
        }
    }

    /**
     * Interface ports are coloured unless covered. Scalar ports stop as soon as optimize is
     * selected, because that is checked on every pass.
     */
    private void addModulePorts() {
        ExtBifIter iter = rootBlock.createExtBifIter();
        while (iter.hasNext()) {
            ExternalInterface eb = iter.nextExtBif();
            if (filter.isCovered(eb)) continue;

            colorInterfacePort(eb);
        }

        ArrayList shownPorts = new ArrayList();
        // The connected-name list is only built when it is read below. Otherwise the empty list is
        // never consulted.
        if (HSystem.showEmotionalViews()) {
            shownPorts = collectConnectedPortNames();
        }

        ExternalPortIter portIter = rootBlock.createExtPortIter();
        while (!isOptimizeSelected() && portIter.hasNext()) {
            ExternalPort ep = portIter.nextPort();
            // Ports without connections may be left out, depending on the preference
            if (HSystem.showEmotionalViews()) {
                // With this preference off, a port is coloured only when its name is among the
                // connected port names.
                if (!Preferences.getInstance().getPreference("RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS", true)) {
                    if (!shownPorts.contains(ep.getName())) continue;
                }
            }
            colorExternalPort(ep);
        }

    }

    private void colorInterfacePort(ExternalInterface externalInterface) {
        String stroke = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_PORT));
        String fill = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_PORT_FILL));
        String text = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_PORT_TEXT));

        NlviewArgList args = null;

        // When the canvas root is not a root block, attributes go to the associated block
        // interface instead of the external interface.
        if (rootBlock.isRoot()) {
            args = selectableArgs(externalInterface);
        } else {
            args = selectableArgs(externalInterface.getAssociatedBlkBif());
        }

        commandLine("attribute \"" + args.merge() + "\" -attr @color " + stroke);
        commandLine("attribute \"" + args.merge() + "\" -attr @fillcolor " + fill);
        // The label text comes from the interface's toString.
        commandLine("attribute \"" + args.merge() + "\" -attr @name " + externalInterface +  " -format (" + text + ",,)");
    }

    private void colorExternalPort(ExternalPort externalPort) {
        String pfill = colorToHex(Preferences.getInstance().getColor(RenderElement.RSB_PORT_FILL));
        NlviewArgList args;

        // Ports that belong to a mapped interface, are covered, or sit in a covered interface are
        // left to their interface.
        if (blocksByKey.containsKey(externalPort) ||
                filter.isCovered(externalPort) ||
                (externalPort.isPartOfBif() && filter.isCovered(externalPort.getParentBif()))) {
            return;
        }

        args = selectableArgs(externalPort);

        // An empty selector means there is no widget object to style.
        if (args.length() == 0) return;
        commandLine("attribute \"" + args.merge() + "\" -attr @fillcolor " + pfill);
    }

    /**
     * "increment -const" comes before all changes and "show" after them. Selection, highlights and
     * toolbar are refreshed only once the new objects are shown.
     */
    final void applyHierarchy(Collection blocks) {
        queryCommandWithArg("increment", "-const");
        expandHierarchies(blocks);
        updateHiddenPorts();
        updateHiddenInterfaces();
        queryCommand("show");
        refreshSelection();
        refreshHighlights();
        updateToolbar();
        toolbar.refresh(true);
    }

    /**
     * Members must be ConnectedInterface, or the cast throws.
     */
    private void showBlockPins(Collection members) {
        queryCommandWithArg("increment", "-const");

        Iterator iter = members.iterator();
        while (iter.hasNext()) {
            Interface bif = (Interface) iter.next();
            setPinsHidden((ConnectedInterface) bif, false);
        }
        updateHiddenPorts();
        updateHiddenInterfaces();
        queryCommand("show");
        refreshSelection();
        refreshHighlights();
        updateToolbar();
        toolbar.refresh(true);
    }

    /**
     * Only selected hierarchical blocks that are in view and on the current page are expanded. An
     * empty selection does nothing.
     */
    public void expandSelected() {
        ResourceItem[] types = {RsbObjectType.RSB_HIERBLOCK};
        Collection selection = canvas.getSelection().findObjectsOfTypes(types);
        if (selection.size() == 0) return;

        ArrayList toExpand = new ArrayList();

        Iterator iter = selection.iterator();
        while (iter.hasNext()) {
            Selectable item = (Selectable) iter.next();
            if (!isInView(item)) continue;
            if (isItemOnCurrentPage(selectableArgs(item))) {
                toExpand.add((HierBlock) item);
            }
        }

        if (toExpand.size() > 0) {
            applyHierarchy(toExpand);
        }
    }


    /**
     * Debug-only blocks are skipped while ILA is hidden. Blocks are emitted before the nets and
     * buses that reference their pins.
     */
    private void expandHierarchies(Collection view) {
        Color fill = Preferences.getInstance().getColor(RenderElement.RSB_EXPANDED_HIERARCHY_FILL);
        Iterator iter = view.iterator();
        while (iter.hasNext()) {
            HierBlock block = (HierBlock) iter.next();

            if (displayOptions.isIlaHidden() && block.isDebugOnly()) continue;

            emitBlocks(block.getDesign());
            filter.addNetsOf(block.getDesign());
            loadNets(block.getDesign());
            loadBuses(block.getDesign());


            commandLine("attribute \"" + selectableArgs(block).merge() + "\" -attr @fillcolor " + colorToHex(fill));
        }
    }

    /**
     * When hiding, pins with a linked pin stay visible. Unhiding applies to every mapped pin.
     */
    private void setPinsHidden(ConnectedInterface bif, boolean hide) {
        PortMapIter iter = bif.createPortMapIter();
        while (iter.hasNext()) {
            Pin pin = (Pin) iter.nextPortMap().getPhysical().getPort();

            // Hiding skips linked pins.
            if (hide == true &&
                    pin.getLinkedPin() != null) {
                continue;
            }

            NlviewArgList args = new NlviewArgList();
            args.append("flag");
            NlviewArgList blk = new NlviewArgList();
            blk.set("pin", hierPath(pin.getParentBlock()), bif.getName() + "." + pin.getName());
            args.append(blk.merge());
            args.append(hide ? "-hide" : "-unhide");
            executeCommandList(args, false);

        }
    }

    /**
     * The answer depends only on the first pin without a linked pin. It is false when every pin is
     * linked or there are none.
     */
    private boolean canShowPin(ConnectedInterface bif) {
        PortMapIter iter = bif.createPortMapIter();
        while (iter.hasNext()) {
            Pin pin = (Pin) iter.nextPortMap().getPhysical().getPort();

            if (pin.getLinkedPin() != null) continue;
            NlviewArgList args = new NlviewArgList();
            args.set("pin", hierPath(pin.getParentBlock()), bif.getName() + "." + pin.getName());

            return (isItemOnCurrentPage(args) && !isHidden(args));
        }
        return false;
    }

    /**
     * Slave modes are incoming. A MONITOR counts as incoming unless its monitor direction is
     * OUTPUT. Example: an incoming interface at position "TOP" gives "in.top".
     */
    private String pinDirection(Interface bif) {
        boolean incoming = bif.getMode().isSlaveType();
        if (bif.getMode().equals(InterfaceMode.MONITOR)) {
            incoming = !bif.getMonitorDir().equals(PinDirection.OUTPUT);
        }

        String position = bif.getMiscParamValue("GUI.POSITION");
        String pos = "";
        if (position != null && position.length() > 0) {
            pos = "." + position.toLowerCase();
        }

        if (incoming) {
            return "in" + pos;
        }
        return "out" + pos;
    } // Interfaces indexed by the port they map to

    // renamed object, its previous nlview name and whether to expand it again
    private Triplet pendingRename;

        private HIcon iconFor(Interface intf) {
                HIcon icon = null;
	    	AxiProtocol abstractionDef = intf.getAbstractionDefinition();
	    	InterfaceMode mode = intf.getMode();
	    	    	    
	    	// Monitor mode is checked first, so a monitor interface gets the monitor icon whatever
	    	// its protocol.
	    	if (intf.getMode().equals(mode.MONITOR)) {
	         	return HIcon.RSB_MONITOR_PIN;
	    	}
	    	switch (abstractionDef) {
	    		case AXI4MM:
	    		case AXI3:
	    			icon = design.isSystemDesign() ? 
	    					(mode.isSlaveType() ? HIcon.VSI_SYS_AXIMM_SLAVE : HIcon.VSI_SYS_AXIMM_MASTER) :
	    					(mode.isSlaveType() ? HIcon.RSB_AXIMM_SLAVE : HIcon.RSB_AXIMM_MASTER);
	    			break;
	    		// AXI4Lite uses the same icons in system and non-system designs.
	    		case AXI4Lite:
	    			icon = mode.isSlaveType() ? HIcon.RSB_AXIMMLITE_SLAVE : HIcon.RSB_AXIMMLITE_MASTER;
	    			break;
	    		case AXI4Stream:
	    			icon = design.isSystemDesign() ? 
	    					(mode.isSlaveType() ? HIcon.VSI_SYS_AXISTREAM_SLAVE : HIcon.VSI_SYS_AXISTREAM_MASTER) :
	    					(mode.isSlaveType() ? HIcon.RSB_AXISTREAM_SLAVE : HIcon.RSB_AXISTREAM_MASTER);
	    			break;
	    		default:
	    			icon = mode.isSlaveType() ? HIcon.RSB_GENERIC_SLAVE : HIcon.RSB_GENERIC_MASTER;
	    			break;
	    	}
	    	return icon;
        }

        /**
         * The interface is added to the list of every port it maps. Duplicates are not filtered,
         * so an interface mapping one port twice is listed twice.
         */
        private void indexBlockByKey(Interface intf) {
                for (PortMapIter it = intf.createPortMapIter(); it.hasNext();) {
                        NetPinRef mp = it.nextPortMap().getPhysical();
                        Attachment pin = mp.getPort();
                        if (blocksByKey.containsKey(pin)) {
                                ((List) blocksByKey.get(pin)).add(intf);
                        } else {
                                List list = new ArrayList();
                                list.add(intf);
                                blocksByKey.put(mp.getPort(), list);
                        }
                }
        }

	final void selectByName(String name) {
		List ls = new ArrayList();
		resolveSelectables(name, ls);
		if (!ls.isEmpty())
			canvas.getSelection().select(ls.iterator(), this);
	}
	/**
	 * Converts a model path to nlview form, e.g. "a|b" becomes "a/b".
	 */
	public String toNlviewPath(String s) {
		return s.replace('|', '/');
	}
	/**
	 * Returns "/" in the root design, else the parent's full name plus "/", e.g. "top/sub" gives
	 * "top/sub/".
	 */
	final String hierPathPrefix() {
		return rootBlock.equals(design.getRootDesign()) ? "/" : rootBlock.getParent().getFullName() + "/";
	}
	private Block findInstance(String path) {
	    String nlviewName = toNlviewPath(path);
		return design.getBlockByPath(hierPathPrefix() + nlviewName);
	}
	private InterfaceNet findNet(String path) {
		return design.getBifConnByPath(hierPathPrefix() + toNlviewPath(path));
	}
	private Net findBus(String path) {
		return design.getNetByPath(hierPathPrefix() + toNlviewPath(path));
	}

	/**
	 * A parse error ends the loop quietly; items resolved before it stay in ls.
	 */
	final void addSelectablesFromArgs(String args, Collection ls) {
		try {
			NlviewArgList null_al = new NlviewArgList();
			null_al.split(args);
			int n = null_al.length();
			for (int i = 0; i < n; ++i) {
				resolveSelectables(null_al.item(i), ls);
			}
		} catch (NlviewArgListException nale) {
		} 
	}
	/**
	 * The first token names the kind of item and the rest are names. Matches are appended to ls,
	 * which is not cleared. An empty string, a parse error or an unknown kind adds nothing.
	 */
	public void resolveSelectables(String args, Collection ls) {
		 if (args.length() < 1) {
		     return;
		 }
		
		 NlviewArgList null_al = new NlviewArgList();
		 try {
		     null_al.split(args);
		 } catch (NlviewArgListException ex) {
		     return;
		 }
		 String type = null_al.item(0);
		
		 // Instance paths are resolved against hierPathPrefix() after toNlviewPath().
		 if (type.equals("inst")) {
		     Block blk = findInstance(null_al.item(1));
		     if (blk != null) 
		         ls.add(blk);
		 } else if (type.equals("net")) {
		     String nname = null_al.item(1);
		         InterfaceNet bif = findNet(nname);
		         if (bif != null) {
		            ls.add(bif);
		         } else {
		             Net net = findBus(nname);
		             if (net != null) 
		                 ls.add(net);
		             else {
		                 BusGroup nethandle = filter.findNet(rootBlock, nname);
		                 if (nethandle != null) 
		                     ls.add(nethandle);
		             }
		         }
		 } else if (type.equals("pin")) {
		     String iname = null_al.item(1);
		     String pname = null_al.item(2);
		     Block blk = findInstance(iname);
		     if (blk != null) {
		             ConnectedInterface bif = blk.getBifByName(pname);
		             if (bif != null)
		                 ls.add(bif);
		             else {
		         // Only the text after the last dot is used, e.g. "S_AXI.ARADDR" becomes "ARADDR".
		         // A name starting with a dot is kept as it is.
		         if (pname.lastIndexOf(".") >0)
		             pname = pname.substring(pname.lastIndexOf(".")+1);
		                 Pin pin = blk.getPortByName(pname);
		                 // A bit select falls back to the whole port, e.g. "d[3]" is looked up as
		                 // "d".
		                 if (pin == null && pname.contains("[")) {
		                      pin = blk.getPortByName(pname.substring(0, pname.indexOf('[')));
		                  }
		                 if (pin != null) {
		                     ls.add(pin);
		                 }
		             }
		     }
		 } else if (type.equals("hierPin")) {
		     String iname = null_al.item(1);
		     String pname = null_al.item(2);
		     Block blk = findInstance(iname);
		     // Only hierarchical instances have inner external objects. The interface is checked
		     // before the port.
		     if (blk != null && blk instanceof HierBlock) {
		         HierBlock hblk = (HierBlock) blk;
		         ExternalInterface eif = hblk.getDesign().getExtBifByName(pname);
		             if (eif != null) {
		                 ConnectedInterface bif = eif.getAssociatedBlkBif();
		                 ls.add(bif);
		             } else {
		                 ExternalPort eport = hblk.getDesign().getExtPortByName(pname);
		                 if (eport != null) {
		                     Pin pin = eport.getAssociatedBlkPort();
		                     ls.add(pin);
		                 }
		             }
		     }
		 } else if (type.equals("port")) {
		        String pname = null_al.item(1);
		       ExternalInterface extif = rootBlock.getExtBifByName(pname);
		            if (extif != null) {
		                // In the root design the external object itself is selected. Inside a
		                // hierarchy the matching pin or interface on the block instance is
		                // selected.
		                if (rootBlock.isRoot()) {
		                    ls.add(extif);
		                }
		                else {
		                        ConnectedInterface cif = extif.getAssociatedBlkBif();
		                        ls.add(cif);
		                }
		            } else {
		                ExternalPort epin = rootBlock.getExtPortByName(pname);
		                if (epin != null) {
		                    if (rootBlock.isRoot()) {
		                        ls.add(epin);
		                    }
		                    else {
		                            Pin pin = epin.getAssociatedBlkPort();
		                            ls.add(pin);
		                    }
		                } else {
		                    // The port group is looked up in the parent of rootBlock.
		                    InterfaceGroup phandle = filter.findPin(rootBlock.getParent(), pname);
		                    if (phandle != null) {
		                        ls.add(phandle);
		                    }
		                }
		            }
		 } else if (type.equals("netBundle")) {
		     // all args should be nets of a busgroup
		     String nname = null_al.item(1);
		         InterfaceNet bif = findNet(nname);
		         if (bif != null) {
		             ls.add(bif);
		         } else {
		             Net net = findBus(nname);
		             if (net != null) 
		                 ls.add(net);
		             else {
		                     // Each remaining argument from the second on is tried as a bus.
		                     for (int i = 1; i < null_al.length(); ++i) {
		                     Net pbn = findBus(null_al.item(i));
		                     if (pbn != null)
		                         ls.add(pbn);
		             }
		             }
		         }
		 } else if (type.equals("pinBus")) {
		     String iname = null_al.item(1);
		     String pname = null_al.item(2);
		     Block blk = findInstance(iname);
		     if (blk != null) {
		         Pin pin = blk.getPortByName(pname);
		         if (pin != null)
		             ls.add(pin);
		         else {
		             InterfaceGroup nethandle = filter.findPin(blk, pname);
		             if (nethandle != null)
		                 ls.add(nethandle);
		         }

		     }
		 }  else if (type.equals("hierPinBus")) {
			String iname = null_al.item(1);
			String pname = null_al.item(2);
			Block blk = findInstance(iname);
			if (blk != null && blk instanceof HierBlock) {
				ExternalPort extPort = ((HierBlock) blk).getDesign().getExtPortByName(pname);
				if (extPort != null) {
					Pin pin = extPort.getAssociatedBlkPort();
					ls.add(pin);
				}
			}
		}
		 else if (type.equals("portBus")) {
		     String bus_name = null_al.item(1);
		
		         ExternalPort epin = rootBlock.getExtPortByName(bus_name);
		         if (epin != null) {
		             if (rootBlock.isRoot())
		                 ls.add(epin);
		             else {
		                 Pin pin = epin.getAssociatedBlkPort();
		                 ls.add(pin);
		             }
		         }
		 }  else if (type.equals("cgraphic")) {
		     String id = null_al.item(1);
		     Comment comment = commentManager.getComment(id);
		     if (comment != null)
		         ls.add(comment);
		 } else if (type.equals("text") && null_al.length() == 4) {
		     // Text comment
		     String id = null_al.item(3);
		     Comment comment = commentManager.getComment(id);
		     if (comment != null)
		         ls.add(comment);
		 }
	}

    void handlePick(MouseEvent event) {
        // Picks are ignored while a long task runs.
        if (HSystem.isLongTaskRunning()) {
            return;
        } 
        nlview.requestFocusInWindow();

        String args = "pick -hier * " + event.getX() + " " + event.getY();

        String pickResult = commandLine(args);
        if (pickResult.length() < 1) {
            return;
        } 

        NlviewArgList null_al = new NlviewArgList();
        try {
            null_al.split(pickResult);
        } catch (NlviewArgListException ex) {
            return;
        }
        // A hit on a comment graphic starts editing by its id, before the selection is checked.
        if (null_al.item(0).equals("cgraphic") && !canvas.isReadOnly()) {
            commentManager.startEditing(null_al.item(1));
        }
        // What happens next depends only on the first selected item.
        Selectable item = canvas.getSelection().getFirst();

        if (item == null) {
            // pick did not hit anything
            return;
        } 
        if (item instanceof Comment && !canvas.isReadOnly()) {
            commentManager.startEditing(((Comment) item).getId());
        }
        else if (item instanceof Block) {
        	Block blk = (Block)item;
        	// Blocks with a configuration GUI, and stubs, open the customize command and stop
        	// here, so they are never brought to the front.
        	if (blk.hasConfigGui() || blk.isStub()) {
        		CommandHandler ch = canvas.findCommand(ActionCommand.CUSTOMIZE_RSB_BLOCK);
        		ch.runCommand();
        		return;
        	}
        }

        if (item instanceof HierBlock) {
            bringToFront(item);
        } else if (item instanceof Attachment || item instanceof Interface) {
            CommandHandler ch = canvas.findCommand(ActionCommand.CUSTOMIZE_RSB_PIN);
            if (ch != null && ch.canRunCommand())
                ch.runCommand();
        } else if (item instanceof Net || item instanceof InterfaceNet) {
            selectConnectedNets(item);
        }
    }
    private void selectConnectedNets(Selectable item) {
     // Find the connections for the selected net or interface net
        ArrayList select = new ArrayList();
        if (item instanceof Net) {
            Net net = (Net) item;
            select.addAll(net.getConnectedNets());
        }
        else if (item instanceof InterfaceNet) {
            InterfaceNet bifc = (InterfaceNet) item;
            select.addAll(bifc.getReachableInterfaces());
        }
        
        // With fewer than two connected items there is nothing to add to the selection.
        if (select.size() < 2) return;
        
        ArrayList folds = new ArrayList();
        ArrayList selections = new ArrayList();
        Iterator itr = select.iterator();
        while (itr.hasNext()) {
            Selectable obj = (Selectable) itr.next();
            // Outside the root design, items not in view are skipped entirely: they are neither
            // selected nor unfolded.
            if (rootBlock.isRoot() || isInView(obj))
                selections.add(obj);
            else
                continue;
            if (obj instanceof Net) {
                Net net = (Net) obj;
                Component3 pblk = net.getParent();
                // Items in the current block need no unfolding. Otherwise the block holding their
                // parent is unfolded, unless it is already. The same block may be listed more than
                // once.
                if (pblk.equals(rootBlock))
                    continue;
                if (isUnfolded(pblk.getParent()) == true)
                    continue;
                folds.add(pblk.getParent());
            }
            else if (obj instanceof InterfaceNet) {
                InterfaceNet bifc = (InterfaceNet) obj;
                Component3 pblk = bifc.getParent();
                if (pblk.equals(rootBlock))
                    continue;
                if (isUnfolded(pblk.getParent()) == true)
                    continue;
                folds.add(pblk.getParent());
            }
        }
        if (folds.size() > 0) {
            applyHierarchy(folds);
        }
        canvas.getSelection().select(selections.iterator(), this);
    }
    /**
     * Empty designs and blocks not on the current page report false without querying nlview.
     */
    /**
     * Whether the contents of the given hierarchical block are drawn on this canvas: it is the
     * canvas's own block, or it lies within that block and is unfolded. Blocks inside it can then
     * be unfolded or folded here.
     */
    public boolean isExpandable(HierBlock owner) {
        return owner != null && (owner.equals(rootBlock.getParent()) || isWithinCurrentBlock(owner) && isUnfolded(owner));
    }

    public boolean isUnfolded(HierBlock block) {
        String r = "";
        if (block.getDesign().isEmpty() == false
                && isItemOnCurrentPage(selectableArgs(block)))
            r = queryCommandWithArgs("state", "-instfold", selectableArgs(block)
                    .merge());

        return r.length() > 0 && r.contains("unfold");
    }

    final void expandSelected(Selectable eobj) {
        if (eobj != null && eobj instanceof HierBlock) {
            List v = Collections.singletonList((HierBlock) eobj);
            applyHierarchy(v);
        }
    }

    final void showSelection(Collection selection) {
        // The page size is checked before unfolding and showing pins change it. If the page fits
        // the view, zoomFit is used; otherwise the view is centred on the items not in view.
        boolean fullExtents = pageExceedsView();
        Collection folds = collectWithAncestors(selection);

        if (folds.size() > 0) {
            applyHierarchy(folds);
        }

        ArrayList argList = new ArrayList();
        Collection reveals = collectMappedItems(selection);
        if (reveals.size() > 0) {
            showBlockPins(reveals);
        }
        Iterator itr = selection.iterator();

        while (itr.hasNext()) {
            Selectable el = (Selectable) itr.next();
            NlviewArgList al = selectableArgs(el);
            if (al.length() > 0 && isItemInView(al) == false) {
                argList.add(al);
            }
        }
        if (argList.size() > 0) {
            if (!fullExtents)
                zoomFit();
            else
                searchAndCenter(argList, false);
        }
    }

    public boolean pageExceedsView() {
        Dimension ps = getPageSize();
        // With no page size the page is treated as fitting the view.
        if (ps == null) return false;
        
        double pw = ps.getWidth();
        double ph = ps.getHeight();
        
        double w = nlview.getWidth();
        double h = nlview.getHeight();
 
        boolean e = ((pw > w) || (ph > h));
        return e;
    }
    
    private boolean canExpandSelected() {
        Selectable selection = canvas.getSelection().getFirst();

        // Only blocks of this design that lie within the current block qualify.
        if (selection instanceof HierBlock && design.contains(selection)) {
            HierBlock block = (HierBlock) selection;
            return isWithinCurrentBlock(block) && !isUnfolded(block);
        }
        return false;
    }

    private boolean canCollapseSelected() {
        Selectable selection = canvas.getSelection().getFirst();
        if (selection instanceof HierBlock && design.contains(selection)) {
            HierBlock block = (HierBlock) selection;
            return isWithinCurrentBlock(block) && isUnfolded(block);
        }
        return false;
    }

    public void collapseSelectedHier() {
        Collection objects = canvas.getSelection().findObjects(RsbObjectType.RSB_HIERBLOCK);
        if (objects.size() == 0)
            return;
        
        unloadHierarchy(objects);
    }

    public void collapseAll() {
        Collection vec = rootBlock.getAllBlocks();
        unloadHierarchy(vec);
    }

    /**
     * Only HierBlocks are handled. "increment -const" is sent once, before the first block that
     * still has loaded contents, and the closing show and toolbar refresh run only if some block
     * was unloaded. If no block has contents, nothing is sent to nlview.
     */
    final void unloadHierarchy(Collection vec) {
        int rc = 0;
        Iterator itr = vec.iterator();
        while (itr.hasNext()) {
            Selectable obj = (Selectable) itr.next();
            if (obj instanceof HierBlock) {
                String inst = hierPath((HierBlock) obj);
                NlviewArgList al = new NlviewArgList();
                al.set("inst", inst);
                 
                // A search under the instance path lists its loaded contents; an empty answer
                // means nothing is left to unload.
                String searchPath = inst + getPathSeparator() + "*";
                String contents = queryCommandWithArgs("search", "*", searchPath);
                if (contents.length() == 0) {
                    // already unloaded
                    continue;
                }
                if (rc == 0) {
                    queryCommandWithArg("increment", "-const");
                    rc = 1;
                }
                NlviewArgList cal = new NlviewArgList();
                NlviewArgList sal = new NlviewArgList();
                try {
                    cal.split(contents);
                    int n = cal.length();
                    for (int i = 0; i < n; ++i) {
                        // Each search result holds a type and a name, which are passed to unload
                        // as two arguments.
                        sal.split(cal.item(i));
                        queryCommandWithArgs("unload", sal.item(0), sal.item(1));
                    }
                } catch (NlviewArgListException nale) {
                    // A parse error stops unloading that block, but its fill colour is still
                    // removed below.
                    nale.printStackTrace();
                }
            
                commandLine("attribute \"" + al.merge() + "\" -attr @fillcolor -remove");
            }
        }
        if (rc != 0) {
            queryCommand("show");
            updateToolbar();
            toolbar.refresh(true);
        }
    }

    public void expandAll() {
        ArrayList select = new ArrayList();
        // Collects the parent of every flat block; siblings add the same parent more than once.
        List flatBlocks = rootBlock.getFlatBlocks(false);

        Iterator itr = flatBlocks.iterator();
        while (itr.hasNext()) {
            Component3 block = (Component3) itr.next();
            select.add(block.getParent());
        }
        if (select.size() > 0) {
            applyHierarchy(select);
        }
    }

        /**
         * The pinned sets come from the selected view if there is one, else from the whole design.
         * Pinned blocks are matched as objects, while pinned ports are matched by name.
         */
        private void applyPreplace(boolean regenerateFlag) {
                queryCommandWithArg("dbg", "-xilinx");
                ArrayList pinned_blocks = isCustomViewSelected() ?
                                                                rootBlock.getParent().getPinnedBlocks(this.getSelectedViewName(), design) :
                                                                rootBlock.getParent().getPinnedBlocks(design);
                ArrayList pinned_ports = isCustomViewSelected() ?
                                                rootBlock.getParent().getPinnedPorts(this.getSelectedViewName(), design) :
                                                rootBlock.getParent().getPinnedPorts(design);
                ArrayList inst_array = new ArrayList();
                // remove all previous preplace constraints for instances
                for (Iterator it = rootBlock.getBlocks().iterator(); it.hasNext();) {
                    Block blk = (Block) it.next();
                    if (!pinned_blocks.contains(blk)) {
                        if (isSelectableVisible(blk)) {
                            inst_array.add(selectableArgs(blk).merge());
                        }
                    }
                }
                // remove all previous preplace constraints for ports
                for (Iterator it = this.rootBlock.getExtPorts().iterator(); it.hasNext();) {
                    ExternalPort ep = (ExternalPort) it.next();
                    // Ports that are part of an interface are left out here. External interfaces
                    // are handled in the next loop.
                    if (!pinned_ports.contains(ep.getName()) && !ep.isPartOfBif()) {
                        if (isSelectableVisible(ep)) {
                            inst_array.add(selectableArgs(ep).merge());
                        }
                    }
                }
                for (Iterator it = this.rootBlock.getExtBifs().iterator(); it.hasNext();) {
                    ExternalInterface eif = (ExternalInterface) it.next();
                    if (!pinned_ports.contains(eif.getName())) {
                        if (isSelectableVisible(eif)) {
                            inst_array.add(selectableArgs(eif).merge());
                        }
                    }
                }
                // If nothing visible is unpinned, no increment, clear or show is sent.
                if (inst_array.size() > 0) {
                    queryCommandWithArg("increment", "-optimnopre");
                    for (Iterator it = inst_array.iterator(); it.hasNext();) {
                        String s = (String) it.next();
                        // With regenerateFlag all preplace data is cleared; without it only
                        // -clearlvlpre is used.
                        if (regenerateFlag) // remove all previous preplace constraints
                            queryCommandWithArgs("preplace", "-clearpre", s);
                        else
                            queryCommandWithArgs("preplace", "-clearlvlpre", s);
                    }
                    queryCommandWithArg("preplace", "-clearpre_nets");
                    queryCommand("show"); 
                }
    }

    /**
     * When anything is pinned, applyPreplace runs instead of regenerate, and zoomFit is not
     * called. Both branches repeat the same regenerate sequence, so keep them in step.
     */
    public void regenerateView(boolean regenerateFlag) {
                if (isCustomViewSelected()) {
                        if (getParentBlock().hasPinnedBlocks(getSelectedViewName(), design) ||
                                getParentBlock().hasPinnedPorts(getSelectedViewName(),design))
                                applyPreplace(regenerateFlag);
                        else {
                // Without regenerateFlag, unlocked instance positions on the current page are
                // dropped first.
                if (!regenerateFlag) {
                    // Remove unlocked instances positions
                    queryCommandWithArg("regenerate", "-curpage"); 
                }
                queryCommandWithArg("regenerate", "-optimize");
                queryCommandWithArg("regenerate", "-optimize");
                zoomFit();
                }
    } else {
                if (getParentBlock().hasPinnedBlocks(design) ||
                       getParentBlock().hasPinnedPorts(design))
                    applyPreplace(regenerateFlag);
                else  {
                        if (!regenerateFlag) {
                            // Remove unlocked instances positions
                    queryCommandWithArg("regenerate", "-curpage");
                }
                queryCommandWithArg("regenerate", "-optimize");
                queryCommandWithArg("regenerate", "-optimize");
                zoomFit();
            }
       }
      }

        /**
         * Only nets and interface nets on the current page count. If there are none, no command is
         * sent at all.
         */
        private void rerouteAll(String saved_grestore) {
                ArrayList ic_array = new ArrayList();
                // collect the nets on the current page
                for (NetIterator it = rootBlock.createNetIter(); it.hasNext();) {
                    Net net = it.nextNet();
                    if (isItemOnCurrentPage(selectableArgs(net)))
                        ic_array.add(net);
                }
                for (BifConnIterator it = rootBlock.createBifConnIter(); it.hasNext();) {
                    InterfaceNet ic = it.nextConnection();
                    if (isItemOnCurrentPage(selectableArgs(ic)))
                        ic_array.add(ic);
                }
                if (ic_array.size() == 0) return;
                queryCommandWithArg("increment", "-reroute");
                // With a saved state, port preplace data is cleared before the grestore restores
                // it. A null string skips both steps.
                if (saved_grestore != null) {
                    queryCommandWithArg("preplace", "-clearpre_ports");
                    executeCommand("grestore", "-string", saved_grestore, null, null, null, false);
                }
                queryCommandWithArg("preplace", "-clearpre_nets");
                queryCommand("show");
        }

	/**
	 * Applies pendingRename, which must be set: obj1 is the renamed object, obj2 its previous
	 * nlview name and obj3 a Boolean saying whether to expand it again. It is cleared at the end,
	 * so each pending rename is applied once.
	 */
	private void applyRename() {

        if (pendingRename.getObj1() instanceof Block) {
            this.commandLine("rename {" + pendingRename.getObj2() + "} " + hierPath((Block) pendingRename.getObj1()));

            this.commandLine("attribute \"" + selectableArgs((Block)pendingRename.getObj1()).merge() + "\" -attr @name " + displayName((Block)pendingRename.getObj1()));
            
            boolean flag = ((Boolean) pendingRename.getObj3()).booleanValue();
            if (flag)  {
                applyHierarchy(Collections.singletonList((HierBlock) pendingRename.getObj1()));
            }
        } else {
           this.commandLine("rename {" + pendingRename.getObj2() + "} " + ((Component2) pendingRename.getObj1()).getName());
           if(pendingRename.getObj1() instanceof ExternalPort) {
              ExternalPort ep = (ExternalPort)pendingRename.getObj1();
              if(!ep.isScalar()) {
                 // A vector port is shown with its range, e.g. name "data" with left "7" and right
                 // "0" gives "data[7:0]".
                 String rname = ep.getName() + "[" + ep.getVector().getLeftExpr()
                          + ":" + ep.getVector().getRightExpr() + "]";
                 String  attrName = selectableArgs(ep).merge();
                 this.commandLine("attribute \"" +attrName + "\" -attr @name " + rname);
                 // The name attribute is set under both the hierPinBus and the pinBus form, so
                 // both spellings of the object carry the new name.
                 if (attrName.startsWith("hierPinBus ")) {
                	attrName = attrName.replace("hierPinBus ", "pinBus ");
                 }
                 this.commandLine("attribute \"" +attrName + "\" -attr @name " + rname);
                 // Renames the bit-0 object: the text after the first space of the old name plus
                 // ":0" becomes the new name plus ":0".
                 if(((String) pendingRename.getObj2()).startsWith("hierPinBus"))
                    this.commandLine("rename {pin " + ((String) pendingRename.getObj2()).substring(((String)pendingRename.getObj2()).indexOf(" ")) + ":0} " + ((Component2) pendingRename.getObj1()).getName()+":0");
                 else
                    this.commandLine("rename {port " + ((String) pendingRename.getObj2()).substring(((String)pendingRename.getObj2()).indexOf(" ")) + ":0} " + ((Component2) pendingRename.getObj1()).getName()+":0");
              }
           }
           // Port colours are reapplied after the rename.
           if(pendingRename.getObj1() instanceof ExternalInterface)
              colorInterfacePort((ExternalInterface)pendingRename.getObj1());
           if(pendingRename.getObj1() instanceof ExternalPort)
              colorExternalPort((ExternalPort)pendingRename.getObj1());
       }

       commentManager.refreshAttachedComments();       
       pendingRename = null;
   }
    
    
    
    final void showPopupAtCanvas() {
        // The menu opens 50,50 from the canvas's top-left corner, converted to screen coordinates,
        // with an empty selection list.
        Point point = new Point(50, 50);
        SwingUtilities.convertPointToScreen(point, this.nlview);
        ArrayList selectables = new ArrayList();
        DesignController contextMenu = new DesignController(
            this.canvas, this, selectables);
        contextMenu.showSearchPopup(point, this); 
    }    
    final void showInterfaceConnectionsOnly() {
        appendNetlistLog("INFO: Pressed Show Interface based connections only button"); 
        // The layer tree is rebuilt after the view reloads.
        reload();
        interfaceView.reloadLayerTree();
    }
    ConnectionTool hoverHandler;
    private ArrayList pendingConnections;
    private ResourceToggleButton emotionalViewButton;
    public static String optimizeLayoutKey = "RSB_OPTIMIZE_LAYOUT";
    public static String addIpKey = "RSB_ADD_IP";
    public static String systemTreePopupKey = "RSB_SYSTEM_TREE_POPUP";

    public boolean isOptimizeSelected() {
        return emotionalViewButton.isSelected();
    }

    public void showPopupMenu2() {
        // The popup is anchored 50 pixels inside the canvas's top-left corner, converted to screen
        // coordinates.
        final Point p = new Point(50, 50);
        SwingUtilities.convertPointToScreen(p, nlview);
        DesignController designController = new DesignController (canvas, this, new ArrayList<Component3>());
        final AddIpRunnable runnable = new AddIpRunnable(this, designController);
        designController.addIp(p, this, runnable);
    }

    /**
     * Height changes by twice dy, and both sides are clamped to a minimum of 10. Example: size
     * 100x60 with dx 5, dy -40 gives 105x10. Blocks directly in the root design are resized
     * through a design command; nested ones are resized only in the view.
     */
    void resizeInstance(final Block hblock, int dx, int dy) {
        Point size = getInstanceSize(hblock);
        int w = size.x + dx;
        int h = size.y + dy * 2;
        if (w < 10) {
            w = 10;
        }
        if (h < 10) {
            h = 10;
        }
        if (hblock.getParent().equals(this.rootBlock)) {
            DesignCommands2.setScreenSize(canvas.getProject(), this.design, hblock, Integer.toString(w) + " " + Integer.toString(h));
        } else {
            applyResize(w + " " + h, hblock);
        }
    }

    private void applyResize(String wh, final Block block) {
        // The flag command sits between "increment" and "show", the same bracket rotateSelection
        // uses around its rotations.
        queryCommand("increment");
        commandLine("flag  {" + selectableArgs(block).merge() + "} -resize " + wh);
        queryCommand("show");
    }

    /**
     * Gives the block the size read from another block with flagSizeCommand ("w h"), as
     * resizeInstance does: kept in the design at the root, applied to the view below it.
     */
    static void updateBlockEntry(BlockCanvas view, String size, Block block) {
        if (block.getParent().equals(view.rootBlock)) {
            DesignCommands2.setScreenSize(view.canvas.getProject(), view.design, block, size);
        } else {
            view.applyResize(size, block);
        }
    }

    /**
     * Lays out the objects just moved in the database: one increment/show pair shows them
     * without regenerating the rest, followed by a saveView.
     */
    void layoutObjects(List<? extends Selectable> objects) {
        if (objects.isEmpty()) {
            return;
        }
        queryCommand("increment");
        queryCommand("show");
        saveView();
    }

    /**
     * Runs the engine's action of the block under the selection cursor (the Run menu item).
     */
    void handleAction() {
        Selectable cursor = canvas.getSelection().getCursor();
        if (cursor instanceof Block && rsbi.RSBBlock_hasRunAction(((Block) cursor).getBaseCPtr())) {
            rsbi.RSBBlock_runAction(((Block) cursor).getBaseCPtr());
        }
    }

    /**
     * Expects a "width height" reply. Returns null when the reply cannot be split as an argument
     * list.
     */
    private Point getInstanceSize(Block hblock) {
        String currentSize = queryCommandWithArgs("flag", "-getsize", selectableArgs(hblock).merge());
        try {
            NlviewArgList nlvArgs = new NlviewArgList();
            nlvArgs.split(currentSize);
            int w = Integer.parseInt(nlvArgs.item(0));
            int h = Integer.parseInt(nlvArgs.item(1));
            return new Point(w, h);
        } catch (NlviewArgListException e) {
            return null;
        }
    }

    public void bringToFront(Selectable selectable) {
        // Only hierarchical blocks have a window to raise. It is shown first, then its frame is
        // brought to the front.
        if (selectable != null && selectable instanceof HierBlock) {
            HierBlock hblock = (HierBlock) selectable;
            final Frame topLevelFrame = SwingUtils.getTopLevelFrame(canvas.getBlockWorkspace().getOrCreateSystemBuilder(hblock));
            if (topLevelFrame != null) {
                topLevelFrame.toFront();
            }
        }
    }

    public void rotateSelection (boolean bClockwise) {
        ResourceItem blockTypes[] = {RsbObjectType.RSB_HIERBLOCK, RsbObjectType.RSB_BLOCK};
        final Collection selBlocks = canvas.getSelection().findObjectsOfTypes(blockTypes);
        if (selBlocks.size() == 0) {
            return;
        }

        ArrayList<Block> blocksToRotate = new ArrayList<Block>();
        for (final Selectable sel : ((Collection<Selectable>) selBlocks)) {
            // Only blocks that are in view and on the current page are rotated. If none qualify,
            // no command is sent and the view is not saved.
            if (isInView(sel) && isItemOnCurrentPage(selectableArgs(sel))) {
                blocksToRotate.add((Block) sel);
            }
        }
        if (blocksToRotate.size() == 0) {
            return;
        }
        // One increment/show pair covers all rotations, followed by a single saveView.
        queryCommand("increment");
        for (final Block block : blocksToRotate) {
            rotateInstance(block, bClockwise);
        }
        queryCommand("show");
        saveView();
    }

    /**
     * rotate block design instance
     */
    private void rotateInstance(final Block block, boolean bClockwise) {
        NlviewArgList flagargs = new NlviewArgList();
        flagargs.append("flag");
        flagargs.append(selectableArgs(block).merge());
        flagargs.append("-orient");
        // Orientation is relative. +R270 is three clockwise quarter turns, which equals one
        // counter-clockwise quarter turn.
        if (bClockwise) {
            flagargs.append("+R90");
        } else {
            flagargs.append("+R270");
        }

        executeCommandList(flagargs, false);
    }

    final void revealParent() {
        // open the design that contains this design's block, unless this is the root design
        if (!this.rootBlock.equals(this.design.getRootDesign())) {
            Block hmodBlock = this.rootBlock.getOwnerBlock();
            Component3 parent = hmodBlock.getParent();
            canvas.getBlockWorkspace().getOrCreateSystemBuilder(parent.getOwnerBlock());
        }
    }

    /**
     * Opens the canvas of the first selected hierarchical block.
     */
    final void pushIntoBlock() {
        bringToFront(canvas.getSelection().getFirstOfType(RsbObjectType.RSB_HIERBLOCK));
    }

    /**
     * Opens the canvas of the given hierarchical block.
     */
    final void pushIntoBlock(Selectable selectable) {
        bringToFront(selectable);
    }

    /**
     * Removes the selected objects through the tab's delete command.
     */
    final void removeSelected() {
        CommandHandler command = m_baseTab.findCommand(WorkspaceCommand.DELETE);
        if (command != null) {
            command.runCommand();
        }
    }

    /**
     * Ends a drag left over from an earlier gesture: its drop hint and drop highlight are cleared.
     */
    final void resetInteraction() {
        dragLocation = null;
        dropHint = null;
        clearHighlight();
    }

    /**
     * A non-null pendingNames means an earlier capture has not yet been consumed by applyPending,
     * so it is kept.
     */
    private void collectPendingNames() {
        if (pendingNames != null) {
            return;
        }

        pendingNames = new ArrayList<String>();
        pendingConnections = new ArrayList<String>();

        // pendingConnections gets interface names from the root and from every unfolded
        // sub-design. pendingNames gets only the owner block names of unfolded sub-designs, never
        // the root.
        pendingConnections.addAll(collectBlockNames(this.rootBlock));

        for (Component3 des : (ArrayList<Component3>) collectSubBlocks()) {
            Block hierBlk = des.getOwnerBlock();
            pendingNames.add(hierBlk.getFullName());
            ArrayList<String> subBlockNames = collectBlockNames(des);
            pendingConnections.addAll(subBlockNames);
        }
    }

    /**
     * Breadth-first walk through unfolded hierarchical blocks. Example: root unfolds A and A
     * unfolds B, giving [A, B].
     */
    public ArrayList collectSubBlocks() {
        ArrayList subDesigns = new ArrayList<Component3>();

        Deque<Component3> designQueue = new ArrayDeque<Component3>();
        designQueue.add(this.rootBlock);

        while (designQueue.size() > 0) {
            Component3 parentCmp = designQueue.remove();
            subDesigns.add(parentCmp);

            HierBlockIterator flatHbIt = parentCmp.createHierBlockIter();
            while(flatHbIt.hasNext()) {
                HierBlock hblock = flatHbIt.nextHierBlock();
                if (isUnfolded(hblock)) {
                    Component3 des = hblock.getDesign();
                    designQueue.add(des);
                }
            }
        }

        // Index 0 is always the root, because it is queued first. The result therefore holds only
        // sub-designs.
        subDesigns.remove(0);
        return subDesigns;
    }

    private ArrayList collectBlockNames(Component3 des) {
        ArrayList<String> result = new ArrayList<String>();
        BlockIter blkIt = des.createBlockIter();
        while (blkIt.hasNext()) {
            Block block = blkIt.nextBlock();
            // Unfolded hierarchical blocks are skipped; their contents are listed through their
            // own design by collectSubBlocks.
            if (block instanceof HierBlock && isUnfolded((HierBlock) block)) {
                continue;
            }
            if (isItemOnCurrentPage(selectableArgs(block))) {
                ParamGroupList bifIt = block.getBifIterator();
                while (bifIt.hasNext()) {
                    ConnectedInterface bif = bifIt.nextBif();
                    if (canShowPin(bif)) {
                        String bifName = bif.getFullName();
                        result.add(bifName);
                    }
                }
            }
        }
        return result;
    }

    private void applyPending() {
        if (pendingNames == null) {
            return;
        }

        ArrayList<HierBlock> blocksToExpand = new ArrayList<HierBlock>();

        // Names that no longer resolve to a hierarchical block are dropped.
        for (String objName : (ArrayList<String>) pendingNames) {
            Block block = design.getBlockByPath(objName);
            if (block != null && block instanceof HierBlock) {
                blocksToExpand.add((HierBlock) block);
            }
        }

        // Hierarchies are expanded before interfaces are refreshed, because many recorded
        // interfaces belong to the sub-designs being unfolded.
        if (blocksToExpand.size() > 0) {
            expandHierarchies(blocksToExpand);
        }
        // Both lists are reset to null, so the next collectPendingNames captures a fresh state.
        pendingNames = null;

        if (pendingConnections != null) {
            for (String cn : (ArrayList<String>) pendingConnections) {
                final ConnectedInterface bif = design.getBifByPath(cn);
                if (bif != null) {
                    setPinsHidden(bif, false);
                }
            }
        }
        pendingConnections = null;
    }

    public void refreshOverview(final boolean resize) {
        if (worldView != null && worldView.getWorldViewOverview().isShowing()) {
            if (resize) {
                worldView.getWorldViewOverview().getZoomView().zoomFit();
            } else {
                worldView.refresh();
            }
        }
    }

    @Override
    public void refresh() {
        if (isEmpty()) {
            return;
        }

        if (HSystem.isLongTaskRunning()) {
            return; // we're in the middle of long task, so don't refresh
        }
        canvasHelper.setColors();
        redraw();
    }

    public void refreshLayout() {
        canvasHelper.setColors();
        // Bus and net colouring and module ports are skipped while a command or long task runs.
        // The redraw always happens.
        if (!HSystem.isCommandRunning() && !HSystem.isLongTaskRunning()) {
            colorBuses(rootBlock);
            colorNets(rootBlock);
            addModulePorts();
        }
        redraw();
    }

    public void redraw() {
        queryCommandLogged("redraw", false);
    }

    @Override
    public Printable getPrintable() {
        nlview.setPrintMode(1);
        nlview.setPrintScale(2);
        nlview.setPrintHi(true);
        return nlview;
    }

    public void printLayout(final PrinterJob aPrintJob) {
        // Zoom and scroll position are captured before printing. They are restored afterwards even
        // when the print job fails.
        float oldScale = getScaleFactor();
        Point p = convertToNlview(0, 0);
        try {
            aPrintJob.print();
        } catch (PrinterException e) {
            String message = "Printer job failed: " + Strings.stripNewLines(e.getMessage(), " ");
            MessageDialogs.showTypedMessage(canvas.getTopLevelFrame(), message, HSystem.getAppName(),
                                                JOptionPane.ERROR_MESSAGE);
        }
        setZoom(oldScale);
        queryCommandWithArgs4("scrollpos", "-db", Integer.toString(p.x), Integer.toString(p.y));
    }

    @Override
    public void updateToolbar() {
        if (m_toolBar == null) {
            return;
        }
        int pageIndex = getCurrentPage();
        // On page index 0 the toolbar is left as it is, and the overview is not refreshed.
        if (pageIndex == 0) {
            return;
        }
        boolean isEmpty = this.isEmpty();
        m_toolBar.setActionEnabled("expandinside", canExpandSelected());
        m_toolBar.setActionEnabled("collapseinside", canCollapseSelected());
        m_toolBar.setActionEnabled("Push into block", isContainerSelected());
        m_toolBar.setActionEnabled("Pop to parent block", hasDifferentDesign());
        m_toolBar.setActionEnabled(addIpKey, ! HSystem.isLongTaskRunning());
        m_toolBar.setActionEnabled(systemTreePopupKey, ! HSystem.isLongTaskRunning() && ! isEmpty);
        m_toolBar.setActionEnabled("refresh", ! HSystem.isLongTaskRunning() && ! isEmpty);
        m_toolBar.setActionEnabled(optimizeLayoutKey, ! HSystem.isLongTaskRunning() && ! isEmpty);
        optionsButton.setEnabled(! HSystem.isLongTaskRunning());
        // The optimize toggle needs a root design that has at least one interface connection.
        emotionalViewButton.setEnabled(! HSystem.isLongTaskRunning() && ! isEmpty && this.rootBlock != null && this.rootBlock.getNumBifConns() > 0);
        m_toolBar.updateToolbar();

        // The overview refresh is deferred, and nlview is checked when the deferred task runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (nlview != null) {
                    refreshOverview(false);
                }
            }
        });
        this.toolbar.refresh(false);
        super.updateToolbar();
    }

    private void updateToggle(final boolean active) {
        if (!active) {
            panButton.setSelected(false);
            panButton.setEnabled(false);
        } else {
           // do not enable the pan button if there is nothing to pan
           panButton.setEnabled(!design.isEmpty());
        }
    }

    @Override
    public void handleTclEvent(final HTclEvent tclEvent) {
        // Every event except object removal refreshes the design tree first.
        if (! tclEvent.getType().equals(RDITclEventType.RSB_REMOVE_OBJECT)) {
            this.design.refreshTreeSafely();
        }

        RDITclEventType eventType = (RDITclEventType) tclEvent.getType();

        switch (eventType) {
        case RSB_CANVAS_LOCATION: {
            StringVector vals = new StringVector(tclEvent.getDataCPtr(2), false);
            Component2 obj = ObjectFactory.wrapBase(tclEvent.getDataCPtr(1));
            if (obj instanceof Block || obj instanceof Attachment || obj instanceof Interface) { 
                Selectable sel = (Selectable) obj;
                // Connected interfaces and pins are handled through their external counterparts.
                // Objects not directly in this canvas's root design are ignored, and the method
                // returns without updating the menu.
                if (sel instanceof ConnectedInterface) {
                    ExternalInterface ifs = ((ConnectedInterface)sel).getAssociatedExtBif();
                    if (!ifs.getParent().equals(this.rootBlock)) {
                        return;
                    }
                    sel = ifs;
                } else if (sel instanceof Pin) {
                    if (! ((Pin)sel).getAssociatedExtPort().getParent().equals(this.rootBlock)) {
                        return;
                    }
                    sel = ((Pin)sel).getAssociatedExtPort();
                } else if (sel instanceof Block) {
                    if (!((Block)sel).getParent().equals(this.rootBlock)) {
                        return;
                    }
                }
                if (isItemOnCurrentPage(selectableArgs(sel))) {
                    // An empty vector is a query. The reply is the current placement followed by
                    // the "getplacement" marker.
                    if (vals.size() == 0) {
                        vals.pushBack(placementCommand(sel));
                        vals.pushBack("getplacement");
                    } else if (!vals.toList().contains("getplacement")) {
                        // The reply coordinates are read here, before the move, so they describe
                        // the old position and not the new one.
                        int oldLevel = getLevel(sel);
                        int row = getX(sel);
                        int col = getY(sel);
                        int  numLevels =  getLevelCount();
                        boolean adjusted = false;
                        String v = vals.createIter().next();
                        // Taken from the raw first value before validation, so a ".5" anywhere in
                        // it counts.
                        boolean halfStep = v.contains(".5");
                        if (validateLocation(vals)) {
                            v = vals.createIter().next();
                            if (obj instanceof Block) {
                                appendNetlistLog("INFO:Moving instance location");
                                moveObjectTo(sel, v);
                            } else {
                                appendNetlistLog("INFO:Moving port location");
                                moveObjectInDb(sel, v);
                            }
                            int newLevel = getLevel(sel);
                            int newNumLevels = getLevelCount();
                            // Level correction for the reply, using numbers from before and after
                            // the move. Example: 4 levels with oldLevel 2, and the move makes 5
                            // levels with the object at level 1, so the reply level becomes 3. If
                            // the level count drops, or stays the same with a half-step request,
                            // the level is lowered by one and ".5" is appended.
                            if ((newNumLevels > numLevels) && (oldLevel >= newLevel)) {
                                oldLevel += (newNumLevels - numLevels);
                            } else if ((newNumLevels < numLevels) || ((newNumLevels == numLevels)&&(halfStep))) {
                                oldLevel--;
                                adjusted = true;
                            }
                            String[] xytokens = Strings.splitc(v, " ");
                            if (xytokens.length > 0) {
                                int newX = 0; // set it in case of failure
                                try {   
                                    newX = Integer.parseInt(xytokens[xytokens.length - 1]);
                                } catch (NumberFormatException e) {
                                }
                                // A negative last coordinate is added to row as its magnitude.
                                // Example: row 7 with a request ending in -3 gives 10. An
                                // unparsable token leaves newX at 0, so row is unchanged.
                                if (newX < 0) {
                                    row += (newX * -1);
                                }
                            }
                            v = col + " " + row;
                            if (obj instanceof Block) {
                                v  = Integer.toString((oldLevel)) + (adjusted ? ".5" : "") + " " + col + " " + row;
                            }
                            vals.pushBack(v);
                            saveView();
                        }
                    }
                }
            }
            canvas.getMainWindow().updateMenu();
            break;
        }
        case RSB_BLOCK_SIZE: {
            StringVector vals = new StringVector(tclEvent.getDataCPtr(2), false);
            Component2 hb = ObjectFactory.wrapBase(tclEvent.getDataCPtr(1));
            if(hb instanceof Block) {
                Block block = (Block) hb;
                if (!block.getParent().equals(this.rootBlock)) {
                    return;
                }
                if (isItemOnCurrentPage(selectableArgs(block))) {
                    String currentSize = flagSizeCommand(block);
                    // Same query/set protocol as the location event, with the "getblocksize"
                    // marker. After a set, the reply is the size captured before the resize.
                    if (vals.size() == 0) {
                        vals.pushBack(currentSize);
                        vals.pushBack("getblocksize");
                    } else if (!vals.toList().contains("getblocksize")) {
                        if (validateScreenSize(vals)) {
                            applyResize(vals.createIter().next(), block);
                            saveView();
                            vals.pushBack(currentSize);
                        }
                    }
                }
                canvas.getMainWindow().updateMenu();
            }
            break;
        }
        case RSB_LAYOUT_STATE: {
            StringVector vals = new StringVector(tclEvent.getDataCPtr(1), false);
            Component2 des = ObjectFactory.wrapBase(tclEvent.getDataCPtr());
            if (des.equals(this.rootBlock.getOwnerBlock())) {
                // A non-empty vector restores the given layout state. An empty one is answered
                // with the saved state. GUI entries are applied in both cases.
                if (vals.size() > 0) {
                    restoreState(vals.createIter().next());
                    saveView();
                } else {
                    String content = getSavedState();
                    vals.pushBack(content);
                }
                this.design.applyGuiEntries();
            }
            break;
        }
        case RSB_REGENERATE_LAYOUT: {   
            Component2 des = ObjectFactory.wrapBase(tclEvent.getDataCPtr());
            StringVector vals = new StringVector(tclEvent.getDataCPtr(1));
            if (! des.equals(this.rootBlock.getOwnerBlock())) {
                break;
            }
            // Only the single value "layout_file" rebuilds from the stored layout. Any other
            // vector regenerates the view, optimizing if "optimize" is among the values.
            if ((vals.size() == 1) && vals.firstOrEmpty().equals("layout_file")) {
                regenerateLayout();
            } else {
                boolean optimize = vals.toList().contains("optimize");
                if (optimize) {
                    appendNetlistLog("INFO: Optimize layout for better routing");
                } else {
                    appendNetlistLog("INFO: Regenerate layout");
                }
                regenerateView(optimize);
            }
            saveView();
            break;
        }
        case RSB_ROUTE_LAYOUT: {
            Component2 des = ObjectFactory.wrapBase(tclEvent.getDataCPtr());
            if (des.equals(this.rootBlock.getOwnerBlock())) {
                regenerateView(true);
            }
            break;
        }
        case RSB_RENAME_OBJECT: {
            // Two-phase rename. The before-event records the object and its arguments. The
            // after-event applies only if something was recorded.
            if (tclEvent.isBefore()) {
                prepareRename(ObjectFactory.wrapBase(tclEvent.getDataCPtr()));
            } else if (lastLocation != null) {
                applyRename();
            }
            break;
        }
        case RSB_ANNOTATE_OBJECT: {
            applyPortAttributes(new StringVector(tclEvent.getDataCPtr()));
            break;
        }
        case IP_SUMMARY_RESULTS: {
            toolbar.refresh(false);
            break;
        }
        case RSB_LOCK_CHANGE:
        case BDCELL_LOCK_CHANGE: {
            toolbar.refresh(true);
            break;
        }

        case PROJECT_RENAME: {
            // The project is matched by native pointer identity, and only after the rename has
            // happened.
            if (tclEvent.getDataCPtr() == this.getProject().getCPtr() && tclEvent.isAfter()) {

                if (this.readOnlyLabel != null) {
                    this.readOnlyLabel.setVisible(this.isReadOnly());
                }
            }
            break;
        }

        case RSB_REMOVE_OBJECT: {
            // Only the before-phase of a removal is handled, while the deleted object can still be
            // wrapped.
            if (tclEvent.isBefore() && (this.hoverHandler != null)) {
                Deletion deletion = new Deletion(tclEvent.getDataCPtr(), false);
                hoverHandler.removeDeleted(deletion);
            }
            break;
        }
        default:
            break;
        }
    }

    private void regenerateLayout() {
        // Layout and comments are cleared first. pendingNames is then replaced from the selected
        // custom view or the defaults, so the expansion follows that choice rather than what is
        // currently unfolded.
        this.design.clearLayout(this.rootBlock.getOwnerBlock(), null, null);
        commentManager.clearComments();
        if (isCustomViewSelected()) {
            this.initialNetlistName = resolveLayout(this.design.getGuiString(this.rootBlock.getOwnerBlock()));
            this.pendingNames = this.rootBlock.getOwnerBlock().getExpandedHierarchy(
                this.viewSelector.getSelectedValue(), this.design);
        } else {
            this.initialNetlistName = this.design.getGuiString(this.rootBlock.getOwnerBlock());
            this.pendingNames = this.rootBlock.getOwnerBlock().getExpandedHierarchy(this.design);
        }
        redrawAll();
        restoreState(this.initialNetlistName);
    }

    /*
     * Remembers the object about to be renamed together with its current nlview arguments.
     * Pins and interfaces of hierarchical blocks are mapped to their external counterparts.
     */
    private void prepareRename(final Component2 sel) {
        Component2 grpifc = sel;
        if (sel instanceof Pin || sel instanceof ConnectedInterface) {
            final Block block;
            if (sel instanceof Pin) {
                block = ((Pin)sel).getParentBlock();
            } else {
                block = ((ConnectedInterface)sel).getParentBlock();
            }
            if (block instanceof HierBlock) {
                if (sel instanceof Pin) {
                    grpifc = ((Pin) sel).getAssociatedExtPort();
                } else {
                    grpifc = ((ConnectedInterface)sel).getAssociatedExtBif();
                }
            }
        }
        // Only blocks directly in the root design and on the current page are tracked. An unfolded
        // hierarchical block is collapsed first, and the restart flag is set in the record.
        if (grpifc instanceof Block && isItemOnCurrentPage(selectableArgs((Selectable) grpifc)) && (((Block)grpifc).getParent()).equals(this.rootBlock)) {
            boolean restart = false;
            if (grpifc instanceof HierBlock && isUnfolded((HierBlock)grpifc)) {
                unloadHierarchy(Collections.singletonList((Selectable)grpifc));
                restart = true;
            }
            lastLocation = new Triplet(grpifc, selectableArgs((Selectable)grpifc).merge(), restart);
        }
        if ((grpifc instanceof ExternalInterface || grpifc instanceof ExternalPort) && isItemOnCurrentPage(selectableArgs((Selectable)grpifc))) {
            lastLocation = new Triplet(grpifc, selectableArgs((Selectable)grpifc).merge(), false);
        }
    }


    /*
     * Validate the integrity of values read from tcl response
     */
    private boolean validateLocation(final StringVector vals) {
        if (vals.size() == 0) {
            return false;
        }

        final String location = vals.createIter().next();
        final String[] tokens = Strings.splitc(location, " ");
        if ((tokens.length != 2) && (tokens.length != 3)) {
            // On failure the vector is replaced by a single error message, which becomes the reply
            // to the caller.
            vals.clear();
            vals.pushBack("Invalid location: " + location + ". location property requires X level and Y position");
            return false;
        }

        // The level may carry a ".5" suffix, and ".5" alone is accepted. Example: "3.5 4 -2"
        // passes, while "x 4" fails.
        String levelToken = tokens[0];
        if (levelToken.equals(".5")) {
            levelToken = "";
        } else if (levelToken.endsWith(".5")) {
            levelToken = levelToken.substring(0, levelToken.length() - 2);
        }
        if (levelToken.length() > 0) {
            try {
                Integer.parseInt(levelToken);
            } catch (NumberFormatException e) {
                vals.clear();
                vals.pushBack("Invalid X level : " + tokens[0]);
                return false;
            }
        }
        try {
            Integer.parseInt(tokens[1]);
        } catch (NumberFormatException e) {
            vals.clear();
            vals.pushBack("Invalid position : " + tokens[1]);
            return false;
        }
        if (tokens.length == 3) {
            try {
                Integer.parseInt(tokens[2]);
            } catch (NumberFormatException e) {
                vals.clear();
                vals.pushBack("Invalid position : " + tokens[2]);
                return false;
            }
        }
        return true;
    }

    private boolean validateScreenSize(final StringVector vals) {
        if (vals.size() == 0) {
            return false;
        }
        final String screensize = vals.createIter().next();
        final String[] tokens = Strings.splitc(screensize, " ");
        // Exactly two integers are required, for example "200 120". On success the vector is left
        // unchanged.
        if (tokens.length != 2) {
            vals.clear();
            vals.pushBack("Invalid screensize: " + screensize + ". screensize property requires width and height values");
            return false;
        }
        try {
            Integer.parseInt(tokens[0]);
        } catch (NumberFormatException e) {
            vals.clear();
            vals.pushBack("Invalid width value : " + tokens[0]);
            return false;
        }
        try {
            Integer.parseInt(tokens[1]);
        } catch (NumberFormatException e) {
            vals.clear();
            vals.pushBack("Invalid height value : " + tokens[1]);
            return false;
        }
        return true;
    }

  /** Path of the block this view was opened on, if any. */
  private String openBlockName;

  private ApplyAutomationBar toolbar2;

  /** The block picked up for copying */
  Block copySource;

  /** The interface or port picked up for placement */
  Component2 focusedItem; // Decides whether the layout state is captured before a reload.
  OverlayPanel emptyStatePanel;
  static String resetViewLabel = "Reset View";

  /**
   * The command words arrive in cmds, and cmds is cleared so it can carry back an error message.
   * Tokens are up to two options ("#color", "x<size>") in the first two places, then the port
   * name, then the value words. For example, ["#ff0000", "x2", "clk", "high", "speed"] gives
   * colour #ff0000, size "2", port "clk" and value "high speed". At least one token must follow
   * the options.
   */
  private void applyPortAttributes(StringVector cmds) {
    ArrayList arr = cmds.toList();
    cmds.clear();

    String port_bgcolor = null;
    // Port size shrinks as zoom grows: 1 / (4.9 * ln(scale + 1) / ln 22). At scale 1.0 this is
    // about 1 / (4.9 * 0.224) = 0.91, and at scale 21 it is 1 / 4.9 = 0.204. At scale 0 the
    // divisor is zero and the string becomes "Infinity".
    String port_size = Double.toString(1.0 / (4.9 * Math.log(getScaleFactor() + 1.0) / Math.log(22)));
    String port = null;
    String value = null;
    int arg = 0;

    // With fewer than two tokens, nothing runs and cmds is left empty, so no error is reported.
    if (arr.size() < 2) {
      return;
    }

    if (((String) arr.get(0)).startsWith("#")) {
      port_bgcolor = (String) arr.get(0);
      ++arg;
    }
    if (((String) arr.get(0)).startsWith("x")) {
      port_size = ((String) arr.get(0)).substring(1);
      ++arg;
    }

    if (((String) arr.get(1)).startsWith("#")) {
      port_bgcolor = (String) arr.get(1);
      ++arg;
    }
    if (((String) arr.get(1)).startsWith("x")) {
      port_size = ((String) arr.get(1)).substring(1);
      ++arg;
    }

    port = (String) arr.get(arg++);

    // The remaining arguments form the attribute value
    for (; (arg < arr.size()); ++arg) {
      if (value != null) {
        value += " " + (String) arr.get(arg);
      } else {
        value = (String) arr.get(arg);
      }
    }

    if (arg < arr.size()) {
      value = (String) arr.get(arg);
    }

    // Search for interfaces that match the name
    Component2 av = design.getExtBifByPath(port);

    if (av == null) {
      av = design.getExtPortByPath(port);
    }
    if (av == null) {
      av = design.getBifByPath(port);
    }
    if (av == null) {
      av = design.getPortByPath(port);
    }

    // Error messages for validation
    if (av == null) {
      cmds.pushBack("Cannot find any matching interface/port " + port);
      return;
    }

    // Get the matching nlview port
    NlviewArgList instlst = selectableArgs((Selectable) av);

    if (port_bgcolor == null) {
      port_bgcolor = "#000000";
    }

    // Run attribute command
    if (value != null) {
      commandLine("attribute \"" + instlst.merge() + "\" -attr @attr {" + value + "} -format (" + port_bgcolor + ",," +
          port_size + ")");
    }
  }

  /*
   * true: tear the view down before the model changes; false: rebuild it afterwards.
   */
  @Override
  public void onStateChanged(boolean enable) {
    // This whole handler is skipped while lastLocation is set, so neither teardown nor rebuild
    // happens.
    if (lastLocation != null) {
      return;
    }

    // The teardown path must capture the layout, zoom and selection here, before the model
    // changes, because reload reads those captured values afterwards.
    if (enable) {
      filter.clear();

      // Cache the current view state.
      captureViewState();

      // Delete Tcl bindings
      queryCommandWithArg("bind", "-delete_all");

      if (hoverHandler != null) {
        // Connect mode is left on while the hover handler is committing a connection.
        if (!hoverHandler.isCommitting()) {
          connectModeButton.setSelected(false);
        }
      }

      updateToggle(false);

      // Reset the paste context
      copySource = null;
      focusedItem = null;

      // Selection
      highlightedItems.clear();
    } else {
      // Reset Tcl bindings
      queryCommandWithArg("bind", "-reset");

      // Reset the icon cache so that it is populated with the correct icons.
      IconCache.getInstance().clearCache();

      bindDefaultKeys();

      // The root design is fetched again because the model may have replaced it.
      rootBlock = design.getRootDesign();

      if (isCustomViewSelected()) {
        rootBlock.getParent().prunePinnedItems(getSelectedViewName(), design);
      } else {
        rootBlock.getParent().prunePinnedItems(design);
      }

      // A view opened on a block path must return to that block. If the path no longer resolves to
      // a HierBlock, the view closes itself and the rest of the rebuild is skipped.
      if (openBlockName != null) { // if BlockCanvas was originally opened with a block name:
        // we must stay in that block.
        Block b = design.getBlockByPath(openBlockName);

        if (b instanceof HierBlock) { // reset to the block's design
          rootBlock = ((HierBlock) b).getDesign();
        } else {
          // the block is gone; close this view.
          canvas.getBlockWorkspace().closeView(this);

          return; // don't stay and initialize anymore
        }
      }

      // Reinitialize the view
      logInfo("INFO: Reload in response to Tcl command");
      // Comments and the layer tree are refreshed only after reload, so they see the redrawn
      // canvas.
      reload();

      // Refresh the attached comments
      commentManager.refreshAttachedComments();

      interfaceView.reloadLayerTree();

      toolbar2.refresh(true);

      updateToggle(true);
    }
  }

  /**
   * Capture the current view state so it can be restored after a reload.
   */
  private void captureViewState() {

    // Empty and scoped diagrams keep no captured state, so earlier captured values stay in place.
    if (isEmpty() || design.isScopedDiagram()) {
      return;
    }

    // Capture the selection.
    collectPendingNames();

    if (hasNetlist) {
      // Capture the current layout for later restoration, and the zoom and
      // scroll position if the page exceeds the view.
      initialNetlistName = getSavedState();

      // Zoom and anchor are saved only when the page is larger than the window. Otherwise
      // pendingZoom and anchorPoint keep their previous values. The anchor is the nlview
      // coordinate of the window's top-left corner.
      if (pageExceedsView()) {
        pendingZoom = getScaleFactor();
        anchorPoint = convertToNlview(0, 0);
      }
    }
  }

  /**
   * Restores the view from its saved state and then syncs the view selector or fits the view.
   */
  final void restoreView() {
    if (nlview == null) {
      return;
    }

    // Capture the current selection so it can be set again afterwards
    ArrayList sel = new ArrayList<>();

    // The selection is copied before the save/restore round trip and applied again only when it
    // was non-empty.
    sel.addAll(canvas.getSelection().getSelectedObjects());

    // This restores the string just saved from the same view, so the current nlview state goes
    // through a full save and restore.
    queryCommandWithArgs("restore", "-string", queryCommandWithArg("save", "-string"));

    if (sel.size() > 0) {
      // Reselect the previously selected items
      canvas.getSelection().select(sel.iterator(), this);
    }

    if (HSystem.showEmotionalViews()) {
      // Synchronise the view menu
      syncViewSelector();
    } else {
      // zoomFit all the time.
      zoomFit();
    }
  }

  public void reload() {
    // State is captured before "clear", because after clearing there is no layout left to save.
    captureViewState();

    logInfo("INFO: reload schematic" + " Window Width: " + nlview.getWidth() + " Height: " + nlview.getHeight());

    queryCommand("clear");
    // Cached blocks are dropped together with the canvas contents, so no key points at a removed
    // nlview object.
    blocksByKey.clear();
    breadcrumbBar.setSelectedPath(new TreePath(getHierarchyPath().toArray()));

    // This is read after captureViewState, so it holds the layout saved just now, or the earlier
    // value when nothing was captured.
    String layoutSettings = initialNetlistName;

    // Add everything to the design window
    redrawAll();

    // Scoped diagrams are regenerated without a saved layout. All others are rerouted from the
    // captured layout.
    if (design.isScopedDiagram()) {
      regenerateView(false);
    } else {
      logInfo("INFO: reroute after reload so grestore routes are discarded");
      rerouteAll(layoutSettings);
    }

    if (hoverHandler != null) {
      hoverHandler.refresh();
    }

    // Validate and revalidate the view
    revalidateTab();

    // if empty state, show the proper message:
    setOverlayVisible(isEmpty());
  }

  public ArrayList getSelectables() {
    // The live list is returned, so callers see the changes made by refreshSelectables and by the
    // teardown clear.
    return highlightedItems;
  }

  public void refreshSelectables() {
    // Refresh the list of pinned items
    highlightedItems.clear();

    // Pinned items come from the selected custom view when there is one, else from the default pin
    // set. Ports are added after blocks.
    if (isCustomViewSelected()) {
      String viewName = getSelectedViewName();

      highlightedItems.addAll(getParentBlock().getPinnedBlocks(viewName, design));

      for (Component2 pin : (ArrayList<Component2>) getParentBlock().getPinnedPorts(viewName, design)) {
        highlightedItems.add((Selectable) pin);
      }
    } else {
      highlightedItems.addAll(getParentBlock().getPinnedBlocks(design));

      for (Component2 pin : (ArrayList<Component2>) getParentBlock().getPinnedPorts(design)) {
        highlightedItems.add((Selectable) pin);
      }
    }
  }

  /**
   * Get the design's parent block.
   */
  private HierBlock getParentBlock() {
    return getBlock().getParent();
  }

  /**
   * Allow per view settings to override defaults
   */
  private String resolveLayout(String defaultState) {
    // Layout saved for the selected view
    String val = viewSelector.getSelectedValue() + layoutSuffix;
    String state = design.getGuiParam(rootBlock.getParent(), val);

    // An invalid or missing per-view layout falls back to the given default.
    if (Strings.isValid(state)) {
      return state;
    }

    // Default state
    return defaultState;
  }

  /**
   * Save the current layout for the given view.
   */
  final void saveLayout(String diagramName) {
    // The reset entry has no layout of its own
    if (diagramName.equals(resetViewLabel)) {
      return;
    }

    String state = getSavedState();
    diagramName += layoutSuffix;

    // Layouts are stored on the parent block of the shown design, not on the design itself.
    design.setGuiParam(rootBlock.getParent(), diagramName, state);
  }

  /**
   * Save the current layout as the default for the given view.
   */
  public void saveDefaultLayout(String diagramName) {
    String state = getSavedState();
    // The key is view name plus "_Layout_Default", for example "Clocks_Layout_Default".
    diagramName += defaultLayoutSuffix;

    design.setGuiParam(rootBlock.getParent(), diagramName, state);
  }

  public String getSavedState() {
    return queryCommandWithArgs("gsave", "-string", "-flagsOSRD");
  }

  public void restoreState(String state) {
    queryCommand("increment");
    executeCommand("grestore", "-string", state, null, null, null, false);
    queryCommand("show");
  }

  /**
   * Returns if a container view is selected or not.
   */
  private boolean isContainerSelected() {
    Selectable sel = canvas.getSelection().getCursor();

    return (sel instanceof HierBlock && isInView(sel));
  }

  public boolean hasSchematicPanel() {
    return hoverHandler != null;
  }

  @Override
  public void dragEnter(DropTargetDragEvent event) {
    acceptDrop(selectionFromTransfer(event.getTransferable()), event, event.getLocation());
  }

  // In lite mode only a view opened on a named block may be closed
  @Override
  public boolean okToClose() {
    // Outside lite mode, closing is always allowed.
    return !HSystem.isVivadoLiteMode() || Strings.isValid(openBlockName);
  }

  @Override
  public void dragOver(DropTargetDragEvent event) {
    // Update location hints for the GUI.
    if (dragLocation != null && dragLocation.equals(event.getLocation())) {
      return;
    }

    dropHint = null;
    dragLocation = event.getLocation();

    ArrayList sel = selectionFromTransfer(event.getTransferable());
    Selectable av = acceptDrop(sel, event, event.getLocation());

    if (av == null) {
      return;
    }

    if (av instanceof IpDataSummary) {
      IpDataSummary summary = (IpDataSummary) av;
      Collection data = selectionFromTransfer(event.getTransferable());

      // One item names the IP, and several give a count, for example "Add 3 IPs".
      dropHint = "Add " + (data.size() == 1 ? "IP ' " + summary.getName() + "'" : data.size() + " IPs");
    } else if (av instanceof DesignFileObject) {
      Collection data = selectionFromTransfer(event.getTransferable());
      DesignFileObject designFile = (DesignFileObject) av;

      dropHint = "Add " + (data.size() == 1 ? "Module '" + designFile.getModuleName() + "'" : data.size() + " Modules");
    } else if (av instanceof Component2) {
      dropHint = "Move " + ((Component2) av).getName();
    } else if (av instanceof BoardBusIntf) {
      int count = 0;
      ArrayList selables = new ArrayList<>();

      // Only unused board interfaces are counted. Only those with a connected component are
      // highlighted.
      for (Selectable aa : (ArrayList<Selectable>) sel) {
        if (aa instanceof BoardBusIntf &&
            design.isDeviceUnused((BoardBusIntf) aa)) {
          Component2 cp = design.getDesignHolder().getInterfaceForBus((BoardBusIntf) aa)
              .resolveExisting(design, false);

          if (cp != null) {
            selables.add((Selectable) cp);
          }

          ++count;
        }
      }

      highlightSelection(selables);

      // Show the selected items
      showSelection(selables);

      ResourceStrings rs = ResourceStrings.SystemBuilderView_APPLY_PREFERRED_CONNECTION_FOR_BOARD;
      ResourceStrings rs1 = ResourceStrings.SystemBuilderView_APPLY_PREFERRED_CONNECTIONS;

      if (count == 1) {
        dropHint = rs.getDescription() +
            " '" + av.getName() + "'";
      } else {
        dropHint = rs1.getDescription() + " '" + count
            + "' board interfaces";
      }
    } else if (av instanceof BoardComponent) {
      BoardComponent bc = (BoardComponent) av;
      int count = 0;
      ArrayList selables = new ArrayList<>();

      Component2 cp = null;
      IpData ipd = null;

      // cp and ipd keep the values of the last unlinked component checked. They feed the hint only
      // when exactly one component was counted.
      for (Selectable aa : (ArrayList<Selectable>) sel) {
        if (aa instanceof BoardComponent && design.isUnlinked((BoardComponent) aa)) {
          cp = design.getDesignHolder().findConnection((BoardComponent) aa, design);

          if (cp != null) {
            selables.add((Selectable) cp);
          } else {
            // Check for a preferred IP
            ipd = design.getDesignHolder().getIpDataForConnection((BoardComponent) aa, canvas.getProject());
          }

          ++count;
        }
      }

      highlightSelection(selables);

      // Show the selected items
      showSelection(selables);

      ResourceStrings rs = ResourceStrings.SystemBuilderView_AUTO_CONNECT_BOARD_COMPONENT;
      ResourceStrings rs1 = ResourceStrings.SystemBuilderView_AUTO_CONNECT_USING_PREFERRED_IPS;

      if (count == 1) {
        String component = "Auto connect board component";
        dropHint = rs.getDescription() + "\n'" + bc.getName() + "'";

        if (cp != null) {
          String type = "";

          if (cp instanceof Block) {
            type = "block";
          } else if (cp instanceof Pin) {
            type = "pin";
          } else if (cp instanceof ConnectedInterface) {
            type = "interface pin";
          }

          dropHint += " using " + type + " '" + RsbDiagramTree.getRelativeName(cp) + "'";
        } else if (ipd != null) {
          dropHint += " using IP '" + ipd.getName() + "'";
        }
      } else {
        String component = "Auto connect using preferred IPs for";
        dropHint = rs1.getDescription() + " '" + count + "' board components";
      }
    }

    // Trigger an update of the view
    nlview.repaint();

    if (emptyStatePanel.isVisible()) {
      emptyStatePanel.repaint();
    }
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent event) {
  }

  @Override
  public void dragExit(DropTargetEvent event) {
    dragLocation = null;
    dropHint = null;

    // Trigger an update of the view
    clearHighlight();
    // The drag left the canvas, so no drop will follow and both highlight sets are cleared.
    clearSelectionHighlight();
    nlview.repaint();

    if (emptyStatePanel.isVisible()) {
      emptyStatePanel.repaint();
    }
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    Point mouse = event.getLocation();
    ArrayList sel = selectionFromTransfer(event.getTransferable());
    // There is no drag event to accept or reject at drop time, so null is passed for it.
    Selectable av = acceptDrop(sel, null, mouse);

    if (av != null) {
      if (av instanceof IpDataSummary) {
        // Convert to IP
        ArrayList selectables = new ArrayList<>();

        for (Selectable aa : (ArrayList<Selectable>) sel) {
          selectables.add((IpDataSummary) aa);
        }

        dropCoresAt(mouse, selectables);
      } else if (av instanceof DesignFileObject) {
        dropSelectablesAt(mouse, sel);
      } else if (av instanceof SourceFile) {
        InferBlockActions.inferBlock((SourceFile) av, mouse, this);
      } else if (av instanceof Block) {
        moveDraggedItems(mouse, 0, 0);
      } else if (av instanceof ExternalInterface || av instanceof ExternalPort) {
        placePort(focusedItem, mouse);
      } else if (av instanceof BoardBusIntf || av instanceof BoardComponent) {
        canvas.findCommand(ActionCommand.CONNECT_PREFERRED_BOARD_INTERFACE).runCommand();
      }

      // The menu is updated only when the drop was accepted. Hints and highlights are cleared in
      // every case.
      canvas.getMainWindow().updateMenu();
    }

    // Clear the hints.
    dragLocation = null;
    dropHint = null;

    // Trigger an update of the view
    nlview.repaint();

    if (emptyStatePanel.isVisible()) {
      emptyStatePanel.repaint();
    }

    clearHighlight();
    clearSelectionHighlight();
  }

  /**
   * Drop core list at mouse location, into the selected hierarchical block if it
   * is on the current page, else into the current design.
   */
  public void dropCoresAt(Point mouse, Collection cores) {
    // Is there an advertisement IP or an unconfirmed duplicate among them?
    for (IpData ipData : (Collection<IpData>) cores) {
      // A single advertisement-only IP cancels the whole drop before anything is added.
      if (ipData.isAdvertisementIP()) {
        // show message here, and cancel whole bunch of IPs:
        String link = HTMLUtils.createHyperLink(ipData.getAdvertisementURL(), ipData.getAdvertisementURL());
        String msg = Strings.insertNewLines(ipData.getName() +
                " is not yet installed. To find out more about this core, or to purchase, follow the link: ",
            Strings.getDefaultLineLength()) + link;
        String title = "Core is available for purchase.";
        HtmlPane htmlPane = new HtmlPane(msg,
            ResourceStrings.SystemBuilderView_CORE_AVAILABLE_FOR_PURCHASE);
        htmlPane.addHyperlinkListener(new HyperlinkOpener(this));

        MessageDialogs.showMessageDialog(this, htmlPane,
            ActionCommand.CUSTOMIZE_CORE.getShortName(true), JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      if (ipData.isDuplicate()) {
        // Declining any duplicate also cancels the whole drop.
        if (!new DuplicateIpDialog(canvas, ipData).confirmAddIp()) {
          return;
        }
      }
    }

    // Compute the level at the location
    computeLevelAt(mouse.x);

    // This is taken before anything is added, so it records whether the design started empty.
    boolean firstAdd = rootBlock.getNumBlocks() == 0;
    ArrayList additions = new ArrayList<>();

    // Use the current design unless a hierarchical block is selected.
    Component3 blk = rootBlock;
    Selectable sel = canvas.getSelection().getCursor();

    // The primary selection becomes the target only when it is a HierBlock without a configuration
    // GUI, outside any IP, inside the shown parent and on the current page. Otherwise the shown
    // design is used.
    if (sel != null && sel instanceof HierBlock && ((HierBlock) sel).hasConfigGui() == false) {
      // A hierarchical block is selected: add into its design instead of the parent's design,
      // provided it is part of the shown design.
      if (!design.isInIp(sel) &&
          blk.getParent().contains(sel) &&
          isItemOnCurrentPage(selectableArgs(sel))) {
        blk = ((HierBlock) sel).getDesign();
      }
    }

    HierBlock targetBlk = blk.getParent();

    // Create an add IPs task
    AddIpTask task = new AddIpTask(this, cores, targetBlk, additions, mouse, firstAdd);

    if (canvas.checkBackgroundProgressBar()) {
      return;
    }

    // Show the task dialog (modal)
    new TaskDialog(canvas.getTopLevelFrame(), task).startLongTask();
  }

  /**
   * Move the given block to the level at the supplied window location.
   */
  public void placePort(Block focus, Point awhere) {
    String level = computeLevelAt(awhere.x);

    // Build a nlview selection list containing the block only.
    NlviewArgList blocksArgs = new NlviewArgList();
    // The selection list names only the block, so the on-page check and the move apply to it
    // alone.
    blocksArgs.set("inst", hierPath(focus));

    // make sure that this block is also in the same hierarchy:
    if (!isItemOnCurrentPage(blocksArgs)) {
      return;
    }

    // The resulting command reads like: move -lvl <level> -y 120 <instance args>, where the level
    // comes from the x coordinate.
    NlviewArgList argList = new NlviewArgList();
    argList.append("move");
    argList.append("-lvl");
    argList.append(level);
    argList.append("-y");
    argList.append(Integer.toString(awhere.y));
    argList.append(blocksArgs.merge());

    // Execute the move command
    commandLine(argList.merge());
  }

  /**
   * Paste copies of the copied block and the other selected items at the given location.
   */
  void pasteCopies(Point awhere, final int dx, final int dy) {
    HierBlock tempBlock = findGroupAt(awhere);

    if (copySource == null) {
      return;
    }

    // Copy into the group under the location, else into the current design's parent
    final HierBlock fTempBlock = tempBlock != null && !tempBlock.equals(copySource) ? tempBlock : rootBlock.getParent();
    final ArrayList v = new ArrayList<>();
    ArrayList sel = selectedItemsOf(copySource.getParent());

    // Collects the objects created by the copy
    final CollectEventsListener ipList = new CollectEventsListener(this, v);

    // The listener is registered before the task starts so that every copy event is collected into
    // v.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_COPY_OBJECT, design, ipList);

    final String size = flagSizeCommand(copySource);

    // Group IP commands in a transaction.
    CommandsProcessor.sharedInstance().startCommandGroup();

    // List of selected item coordinates, relative to source.
    final ArrayList refpoints = new ArrayList<>();

    // Remove the selected item from the list (or clear list if not present).
    if (sel.contains(copySource)) {
      sel.remove(copySource);
    } else {
      sel.clear();
    }

    sel.remove(copySource);

    // Save all the other points.
    for (Selectable aa : (ArrayList<Selectable>) sel) {
      // Offsets are (level, y, x) relative to the copied block. A block at level 2, y 100, x 50
      // and an item at level 3, y 140, x 60 give (1, 40, 10).
      refpoints.add(new Triplet(getLevel(aa) - getLevel(copySource),
          getY(aa) - getY(copySource), getX(aa) - getX(copySource)));
    }

    // Create copy task
    CopyBlocksTask task =
        new CopyBlocksTask(this, fTempBlock, sel, ipList, v, size, awhere, dx, dy, refpoints);

    // Run the task
    TaskDialog dlg = new TaskDialog(getTopLevelFrame(), task);

    dlg.startLongTask();
  }

  /**
   * Drop module references at mouse location, into the hierarchical block under it
   * if that block is on the current page, else into the current design.
   */
  public void dropSelectablesAt(Point mouse, Collection selectables) {
    // Module references need automatic compile order. Cancelling the prompt aborts the drop
    // without changing the project.
    if (canvas.getProject().isNotSourceManaged()) {
      int option = MessageDialogs.showOptionsDialog(this,
          "Module references are not supported in manual compile order mode.\nOK to set automatic compile order mode?",
          "Manual Compile Order", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

      if (option != JOptionPane.OK_OPTION) {
        return;
      }

      ProjectCommands.setSourceMgmtMode(canvas.getProject(), ProjectUpdateMode.ALL);
    }

    boolean firstAdd = rootBlock.getNumBlocks() == 0;

    // Find block on which drop happened.
    Component3 blk = rootBlock;
    // Unlike dropCoresAt, the target is the group under the mouse, not the current selection.
    Selectable sel = findGroupAt(mouse);

    if (sel != null && sel instanceof HierBlock && ((HierBlock) sel).hasConfigGui() == false) {
      // A hierarchical block is under the location: add into its design instead of the
      // parent's design, provided it is part of the shown design.
      if (!design.isInIp(sel) && blk.getParent().contains(sel) && isItemOnCurrentPage(selectableArgs(sel))) {
        blk = ((HierBlock) sel).getDesign();
      }
    }

    HierBlock tempBlock = blk.getParent();
    ArrayList additions = new ArrayList<>();
    AddModuleTask task;

    task = new AddModuleTask(this, canvas, selectables, additions, tempBlock, mouse, firstAdd);

    // Show the task dialog (modal)
    new TaskDialog(canvas.getTopLevelFrame(), task).startLongTask();
  }

  /**
   * Duplicate the picked up interface or port together with the other selected items at the supplied location.
   */
  final void duplicateAt(Point awhere) {
    if (focusedItem == null) {
      return;
    }

    HierBlock tempBlock = rootBlock.getParent();
    ArrayList coords = new ArrayList<>();
    ArrayList sel = selectedItemsOf(rootBlock);

    // The picked-up item is removed from the extra items. In a non-root design, its associated
    // block port or block interface is removed too.
    sel.remove(focusedItem);

    if (!rootBlock.isRoot()) {
      if (focusedItem instanceof ExternalPort) {
        sel.remove(((ExternalPort) focusedItem).getAssociatedBlkPort());
      }

      if (focusedItem instanceof ExternalInterface) {
        sel.remove(((ExternalInterface) focusedItem).getAssociatedBlkBif());
      }
    }

    // Group IP commands in a transaction.
    CommandsProcessor.sharedInstance().startCommandGroup();

    // Collect the new instances created from the copy command
    EventItemCollector listener = new EventItemCollector(this, coords);

    // The listener must be in place before the task runs so that the new instances land in coords.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_COPY_OBJECT, design, listener);

    // Create copy task
    CopyPortsTask task = new CopyPortsTask(this, tempBlock, sel, listener, coords, awhere);

    // Run the task
    TaskDialog dlg = new TaskDialog(getTopLevelFrame(), task);

    dlg.startLongTask();
  }

  final void addCommentAt(Point location) {
    // Hide the empty state overlay, if required, so the comment is visible
    if (emptyStatePanel.isOverlayVisible()) {
      setOverlayVisible(false);
    }

    logInfo("INFO: adding a new comment");
    Comment comment = commentManager.createComment(location, canvas.getSelection().getCursor(),
        "Enter Comments here");

    // Ensure the comment is part of the view.
    nlview.validate();
    nlview.repaint();

    // Start editing the comment
    SwingUtilities.invokeLater(() -> {
      DesignCommands2.setPropertyValue(getProject(), design, comment);
      commentManager.startEditing(comment.getId());
    });
  }
    /**
     * Group currently highlighted as drop target, or null when none is.
     */
    private HierBlock designItemHolder;

    /** The drag is within the diagram so we can directly handle placing
     */
   final void moveDraggedItems(Point screen, int x1, int x2) {

        if (copySource == null)
            return;
    	
    	if (!canMove(copySource)) 
    		return;
        
    	HierBlock grp = findGroupAt(screen);    	
        // Staying in the same group is a plain placement, not a move into another block. That
        // covers no group under the pointer, dropping onto the dragged block itself or onto a
        // group nested inside it, and dropping into the group that already holds it (parent
        // design, then its owning block).
        if (copySource != null && (grp == null || grp.equals(copySource) ||
           	(copySource instanceof HierBlock && ((HierBlock)copySource).contains(grp)) ||
        	grp.equals(copySource.getParent().getParent()))) {
        	placeSelectedItems(screen, x1, x2);
            return;
        }

        ArrayList dest = new ArrayList();
        if (canvas.getSelection().contains(copySource)) {
            for (Selectable selectable: (Collection<Selectable>)canvas.getSelection().getSelectedObjects()) {
                if (selectable instanceof Block && !grp.equals(selectable) && design.getNodeFor(selectable) != null)
                    if (!(((Block)selectable).getParent().equals(grp.getDesign())))
                        dest.add((Block)selectable);
            }
        }
        if (dest.contains(copySource) == false) dest.add(copySource);

        if (dest.size() <= 0)
            return;

        String level = queryCommandWithArgs("level2x", "-x", Integer.toString(screen.x));
        // Inside an unfolded block other than the root design, the level has to be resolved along
        // that block's hier path. Otherwise the level of the enclosing diagram is used.
        if (!grp.getDesign().equals(rootBlock) && isUnfolded(grp)) {
            String hierPath = hierPath(grp);
            level = queryCommandWithArgs5("level2x",
                    "-x", Integer.toString(screen.x), "-hier", hierPath);
        }

        // task dialog
        showMoveDialog(grp, dest, level, screen.x + x1, screen.y + x2);
    }

    /** The drag is within the diagram to place the remaining item
     */
    final void placeSelectedItems(Point point,  int x, int y) {

        String level;

        // where is it going to be dropped ?
        HierBlock dest = copySource.getParent().getParent();
        String levelHier = "";
        if (!dest.getDesign().equals(rootBlock) && isUnfolded(dest)) {
            levelHier = hierPath(dest);
            level = queryCommandWithArgs5("level2x", "-x",
                    Integer.toString(point.x), "-hier", levelHier);
        }
        else
            level = computeLevelAt(point.x);

        // coordinate of the mouse pointer on the canvas
        Point m = convertToNlview(point.x, point.y);

        // Only selected items of copySource's own design move along, and only when copySource is
        // itself selected; otherwise it moves alone. copySource is removed and re-added so it
        // appears exactly once, as the last entry.
        ArrayList dragged = selectedItemsOf(copySource.getParent());
        if (dragged.contains(copySource))
            dragged.remove(copySource);
        else
            dragged.clear();
        dragged.add(copySource);
        // A group makes a multi-item move a single undoable command. Start and finish test the
        // same size, which does not change in between, so they always pair up.
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().startCommandGroup();

        // fractional level: each item is placed on its own
        if (level.contains(".5")) {

            for (Selectable item: (ArrayList<Selectable>)dragged) {
                if (!(item instanceof Block))
                    continue;
                Block block = (Block)item;
                DesignCommands2.setCellLocation(canvas.getProject(),
                        design, block, level, Integer.toString(m.x+x), Integer.toString(m.y+y));
                level = Integer.toString(getLevel(block));
            }
        }
        else {
            // relative movements in integer levels
            int offsetLvl = Integer.parseInt(level) - getLevel(copySource);
            int offsetY = m.y + y - getY(copySource);
            int offsetX = m.x + x - getX(copySource);
            for (Selectable item: (ArrayList<Selectable>)dragged) {
                if (!(item instanceof Block))
                    continue;
                Block block = (Block)item;

                // we apply the same change to the entire selection
                String lvl = Integer.toString(getLevel(item) + offsetLvl);
                // A negative result maps to "0.5". Example: copySource moved from level 3 to 1
                // sends a block at level 0 to -2, which becomes 0.5.
                if (lvl.startsWith("-"))
                    lvl = "0.5";
                int yNew = getY(item) + offsetY;
                int xNew = getX(item) + offsetX;
                // A non-empty levelHier means the drop is inside an unfolded sub-hierarchy. There
                // the block is moved in the view with "lvl x y" instead of going through
                // PlacementCommands.
                if (levelHier.length() > 0)
                    moveObjectTo(block, lvl + " " + xNew + " " + yNew);
                else
                    DesignCommands2.setCellLocation(canvas.getProject(), design, block, lvl, Integer.toString(xNew), Integer.toString(yNew));
            }
        }
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().finishCommandGroup();

        handleMouseMove(point);
    }

    /**
     * Runs a task dialog that moves the given blocks into a hierarchical block
     *
     * @param grp		hierarchical block to move into
     * @param dest		blocks to move
     * @param level		level
     * @param x_diff	mouse cursor delta in x
     * @param y_diff	mouse cursor delta in y
     */
    private void showMoveDialog(final HierBlock grp,
            final ArrayList dest, String level, int x_diff, int y_diff) {

    	// Blocks with a configuration GUI and blocks inside an IP are not move targets; the drop
    	// is silently ignored.
    	if (grp.hasConfigGui() || design.isInIp(grp))
    		return;
    	
        final String name = copySource.getName();
        MoveBlocksTask moveBlocksTask = new MoveBlocksTask(this, canvas.getPlanAheadTab(),
                grp, dest, name, level, x_diff, y_diff);
        TaskDialog taskDialog = new TaskDialog(getTopLevelFrame(), moveBlocksTask);
        taskDialog.startLongTask();
    }

    private String computeLevelAt(int x) {

        // insert into an empty subsystem
        if (isEmpty())
            return "1";

        // get the level where the pointer is now
        String level = queryCommandWithArgs("level2x", "-x", Integer.toString(x));

        // below lowest level ?
        if (level.equals("0") || level.length() == 0)
            level = "0.5";
        else if (!level.endsWith(".5")) {
            int theLevel = Integer.parseInt(level);
            String s = queryCommandWithArg("level2x", "-all");
            NlviewArgList args = new NlviewArgList();
            try { args.split(s);
            } catch (NlviewArgListException e) {
            }
            // A level beyond the last one is clamped to a fractional level after it. Example: when
            // "level2x -all" returns 5 entries, level 4 becomes "3.5".
            if (theLevel > args.length() - 2)
                level = Integer.toString(args.length() - 2) + ".5";
        }
        return level;
    }


    /** Moves a dragged port together with the other selected ports and interfaces
     */
    void placePort(Component2 port, Point target) {

    	if (port == null)
    		return;
    	if (!canMove((Selectable)port))
    		return;
    	
        NlviewArgList protoPort = new NlviewArgList();
        boolean isSingleBit = true;
        if (port instanceof ExternalPort)
            isSingleBit = ((ExternalPort)port).isScalar();
        protoPort.set(isSingleBit ? "port" : "portBus", port.getName());

        // coordinate of the mouse pointer on the canvas
        Point m = convertToNlview(target.x, target.y);

        ArrayList dragged = selectedItemsOf(rootBlock);
        if (dragged.contains(port))
            dragged.remove(port);
        else
            dragged.clear();
        dragged.add((Selectable)port);
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().startCommandGroup();

        // relative movements
        int offsetX = m.x - getX((Selectable)port);
        int offsetY = m.y - getY((Selectable)port);
        // Only external ports and interfaces are placed; other selected items keep their place.
        for (Selectable item: (ArrayList<Selectable>)dragged) {
            // we apply the same change to the entire selection
            int xNew = getX(item) + offsetX;
            int yNew = getY(item) + offsetY;
            if (item instanceof ExternalPort)
                DesignCommands2.setPortLocation(canvas.getProject(),
                        design, (ExternalPort)item, Integer.toString(xNew), Integer.toString(yNew));
            else if (item instanceof ExternalInterface)
                DesignCommands2.setIntfPortLocation(canvas.getProject(),
                        design, (ExternalInterface)item, Integer.toString(xNew), Integer.toString(yNew));
        }
        if (dragged.size() > 1)
            CommandsProcessor.sharedInstance().finishCommandGroup();

        handleMouseMove(m);
    }

    void setLevel(Component2 item, int lvl) {
        if (item == null)
            return;

        // move on other page ?
        NlviewArgList args = selectableArgs((Selectable)item);
        if (!isItemOnCurrentPage(args))
            return;

        // compute new level/coordinate
        String pos = queryCommandWithArgs("getplacement",
                "-lvl", selectableArgs((Selectable)item).merge());
        // The int passed in becomes the -y value, so the item keeps its level and only its y
        // changes. Example: an item at level 2 with lvl 340 gives "move ... -lvl 2 -y 340".
        moveObjectTo((Selectable)item, pos + " " + Integer.toString(lvl));
    }

    /** Aligns the item to the placement of the given selectable
     */
    public void alignToSelectable(Component2 instA, Selectable instB) {

        // Nothing is aligned while either item is covered by the filter.
        if (filter.isCovered(instA) || filter.isCovered((Component2)instB))
            return;

        // The y of instB is used as the target, so instA lines up vertically with instB.
        int lvl = getY(instB);
        setLevel(instA, lvl);
    }

    private String placementCommand(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        // Only blocks have a level; ports and interfaces are queried for x and y alone.
        if (item instanceof Block)
            cmdArgs.append("-lvl");
        cmdArgs.append("-x");
        cmdArgs.append("-y");
        cmdArgs.append(itemParams.merge());
        return commandLine(cmdArgs.merge());
    }

    final String flagSizeCommand(Block item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("flag");
        cmdArgs.append("-getsize");
        cmdArgs.append(itemParams.merge());
        return commandLine(cmdArgs.merge());
    }

    /**
     * Returns the Nlview level of the item, 0 if it is unknown
     */
    final int getLevel(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        cmdArgs.append("-lvl");
        cmdArgs.append(itemParams.merge());
        String level = commandLine(cmdArgs.merge());
        // An answer Strings.isValid rejects yields 0; a non-numeric answer it accepts makes
        // parseInt throw.
        return Strings.isValid(level) ? Integer.parseInt(level) : 0;
    }

    public int getY(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        cmdArgs.append("-y");
        cmdArgs.append(itemParams.merge());
        String yNlview = commandLine(cmdArgs.merge());
        return Strings.isValid(yNlview) ? Integer.parseInt(yNlview) : 0;
    }

    public int getX(Selectable item) {
        NlviewArgList itemParams = selectableArgs(item);
        NlviewArgList cmdArgs = new NlviewArgList();
        cmdArgs.append("getplacement");
        cmdArgs.append("-x");
        cmdArgs.append(itemParams.merge());
        String xNlview = commandLine(cmdArgs.merge());
        return Strings.isValid(xNlview) ? Integer.parseInt(xNlview) : 0;
    }

    /**
     * A split error is swallowed, and whatever the list holds afterwards is counted.
     */
    private int getLevelCount() {
        String s = commandLine("level2x -all");
        NlviewArgList levels = new NlviewArgList();
        try { levels.split(s);
        } catch (NlviewArgListException e) {
        }
        return levels.length();
    }

    private void moveObjectTo(Selectable item, String placement) {
        NlviewArgList levels = new NlviewArgList();
        // The placement is split on single spaces. It is either "lvl x y" or "lvl y"; any other
        // token count shifts the arguments.
        String[] pos = placement.split(" ");
        levels.append("move");
        levels.append("-db");
        levels.append("-threads");

        // move to a different level
        levels.append("-lvl");
        levels.append(pos[0]);
        if (pos.length == 3) {
            levels.append("-x");
            levels.append(pos[1]);
            levels.append("-y");
            levels.append(pos[2]);
        } else {
            levels.append("-y");
            levels.append(pos[1]);
        }
        levels.append(selectableArgs(item).merge());
        commandLine(levels.merge());

        // Connections are rerouted after every single move, including each item of a multi-item
        // move.
        rerouteAll(null);
    }
    
    
	private void moveObjectInDb(Selectable item, String placement) {

		NlviewArgList levels = new NlviewArgList();
		// Here the placement is "x y", and the level is derived from x through "level2x -db".
		String[] pos = placement.split(" ");

		String s = queryCommandWithArgs4("level2x", "-db", "-x", pos[0]);
		levels.append("move");
		levels.append("-db");
		levels.append("-lvl");
		levels.append("-threads");
		levels.append(s);
		levels.append("-x");
		levels.append(pos[0]);
		levels.append("-y");
		levels.append(pos[1]);
		levels.append(selectableArgs(item).merge());
		commandLine(levels.merge());

		rerouteAll(null);
	}
	

    ArrayList selectionFromTransfer(Transferable transfer) {
        ArrayList seld = new ArrayList();

        if (transfer == null)
            return seld;

        // only the first flavor is used
        DataFlavor[] dataFlavor = transfer.getTransferDataFlavors();
        if (dataFlavor == null || dataFlavor.length == 0)
            return seld;

        // retrieve the value, it must be an ArrayList or TreePath[]
        try {
            Object value = transfer.getTransferData(dataFlavor[0]);

            // list of items ?
            if (value != null && value instanceof ArrayList) {
                for (Object item: (ArrayList)value) {

                    if (item instanceof Selectable) {
                        if (!seld.contains(item))
                            seld.add((Selectable)item);
                    }
                    // from the system tree
                    else if (item instanceof TreePath) {
                        Object o = ((DefaultMutableTreeNode)((TreePath)item).getLastPathComponent()).getUserObject();

                        // make sure no duplicates occur
                        if ((o instanceof SourceFile || o instanceof DesignFileObject) && !seld.contains(o))
                            seld.add((Selectable)o);
                    }
                }
            }
            // tree paths
            else if (value instanceof TreePath[]) {
                for (TreePath tp0: (TreePath[])value) {
                    if (tp0.getLastPathComponent() instanceof DefaultMutableTreeNode) {
                        Object o = ((DefaultMutableTreeNode)tp0.getLastPathComponent()).getUserObject();
                        if ((o instanceof BoardBusIntf || o instanceof BoardComponent)
                                && !seld.contains(o)) seld.add((Selectable)o);
                    }
                }
            }
        }
        catch (UnsupportedFlavorException | IOException e) {
        }

        return seld;
    }

    /**
     * @param seld drop list
     * @param dropEvent may be null
     * @return the selectable which is going to be dropped (may be null)
     */
    public Selectable acceptDrop(ArrayList seld, DropTargetDragEvent dropEvent, Point mousePickPos) {

        // we are busy, do not accept
        if (HSystem.isLongTaskRunning()) {
            if (dropEvent != null)
                dropEvent.rejectDrag();
            clearHighlight();
            clearSelectionHighlight();
            return null;
        }

        // Only the first dropped item decides whether the drop is accepted.
        Selectable item = (seld.size() > 0 ? (Selectable)seld.get(0) : null);
        Selectable retval = null;

        if (item != null && !isReadOnly()) {

            // IP drag'n drop
            if (item instanceof IpDataSummary) {
                IpDataSummary ip = (IpDataSummary)item;
                if (design.isSupportedIp(ip))
                    retval = item;
                else {
                    // dropHint holds the reason a drop is refused. The canvas, and the overlay
                    // when it is shown, are repainted so the hint becomes visible.
                    dropHint = "IP '" + ip.getName() +
                        "' is not supported in IP Integrator and therefore cannot be added to block design.";
                    nlview.repaint();
                    if (overlayPanel.isVisible())
                        overlayPanel.repaint();
                }
            }
            else if (item instanceof DesignFileObject) {
                DesignFileObject desObj = (DesignFileObject)item;

                ArrayList<DesignFileObject> dop = new ArrayList<>();
                SourceFile file = desObj.getSourceFile();
                StringBuilder msg = new StringBuilder();

                // a block design module is accepted directly
                if (file.getFileType().isBlockDesigns() && DesignFactory.canAddModule(
                        canvas.findDesignFile(), ModuleType.BLOCK_DESIGN.getID(), desObj, msg))
                    retval = item;
                else {
                    // otherwise the module must be a known RTL module
                    String mdl = ((DesignFileObject)item).getModuleName();
                    if (file != null && mdl != null && mdl.length() > 0) {
                        for (Object entry: DesignFactory.findAddModules(
                                canvas.findDesignFile(), ModuleType.RTL.getID())) {
                            DesignFileObject o = (DesignFileObject)entry;
                            if (o.getSourceFile().equals(file) && o.getModuleName().equals(mdl)) {
                                retval = item;
                                break;
                            }
                        }
                    }
                }
                if (retval == null) {
                    dropHint = "Cannot add module '" + item.getName() + "'";
                    nlview.repaint();
                    if (overlayPanel.isVisible())
                        overlayPanel.repaint();
                }
            }

            else if (item instanceof SourceFile) {
                dropHint = "Cannot add file '" + item.getName() + "'";
                nlview.repaint();
                if (overlayPanel.isVisible())
                    overlayPanel.repaint();
            }

            // move an instance into another hierarchical block
            else if (item instanceof Block) {
                // The highlight checks copySource against the target, but accepting the block does
                // not depend on the target. Only blocks inside an IP are refused.
                HierBlock target = findGroupAt(mousePickPos);
                if (target != null) {
                    if (design.canMoveInto(copySource, target))
                        highlightGroup(target);
                }
                else
                    clearHighlight();
                if (!design.isInIp(item))
                    retval = item;
            }
            else if (item instanceof ExternalInterface || item instanceof ExternalPort) {
                retval = item;
            }

            // add bus interface of boards to the design
            else if (item instanceof BoardBusIntf) {
                // Board interfaces and components are only accepted when the view shows the root
                // design.
                if (rootBlock.isRoot() &&
                        canvas.getBlockDesign().isDeviceUnused((BoardBusIntf)item)) {
                    retval = item;
                }
            }
            else if (item instanceof BoardComponent) {
                if (rootBlock.isRoot() &&
                        canvas.getBlockDesign().isUnlinked((BoardComponent)item)) {
                    retval = item;
                }
            }
        }

        // decide if we accept or reject
        if (dropEvent != null) {
            if (retval != null)
                dropEvent.acceptDrag(DnDConstants.ACTION_COPY);
            else {
                dropEvent.rejectDrag();
                clearHighlight();
            }
        }
        return retval;
    }
    
	/**
	 * Finds the hierarchical block at the given screen position
	 * 
	 * @return null if no group found at given location
	 */
	final HierBlock findGroupAt(Point screenPos) {
		if (screenPos == null) return null;
		HierBlock block = null;
		Block pickObject = pickHierObject(screenPos.x, screenPos.y);
		// An empty spot maps to the block owning the current design. A block directly inside the
		// current design gives no group. A block inside a nested design maps to that design's
		// owning block.
		if (pickObject == null)
			block = (rootBlock).getParent();
		else if (pickObject instanceof HierBlock)
			block = (HierBlock)pickObject;
		else if (!pickObject.getParent().equals(rootBlock))
			block = pickObject.getParent().getParent();

		return block instanceof HierBlock ? block : null;
	}    

    void highlightGroup(HierBlock group) {

        // Re-highlighting the same group is skipped, so dragging over it does not resend the
        // attribute command.
        if (designItemHolder != null && designItemHolder.equals(group))
            return;

        clearHighlight();
        designItemHolder = group;

        // destinaton isn't the top level, then highlight this instance
        if (designItemHolder.equals(rootBlock.getParent()) == false) {
            NlviewArgList itemParams = selectableArgs(designItemHolder);
            Color customColor = Preferences.getInstance().getColor(RenderElement.RSB_MOVE_INSTANCE_COLOR);
            String insertCmd = "attribute \"" + itemParams.merge() + "\" -attr @fillcolor " + colorToHex(customColor);
            commandLine(insertCmd);		// color of boxes
        }
    }

    /** currently highlighted instance after drag & drop
     */
    final void clearHighlight() {
        if (designItemHolder == null)
            return;

        // destinaton wasn't the top level, then clear highlight
        if (designItemHolder.equals(rootBlock.getParent()) == false) {
            String escape_cmd = "attribute \"" + selectableArgs(designItemHolder).merge() +
                    "\" -attr @fillcolor -remove";
            commandLine(escape_cmd);		// color of boxes
        }
        designItemHolder = null;
    }

    /** Convert a #rrggbb hex string to a Color
     */
    public static Color hexToColor(String hex) {
        Color result = null;
        if (hex != null && hex.length() != 0) {

            // Expects "#rrggbb"; for example "#ff8000" gives (255,128,0). A null or empty string
            // gives null.
            return new Color(Integer.parseInt(hex.substring(1,3),16),
            		Integer.parseInt(hex.substring(3,5),16),
            		Integer.parseInt(hex.substring(5),16));
        }
        return result;
    }

    /**
     * Each channel is zero-padded to two lowercase hex digits; for example Color(10,0,255) gives
     * "#0a00ff".
     */
    public static String colorToHex(Color color) {
        String colorstr = new String("#");

        // red
        String str = Integer.toHexString(color.getRed());
        if (str.length() == 1)
            colorstr += "0" + str;
        else
            colorstr += str;

        // green
        str = Integer.toHexString(color.getGreen());
        if (str.length() == 1)
            colorstr += "0" + str;
        else
            colorstr += str;

        // blue
        str = Integer.toHexString(color.getBlue());
        if (str.length() == 1)
            colorstr += "0" + str;
        else
            colorstr += str;

        return colorstr;
    }
    
    /**
     * Converts screen coordinates to Nlview coordinates. A split error is only logged; a missing
     * or non-numeric value then makes the parse below throw.
     */
    public Point convertToNlview(int x, int y) {
        String params = queryCommandWithArgs("convertcoords",
                Integer.toString(x), Integer.toString(y));
        NlviewArgList args = new NlviewArgList();
        try { args.split(params);
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
        }
        int nltvi_x = Integer.valueOf(args.item(0)).intValue();
        int nltvi_y = Integer.valueOf(args.item(1)).intValue();
        return new Point(nltvi_x, nltvi_y);
    }

    /**
     * convert nlview coordinates to local Java coordinates
     * and calculate the bounding rectangle
     * 
     * @param x1 left
     * @param y1 top
     * @param x2 right
     * @param y2 bottom
     * @return the bounding rectangle
     */
    public Rectangle convertBoundsFromNlview(int x1, int y1, int x2, int y2) {
    	 String params = queryCommandWithArgs4("convertcoords", "-reverse", "-bbox", 
    			 Integer.toString(x1) + " " + Integer.toString(y1) + " " + Integer.toString(x2) + " " + Integer.toString(y2));
         NlviewArgList args = new NlviewArgList();
         try { args.split(params);
         } catch (NlviewArgListException e) {
             HSystem.debug(e);
         }
         // Starting from a zero-size rectangle and adding the other corner gives the same bounds
         // whatever the corner order. Example: (50,60) and (10,20) give x 10, y 20, width 40,
         // height 40.
         Rectangle rect = new Rectangle(Integer.valueOf(args.item(0)).intValue(), 
        		 Integer.valueOf(args.item(1)).intValue(), 0, 0);
         rect.add(new Point(Integer.valueOf(args.item(2)).intValue(), Integer.valueOf(args.item(3)).intValue()));
         return rect;
    }

	/**
	 * Inverse of convertToNlview: Nlview coordinates back to local coordinates.
	 */
	public Point convertFromNlview(int x, int y) {
		String params = queryCommandWithArgs4("convertcoords", "-reverse",
				Integer.toString(x), Integer.toString(y));
		NlviewArgList args = new NlviewArgList();
		try {
			args.split(params);
		} catch (NlviewArgListException e) {
			HSystem.debug(e);
		}
		int xl = Integer.valueOf(args.item(0)).intValue();
		int yl = Integer.valueOf(args.item(1)).intValue();
		return new Point(xl, yl);
	}



  /**
   * Show a context menu for the design.
   * @param me user click
   */
  final void showPopupMenu(MouseEvent me) {
    JPopupMenu mi = new ContextMenu();

    // get selection objects
    ResourceItem[] types = {
            RsbObjectType.RSB_BLOCK,
            RsbObjectType.RSB_BLOCK_INTERFACE,
            RsbObjectType.RSB_EXTERNAL_INTERFACE,
            RsbObjectType.RSB_BLOCK_PORT,
            RsbObjectType.RSB_EXTERNAL_PORT,
            RsbObjectType.RSB_INTERFACE_CONN,
            RsbObjectType.RSB_NET};
    SelectionModel sm = canvas.getSelection();
    // Without a selection model no menu is shown.
    if (sm == null) {
      return;
    }

    Selectable cursor = sm.getCursor();
    // The cursor counts as actionable if it is on the current page or in view. Delete and copy are
    // gated on this.
    boolean action = cursor != null ? (isItemOnCurrentPage(selectableArgs(cursor)) || isInView(cursor)) : false;
    SelectBlockRunnable conblockr = new SelectBlockRunnable(this, cursor);
    DeselectRunnable deselblockr = new DeselectRunnable(this);
    RunActionListener ral = new RunActionListener(this);
    Point location = me.getPoint();
    Collection selectedComponents = sm.findObjectsOfTypes(types);

    DesignController dc = new DesignController(this.canvas, this, selectedComponents);
    MenuItem mni = dc.createPropertiesItem();
    mi.add(mni);

    // Selection entries and unhighlight appear only when at least one object of the listed types
    // is selected.
    if (selectedComponents.size() > 0) {
      dc.filterForSchematicAddHighlight(mi, selectedComponents);
      mni = dc.createUnhighlightItem();
      mi.add(mni);
    }

    // A scoped diagram drops every editing entry (delete, paste, add IP, pinning, ports,
    // comments), but copy, find and navigation stay.
    boolean scoped = this.design.isScopedDiagram();
    if (!scoped) {
      
      mni = dc.createDeleteItem();
      // This can only disable an item the controller enabled, never enable a disabled one.
      if (mni.isEnabled())
        mni.setEnabled(action);
      mi.add(mni);
    }
    
    mni = dc.createCopyItem();
    if (mni.isEnabled())
      mni.setEnabled(action);
    mi.add(mni);

    if (!scoped) {
      mni = dc.createPasteItem();
      mi.add(mni);
    }

    mni = dc.searchItem(me.getLocationOnScreen(), this);
    mi.add(mni);
    
    mni = dc.createRunActionItem(ral);
    mi.add(mni);

    mni = dc.createExtraActionItem();
    if (mni.isVisible()) {
      mi.add(mni);
    }

    mi.addSeparator();
    if (!scoped) {
      mni = dc.addIpItem(me.getLocationOnScreen(), this, new AddIpAtLocationRunnable(this, dc, location));
      mi.add(mni);
      if (HSystem.isEnableModuleReference()) {
        mni = dc.addModuleItem(this.design, location, this);
        mi.add(mni);
      }
    }
    mni = dc.createHierarchyItem(this.design, this.rootBlock);
    if (mni.isEnabled() &&  !scoped) {
      mi.add(mni);
    }
    if (HSystem.isSystemViewMode()) {
      mni = dc.makeSystemInterfaceItem();
      if (mni.isEnabled()) {
        mi.add(mni);
      }
      mni = dc.createSystemDisconnectionItem();
      if (mni.isEnabled()) {
        mi.add(mni);
      }
    }

    if (this.toolbar.isConnectionAutomationAvailable()) {
      mi.add(dc.runConnectionAutomationItem());
    }

    if (this.toolbar.isBlockAutomationAvailable()) {
        mi.add(dc.runBlockAutomationItem());
    }
    else if (!HSystem.isLongTaskRunning() &&
        CommandsProcessor.sharedInstance().isTclEventLoopRunning() &&
        !scoped &&
        cursor != null &&
        ((cursor instanceof Block && !(cursor instanceof HierBlock))  ||
            cursor instanceof ConnectedInterface ||
            cursor instanceof Attachment)) {
        // Single-block automation is offered only when full block automation is not. It also needs
        // no long task running, a running Tcl event loop, an unscoped diagram and a
        // non-hierarchical block, connected interface or attachment as cursor.
        ArrayList preposns = new ArrayList();
        ArrayList hints = new ArrayList();
        if (this.design.getDesignInfo().findBlockAutomation((Component2) cursor, preposns, hints)) {
          // Only the first suggestion is used, so a true result must leave both lists non-empty.
          mi.add(dc.runAutomationItem((Component2) cursor, (String) preposns.get(0), (String) hints.get(0)));
        }
    }

    // Block entries need the block both in view and on the current page, which is stricter than
    // the check for delete and copy.
    boolean bl = cursor != null && (cursor instanceof Block) && isInView(cursor) && isItemOnCurrentPage(selectableArgs(cursor));
    if (bl) {
      Block block = (Block) cursor;
      if (block.hasConfigGui() || block.isStub()) {
        mni = dc.customizeBlockItem();
        mi.add(mni);
    
        if (!scoped) {
          String vlnv = ((Block) cursor).getVlnv();
          VersionedIdentifier vid = new VersionedIdentifier(vlnv);
          IpData ipData = this.getProject().getIpMgr().findIPData(vlnv);
          
          // IP details need a known IP that is neither a stub nor a black box.
          if (ipData != null && !block.isStub() && !block.isBlackBox()) {
            mi.add(dc.createIpDetailsItem());
          }
    
          if (ipData != null && !ipData.isRepositoryBackbone() && ipData.supportsEditing()) {
            mi.add(dc.editInIpPackagerItem());
          }
    
          if (ProjectSettings.isIpsGuiAdvanced()) {
            mni = dc.createIpSettingsItem((Block)cursor);
            mi.add(mni);
          }
    
          if (block.isStub() || block.isBlackBox()) {
            mni = dc.openBlockDesignItem();
            mi.add(mni);
          }
        }
      }

      // Orientation
      if (!scoped) {
        SubMenu subMenu = new SubMenu("Orientation", ResourceStrings.SystemBuilderView_ORIENTATION);

        mni = dc.rotateRightItem();
        subMenu.add(mni);

        mni = dc.rotateLeftItem();
        subMenu.add(mni);

        mi.add(subMenu);
      }
    }

    if (!scoped) {
      // Pinning
      SubMenu subMenu = new SubMenu("Pinning", ResourceStrings.SystemBuilderView_PINNING);

      mni = dc.createPinLeftItem();
      subMenu.add(mni);

      mni = dc.createPinRightItem();
      subMenu.add(mni);

      subMenu.addSeparator();

      mni = dc.createPinTopItem();
      subMenu.add(mni);

      mni = dc.createPinBottomItem();
      subMenu.add(mni);

      subMenu.addSeparator();
      mni = dc.unpinItem();
      subMenu.add(mni);
      mi.add(subMenu);
    }

    if (cursor != null && (cursor instanceof Attachment || cursor instanceof Interface)
        && !design.isInIp(cursor) && HSystem.isDebugLicensed()) {
      // create debug port
      mi.add(dc.createDebugPortItem(cursor));
    }

    if (!scoped) {
      mni = dc.createRunHlsItem();
      mi.add(mni);
    }
    
    if (!scoped) {
      mni = dc.createLaunchBsbItem();
      mi.add(mni);
    }

    mi.addSeparator();

    // Start and end connection depend on whether a hover handler is active, so exactly one of them
    // can appear.
    if (!scoped && this.hoverHandler == null && isConnectable(cursor)) {
      mni = dc.startConnectionModeItem(conblockr);
      mi.add(mni);
    }

    if (this.hoverHandler != null) {
      mni = dc.endConnectionModeItem(deselblockr);
      mi.add(mni);
    }

    if (!scoped && cursor != null && (cursor instanceof Attachment || cursor instanceof Interface || cursor instanceof Net)) {

      mni = dc.customizePinItem(cursor);
      mi.add(mni);

      
      mni = dc.createConnectionPropertiesItem();
      mi.add(mni);

      
      if (!(cursor instanceof Net)) {
        mni = dc.createPortPropertiesItem();
        mi.add(mni);
      }

    }

    // Debug marking is hidden in system view mode for a system design.
    if (!scoped && (sm.hasObjectOfType(RsbObjectType.RSB_NET) 
        || sm.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN) 
        || sm.hasObjectOfType(RsbObjectType.RSB_BLOCK_PORT))
        && (!HSystem.isSystemViewMode() || !design.isSystemDesign())){
      mni = dc.debugItem();
      mi.add(mni);
      mni = dc.clearDebugItem();
      mi.add(mni);
    }

    if (!scoped && sm.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN) && (!HSystem.isSystemViewMode() || !design.isSystemDesign())) {
      mni = dc.createMarkInterfaceDebugItem();
      mi.add(mni);
      mni = dc.createClearInterfaceDebugItem();
      mi.add(mni);
    }

    if (cursor != null && (cursor instanceof Net || cursor instanceof InterfaceNet)) {
      mni = dc.createHighlightNetItem();
      mi.add(mni);
    }

    if (HSystem.isSystemViewMode() && !scoped && sm.hasObjectOfType(RsbObjectType.RSB_INTERFACE_CONN)) {
      mni = dc.connectSystemInterfaceItem();
      mi.add(mni);
      mni = dc.createSystemDisconnectionItem();
      mi.add(mni);
    }

    if (cursor != null && cursor instanceof HierBlock && isItemOnCurrentPage(selectableArgs(cursor))) {
      mni = dc.openHierarchyItem();
      mi.add(mni);
    }

    // Expand/collapse
    SubMenu subMenu = new SubMenu("Expand/Collapse", ResourceStrings.SystemBuilderView_EXPAND_COLLAPSE);

    mni = dc.expandAllItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }

    mni = dc.collapseAllItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }

    mni = dc.expandItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }

    mni = dc.collapseItem();
    if (mni.isEnabled()) {
      subMenu.add(mni);
    }
    // The submenu is added only if at least one expand or collapse entry is enabled.
    if (subMenu.getItemCount() > 0) {
      mi.add(subMenu);
    }

    ReposBlock ro = null;
    if (cursor != null && cursor instanceof ReposBlock)
      ro = (ReposBlock)cursor;
    if (ro != null)
      if (ro.isRemovable() && isItemOnCurrentPage(selectableArgs(ro))) {
        mni = dc.createDeleteItem();
        mi.add(mni);
      }

    if (!scoped && cursor != null && (cursor instanceof Block)) {
      if (((Block)cursor).getVlnv().contains(":microblaze")) {
        mni = dc.customizeBlockItem();
        mi.add(mni);
      }
    }
    if (cursor instanceof Block) {
      mni = dc.createBlockInfoItem();
      if (mni.isEnabled()) {
        mi.add(mni);
      }
    }

    mi.addSeparator();

    if (ProjectSettings.isEnablePRFlowIPI()) {
      // Pblock menu item
      mni = dc.createPblockItem();
      if (mni.isEnabled() && cursor != null && cursor instanceof HierBlock) {
        mi.add(mni);
      }
      
      // Copy / paste pblock
      if (cursor != null) {
        // Pblock copy and paste appear only for a ReposBlock that already has a pblock assigned.
        if (cursor instanceof ReposBlock && ((ReposBlock)cursor).isPblockAssigned()) {
          mi.add(dc.createCopyPblockItem());
          mi.add(dc.createPastePblockItem());
        }            
      }
        
    }

    mni = dc.regenerateLayoutItem();
    if (mni.isEnabled()) {
      mi.add(mni);
    }

    // Create Tcl script
    if (!scoped) {
      // The script covers the root by default. When the cursor is a block contained in the root's
      // parent, the block's own parent is used instead.
      Component3 model = this.rootBlock;
      if (cursor instanceof Block
          && this.rootBlock.getParent().contains(cursor)) {
        model = ((Block)cursor).getParent();
      }

      mi.add(dc.createTclScriptItem(this.design, model)); 
    }

    if (!scoped && cursor instanceof HierBlock) {
      mni = dc.ungroupHierarchyItem();
      mi.add(mni);
    }

    if (!scoped && cursor instanceof Comment) {
      mi.addSeparator();
    }
    ContextMenuRunnable run1 = new ContextMenuRunnable(this, location);
    
    if (!scoped) {
      mni = dc.createCommentItem(run1);
      mi.add(mni);
    }

    if (!scoped && sm.getFirstOfType(RsbObjectType.RSB_COMMENT_BLOCK) != null) {
      PresenterHideTask hideTask = new PresenterHideTask(this);
      PresenterShowTask showTask = new PresenterShowTask(this);
      mni = dc.createHideCommentsItem(hideTask);
      mi.add(mni);
      mni = dc.createShowCommentsItem(showTask);
      mi.add(mni);
    }

    if (!scoped && cursor instanceof Comment) {
      mni = dc.createSelectCommentItem(new SelectObjectTask(this, cursor));
      mi.add(mni);
      PresenterEnableTask showTask = new PresenterEnableTask(this);
      PresenterDisableTask hideTask = new PresenterDisableTask(this);
      
      mni = dc.createEnableCommentItem(showTask);
      mi.add(mni);
      mni = dc.createDisableCommentItem(hideTask);
      mi.add(mni);
      mi.add(dc.formatCommentItem(this, (Comment)cursor));
      mi.addSeparator();
    }

    SelectBlockTask selectBlockTask = new SelectBlockTask(this, location, dc);
    SelectPortTask selectPortTask = new SelectPortTask(this, location, dc);

    if (!scoped) {

      // Add Interface option
      if (cursor == null || !(cursor instanceof Interface))  {
        mi.add(dc.createInterfacePortItem(this.design,
            this.rootBlock, selectBlockTask));
      }

      // Add External port option
      if (cursor == null || !(cursor instanceof Attachment))  {
        mi.add(dc.createPortItem(this.design,
            this.rootBlock, selectPortTask));
      }
      mi.add(dc.createMakeExternalItem());
    }

    mi.addSeparator();

    mi.add(dc.savePdfItem(this));
    
    if (HSystem.isDebugLicensed() || ProjectSettings.isTestIpiDebug()) {
      MenuItem item = new MenuItem("Save for Concept Engineering (Debug)",
          ResourceStrings.SystemBuilderView_SAVE_FOR_CONCEPT_ENGINEERING);
      item.addActionListener(new SaveActionListener(this));
      mi.add(item);
    }

    // The click location is kept so getLastPopupPoint can report where the menu was opened.
    this.dragOrigin = location;

    // The clear listener is attached before the menu is shown so it is in place for the popup's
    // hide events.
    mi.addPopupMenuListener(new PopupMenuClearListener(this));
    this.activePopup = mi;
    SwingUtils.showPopup(mi, me);
  }

  /** The context menu being shown; PopupMenuClearListener clears it once the menu closes. */
  JPopupMenu activePopup;

  Point dragOrigin;

  public Point getLastPopupPoint() {
    return this.dragOrigin;
  }


  // Get a collection of all the nets of all the blocks
  private Collection collectPortsOfBlocks() {
    ArrayList netList = new ArrayList();

    // Get blocks (recursively)
    Collection<?> blocks = this.collectNestedBlocks();

    Iterator<?> iter;
    NetIterator nets;

    for (iter = blocks.iterator(); iter.hasNext(); ) {
      nets = ((Component3)iter.next()).createNetIter();
      while (nets.hasNext()) {
        netList.add(nets.nextNet());
      }
    }

    return netList;
  }

  // Get a collection of all the interface connections of all the blocks
  private Collection collectInterfacesOfBlocks() {
    ArrayList interfaceNetList = new ArrayList();

    // Get blocks (recursively)
    Collection<?> blocks = this.collectNestedBlocks();

    Iterator<?> iter;
    BifConnIterator ifaceConnections;

    for (iter = blocks.iterator(); iter.hasNext(); ) {
      ifaceConnections = ((Component3)iter.next()).createBifConnIter();
      while (ifaceConnections.hasNext()) {
        interfaceNetList.add(ifaceConnections.nextConnection());
      }
    }

    return interfaceNetList;
  }

  // Get a collection of all the blocks
  private Collection collectNestedBlocks()  {
    // Root block
    ArrayList blocks = new ArrayList();

    // Collection stack
    Deque collStack = new ArrayDeque();

    // The root design is always the first entry, even when it has no hierarchical children.
    blocks.add(this.rootBlock);
    collStack.add(this.rootBlock);
    while (collStack.size() > 0) {
      // remove() takes from the head of the deque, so blocks are collected breadth-first, starting
      // with the root.
      HierBlockIterator hbIt = ((Component3)collStack.remove()).createHierBlockIter();
      while (hbIt.hasNext()) {
        HierBlock hb = hbIt.nextHierBlock();
        // Only unfolded hierarchical blocks are descended into, so nets and interface connections
        // inside folded ones are never collected or hidden.
        if (this.isUnfolded(hb)) {
          collStack.add(hb.getDesign());
          blocks.add(hb.getDesign());
        }
      }
    }

    return blocks;
  }

  private void updateHiddenPorts() {
    // Hidden-net flags are not applied at all while the optimize option is selected.
    if (this.isOptimizeSelected()) {
      return;
    }
    
    ArrayList hiddenNetsTypes = this.rootBlock.getParent().getClearedIntfFlags(this.design);
    ArrayList hiddenNetDrivenNets = new ArrayList();
    ArrayList interfaceConnectionsNets = this.rootBlock.getParent().getHiddenNets(this.design);
    Iterator iter;
    Net net2;

    // Collect nets connected to hidden nets
    for (iter = interfaceConnectionsNets.iterator(); iter.hasNext();) {
      net2 = (Net)iter.next();
      // Nets connected to each hidden net are gathered so they are hidden along with it.
      hiddenNetDrivenNets.addAll(net2.getConnectedNets());
    }

    // With no hidden types and no nets reached from hidden nets, nothing can match, so the walk
    // over every net is skipped.
    if (hiddenNetsTypes.size() == 0 && hiddenNetDrivenNets.size() == 0) {
      return;
    }

    // Get all nets in design
    Collection ports = this.collectPortsOfBlocks();
    Net net;
    for (iter = ports.iterator(); iter.hasNext(); )  {
      net = (Net)iter.next();
      // Do we hide this?
      InterfaceFlag unspecifiedType = InterfaceFlag.UNDEF;
      InterfaceFlag type = net.getLinkType();

      // Unspecified type: take the first specified driver type of the connected nets
      if (type.equals(unspecifiedType)) {
        Iterator connectedIter = net.getConnectedNets().iterator();
        while (connectedIter.hasNext()) {
          type = ((Net)(connectedIter.next())).findDriverType();
          if (!type.equals(unspecifiedType))
            break;
        }
      }
      
      // A net is hidden if its resolved type is in the hidden type list, or if it is connected to
      // one of the explicitly hidden nets.
      if (hiddenNetsTypes.contains(type) || hiddenNetDrivenNets.contains(net)) {
        // net type is hidden
        NlviewArgList cmd = new NlviewArgList();
        cmd.append("flag");
        cmd.append(selectableArgs(net).merge());
        cmd.append("-hide");
        this.executeCommandList(cmd, false);

        // Also hide the pins of the net
        if (!this.displayOptions.isHiddenNetPinsEnabled()) {
          Iterator nit = net.getAllPorts().iterator();
          while (nit.hasNext()) {
            Attachment obj = (Attachment)nit.next();
            if (obj instanceof Pin) {
              NlviewArgList cmd2 = new NlviewArgList();
              cmd2.append("flag");
              cmd2.append(selectableArgs((Pin)obj).merge());
              cmd2.append("-hide");
              this.executeCommandList(cmd2, false);
            }
          }
        }
      }
    }
  }

  private void updateHiddenInterfaces() {
    ArrayList hiddenInterfaceTypes = this.rootBlock.getParent().getClearedBlockFlags(this.design);
    ArrayList hiddenInterfaceDrivenIntfs = new ArrayList();
    ArrayList hiddenInterfaceNames = this.rootBlock.getParent().getHiddenIntfVlnvs(this.design);
    ArrayList interfaceConnections = this.rootBlock.getParent().getHiddenIntfNets(this.design);
    Iterator iter;
    InterfaceNet connection;

    // Collect interfaces connected to hidden interface connections
    for (iter = interfaceConnections.iterator(); iter.hasNext();) {
      connection = (InterfaceNet)iter.next();
      hiddenInterfaceDrivenIntfs.addAll(connection.getReachableInterfaces());
    }

    // All three lists are empty, so no connection can match.
    if (hiddenInterfaceTypes.size() == 0 && hiddenInterfaceDrivenIntfs.size() == 0 && hiddenInterfaceNames.size() == 0) {
      return;
    }

    // Get all interface connections in design
    Collection ports = this.collectInterfacesOfBlocks();
    InterfaceNet net;
    for (iter = ports.iterator(); iter.hasNext(); )  {
      net = (InterfaceNet)iter.next();
      // Do we hide this?
      AxiProtocol type = net.getDomain();
      // An interface connection is hidden by domain type, by reachability from a hidden
      // connection, or by domain name. Any one match is enough.
      if (hiddenInterfaceTypes.contains(type) ||
          hiddenInterfaceDrivenIntfs.contains(net) ||
          hiddenInterfaceNames.contains(net.getDomainName())) {
        // net type is hidden
        NlviewArgList cmd = new NlviewArgList();
        cmd.append("flag");
        cmd.append(selectableArgs(net).merge());
        cmd.append("-hide");
        this.executeCommandList(cmd, false);

        // Also hide the connected interfaces
        if (!this.displayOptions.isHiddenNetPinsEnabled()) {
          Iterator nit = net.getBifs().iterator();
          while (nit.hasNext()) {
            Interface obj = (Interface)nit.next();
            // Only ConnectedInterface entries are flagged; other interfaces on the connection keep
            // their visibility.
            if (obj instanceof ConnectedInterface) {
              NlviewArgList cmd2 = new NlviewArgList();
              cmd2.append("flag");
              cmd2.append(selectableArgs((ConnectedInterface)obj).merge());
              cmd2.append("-hide");
              this.executeCommandList(cmd2, false);
            }
          }
        }
      }
    }
  }

  public void restoreSelection() {
    try {
      // Get nlview arglist of selection
      String selection = this.queryCommand("selection");

      NlviewArgList args = new NlviewArgList();
      args.split(selection);
      int len = args.length();
      // Items of the selection list are tried in order. Only the first one that resolves to any
      // object is used, and the loop stops there.
      for (int i = 0; i < len; i++) {
        ArrayList foundSelectables = new ArrayList();
        String match = args.item(i);

        // Find objects matching nlview arglist
        this.resolveSelectables(match, foundSelectables);

        if (foundSelectables.size() > 0) {
          // Select first match and ignore the rest
          this.hoverHandler.selectFrom(foundSelectables);
          break;
        }
      }

      // The toolbar is refreshed even when nothing resolved. A parse failure skips both the
      // selection and the refresh.
      this.updateToolbar();
    }
    catch (NlviewArgListException e) {
    }
  }

  /** Print the content of this view to a PDF. */
  public void printPdf(String fileName, String orientation, boolean fit) {
    // fit prints the whole design scaled to the page; otherwise only the visible area is printed.
    String scale = "fullfit";
    if (!fit) {
      scale = "visible";
    }
    // The file name is wrapped in braces so a path with spaces stays a single Tcl word.
    commandLine("print -pdf {" + fileName + "} -colormode color -highlight -orientation " + orientation + " -scale " + scale + " -job module");
  }

  /** Print the content of this view to an SVG file. */
  public void printSvg(String fileName, String orientation, boolean fit) {
    String scale = "fullfit";
    if (!fit) {
      scale = "visible";
    }
    String job = " -job module";
    commandLine("print -svg {" + fileName + "} -colormode color -highlight -orientation " + orientation + " -scale " + scale);
  }

  public Point findSpotPoint(NlviewArgList obj) {
    // At least two items are needed. A third is passed to the search only when the list has
    // exactly three items.
    if (obj != null && obj.length() >= 2) {
      String firstItem = obj.item(0);
      String secondItem = obj.item(1);
      String thirdItem = null;
      if (obj.length() == 3) {
        thirdItem = obj.item(2);
      }

      // An empty search result on the current page means the object is not shown there, so no
      // point is returned.
      if (this.executeCommand("search", "-curpage", "-exact", firstItem, secondItem, thirdItem, true).length() == 0) {
        return null;
      }

      String bboxText = this.queryCommandWithArgs("bbox", "-spot", obj.merge());
      if (bboxText.length() == 0) {
        return null;
      }

      NlviewArgList bboxItems = new NlviewArgList();
      try {
        bboxItems.split(bboxText);
      }
      catch (NlviewArgListException e) {
        HSystem.debug(e);
      }
      if (bboxItems.length() == 4) {
        // Only the first corner of the four-value box is used. Integer.valueOf throws
        // NumberFormatException if an item is not an integer.
        return new Point(Integer.valueOf(bboxItems.item(0)).intValue(), Integer.valueOf(bboxItems.item(1)).intValue());
      }
    }

    return null;
  }


  /**
   * Unlike findSpotPoint there is no null or length check, so obj must hold at least two items.
   */
  public Point findLocationPoint(NlviewArgList obj) {
    String firstItem = obj.item(0);
    String secondItem = obj.item(1);
    String thirdItem = null;

    if (obj.length() == 3) {
      thirdItem = obj.item(2);
    }

    if (this.executeCommand("search", "-curpage", "-exact", firstItem, secondItem, thirdItem, true).length() == 0) {
      return null;
    }

    // -loc asks for the object's location box, where findSpotPoint uses -spot.
    String bboxText = this.queryCommandWithArgs("bbox", "-loc", obj.merge());
    if (bboxText.length() == 0) {
      return null;
    }

    NlviewArgList bboxItems = new NlviewArgList();
    try {
      bboxItems.split(bboxText);
    }
    catch (NlviewArgListException e) {
      HSystem.debug(e);
    }
    if (bboxItems.length() == 4) {
      return new Point(Integer.valueOf(bboxItems.item(0)).intValue(), Integer.valueOf(bboxItems.item(1)).intValue());
    }

    return null;
  }

  public Rectangle getBounds(NlviewArgList obj) {
    return computeBounds(obj, false);
  }

  public Rectangle computeBounds(NlviewArgList obj, boolean onlyBody) {
    // An empty object list returns null without querying the view.
    if (obj.length() == 0) return null;

      // With onlyBody the -body flag comes before the object; otherwise the object is the only
      // argument.
      String bboxText = this.queryCommandWithArgs("bbox", onlyBody ? "-body" : obj.merge(), onlyBody ? obj.merge() : null);
    if (bboxText.length() == 0) {
      return null;
    }

    NlviewArgList bboxItems = new NlviewArgList();
    try {
      bboxItems.split(bboxText);
    }
    catch (NlviewArgListException e) {
      HSystem.debug(e);
    }
    // A failed split is only logged. A rectangle is returned only when exactly four items were
    // parsed.
    if (bboxItems.length() == 4) {
      Point topLeft = new Point(Integer.valueOf(bboxItems.item(0)).intValue(), Integer.valueOf(bboxItems.item(1)).intValue());
      Point bottomRight = new Point(Integer.valueOf(bboxItems.item(2)).intValue(), Integer.valueOf(bboxItems.item(3)).intValue());
      // Nlview returns the box as x1 y1 x2 y2. For example, "10 20 110 70" gives Rectangle(10, 20,
      // 100, 50).
      return new Rectangle(topLeft.x, topLeft.y, bottomRight.x - topLeft.x, bottomRight.y - topLeft.y);
    }

    return null;
  }
    LazyComponentPanel auxView;

    /** Returns the bounding box of a set of objects.
     */    
    public Rectangle getBoundingBox(NlviewArgList objs) {
        // An empty object list returns null without querying Nlview.
        if (objs.length() == 0)  return null;

        String bboxStr = queryCommandWithArgs4("bbox", "-db", "-body", objs.merge());
        if (bboxStr.length() == 0)  return null;

        NlviewArgList bboxList = new NlviewArgList();
        try {
            bboxList.split(bboxStr);
        } catch (NlviewArgListException ex) {
            HSystem.debug(ex);
        }

        // A failed split is only logged; any reply that does not give exactly four numbers yields
        // null.
        if (bboxList.length() == 4) {
            Point ulPoint = new Point(Integer.valueOf(bboxList.item(0)).intValue(),
                                      Integer.valueOf(bboxList.item(1)).intValue());
            Point lrPoint = new Point(Integer.valueOf(bboxList.item(2)).intValue(),
                                      Integer.valueOf(bboxList.item(3)).intValue());
            // The bbox reply is upper-left x, y, then lower-right x, y: "10 20 110 70" gives a
            // Rectangle at (10,20) that is 100 wide and 50 high.
            return new Rectangle(ulPoint.x, ulPoint.y, lrPoint.x - ulPoint.x, lrPoint.y - ulPoint.y);
        }
        return null;
    }

    /** Returns whether an object is invisible in the Nlview.
     */
    public boolean isHidden(NlviewArgList objs) {
	// Ports and port buses are never reported as hidden.
	if (objs.item(0).equals("port") || objs.item(0).equals("portBus")) {
	    return false;
	}

	String ishidden = executeCommand("ishidden", objs.merge(), null,null,null,null, false);
	// Any reply other than "0" is treated as hidden.
	return !ishidden.equals("0");
    }

    /** Picks objects in a given rectangle.
     */
    public Collection pickInRect(int x0, int y0, int x1, int y1) {
        ArrayList selSet = new ArrayList();
        String resultStr = executeCommand("pickrect", "*",
                                          Integer.toString(x0), Integer.toString(y0),
                                          Integer.toString(x1), Integer.toString(y1), true);
        // Each item of the reply is resolved on its own; a parse failure is logged and the
        // collection gathered so far is returned, never null.
        if (resultStr != null && resultStr.length() > 0) {
            try {
                NlviewArgList list = new NlviewArgList();
                list.split(resultStr);
                for (int i = 0; i < list.length(); i++) {
                    resolveSelectables(list.item(i), selSet);
                }
            } catch (NlviewArgListException ex) {
                HSystem.debug(ex);
            }
        }
        return selSet;
    }

    private int getResizeHandle(int x, int y) {
        // Handles are tested in the order ul, ur, ll, lr; DEFAULT_CURSOR means no handle, and the
        // caller compares against it.
        String resultStr = commandLine("pick -selectattr 2 * "+x+" "+y);
        if (resultStr.length() > 0) {
            if (resultStr.contains("resize_ul")) {
                return Cursor.NW_RESIZE_CURSOR;
            } else if (resultStr.contains("resize_ur")) {
                return Cursor.NE_RESIZE_CURSOR;
            } else if (resultStr.contains("resize_ll")) {
                return Cursor.SW_RESIZE_CURSOR;
            } else if (resultStr.contains("resize_lr")) {
                return Cursor.SE_RESIZE_CURSOR;
            }
        }
        return Cursor.DEFAULT_CURSOR;
    }

    private Cursor getCursorFor(Selectable selectable, int x, int y) {
        String resultStr = commandLine("pick * -selectattr 2  "+x+" "+y);
        if (resultStr.length() > 0) {
            if (resultStr.contains("button")) {
                if (resultStr.contains("@hier_unfold")) 
                {
			// An openable ReposBlock or a removable Block gets the open-block cursor; any other
			// object under the unfold button gets the plain unfold cursor.
			if (((selectable != null) && (selectable instanceof ReposBlock)) &&
                            (((ReposBlock) selectable).getDesignState().isOpenable()) ||
                (selectable != null && selectable instanceof Block && ((Block) selectable).isRemovable()))
                    {
                        return createOpenBlockCursor();
                    }
                    return HIcon.getHierUnfoldCursor();
                } 
                else if (resultStr.contains("@hier_fold")) 
                {
                    return HIcon.getHierfoldCursor();
                } 
                else if (resultStr.contains("@iexplode"))
                {
                    return HIcon.getIntfExplodeCursor();
                }
                else if (resultStr.contains("@icollapse"))
                {
                    return HIcon.getIntfCollapseCursor();
                }
            }
        }
        // null means no button is under the point, so the caller falls back to hover handling.
        return null;
    }

    /** Returns the net under the point (x,y), or null if no net is found.
     */
    final Selectable pickNet(int x, int y) {
        String resultStr = commandLine("pick net "+x+" "+y);

        ArrayList selSet = new ArrayList();
        resolveSelectables(resultStr, selSet);

        if (selSet.size() > 0) {
            // Only the first resolved object is considered; any other kind gives null.
            Selectable selectable = (Selectable) selSet.get(0);
            if (selectable instanceof Net || 
		selectable instanceof InterfaceNet) {
                return selectable;
            }
        }
        return null;
    }

    /** Returns the port under the point (x,y) at this block's boundary, 
     * or null if no port is found.
     */
    private Selectable pickPort(int x, int y) {
        String resultStr = commandLine("pick port "+x+" "+y);
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick portBus "+x+" "+y);
        }

        if (resultStr.length() > 0) {
            NlviewArgList resultList = new NlviewArgList();
            try {
                resultList.split(resultStr);
            } catch (NlviewArgListException ex) {}

            // The object name is item 1; replies with fewer than three items, including those that
            // failed to split, give null.
            if (resultList.length() > 2) {
                String objName = resultList.item(1);
                ExternalInterface extBif = rootBlock.getExtBifByName(objName);
                // An external interface is preferred over an external port of the same name.
                if (extBif != null)  return extBif;

                ExternalPort extPort = rootBlock.getExtPortByName(objName);
                if (extPort != null)  return extPort;
            }
        }
        return null;
    }

    /** Returns the pin under the point (x,y), or null if no pin is found.
     */
    private Selectable pickPin(int x, int y) {
        String resultStr = commandLine("pick pin "+x+" "+y);

        ArrayList selSet = new ArrayList();
        if (resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);

            if (selSet.size() > 0) {
                Selectable selectable = (Selectable) selSet.get(0);
                if (selectable instanceof ConnectedInterface) {
                    return selectable;
                }
            }
        }
        return null;
    }

    /** Returns the connectable object at point (x,y): an external port,
     * an external interface or a pin, or null if there is none.
     */
    final Selectable pickConnectable(int x, int y) {
        // Pick a port at the boundary
        nlview.setSelectattr(0);
        // Pick order is port, portBus, pin, pinBus, hierPin, hierPinBus; the first non-empty
        // answer wins and the rest are not queried.
        String resultStr = commandLine("pick port "+x+" "+y);
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick portBus "+x+" "+y);
        }
        // Only a port or portBus hit counts as a port; a pin hit leaves this false.
        boolean isPort = resultStr.length() > 0;
        // Pick a pin
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick pin "+x+" "+y);
        }
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick pinBus "+x+" "+y);
        }
        // Pick a hierarchical pin
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick hierPin "+x+" "+y);
        }
        if (resultStr.length() == 0) {
            resultStr = commandLine("pick hierPinBus "+x+" "+y);
        }

	// The pick queries above run with selectattr 0; it is set to 0x50 here whatever they found, so
	// any early return added above would skip this.
	nlview.setSelectattr(0x50);

        ArrayList selSet = new ArrayList();
        if (resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);
        }

        if (selSet.size() > 0) {
            Selectable selectable = (Selectable) selSet.get(0);
            // Objects inside IP, or any object in a read-only view, are never returned as
            // connectable.
            if (!design.isInIp(selectable) && !isReadOnly()) {
                boolean checkRange = isPort;
                if (!checkRange) {
                    if (selectable instanceof ConnectedInterface) {
                        checkRange = canShowPin((ConnectedInterface) selectable);
                    }
                }
                
                // Where the range is checked, the point must lie within
                // the area around the pin.
                if (!checkRange || isWithinPinArea(selectable, x, y)) {    
                    if (isConnectable(selectable)) {
                        return selectable;
                    }
                }
            }
        }
        return null;
    }

    /** Returns whether (x,y) lies within the square area around the
     * pin and within the pin's bounds.
     */
    private boolean isWithinPinArea(Selectable selectable, int x, int y) {
        NlviewArgList selectableArgs = selectableArgs(selectable);
        if (selectableArgs.length() == 0) {
            return false;
        }
        
        Point loc = findLocationPoint(selectableArgs);
        // The pin area is a 20 by 20 square centred on the pin location: for a location of
        // (100,50) it covers x 90 to 109 and y 40 to 59.
        Rectangle pinBound = new Rectangle(loc.x-10,
                loc.y-10,
                20,
                20);
        
        // A bound with height = 0 gets height = 5 before the check.
        Rectangle bound = getBounds(selectableArgs);
        // Rectangle.contains never matches a zero-height rectangle, so a flat bound gets a height
        // of 5 to let a point on it be accepted.
        if (bound.height == 0)  bound.height = 5;
        
        Point pt = new Point(x, y);
        if (pinBound.contains(pt) && bound.contains(pt)) {
            return true;
        } else {
            return false;
        }
    }
    
    /** Returns whether the connectable object can be connected
     * for the selection operation.  The selection fails if the
     * object is already connected or the object's direction is
     * not appropriate.
     */
    private boolean isConnectable(Selectable selectable) {
        // A pin or interface on the parent of the shown root block is checked through its external
        // counterpart; if that counterpart is null, no branch below matches and the result is
        // false.
        if (selectable instanceof Pin && ((Pin) selectable).getParentBlock().equals(rootBlock.getParent())) {
            selectable = ((Pin) selectable).getAssociatedExtPort();
        }
        if (selectable instanceof ConnectedInterface && ((ConnectedInterface) selectable).getParentBlock().equals(rootBlock.getParent())) {
            selectable = ((ConnectedInterface) selectable).getAssociatedExtBif();
        }

        if (selectable instanceof Interface) {
            Interface bif = (Interface) selectable;
            InterfaceNet bifNet = bif.getBifConnection();

            boolean flag;
            if (bif.getMode().equals(InterfaceMode.MONITOR)) {
                // An interface can still be connected when it has no net, can broadcast, or its
                // net has a free A or B side.
                flag = (bifNet == null) || bif.canBroadcast() || bifNet.getBifA() == null || bifNet.getBifB() == null;
            } else {
    	        flag = (bifNet == null) || bif.canBroadcast() || bifNet.getBifA() == null || bifNet.getBifB() == null;
            }

            // If a hierarchical block's interface is already connected, the result falls back to
            // its external interface, unless that lies inside IP.
            if (!flag && selectable instanceof ConnectedInterface) {
                ConnectedInterface cBif = (ConnectedInterface) selectable;
                if (cBif.getParentBlock() instanceof HierBlock) {
                    if (!design.isInIp(cBif.getAssociatedExtBif())) {
                        flag = isConnectable(cBif.getAssociatedExtBif());
                    }
                }
            }
            return flag;
        } else if (selectable instanceof Pin) {
            // pin: false if the pin is 'input' and has a driver
            Pin pin = (Pin) selectable;
            if (pin.getDirection().equals(PinDirection.INPUT)) {
                Block block = pin.getParentBlock();
                // An input pin of an unfolded hierarchical block whose external port is outside IP
                // is always connectable, even when it already has a driver.
                if (block instanceof HierBlock && isUnfolded((HierBlock) block) && !design.isInIp(pin.getAssociatedExtPort())) {
                    return true;
                }

                Net net = pin.getFirstNet();
                // Any other input pin is connectable only while its net has no source.
                return net == null || net.getSrcPortVec() == null;
            } else {
                return true;
            }
        } else if (selectable instanceof ExternalPort) {
            // extPort: false if the port is 'output' and the net is already connected to
            //          a driver
            ExternalPort extPort = (ExternalPort) selectable;
            if (extPort.getDirection().equals(PinDirection.OUTPUT)) {
                Net net;
                net = extPort.getFirstNet();
                return net == null || net.getSrcPortVec() == null;
            } else {
                return true;
            }
        } else if (selectable instanceof Net) {
            return true;
        }
        // Kinds other than interfaces, pins, external ports and nets are never connectable.
        return false;
    }

    /** Picks up a cgraphic element from a position.
     * It takes the object from NL View and then checks if the point
     * is contained within a corresponding selectable. null is
     * returned if there is no cgraphic element at the position.
     * @param x x coordinate.
     * @param y y coordinate.
     */
    public Comment pickCGraphic(int x, int y) {
        ArrayList selSet = new ArrayList();

        String resultStr = queryCommandWithArgs4("pick", "cgraphic", Integer.toString(x), Integer.toString(y));
        if (resultStr != null && resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);
            if (selSet.size() > 0) {
                Comment selectable = (Comment) selSet.get(0);
                Rectangle rect = getBounds(selectableArgs(selectable));
                // The object is returned only if the point lies inside its bounds; missing bounds
                // give null.
                if (rect != null && rect.contains(new Point(x, y))) {
                    return selectable;
                }
            }
        }

        return null;
    }

    /** Picks up a block element from a position.
     * It takes the object from NL View and then checks if the point
     * is contained within a corresponding selectable. null is
     * returned if there is no block at the position.
     * @param x x coordinate.
     * @param y y coordinate.
     */
    public Block pickHierObject(int x, int y) {
        ArrayList selSet = new ArrayList();

        String resultStr = queryCommandWithArgs5(
            "pick", "*", "-hier",
            Integer.toString(x), Integer.toString(y));

        if (resultStr != null && resultStr.length() > 0) {
            resolveSelectables(resultStr, selSet);
            // A first object that is not a Block gives null.
            if (selSet.size() > 0 && selSet.get(0) instanceof Block) {
                Block selectable = (Block) selSet.get(0);
                Rectangle rect = getBounds(selectableArgs(selectable));
                if (rect != null && rect.contains(new Point(x, y))) {
                    return selectable;
                }
            }
        }
        return null;
    }

    @Override
    public void viewClosed() {
        // An unmodified design is closed without collapsing or saving.
        if (design.isModified()) {
            collapseAll();
            saveView();
        }
        super.viewClosed();
    }


    public void setSelectedView(String viewName) {
        Preferences.getInstance().setCurrentName(viewName);
    }

    /**
     * Makes the given objects the selection of the design window.
     */
    public void selectItems(List items) {
        canvas.getSelection().setSelection(items.iterator(), this);
    }

    /**
     * Makes the given object the selection of the design window.
     */
    public void selectItem(Selectable item) {
        canvas.getSelection().setSelection(item, this);
    }
    
    public String getStoredViewName() {
        return Preferences.getInstance().getCurrentName();
    }

    public String getSelectedViewName() {
        // Without a selector the default view name is reported.
        return (viewSelector != null) ? viewSelector.getSelectedValue() : defaultViewName;
    }
    
    public boolean isCustomViewSelected() {
        // A custom view needs the emotional-views setting, a selector, and a selection other than
        // the default name.
        if (HSystem.showEmotionalViews() && viewSelector != null && 
            !viewSelector.getSelectedValue().equals(defaultViewName)) {
            return true;
        } else {
            return false;
        }
    }
    
    public void saveView() {
        StringBuilder visibleBlocks = new StringBuilder();
        ArrayList<Component3> subBlocks = collectSubBlocks();
        for (Component3 block : subBlocks) {
            // Full names are joined with LIST_SEPARATOR, e.g. "a/b", separator, "a/c" for two
            // visible sub-blocks.
            if (visibleBlocks.length() > 0)  visibleBlocks.append(HierBlock.LIST_SEPARATOR);
            visibleBlocks.append(block.getParent().getFullName());
        }
        // While search is enabled nothing is stored, but the netlist flag, toolbar and tab state
        // are still updated.
        if (!searchEnabled) {
            // A custom view is stored under its layout name; otherwise the state goes to the
            // default GUI entry.
            if (isCustomViewSelected()) {
                String curLayout = viewSelector.getSelectedValue();
                saveLayout(curLayout);
                rootBlock.getParent().setExpandedHierarchy(curLayout, design, visibleBlocks.toString());
            } else {
                // Save default layout.
                design.putGuiEntry(rootBlock.getParent(), getSavedState(), visibleBlocks.toString());
            }
        }
        hasNetlist = true;
        updateToolbar();        
        canvas.getPlanAheadTab().updateState();
    }
        
    
    // ------------------------------------------------------------------------
    // Static functions
    
    /* Returns a custom cursor used in Connection mode.
     */ 
    static Cursor createConnectionModeCursor() {
        Image cursor = HIcon.RSB_CONNECTION_MODE.getImage();
        Dimension bestCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(32, 32);         
        // A zero best size means custom cursors are not supported, so the hand cursor is used.
        if ((bestCursorSize.getWidth() == 0) || (bestCursorSize.getHeight() == 0)) {  
            return SwingUtils.HAND_CURSOR;
        }
        // A 64-pixel cursor doubles the hotspot used at 32 pixels, (5,24) becoming (10,48); any
        // other size uses the 32-pixel hotspot.
        if (bestCursorSize.getWidth() == 64) {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(10,48), "ConnectionModeCursor");
        } else {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(5,24), "ConnectionModeCursor");
        }
    }   

    /* Returns a custom cursor used in when hierarchical blocks can be 
     * opened / expanded.
     */
    private static Cursor createOpenBlockCursor() {
        Image cursor = HIcon.RSB_OPEN_BLOCK_DESIGN_CURSOR.getImage();
        Dimension bestCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(32, 32);         
        if ((bestCursorSize.getWidth() == 0) || (bestCursorSize.getHeight() == 0)) {  
            return SwingUtils.HAND_CURSOR;
        }
        // Same scaling as the connection cursor: (11,8) at 32 pixels, (22,16) at 64.
        if (bestCursorSize.getWidth() == 64) {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(22,16), "OpenBlockDesignCursor");
        } else {
            return Toolkit.getDefaultToolkit().createCustomCursor(cursor, new Point(11,8), "OpenBlockDesignCursor");
        }
    } 
    
    // ------------------------------------------------------------------------
    // NLView event processing or processing of NL View specific information
    
    /**
     * Updates the hover status
     * @param loc is the mouse location in the canvas
     */
    final void updateHoverStatus(Point loc) {
        String selOb = queryCommandWithArgs5("pick", "*", "-hier",
            Integer.toString(loc.x), Integer.toString(loc.y));
        ArrayList selSet = new ArrayList();

        if (selOb == null || selOb.length() == 0) {
            nlview.setToolTipText(null);
            return;
        } else {
            resolveSelectables(selOb, selSet);
            // When nothing resolves, and when no tooltip text is built, the previous tooltip is
            // left as it is.
            if(selSet.size() == 0)
                return;
            else
            {               
                String toolTipStr="";
                Selectable selectable = (Selectable) selSet.get(0);
                if (selectable instanceof Net || selectable instanceof InterfaceNet ||
                    getScaleFactor() < 0.75) {
                    toolTipStr = selectable.getKind().getName() + ": " + selectable.getName();
                }                
                getMainWindow().displayStatus(selectable.getKind().getName() + ": " + selectable.getName());
                
                if (toolTipStr.length() > 0) {
                    nlview.setToolTipText(HToolTipUtils.processToolTipText(toolTipStr));
                }
                
            }
        }        
    }
    
    /**
     * Handles a mouse move over the canvas and sets the cursor.
     * @param loc is the position where the mouse is located in the canvas
     */
    final void handleMouseMove(Point loc) {
        if (m_baseTab.getMode() == InteractionMode.SELECT_AREA_MODE) {
            beginSelectArea();
        } else if (pickConnectable(loc.x, loc.y) != null) {
            unbindZoomKeys();
            unbindInstanceDrag();
            nlview.setCursor(createConnectionModeCursor());
        } else {
            bindZoomKeys();
            Selectable selectable;
            // Comments are picked first, then ports, then hierarchical objects; the first hit is
            // used.
            selectable = pickCGraphic(loc.x, loc.y);
            if (selectable == null) selectable = pickPort(loc.x, loc.y);
            if (selectable == null) selectable = pickHierObject(loc.x, loc.y);
            
            // A resize handle takes precedence over a button cursor, and both take precedence over
            // hover handling.
            int resizeHandleCursor = getResizeHandle(loc.x, loc.y);

            Cursor btnCursor = getCursorFor(selectable, loc.x, loc.y); 
            if (resizeHandleCursor != Cursor.DEFAULT_CURSOR) {
                nlview.setCursor(Cursor.getPredefinedCursor(resizeHandleCursor));
            } else if (btnCursor != null){
                nlview.setCursor(btnCursor);
            } else {
                updateHover(selectable);
            }    
        }
    }

    /** Updates the display status.
     */
    private void updateHover(Selectable selectable) {
        copySource = null;
        focusedItem = null;
        
        if (!isReadOnly() && 
            selectable != null && !design.isInIp(selectable) &&
            !(pageExceedsView() && 
                (selectable instanceof Block) && 
                (getScaleFactor() >= 1.5))) {
            if (selectable instanceof Block) {
                // An unfolded hierarchical block never becomes the copy source.
                if (!(selectable instanceof HierBlock) || !isUnfolded((HierBlock) selectable)) {
                    copySource = (Block) selectable;
                }
            } else if (selectable instanceof Attachment || selectable instanceof Interface) {
                focusedItem = (Component2) selectable;
            }
        }

        if (!isReadOnly() && (copySource != null || focusedItem != null || selectable instanceof Comment)) {
            nlview.setCursor(SwingUtils.HAND_CURSOR);
            unbindZoomKeys();
            // A hovered comment leaves both fields null, so canMove gets null; null is not a Block
            // or a port, so instance drag is bound.
            if (canMove(copySource != null ? copySource : (Selectable) focusedItem)) {
                bindInstanceDrag();
            } else {
                bindCopyDragKeys();
            }
        } else {
            nlview.setCursor(SwingUtils.DEFAULT_CURSOR);
            unbindInstanceDrag();
        }
    }

/**
 * Returns whether a given item can be moved.
 * Items other than blocks, external ports and external interfaces can
 * always be moved. Pinned objects can be moved only if the preference
 * RSB_ALLOW_MOVING_PINNED_OBJ allows it.
 * @param selectable
 * @return can item be moved.
 */ 
    final boolean canMove(Selectable selectable) {
        if (!(selectable instanceof Block) &&
            !(selectable instanceof ExternalPort) &&
            !(selectable instanceof ExternalInterface)) {
            return true;
        } else {
            if (isCustomViewSelected()) {
            // The preference defaults to true, so pinned objects stay movable unless it is turned
            // off.
            return (Preferences.getInstance().getPreference("RSB_ALLOW_MOVING_PINNED_OBJ", true) || 
                        !rootBlock.getParent().isPinned(getSelectedViewName(), design, selectable));
            } else {
                return (Preferences.getInstance().getPreference("RSB_ALLOW_MOVING_PINNED_OBJ", true) || 
                        !rootBlock.getParent().isPinned(design, selectable));            
            }
        }
    }
    
    /** Cleans up resources.
     */
    @Override
    public void cleanup() {
        // GUI entries are applied before any listener or component is torn down.
        design.applyGuiEntries();

        commentManager.cleanup();

	filter.cleanup();

        canvas.setMode(InteractionMode.SELECT_MODE);
        IconCache.getInstance().clearCache();

        toolbar.cleanup();
        if (auxView != null) {
            auxView.cleanup();
        }
        auxView = null;

        displayOptions.cleanup();

        // Remove the listeners.
        design.removeListener(this);
        HTclEventBroker.sharedInstance().removeListener(this);
        canvas.getSelection().removeEventListener(this);
        canvas.getHighlight().removeEventListener(this);
        Preferences.getInstance().removeEventListener(this);                
        // The widget reference is dropped only after all listeners are removed.
        nlview = null;
        
        CommandHandler pasteCommand = m_baseTab.findCommand(WorkspaceCommand.PASTE);
        if (pasteCommand != null) {
            pasteCommand.setFocusHandler(null);
        }
        
        if (interfaceView != null) {
            interfaceView.cleanup();
        }
        interfaceView = null;
        
        // The base class is cleaned up last, after every local resource is released.
        super.cleanup();
    }

    /**
     * Returns whether the design's root differs from the shown root block.
     */
    private boolean hasDifferentDesign() {
        return !rootBlock.equals(design.getRootDesign());
    }

    /** The last press on the canvas, which getRobotCommand replays. */
    private MouseEvent lastStrMouseEvent;

    /**
     * Records each press on the canvas; popup presses are logged by ViewCanvas itself.
     */
    @Override
    public void initSTRComponentListener(final Runnable runnable) {
        nlview.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (!SwingUtils.isPopupTrigger(e)) {
                    lastStrMouseEvent = e;
                    HSTRUtils.processSTREvent(runnable, false);
                }
            }
        });
    }

    @Override
    public String getRobotCommand() {
        return lastStrMouseEvent == null ? null : HRobotUtils.generateSelectViewCommand(this, lastStrMouseEvent);
    }
}
