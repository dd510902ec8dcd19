/*
 * Connects the application's netlist, selection model and timing data to an Nlview schematic held
 * by a SchematicView2 panel, and hosts that panel with its toolbar, page controls and world-view
 * overview. Selected objects are turned into Nlview argument lists such as "pin <inst> <pin>".
 * Those lists locate points for markers and fitting, and add objects and their routes to the
 * drawing through "ictrl add" commands. In the other direction, parseArgList parses argument
 * strings returned by Nlview back into netlist objects. Argument lists for nets, buses and timing
 * paths are memoized in five maps that handleEvent clears together. Adding content follows the
 * order "increment", then "ictrl add" calls, then "ictrl addDone" and a show or refresh, and many
 * zoom, fit and fold actions save undo information on the panel first.
 */
package ui.views.schematic;

import com.jidesoft.swing.JideButton;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.PABaseTab;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.HighlightManager;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.ahier.NetSet;
import ui.data.ahier.NetSetIter;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalIter;
import ui.data.ahier.TerminalType;
import ui.data.common.TaskStatus;
import ui.data.floorplan.archutilsi;
import ui.data.hanl.HanlView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstanceVector;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SigBusBitIter;
import ui.data.timing.ClockNetwork;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.frmwork.AbstractionDefinition;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HighlightFittable;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.SelectableLists;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.worldview.ViewportHost;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.ParentComponentProvider;
import ui.views.ViewType;
import ui.views.floorplan.NetSegList;
import ui.views.floorplan.FloorplanItem;
import ui.views.floorplan.PathNode;
import ui.views.floorplan.NetSegIter;
import ui.views.hierarchy.OverviewController;

/**
 * Subclasses provide the SchematicView2 through createSchematicPanel. Because the constructor
 * calls it, the override runs before the subclass's own field initializers and must not rely on
 * them. The view registers itself as drop-target, action and framework-event listener in the
 * constructor and toolbar code.
 */
public abstract class SchematicView extends BaseView implements DropTargetListener, ActionListener, Marker2, AbstractionDefinition, ZoomableView, HighlightFittable, FrameworkEventListener, MarkerFittable, SelectionFittable, ParentComponentProvider {
    /**
     * The data netlist given at construction. Name lookups in parseArgList and in the current-page
     * queries resolve against its top view, and its scope name is copied into scopeName.
     */
    Netlist netlist;
    private long netlistPtr;
    /**
     * The base tab's shared selection model. The constructor registers this view as its event
     * listener, so handleEvent receives its events. Colored entries drive markers, and selected
     * entries feed the add, fit and drag operations.
     */
    SelectionModel m_selection;
    private ResourceToggleButton selectAreaButton;
    /**
     * Built once by getTooltipFormat from the look-and-feel tooltip colors and then shared by
     * every instance, so later tooltip color changes are not picked up.
     */
    private static String toolTipFormat;
    /**
     * The panel wrapping the Nlview widget. Almost every command, query, undo step and task in
     * this class goes through it, so it must be set before any of them run.
     */
    protected SchematicView2 schematic;
    public OverviewController worldView;
    /**
     * Copied once from the netlist at construction. Every name conversion and lookup below appends
     * or strips this scope.
     */
    private String scopeName;
    /** Set while test recording runs; the popup logs its opening as a select-view command. */
    public Runnable m_strRunnable;
    public static final String MODULE_TYPE = "Module";
    public static final String TRACE_TYPE = "Trace";
    public static final String CONE_TYPE = "cone";
    public static final String CONE_IN_TYPE = "conein";
    public static final String CONE_OUT_TYPE = "coneout";
    public static final String PROPERTIES_TYPE = "properties";
    /**
     * netCache and busCache map a net or bus to the NetSet of nets connected to it through the
     * hierarchy. The three path caches map a TimingPath to its argument lists for the path,
     * source-clock and destination-clock elements. All five grow until handleEvent clears them.
     */
    HashMap netCache;
    HashMap busCache;
    HashMap pathCache;
    HashMap pathInCache;
    HashMap pathOutCache;
    /**
     * Holds the previous and next buttons, the page field and the count label. updatePageControls
     * hides it when the schematic has one page or none, and under the Synthetica look and feel it
     * sits in the toolbar instead of the top panel.
     */
    private JPanel pageNavPanel;
    JideButton prevPageButton;
    JideButton nextPageButton;
    ResourceTextField pageField;
    private JLabel pageCountLabel;
    protected JPanel toolBarPanel;
    protected HyperlinkButton leftPanel;
    protected HyperlinkButton rightPanel;
    protected HyperlinkButton middlePanel;
    protected JPanel topPanel;
    private JLayeredPane layeredPane;
    /**
     * Options panel whose flags decide hierarchy handling in canExpandInside, canExpandOutside and
     * addHierToCone. cleanup sets it to null, after which those methods throw
     * NullPointerException.
     */
    SchematicOptionsPanel viewState;
    private AbstractButton optionsButton;
    /**
     * Wraps the main panel (schematic plus top panel) inside the layered pane. actionPerformed
     * toggles its expanded state for the options command, and cleanup releases and clears it.
     */
    LazyComponentPanel zoomPane;
    boolean activeFlag = true;
    /**
     * Set by restoreFile so that refreshIfNeeded commits the restored drawing. Nothing in this
     * class sets it back to false.
     */
    boolean needsRefresh = false;
    /**
     * While true, refreshWorldView does nothing, so the overview can lag behind the schematic
     * until a refresh after unpausing.
     */
    boolean paused = false;
    private Component parentComponent;
    protected boolean readOnly = false;
    /**
     * updateToolbar recomputes its enabled and selected states from the first selected instance,
     * and isAutoHidePins reads both.
     */
    private ResourceToggleButton autoHidePinsButton;

    @Override
    public void handleEvent(FrameworkEvent event) {
        // Event type 102 empties all five argument caches at once, so the next marker, fit or path
        // lookup rebuilds its argument lists from the current hierarchy. Any other event type
        // leaves the caches as they are.
        if (event.getType() == 102) {
            this.netCache.clear();
            this.busCache.clear();
            this.pathCache.clear();
            this.pathInCache.clear();
            this.pathOutCache.clear();
        }
    }

    public SchematicView(BaseTab m_baseTab, Netlist netlist, Dimension schematicSize) {
        this(m_baseTab, netlist, schematicSize, false);
    }

    /**
     * Construction order matters. The top panel must exist before createToolBar, which may move
     * its page controls into the toolbar. The schematic panel must exist before the drop target
     * and the world view, and the layered pane must be added before createWorldView hands it to
     * the overview. The magnify flag only chooses the view type, which later hides the toolbar and
     * the top panel.
     */
    public SchematicView(BaseTab m_baseTab, Netlist netlist, Dimension schematicSize, boolean magnify) {
        super(magnify ? ViewType.MAGNIFY_SCHEMATIC : ViewType.SCHEMATIC, m_baseTab);
        this.m_selection = m_baseTab.getSelection();
        this.m_selection.addEventListener(this);
        this.netlist = netlist;
        this.netlistPtr = netlist.getCPtr();
        this.scopeName = this.netlist.getScopeName();
        this.netCache = new HashMap();
        this.busCache = new HashMap();
        this.pathCache = new HashMap();
        this.pathInCache = new HashMap();
        this.pathOutCache = new HashMap();
        setLayout(new BorderLayout());
        setSize(schematicSize.width, schematicSize.height);
        this.topPanel = createTopPanel();
        // beforeToolbarHook runs here and once more at the start of createToolBar, so an override
        // is entered twice during each construction.
        beforeToolbarHook();
        ToolBar toolBar = createToolBar();
        this.schematic = createSchematicPanel(schematicSize);
        // The view itself handles drops on the schematic panel. Action 1 is
        // DnDConstants.ACTION_COPY, the same action collectDragSelection passes to acceptDrag.
        new DropTarget(this.schematic, 1, this).setActive(true);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.schematic, "Center");
        // In a magnify view, or under Synthetica, the top panel is not shown above the schematic.
        // Under Synthetica its page controls go to the toolbar instead.
        if (!isMagnifyView()) {
            if (!HLookAndFeel.isSyntheticaLNF()) {
                panel.add(this.topPanel, "North");
            }
        }
        this.layeredPane = new JLayeredPane();
        add(this.layeredPane);
        this.worldView = createWorldView();
        this.layeredPane.setLayout(new BorderLayout());
        // The layered pane must exist before the world view is created. createWorldView hands
        // this.layeredPane to the OverviewController.
        this.zoomPane = new TabPanelProvider(this, panel);
        this.zoomPane.addCollapseListener(new PanelListener(this));
        this.layeredPane.add(this.zoomPane);
        // The cast requires the subclass panel to use GridBagLayout; any other layout throws
        // ClassCastException here. The overview's button is laid out in that grid.
        GridBagLayout layout = (GridBagLayout) this.schematic.getLayout();
        this.schematic.layoutComponent(this.worldView.getButton(), layout, new GridBagConstraints(), 2, 0.0d, 0.0d, 1, 1);
        // The toolbar runs vertically on the west edge, except under Synthetica, where it runs
        // horizontally across the top.
        String toolBarLocation = "West";
        if (HLookAndFeel.isSyntheticaLNF()) {
            toolBarLocation = "North";
            toolBar.setOrientation(SwingConstants.HORIZONTAL);
        }
        add(toolBar, toolBarLocation);
        setVisible(true);
        addFocusListener(new FocusGainListener(this));
        HSystem.log("Schematic: addNotify");
    }

    /**
     * Stores the controller in worldView as well as returning it, and attaches it to the panel's
     * hierarchy. Both schematic and layeredPane must already be set, or the controller is given
     * null for them.
     */
    public OverviewController createWorldView() {
        this.worldView = new OverviewController(this.m_baseTab, this, null, this.schematic, this.layeredPane);
        this.schematic.attachHierarchy(this.worldView);
        return this.worldView;
    }

    @Override
    public Component getParentComponent() {
        return this.parentComponent;
    }

    public void setParentComponent(Component parent) {
        this.parentComponent = parent;
    }

    /**
     * True only for views built with the magnify flag. Such views hide the toolbar and the top
     * panel, and actionPerformed ignores their toolbar commands.
     */
    public boolean isMagnifyView() {
        return getViewType().equals(ViewType.MAGNIFY_SCHEMATIC);
    }

    public SchematicOptionsPanel getViewState() {
        return this.viewState;
    }

    public AbstractButton getOptionsButton() {
        return this.optionsButton;
    }

    protected abstract SchematicView2 createSchematicPanel(Dimension dimension);

    /**
     * Builds the strip above the schematic, with a toolbar panel in the center and the page
     * navigation on the east edge. The border combines a one-pixel outer gap, a grey left rule and
     * three-pixel side padding. updatePageControls replaces the label and field texts set here
     * once a page count is known.
     */
    private JPanel createTopPanel() {
        JPanel topPanel = new JPanel(new BorderLayout(0, 0));
        topPanel.setOpaque(false);
        topPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1), BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 1, 0, 0, new Color(200, 200, 200)), SwingUtils.createEmptyBorder(0, 3, 0, 3))));
        this.toolBarPanel = new JPanel();
        this.toolBarPanel.setLayout(new BoxLayout(this.toolBarPanel, BoxLayout.X_AXIS));
        topPanel.add(this.toolBarPanel, "Center");
        this.pageNavPanel = new JPanel();
        this.pageNavPanel.setLayout(new BoxLayout(this.pageNavPanel, BoxLayout.X_AXIS));
        this.pageNavPanel.setOpaque(false);
        this.pageNavPanel.setBorder(SwingUtils.createEmptyBorder());
        String tip = "Previous page";
        this.prevPageButton = new ResourceJideButton(HIcon.PAGE_BACK.getIcon(), null, ResourceStrings2.SchematicView_PREVIOUS_PAGE);
        this.prevPageButton.addActionListener(new PreviousPageListener(this));
        String tip2 = "Next page";
        this.nextPageButton = new ResourceJideButton(HIcon.PAGE_FORWARD.getIcon(), null, ResourceStrings2.SchematicView_NEXT_PAGE);
        this.nextPageButton.addActionListener(new NextPageListener(this));
        String tip3 = "Two thousand";
        // The page field starts with fixed initial text, which updatePageControls overwrites with
        // the current page number.
        this.pageField = new ValueMap(this, "2000", ResourceStrings2.SchematicView_TWO_THOUSAND);
        this.pageField.addKeyListener(new PageFieldKeyListener(this));
        this.pageField.addFocusListener(new HubFocusListener(this));
        this.pageCountLabel = new HLabel("Of 200", ResourceStrings2.SchematicView_OF_200);
        this.pageNavPanel.add(this.prevPageButton);
        HLabel pageLabel = new HLabel(" Page:", ResourceStrings2.SchematicView_PAGE);
        // Under Synthetica the "Page:" label is dropped and the navigation panel is left out of
        // the top panel, because createToolBar adds it to the toolbar.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            this.pageNavPanel.add(pageLabel);
        }
        this.pageNavPanel.add(this.pageField);
        this.pageNavPanel.add(this.pageCountLabel);
        this.pageNavPanel.add(this.nextPageButton);
        if (!HLookAndFeel.isSyntheticaLNF()) {
            topPanel.add(this.pageNavPanel, "East");
        }
        // Both preferred heights are pinned to 19 pixels while keeping the computed widths, so the
        // strip stays one row high whatever its children request.
        this.pageNavPanel.setPreferredSize(new Dimension(this.pageNavPanel.getPreferredSize().width, 19));
        topPanel.setPreferredSize(new Dimension(topPanel.getPreferredSize().width, 19));
        // One focus adapter instance is shared by both page buttons.
        HubFocusAdapter focusListener = new HubFocusAdapter(this);
        this.prevPageButton.addFocusListener(focusListener);
        this.nextPageButton.addFocusListener(focusListener);
        return topPanel;
    }

    /**
     * Returns true as soon as one colored object resolves to at least one point on the current
     * page. Like every marker method here, it answers false while the schematic is loading
     * incrementally.
     */
    @Override
    public boolean canFitMarkers() {
        if (this.schematic.isIncrementalLoading()) {
            return false;
        }
        Iterator it = this.m_selection.coloredIterator();
        while (it.hasNext()) {
            if (toPoints(getSelectionArgs((Selectable) it.next())).size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only argument lists that the schematic can currently find are kept. Objects not drawn on the
     * current page are left out of the fit.
     */
    @Override
    public void fitMarkers() {
        if (this.schematic.isIncrementalLoading()) {
            return;
        }
        Iterator it = this.m_selection.coloredIterator();
        ArrayList foundArgs = new ArrayList();
        while (it.hasNext()) {
            for (NlviewArgList arg : (AbstractList<NlviewArgList>) getSelectionArgs((Selectable) it.next())) {
                if (this.schematic.findObject(arg) != null) {
                    foundArgs.add(arg);
                }
            }
        }
        // centerObjects receives only arguments that findObject located, so it gets an empty list
        // when nothing colored is on the page.
        this.schematic.centerObjects(foundArgs);
    }

    /**
     * Draws markers for colored selection entries with a three-pixel stroke. Timing paths are
     * drawn as polylines in the path's color, with a green start and a red end. The first loop
     * skips any colored object that is one of a colored path's elements, so that object is not
     * drawn twice.
     */
    protected void drawMarkers(Graphics2D g2) {
        if (this.schematic.isIncrementalLoading()) {
            return;
        }
        Preferences.getInstance().getColor(RenderElement.SCHEM_MARKERS);
        Stroke stroke = g2.getStroke();
        // The caller's stroke is saved here and put back at the end, so the graphics context is
        // left as it was apart from what is drawn.
        g2.setStroke(StrokeFactory.createStroke(3));
        Iterator it = this.m_selection.coloredIterator();
        // The element lists of all colored paths are merged before the object loop, because that
        // loop needs them to decide what to skip.
        ArrayList selectedPaths = this.m_selection.getColoredOfType(ObjectType.PATH);
        ArrayList subPathPoints = new ArrayList();
        for (Selectable selectedPath : (ArrayList<Selectable>) selectedPaths) {
            subPathPoints.addAll(((TimingPath) selectedPath).getAllPathElements());
        }
        while (it.hasNext()) {
            Selectable obj = (Selectable) it.next();
            Color color = this.m_selection.getColor3(obj);
            if (obj.getKind() != ObjectType.PATH && !subPathPoints.contains(obj)) {
                StrokeFactory.drawPolylineEndpoints(g2, toPoints(getSelectionArgs(obj)), color, color, color, 1.0d, false);
            }
        }
        Color startColor = Color.green;
        Color endColor = Color.red;
        for (Selectable selectedPath : (ArrayList<Selectable>) selectedPaths) {
            Color color2 = this.m_selection.getColor3(selectedPath);
            TimingPath path2 = (TimingPath) selectedPath;
            StrokeFactory.drawPolylineEndpoints(g2, toPoints(pathSegmentArgs(path2)), startColor, endColor, color2, 1.0d, false);
            // CDC reports also draw their source-clock and destination-clock segments, with the
            // same start, end and path colors.
            if (path2.isCdcReport()) {
                StrokeFactory.drawPolylineEndpoints(g2, toPoints(pathSegmentInArgs(path2)), startColor, endColor, color2, 1.0d, false);
                StrokeFactory.drawPolylineEndpoints(g2, toPoints(pathSegmentOutArgs(path2)), startColor, endColor, color2, 1.0d, false);
            }
        }
        g2.setStroke(stroke);
    }

    /**
     * Maps one selectable to the Nlview argument lists that address it on the schematic. It
     * chooses by kind first, and by class for groups and facet pairs. A null object or an
     * unhandled kind yields an empty list. A net segment yields the lists of its start object
     * followed by those of its end object.
     */
    final AbstractList getSelectionArgs(Selectable obj) {
        ArrayList args = new ArrayList();
        if (obj == null) {
            return args;
        }
        ResourceItem type = obj.getKind();
        if (type == ObjectType.INSTANCE || type == ObjectType.PHY_BLOCK) {
            return instArgs((AHInstance) obj);
        }
        if (type == ObjectType.BUS_NET) {
            return busArgs((BusNet) obj);
        }
        if (type == ObjectType.NET) {
            return netArgs((AHNet) obj);
        }
        if (type == ObjectType.NET_SEGMENT) {
            FloorplanItem wire = (FloorplanItem) obj;
            Selectable begin = wire.getStartSelectable();
            Selectable end = wire.getEndSelectable();
            List listBegin = getSelectionArgs(begin);
            List listEnd = getSelectionArgs(end);
            args.addAll(listBegin);
            args.addAll(listEnd);
        } else {
            if (type == ObjectType.PATH) {
                return pathArgs((TimingPath) obj);
            }
            if (obj instanceof SelectionGroup) {
                return selectionGroupArgs((SelectionGroup) obj);
            }
            if (obj instanceof FacetPopupBase) {
                return pairArgs((FacetPopupBase) obj);
            }
            if (type == ObjectType.CLOCK_NETWORK) {
                return clockNetworkArgs2((ClockNetwork) obj);
            }
            if (type == ObjectType.BUS_PIN) {
                return pinBusArgs((BusInstTerm) obj);
            }
            if (type == ObjectType.INST_TERM) {
                return pinArgs((AHInstTerm) obj);
            }
            if (type == ObjectType.BUS_PORT) {
                return hierPinBusArgs((BusTerminal) obj);
            }
            // A terminal that has a signal in the signal tree is addressed as a top-level port by
            // that signal's name. Otherwise it is addressed as a hierarchical pin on its parent
            // instance.
            if (type == ObjectType.TERMINAL) {
                Terminal term = (Terminal) obj;
                Signal signal = this.netlist.getSigTree().getSignalOf((TerminalObject) term);
                if (signal != null) {
                    return portArgs(signal);
                }
                return hierPinArgs(term);
            }
            if (type == ObjectType.PORT) {
                return portArgs((Signal) obj);
            }
            if (type == ObjectType.PORT_BUS) {
                return portBusArgs((SignalBus) obj);
            }
        }
        return args;
    }

    /**
     * Objects that findObject does not locate on the current page are dropped, so the point list
     * can be shorter than the argument list, or empty.
     */
    private AbstractList toPoints(AbstractList args) {
        ArrayList points = new ArrayList();
        for (NlviewArgList arg : (AbstractList<NlviewArgList>) args) {
            Point point = this.schematic.findObject(arg);
            if (point != null) {
                points.add(point);
            }
        }
        return points;
    }

    /**
     * Produces exactly one argument list for the instance, built by the panel's addInstArg.
     */
    private AbstractList instArgs(AHInstance inst) {
        ArrayList args = new ArrayList();
        Cellview currentView = this.schematic.getCurrentModule();
        nlviewNameOfScoped(this.schematic.getHierarchy(), currentView, inst);
        NlviewArgList argList = new NlviewArgList();
        this.schematic.addInstArg(inst, argList);
        try {
            // The first item is split back into the list. Any exception here is ignored, and the
            // list is kept as addInstArg built it.
            argList.split(argList.item(0));
        } catch (Exception e) {
        }
        args.add(argList);
        return args;
    }

    /**
     * For a bus, the cached set holds each bit net plus every net the connection iterator reaches
     * from it through the hierarchy. The result is the pin arguments of all nets in that set. The
     * set is stored in busCache before it is filled, and later calls reuse it until handleEvent
     * clears the cache.
     */
    private AbstractList busArgs(BusNet net) {
        ArrayList args = new ArrayList();
        NetSet netSet = (NetSet) this.busCache.get(net);
        if (netSet == null) {
            netSet = new NetSet();
            this.busCache.put(net, netSet);
            ui.data.ahier.Netlist nl = this.schematic.getHierarchy();
            NetIter iter = net.bitIterator();
            while (iter.hasNext()) {
                AHNet bit = iter.nextNet();
                bit.createConnectionIter(nl).getNets(bit, netSet);
                netSet.insert(bit);
            }
        }
        NetSetIter netSetIterator = netSet.createIter();
        while (netSetIterator.hasNext()) {
            args.addAll(netPinArgs(netSetIterator.nextNet()));
        }
        return args;
    }

    /**
     * Same scheme for a single net: the cached set holds the net plus its hierarchy-connected
     * nets, and netPinArgs expands each one into pin argument lists.
     */
    private AbstractList netArgs(AHNet net) {
        ArrayList args = new ArrayList();
        NetSet netSet = (NetSet) this.netCache.get(net);
        if (netSet == null) {
            netSet = new NetSet();
            this.netCache.put(net, netSet);
            net.createConnectionIter(this.schematic.getHierarchy()).getNets(net, netSet);
            netSet.insert(net);
        }
        NetSetIter netSetIterator = netSet.createIter();
        while (netSetIterator.hasNext()) {
            args.addAll(netPinArgs(netSetIterator.nextNet()));
        }
        return args;
    }

    /**
     * Produces one "pin <instance> <pin>" argument list for each instance pin on the net, naming
     * instances relative to the current module. For pins of hierarchical instances, those that are
     * neither leaf nor black box, an Nlview connectivity search runs first.
     */
    private AbstractList netPinArgs(AHNet net) {
        ArrayList args = new ArrayList();
        Cellview currentView = this.schematic.getCurrentModule();
        ui.data.ahier.Netlist nl = this.schematic.getHierarchy();
        AHInstTermIter pinIter = net.createInstTermIter();
        while (pinIter.hasNext()) {
            AHInstTerm pin = pinIter.nextInstTerm();
            AHInstance inst = pin.getInstance();
            if (!inst.isLeafInstance() && !inst.isHierBlackBox()) {
                // The instance name goes into a search pattern, so its brackets are escaped. The
                // arguments built below use the unescaped scoped name.
                String instName = escapeBrackets(nlviewNameOf(nl, inst));
                String pinName = pin.getName();
                // Bus-bit pins are searched by their bus name, so a pin named "d[3]" is looked up
                // as "d". A name ending in ']' must also contain '['; otherwise indexOf returns -1
                // and substring throws.
                if (pinName.endsWith("]")) {
                    String busName = pinName.substring(0, pinName.indexOf("["));
                    // pins already reached through a hierarchical net are skipped
                    if (this.schematic.execute5("search", "-conn", "hierPinBus", instName, busName).contains("-netMember")) {
                        continue;
                    }
                } else if (this.schematic.execute5("search", "-conn", "hierPin", instName, pin.getName()).contains("-net")) {
                    continue;
                }
            }
            // nlviewNameOfScoped names the instance relative to the module currently shown, unlike
            // the top-level name used in the search above.
            String instPath = nlviewNameOfScoped(nl, currentView, inst);
            NlviewArgList pinArg = new NlviewArgList();
            pinArg.append("pin");
            pinArg.append(instPath);
            pinArg.append(pin.getName());
            args.add(pinArg);
        }
        return args;
    }

    /**
     * One "pinBus" argument list for the bus pin, with its instance named relative to the current
     * module. pinArgs below does the same for a single pin with the word "pin".
     */
    private AbstractList pinBusArgs(BusInstTerm pin) {
        ArrayList args = new ArrayList();
        String pinType = "pinBus";
        Cellview currentView = this.schematic.getCurrentModule();
        String instPath = nlviewNameOfScoped(this.schematic.getHierarchy(), currentView, pin.getInstance());
        NlviewArgList pinArg = new NlviewArgList();
        pinArg.append(pinType);
        pinArg.append(instPath);
        pinArg.append(pin.getName());
        args.add(pinArg);
        return args;
    }

    private AbstractList pinArgs(AHInstTerm pin) {
        ArrayList args = new ArrayList();
        String pinType = "pin";
        Cellview currentView = this.schematic.getCurrentModule();
        String instPath = nlviewNameOfScoped(this.schematic.getHierarchy(), currentView, pin.getInstance());
        NlviewArgList pinArg = new NlviewArgList();
        pinArg.append(pinType);
        pinArg.append(instPath);
        pinArg.append(pin.getName());
        args.add(pinArg);
        return args;
    }

    /**
     * Addresses a bus terminal as a pin of the instance returned by getParentInstance. When that
     * instance is null, the list stays empty.
     */
    private AbstractList hierPinBusArgs(BusTerminal pin) {
        ArrayList args = new ArrayList();
        String pinType = "hierPinBus";
        Cellview currentView = this.schematic.getCurrentModule();
        ui.data.ahier.Netlist nl = this.schematic.getHierarchy();
        AHInstance inst = nl.getParentInstance(pin);
        if (inst != null) {
            String instPath = nlviewNameOfScoped(nl, currentView, inst);
            NlviewArgList pinArg = new NlviewArgList();
            pinArg.append(pinType);
            pinArg.append(instPath);
            pinArg.append(pin.getName());
            args.add(pinArg);
        }
        return args;
    }

    /**
     * Like hierPinBusArgs for a single terminal: "hierPin <parent instance> <name>", or an empty
     * list when getParentInstance returns null.
     */
    private AbstractList hierPinArgs(Terminal pin) {
        ArrayList args = new ArrayList();
        String pinType = "hierPin";
        Cellview currentView = this.schematic.getCurrentModule();
        ui.data.ahier.Netlist nl = this.schematic.getHierarchy();
        AHInstance inst = nl.getParentInstance(pin);
        if (inst != null) {
            String instPath = nlviewNameOfScoped(nl, currentView, inst);
            NlviewArgList pinArg = new NlviewArgList();
            pinArg.append(pinType);
            pinArg.append(instPath);
            pinArg.append(pin.getName());
            args.add(pinArg);
        }
        return args;
    }

    /**
     * Returns the cached list of main-path arguments itself. Callers must not modify it, since it
     * is the cache entry.
     */
    AbstractList pathArgs(TimingPath path) {
        if (path.isCdcReport()) {
            ArrayList allArgs = new ArrayList();
            allArgs.addAll(pathSegmentArgs(path));
            allArgs.addAll(pathSegmentInArgs(path));
            allArgs.addAll(pathSegmentOutArgs(path));
        }
        return pathSegmentArgs(path);
    }

    /**
     * Cached per path, and the list is stored before collectPathArgs fills it. The in and out
     * variants below work the same way on the source-clock and destination-clock elements, each
     * with its own cache.
     */
    private AbstractList pathSegmentArgs(TimingPath path) {
        ArrayList allArgs = (ArrayList) this.pathCache.get(path);
        if (allArgs == null) {
            allArgs = new ArrayList();
            this.pathCache.put(path, allArgs);
            collectPathArgs(path, path.getPathElements(), allArgs);
        }
        return allArgs;
    }

    private AbstractList pathSegmentInArgs(TimingPath path) {
        ArrayList allArgs = (ArrayList) this.pathInCache.get(path);
        if (allArgs == null) {
            allArgs = new ArrayList();
            this.pathInCache.put(path, allArgs);
            collectPathArgs(path, path.getSrcClockElements(), allArgs);
        }
        return allArgs;
    }

    private AbstractList pathSegmentOutArgs(TimingPath path) {
        ArrayList allArgs = (ArrayList) this.pathOutCache.get(path);
        if (allArgs == null) {
            allArgs = new ArrayList();
            this.pathOutCache.put(path, allArgs);
            collectPathArgs(path, path.getDstClockElements(), allArgs);
        }
        return allArgs;
    }

    /**
     * Each pair from collectPairs contributes the arguments of both ends, in pair order.
     */
    private void collectPathArgs(TimingPath path, Collection segments, ArrayList allArgs) {
        ArrayList pairs = new ArrayList();
        // collectPairs fills pairs from the given elements. Each pair's two ends are then resolved
        // through getSelectionArgs, so any object kind that method handles can appear.
        path.collectPairs(segments, pairs);
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            AbstractList pairArgs = null;
            Pair pair = (Pair) it.next();
            Selectable obj1 = (Selectable) pair.getObj1();
            pairArgs = getSelectionArgs(obj1);
            allArgs.addAll(pairArgs);
            Selectable obj2 = (Selectable) pair.getObj2();
            pairArgs = getSelectionArgs(obj2);
            allArgs.addAll(pairArgs);
        }
    }

    /**
     * Only the TimingPath nodes of the group contribute; other nodes are ignored.
     */
    private AbstractList selectionGroupArgs(SelectionGroup group) {
        ArrayList allArgs = new ArrayList();
        Iterator it = group.getNodes().iterator();
        while (it.hasNext()) {
            Object path = it.next();
            if (path instanceof TimingPath) {
                AbstractList pathArgs = pathArgs((TimingPath) path);
                allArgs.addAll(pathArgs);
            }
        }
        return allArgs;
    }

    /**
     * Unlike pathArgs, which addresses the objects on a path, this returns Nlview segment
     * arguments for the routes traced between them. CDC reports add the clock-element routes after
     * the main path.
     */
    public ArrayList timingArgs(TimingPath timingPath) {
        ArrayList args = new ArrayList();
        args.addAll(segmentArgsOf(timingPath.getPathElements()));
        if (timingPath.isCdcReport()) {
            args.addAll(segmentArgsOf(timingPath.getSrcClockElements()));
            args.addAll(segmentArgsOf(timingPath.getDstClockElements()));
        }
        return args;
    }

    /**
     * Traces routes between the floorplan item's timing references, using the same pairing rule as
     * for timing paths.
     */
    public ArrayList floorplanArgs(FloorplanItem floorplanItem) {
        return segmentArgsOf(floorplanItem.getTimingRefs());
    }

    /**
     * This pairs each terminal or inst-term segment with the next one, but only after a net delay
     * element has been seen, and collects the route between them. For example, [T1, N, T2] routes
     * T1 to T2; after routing, both lastSegment and startPostRouteInst are reset.
     */
    private ArrayList segmentArgsOf(ArrayList segments) {
        TimingObject lastSegment = null;
        TimingObject startPostRouteInst = null;
        ArrayList routeArgList = new ArrayList();
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            TimingObject segment = (TimingObject) it.next();
            if (segment.isNetDelay()) {
                startPostRouteInst = segment;
            }
            if (segment.isTerminal() || segment.hasInstTerm()) {
                // Until a net delay element is seen, lastSegment is overwritten by each new
                // terminal. The route therefore starts at the last terminal before that element.
                if (lastSegment == null || startPostRouteInst == null) {
                    lastSegment = segment;
                } else {
                    Element2 routeFrom = null;
                    Element2 routeTo = null;
                    if (lastSegment.isTerminal()) {
                        routeFrom = lastSegment.getTerm();
                    } else if (lastSegment.hasInstTerm()) {
                        routeFrom = lastSegment.getInstTerm();
                    }
                    if (segment.isTerminal()) {
                        routeTo = segment.getTerm();
                    } else if (segment.hasInstTerm()) {
                        routeTo = segment.getInstTerm();
                    }
                    // A route is traced only when both ends resolve to a terminal or an inst term.
                    // Either way, both markers are reset below, so the next terminal starts a new
                    // pair.
                    if (routeFrom != null && routeTo != null) {
                        NetSegList collector = new NetSegList();
                        this.netlist.getFloorplanView().traceBetween(lastSegment, segment, collector);
                        routeArgList.addAll(routeArgs(collector));
                    }
                    lastSegment = null;
                    startPostRouteInst = null;
                }
            }
        }
        return routeArgList;
    }

    /**
     * Both ends of each pin pair are addressed: terminal ends as hierarchical pins and
     * instance-pin ends as pins. An end of any other kind adds nothing.
     */
    private AbstractList pairArgs(FacetPopupBase classItem) {
        ArrayList args = new ArrayList();
        Collection pairs = classItem.getPinPairs();
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            if (pair.getObj1() instanceof TerminalObject) {
                AbstractList l1 = hierPinArgs((Terminal) pair.getObj1());
                args.addAll(l1);
            } else if (pair.getObj1() instanceof InstTerm) {
                AbstractList l12 = pinArgs((InstTerm) pair.getObj1());
                args.addAll(l12);
            }
            if (pair.getObj2() instanceof TerminalObject) {
                AbstractList l2 = hierPinArgs((Terminal) pair.getObj2());
                args.addAll(l2);
            } else if (pair.getObj2() instanceof InstTerm) {
                AbstractList l22 = pinArgs((InstTerm) pair.getObj2());
                args.addAll(l22);
            }
        }
        return args;
    }

    /**
     * Walks every load-port list of the clock network in enumeration order. Instance pins are
     * addressed as pins and terminals as hierarchical pins.
     */
    private AbstractList clockNetworkArgs2(ClockNetwork clockItem) {
        ArrayList args = new ArrayList();
        Enumeration bank = clockItem.enumerateLoadPorts();
        while (bank.hasMoreElements()) {
            List pins = (List) bank.nextElement();
            Iterator it = pins.iterator();
            while (it.hasNext()) {
                // Each element is cast to Selectable first, so a list element that is not
                // Selectable throws ClassCastException.
                Object pin = (Selectable) it.next();
                if (pin instanceof InstTerm) {
                    InstTerm instTerm = (InstTerm) pin;
                    AbstractList l1 = pinArgs(instTerm);
                    args.addAll(l1);
                } else if (pin instanceof TerminalObject) {
                    AbstractList l2 = hierPinArgs((TerminalObject) pin);
                    args.addAll(l2);
                }
            }
        }
        return args;
    }

    /**
     * Addressed by the signal's own name, with no scope or hierarchy conversion. portBusArgs does
     * the same for a signal bus.
     */
    private AbstractList portArgs(Signal port) {
        ArrayList args = new ArrayList();
        String pinType = "port";
        NlviewArgList pinArg = new NlviewArgList();
        pinArg.append(pinType);
        pinArg.append(port.getName());
        args.add(pinArg);
        return args;
    }

    private AbstractList portBusArgs(SignalBus portBus) {
        ArrayList args = new ArrayList();
        String pinType = "portBus";
        NlviewArgList pinArg = new NlviewArgList();
        pinArg.append(pinType);
        pinArg.append(portBus.getName());
        args.add(pinArg);
        return args;
    }

    /**
     * Only renames the Nlview component. setLogFile2 is the method that sends Nlview's logfile
     * command.
     */
    public void setLogFile(String fileName) {
        this.schematic.nlview.setName(fileName);
    }

    /**
     * Sets print mode 1, print scale 2 and highlight printing on the shared Nlview, and returns
     * the Nlview itself as the Printable. These settings stay on the widget after the job.
     */
    @Override
    public Printable getPrintable() {
        Nlview nv = this.schematic.nlview;
        nv.setPrintMode(1);
        nv.setPrintScale(2);
        nv.setPrintHi(true);
        return nv;
    }

    /**
     * The zoom, and the schematic coordinate of view point (0,0), are captured before printing and
     * put back afterward. A PrinterException is shown in an error dialog and does not skip the
     * restore.
     */
    public void printSchematic(PrinterJob job) {
        float zoom = this.schematic.getScaleFactor();
        Point originalScrollPos = this.schematic.convertCoords(0, 0);
        try {
            job.print();
        } catch (PrinterException e) {
            String errMsg = "Printer job failed: " + Strings.stripNewLines(e.getMessage(), " ");
            MessageDialogs.showError(getMainWindow(), errMsg, HSystem.getAppName(), 0);
        }
        this.schematic.setZoom(zoom);
        this.schematic.execute4("scrollpos", "-db", Integer.toString(originalScrollPos.x), Integer.toString(originalScrollPos.y));
    }

    protected void beforeToolbarHook() {
    }

    /**
     * Buttons added with this view as listener deliver their command strings, such as "refresh" or
     * "expandinside", to actionPerformed. The command names here must match the cases there.
     */
    private ToolBar createToolBar() {
        beforeToolbarHook();
        this.m_toolBar = new ToolBar(ViewType.SCHEMATIC, this, this.m_baseTab);
        this.m_toolBar.setOrientation(SwingConstants.VERTICAL);
        // ms_tipUseCaption is a static value set immediately before the button it belongs to. Keep
        // each assignment next to its addButton call when reordering buttons.
        HResourceUtils.ms_tipUseCaption = "Previous schematic";
        this.m_toolBar.addButton("previousview", "Previous", ResourceStrings2.SchematicView_PREVIOUS, this, this, "_schematic_view");
        HResourceUtils.ms_tipUseCaption = "Next schematic";
        this.m_toolBar.addButton("nextview", "Next", ResourceStrings2.SchematicView_NEXT, this, this, "_schematic_view");
        this.m_toolBar.addSeparator();
        // This view is removed as action listener right after each of these buttons is added, so
        // zoom, fit, select-area and auto-fit clicks do not reach actionPerformed through these
        // buttons.
        this.m_toolBar.addCommandButton(ActionCommand.ZOOM_IN, this, "_schematic_view").removeActionListener(this);
        this.m_toolBar.addCommandButton(ActionCommand.ZOOM_OUT, this, "_schematic_view").removeActionListener(this);
        this.m_toolBar.addCommandButton(ActionCommand.ZOOM_FIT, this, "_schematic_view").removeActionListener(this);
        this.m_toolBar.addSeparator();
        this.selectAreaButton = this.m_toolBar.addToggleButton(ActionCommand.SELECT_AREA, this, "_schematic_view");
        this.selectAreaButton.removeActionListener(this);
        if (!HLookAndFeel.isSyntheticaLNF()) {
            this.m_toolBar.addCommandButton(ActionCommand.FIT_SELECTION, this, "_schematic_view").removeActionListener(this);
        }
        JideButton autoButton = this.m_toolBar.createPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_SCHEMATIC_VIEW", false, false);
        autoButton.removeActionListener(this);
        // Regression runs outside robot mode start with auto-fit selection switched on.
        if (HSystem.isRegressionNonRobotMode()) {
            autoButton.setSelected(true);
        }
        this.m_toolBar.addSeparator();
        // Under Synthetica the expand and collapse buttons are left out.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            HResourceUtils.ms_tipUseCaption = "Expand all logic inside selected Cell";
            this.m_toolBar.addButton("expandinside", "Expand All", ResourceStrings2.SchematicView_EXPAND_ALL, this, this, "_schematic_view");
            HResourceUtils.ms_tipUseCaption = "Collapse all logic inside selected cell";
            this.m_toolBar.addButton("collapseinside", "Collapse All", ResourceStrings2.SchematicView_COLLAPSE_ALL, this, this, "_schematic_view");
            this.m_toolBar.addSeparator();
        }
        this.autoHidePinsButton = this.m_toolBar.addToggleButton("autohidepins", "Toggle autohide pins for selected cells", ResourceStrings2.SchematicView_TOGGLE_AUTOHIDE_PINS_FOR_SELECTED_CELLS, false);
        this.autoHidePinsButton.addActionListener(new RefreshListener(this));
        HResourceUtils.ms_tipUseCaption = "Add selected elements to schematic";
        this.m_toolBar.addButton("addToSchematic", "Add", ResourceStrings2.SchematicView_ADD, this, this, "_schematic_view");
        HResourceUtils.ms_tipUseCaption = "Remove selected elements from schematic";
        // Remove stays enabled even when the selection is empty.
        this.m_toolBar.addButton("remove", "Remove", ResourceStrings2.SchematicView_REMOVE, this, this, "_schematic_view").setRequiresSelection(false);
        this.m_toolBar.addSeparator();
        // Delete is mapped to the "x" action. Minus is mapped to the "remove" action key.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "x");
        getActionMap().put("x", new DeleteAction(this));
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, 0), "remove");
        HResourceUtils.ms_tipUseCaption = "Regenerate schematic";
        this.m_toolBar.addButton("refresh", "Regenerate", ResourceStrings2.SchematicView_REGENERATE, this, this, "_schematic_view");
        // Only under Synthetica do the three hyperlink panels and the page navigation move into
        // the first toolbar panel. Only then is an options button created; in other look and feels
        // optionsButton stays null, which updateToolbar checks.
        if (HLookAndFeel.isSyntheticaLNF()) {
            this.m_toolBar.getPanel(0).add(this.leftPanel);
            this.m_toolBar.getPanel(0).add(this.middlePanel);
            this.m_toolBar.getPanel(0).add(this.rightPanel);
            this.m_toolBar.getPanel(0).add(this.pageNavPanel);
            this.m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
            this.optionsButton = this.m_toolBar.addOptionsButton();
            this.optionsButton.addActionListener(new ToggleListener(this));
        }
        // In magnify views the toolbar is hidden but still built, so fields such as
        // autoHidePinsButton are set in every view.
        this.m_toolBar.setVisible(!isMagnifyView());
        return this.m_toolBar;
    }

    public void onZoomChanged(boolean buttonState) {
    }

    public void onFitChanged(boolean buttonState) {
    }

    public boolean canExpandInside() {
        return this.viewState.isShowPrimitiveHierarchy();
    }

    public boolean canExpandOutside() {
        return this.viewState.isAutohidePrimitivePins();
    }

    /**
     * setHierFlags is called only when at least one option is on. Turning both options off leaves
     * the flags last sent to the panel in place.
     */
    final void applyHierFlags() {
        if (canExpandInside() || canExpandOutside()) {
            this.schematic.setHierFlags(canExpandInside(), canExpandOutside());
        }
    }

    /**
     * Instance pins and bus pins are replaced by their instance, and each non-leaf HierInstance is
     * passed to recordHiddenInstance. Does nothing unless the show-primitive-hierarchy option is
     * on.
     */
    final void unhideSelection(Collection objects) {
        if (canExpandInside()) {
            HierInstance inst = null;
            for (Selectable obj : (Collection<Selectable>) objects) {
                if (obj instanceof BusInstTerm) {
                    obj = ((BusInstTerm) obj).getInstance();
                } else if (obj instanceof AHInstTerm) {
                    obj = ((AHInstTerm) obj).getInstance();
                }
                if (obj instanceof HierInstance) {
                    inst = (HierInstance) obj;
                    if (!inst.isLeafInstance()) {
                        this.schematic.recordHiddenInstance(inst);
                    }
                }
            }
        }
    }

    public void refreshNlview() {
        this.schematic.refreshNetlistCache();
    }

    public void setLogFile2(String fileName) {
        this.schematic.execute("logfile", fileName);
    }

    public void expandHierarchy() {
        this.schematic.addListener();
    }

    public void collapseHierarchy() {
        this.schematic.removeListener();
    }

    public void clearFlags() {
        this.schematic.clearView();
    }

    /**
     * Attaches a netlist only when the panel has no hierarchy yet. The one attached is
     * this.netlist in both branches, whatever the selection holds.
     */
    final void ensureNetlistLoaded(Collection selection) {
        if (this.schematic.getHierarchy() == null) {
            boolean timing = false;
            boolean floorplan = false;
            for (Object obj : selection) {
                if (obj instanceof TimingPath) {
                    timing = true;
                } else if (obj instanceof Floorplan) {
                    floorplan = true;
                }
            }
            Netlist nl = null;
            if (timing) {
                nl = this.netlist;
            } else {
                nl = this.netlist;
            }
            this.schematic.attachHierarchy(nl);
        }
    }

    /**
     * The hierarchy is ensured before the task is created, so HubGenerateTask finds a netlist
     * attached. The panel's runTask decides when the task runs. Either callback may be null;
     * runWithCallback passes null for failure.
     */
    public void runWithCallbacks(Collection selection, Runnable successTask, Runnable failureTask) {
        ensureNetlistLoaded(selection);
        HubGenerateTask task = new HubGenerateTask(this, selection, successTask, failureTask);
        this.schematic.runTask(task);
    }

    public void runWithCallback(Collection selection, Runnable successTask) {
        runWithCallbacks(selection, successTask, null);
    }

    /**
     * Runs the generate task on the calling thread instead of through the panel's task runner.
     */
    public void runTaskNow(Collection selection) {
        ensureNetlistLoaded(selection);
        HubGenerateTask task = new HubGenerateTask(this, selection, null, null);
        try {
            task.runTask();
            // endTask(DONE) is reached only when runTask returns normally. A
            // CommandFailedException skips it and is otherwise ignored.
            task.endTask(TaskStatus.DONE);
        } catch (Exception e) {
            // The engine throws CommandFailedException through the task, which declares none;
            // anything else goes on up.
            if (!(e instanceof CommandFailedException))
                throw e;
        }
    }

    /**
     * Sends "ictrl add" commands for one object and for what it brings with it. Timing paths and
     * groups add their elements and routes, facet pairs and clock networks add their pins and
     * links, and signals recurse on their terminal. coneFlags records the hierarchy instances
     * addHierToCone has already sent, so sharing one set across calls sends each parent once. Null
     * objects are ignored.
     */
    public void addToCone(Selectable obj, HashSet coneFlags) {
        if (obj == null) {
            return;
        }
        if (obj instanceof TimingPath) {
            addTimingToCone((TimingPath) obj, coneFlags);
        } else if (obj instanceof SelectionGroup) {
            addGroupToCone((SelectionGroup) obj, coneFlags);
        } else if (obj instanceof FloorplanItem) {
            addFloorplanItemToCone((FloorplanItem) obj, coneFlags);
        } else if (obj instanceof FacetPopupBase) {
            addPairsToCone((FacetPopupBase) obj, coneFlags);
        } else if (obj instanceof ClockNetwork) {
            addClockToCone((ClockNetwork) obj, coneFlags);
        } else if (obj instanceof ui.data.ahier.Netlist) {
            // A whole netlist starts the panel's asynchronous module add and does not use
            // coneFlags.
            getSchematicView().addModuleAsync();
        } else if (obj instanceof Signal) {
            addToCone(((Signal) obj).getTerm(), coneFlags);
        } else if (obj instanceof SignalBus) {
            addPortBusNameToCone((SignalBus) obj);
        } else if (obj instanceof Element2) {
            Element2 hobj = (Element2) obj;
            ui.data.ahier.Netlist nl = getSchematicView().getHierarchy();
            // Hierarchy objects not contained in the panel's attached hierarchy are skipped. The
            // bus checks below come before their single-bit counterparts, so an object of both
            // types takes the bus branch.
            if (!nl.contains2(hobj)) {
                return;
            }
            if (hobj instanceof BusNet) {
                addBusToCone((BusNet) hobj, coneFlags);
            } else if (hobj instanceof AHNet) {
                addNetToCone((AHNet) hobj, coneFlags);
            } else if (hobj instanceof BusTerminal) {
                BusTerminal bus = (BusTerminal) hobj;
                // A terminal or bus terminal in the top view is added as a port. Deeper ones only
                // get their enclosing instances through addHierToCone, which adds nothing unless
                // the primitive hierarchy is shown.
                if (nl.getParentView(bus).equals(nl.getTopView())) {
                    addPortBusToCone(bus, coneFlags);
                } else {
                    addHierToCone((Element2) bus, coneFlags);
                }
            } else if (hobj instanceof Terminal) {
                Terminal pin = (Terminal) hobj;
                if (nl.getParentView(pin).equals(nl.getTopView())) {
                    addPortToCone(pin, coneFlags);
                } else {
                    addHierToCone((Element2) pin, coneFlags);
                }
            } else if (hobj instanceof AHInstance) {
                AHInstance inst = (AHInstance) hobj;
                // Instances that PrimUtils reports as VCC or ground are not added as instances;
                // all other instances are added with the unautohide flag. For a constant instance,
                // the first pin is read without checking hasNext and then cast to InstTerm, so
                // such an instance must have at least one pin of that class.
                if (!archutilsi.PrimUtils_isVCC(inst.getCPtr(), this.netlist.getCPtr()) && !archutilsi.PrimUtils_isGround(inst.getCPtr(), this.netlist.getCPtr())) {
                    addInstToConeFlagged(inst, coneFlags, true);
                } else {
                    // constant drivers are represented by the net they drive
                    Net net = ((InstTerm) inst.createInstTermIter().nextInstTerm()).getNet();
                    if (net != null) {
                        addNetToCone(net, coneFlags);
                    }
                }
            } else if (hobj instanceof BusInstTerm) {
                // A pin adds only its instance, without the unautohide flag that directly selected
                // instances get.
                addInstToCone(((BusInstTerm) hobj).getInstance(), coneFlags);
            } else if (hobj instanceof AHInstTerm) {
                addInstToCone(((AHInstTerm) hobj).getInstance(), coneFlags);
            }
        }
    }

    /**
     * Mirrors timingArgs: the main path, plus the clock elements for CDC reports. Each list is
     * handled in its own call, so route links never span two lists.
     */
    private void addTimingToCone(TimingPath timingPath, HashSet coneFlags) {
        addWiresToCone(timingPath.getPathElements(), coneFlags);
        if (timingPath.isCdcReport()) {
            addWiresToCone(timingPath.getSrcClockElements(), coneFlags);
            addWiresToCone(timingPath.getDstClockElements(), coneFlags);
        }
    }

    private void addGroupToCone(SelectionGroup groupItem, HashSet coneFlags) {
        Iterator it = groupItem.getNodes().iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof TimingPath) {
                addTimingToCone((TimingPath) item, coneFlags);
            }
        }
    }

    /**
     * With only these two elements, addWiresToCone adds each end that is a terminal or an instance
     * segment. It never adds a route link, since a link needs a net-delay element between two such
     * ends.
     */
    private void addFloorplanItemToCone(FloorplanItem floorplanItem, HashSet coneFlags) {
        ArrayList segments = new ArrayList();
        segments.add(floorplanItem.getStartRef());
        segments.add(floorplanItem.getEndRef());
        addWiresToCone(segments, coneFlags);
    }

    /**
     * Terminals and instance segments are added directly. Net delay elements arm routing,
     * invisible segments are skipped, and any other kind throws. After a net delay element, the
     * next added segment links back to the previous one.
     */
    private void addWiresToCone(ArrayList segments, HashSet coneFlags) {
        TimingObject lastSegment = null;
        TimingObject startPostRouteInst = null;
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            TimingObject segment = (TimingObject) it.next();
            if (segment.isTerminal()) {
                addToCone(segment.getTerm(), coneFlags);
            } else if (!segment.hasInstTerm() && !segment.hasInstance()) {
                if (segment.isNetDelay()) {
                    startPostRouteInst = segment;
                    continue;
                }
                if (segment.isInvisible()) {
                    continue;
                }
                HSystem.throwException("addPathToCone: Unknown type: " + segment.toString());
            } else {
                addToCone(segment.getInstance(), coneFlags);
            }
            // Example [T1, N, I2, T3]: T1 is added and remembered, and N arms routing. I2 is added
            // and linked back to T1, which resets both markers. T3 is then added and remembered,
            // with no link.
            if (lastSegment != null && startPostRouteInst != null) {
                addSegmentLinks(lastSegment, segment);
                startPostRouteInst = null;
                lastSegment = null;
                continue;
            }
            lastSegment = segment;
        }
    }

    /**
     * For each pair, terminal ends are added as ports, instance-pin ends as their instances, and
     * then the route traced between the two ends. Both ends are cast to Element2, so a pair
     * holding anything else throws ClassCastException.
     */
    private void addPairsToCone(FacetPopupBase classItem, HashSet coneFlags) {
        Collection pairs = classItem.getPinPairs();
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            Element2 obj1 = (Element2) pair.getObj1();
            Element2 obj2 = (Element2) pair.getObj2();
            if (obj1 instanceof TerminalObject) {
                addPortToCone((TerminalObject) obj1, coneFlags);
            }
            if (obj2 instanceof TerminalObject) {
                addPortToCone((TerminalObject) obj2, coneFlags);
            }
            if (obj1 instanceof InstTerm) {
                addInstToCone(((InstTerm) obj1).getInstance2(), coneFlags);
            }
            if (obj2 instanceof InstTerm) {
                addInstToCone(((InstTerm) obj2).getInstance2(), coneFlags);
            }
            addConeLinks(obj1, obj2);
        }
    }

    /**
     * Runs only when the base tab is a PABaseTab with a floorplan. Load-port objects are paired in
     * order: an instance pin or terminal either opens a pair or closes the open one, nets are
     * passed over, and any other object drops the open end. For [P1, N, P2, X, P3] the only pair
     * is (P1, P2), and P3 is left open. An open end is added on its own only when no pair was
     * formed.
     */
    private void addClockToCone(ClockNetwork clockItem, HashSet coneFlags) {
        if ((this.m_baseTab instanceof PABaseTab ? ((PABaseTab) this.m_baseTab).getFloorplan() : null) == null) {
            return;
        }
        ArrayList classItems = new ArrayList();
        Enumeration bank = clockItem.enumerateLoadPorts();
        Element2 lastObj = null;
        while (bank.hasMoreElements()) {
            List pins = (List) bank.nextElement();
            Iterator it = pins.iterator();
            while (it.hasNext()) {
                Object pin = (Selectable) it.next();
                if (pin instanceof Signal) {
                    pin = ((Signal) pin).getTerm();
                }
                if ((pin instanceof InstTerm) || (pin instanceof TerminalObject)) {
                    if (lastObj != null) {
                        classItems.add(new Pair(lastObj, (Element2) pin));
                        lastObj = null;
                    } else {
                        lastObj = (Element2) pin;
                    }
                } else if (!(pin instanceof Net)) {
                    lastObj = null;
                }
            }
        }
        if (classItems.size() > 0) {
            FacetPopupBase item = new FacetPopupBase(classItems);
            addPairsToCone(item, coneFlags);
        } else if (lastObj != null) {
            addToCone((Selectable) lastObj, coneFlags);
            if (lastObj instanceof InstTerm) {
                InstTerm pin2 = (InstTerm) lastObj;
                if (pin2.getNet() != null) {
                    addToCone((Selectable) pin2.getNet(), coneFlags);
                }
            }
        }
    }

    /**
     * Adds the enclosing instances of an object, outermost first, because the method recurses on
     * the parent before sending it. Each instance is sent at most once per coneFlags set. Nothing
     * is added unless the primitive-hierarchy option is on.
     */
    private void addHierToCone(Element2 hobj, HashSet coneFlags) {
        if (!this.viewState.isShowPrimitiveHierarchy()) {
            return;
        }
        ui.data.ahier.Netlist nl = getSchematicView().getHierarchy();
        AHInstance inst = nl.getParentInstance(hobj);
        if (inst != null && nl.contains2(inst) && !coneFlags.contains(inst)) {
            addHierToCone((Element2) inst, coneFlags);
            coneFlags.add(inst);
            sendIctrlAdd(nlviewNameOf(nl, inst), "inst");
        }
    }

    private void addInstToCone(AHInstance hobj, HashSet coneFlags) {
        addInstToConeFlagged(hobj, coneFlags, false);
    }

    /**
     * The instance's parents are sent first, then the instance. When flag is true and the instance
     * is neither leaf nor black box, it is also sent "flag -unautohide".
     */
    private void addInstToConeFlagged(AHInstance hobj, HashSet coneFlags, boolean flag) {
        addHierToCone((Element2) hobj, coneFlags);
        String instName = nlviewNameOf(getSchematicView().getHierarchy(), hobj);
        sendIctrlAdd(instName, "inst");
        if (flag && !hobj.isLeafInstance() && !hobj.isHierBlackBox()) {
            NlviewArgList flagArg = new NlviewArgList();
            flagArg.set("inst", instName, instName);
            this.schematic.execute("flag", "-unautohide", flagArg.merge());
        }
    }

    /**
     * Parents first through addHierToCone, then the terminal itself as a "port", under the name
     * nlviewNameOf gives it.
     */
    private void addPortToCone(Terminal hobj, HashSet coneFlags) {
        addHierToCone((Element2) hobj, coneFlags);
        sendIctrlAdd(nlviewNameOf(getSchematicView().getHierarchy(), hobj), "port");
    }

    private void addPortBusToCone(BusTerminal hobj, HashSet coneFlags) {
        addHierToCone((Element2) hobj, coneFlags);
        sendIctrlAdd(nlviewNameOf(getSchematicView().getHierarchy(), hobj), "portBus");
    }

    /**
     * Sent by the signal bus's own name, with no hierarchy walk and without coneFlags.
     */
    private void addPortBusNameToCone(SignalBus bus) {
        sendIctrlAdd(bus.getName(), "portBus");
    }

    /**
     * The bus's enclosing instances are added first, then each bit as a separate net with its
     * instances and ports.
     */
    private void addBusToCone(BusNet hobj, HashSet coneFlags) {
        addHierToCone((Element2) hobj, coneFlags);
        NetIter bitIter = hobj.bitIterator();
        while (bitIter.hasNext()) {
            addNetToCone(bitIter.nextNet(), coneFlags);
        }
    }

    /**
     * Sends "ictrl add {type name}" to the headless Nlview when the panel has one, and to the
     * visible widget otherwise. On NlviewException the object is mapped through all layers with
     * "ictrl layer * unmap". If that yields a different, single argument list, the add is tried
     * once more; otherwise the exception is logged.
     */
    final void sendIctrlAdd(String name, String type) {
        NlviewArgList netListArg = new NlviewArgList();
        netListArg.set(type, name);
        try {
            if (this.schematic.getHeadless() != null) {
                this.schematic.getHeadless().command("ictrl", "add", netListArg.merge());
            } else {
                this.schematic.nlview.command("ictrl", "add", netListArg.merge());
            }
        } catch (NlviewException e) {
            // the object may live in another layer; map it and retry once
            try {
                String mapped;
                if (this.schematic.getPrintNlview() != null) {
                    mapped = this.schematic.runPrintCommand("ictrl layer * unmap {" + netListArg.merge() + "}", false);
                } else {
                    mapped = this.schematic.execute5("ictrl", "layer", "*", "unmap", netListArg.merge());
                }
                // The reply's outer braces are stripped before comparing, so a reply "{inst u1}"
                // is compared as "inst u1" with the merged request. Equality means no layer mapped
                // the object, and a reply of two characters or fewer also counts as nothing
                // mapped.
                if (mapped.length() > 2 && !netListArg.merge().equals(mapped.substring(1, mapped.length() - 1))) {
                    netListArg.split(mapped);
                    // Only a single mapped object is retried, and the retry goes through the
                    // panel's execute, not through the headless Nlview.
                    if (netListArg.length() == 1) {
                        this.schematic.execute("ictrl", "add", netListArg.item(0));
                    }
                } else {
                    HSystem.debug(e);
                }
            } catch (NlviewArgListException e2) {
            }
        }
    }

    /**
     * Only HierInstance objects can be internal; any other instance type gives false.
     */
    private boolean isInternal(AHInstance inst) {
        if ((inst instanceof HierInstance) && this.netlist.isInternalInstance((HierInstance) inst)) {
            return true;
        }
        return false;
    }

    /**
     * Sends, in this order: the net's enclosing instances, then each instance on it that is
     * neither internal nor a VCC or ground primitive, then the net's terminals as ports when the
     * net is in the top view, and finally the net itself unless it is external to the hierarchy.
     */
    void addNetToCone(AHNet hobj, HashSet coneFlags) {
        addHierToCone((Element2) hobj, coneFlags);
        AHInstTermIter instTermBitIter = hobj.createInstTermIter();
        while (instTermBitIter.hasNext()) {
            AHInstance inst = instTermBitIter.nextInstTerm().getInstance();
            if (inst != null && !isInternal(inst) && !archutilsi.PrimUtils_isVCC(inst.getCPtr(), this.netlist.getCPtr()) && !archutilsi.PrimUtils_isGround(inst.getCPtr(), this.netlist.getCPtr())) {
                addInstToCone(inst, coneFlags);
            }
        }
        ui.data.ahier.Netlist nl = getSchematicView().getHierarchy();
        boolean isTop = nl.getParentView((Element2) hobj).equals(nl.getTopView());
        TerminalIter termIter = hobj.createTerminalIter();
        while (termIter.hasNext()) {
            Terminal pinLn = termIter.next();
            if (isTop) {
                addPortToCone(pinLn, coneFlags);
            }
        }
        if (!hobj.isExternal(nl)) {
            sendIctrlAdd(nlviewNameOf(nl, hobj), "net");
        }
    }

    /**
     * Element-level routes use traceBetweenHiers, while addSegmentLinks uses traceBetween on
     * timing objects. Both feed the same route-argument conversion.
     */
    private void addConeLinks(Element2 startSegment, Element2 endSegment) {
        NetSegList collector = new NetSegList();
        this.netlist.getFloorplanView().traceBetweenHiers(startSegment, endSegment, collector);
        addRouteLinks(collector);
    }

    private void addSegmentLinks(TimingObject startLinkSegment, TimingObject endLinkSegment) {
        NetSegList linkSegmentArgs = new NetSegList();
        this.netlist.getFloorplanView().traceBetween(startLinkSegment, endLinkSegment, linkSegmentArgs);
        addRouteLinks(linkSegmentArgs);
    }

    /**
     * Each traced segment becomes an "ictrl add" of its segment arguments, and empty ones are
     * skipped. Unlike sendIctrlAdd, a failure here is not retried through layer mapping.
     */
    private void addRouteLinks(NetSegList collector) {
        for (NlviewArgList segment : (ArrayList<NlviewArgList>) routeArgs(collector)) {
            if (segment != null && segment.length() > 0) {
                commandNlviewArgs("ictrl", "add", segment.merge());
            }
        }
    }

    /**
     * Segment arguments are built against the top view, and segments that segmentArgs turns into
     * null are dropped.
     */
    private ArrayList routeArgs(NetSegList collector) {
        Cellview topView = getSchematicView().getHierarchy().getTopView();
        NetSegIter segIter = collector.createSegIter();
        ArrayList args = new ArrayList();
        while (segIter.hasNext()) {
            NlviewArgList segment = segmentArgs(segIter.nextSegment(), topView);
            if (segment != null) {
                args.add(segment);
            }
        }
        return args;
    }

    /**
     * The Nlview argument lists that address the element of one hierarchical path node (an
     * instance pin, terminal or instance) on the schematic.
     */
    AbstractList getSegmentArgs(PathNode segment) {
        Element2 element = segment.getElement();
        if (!(element instanceof Selectable)) {
            return new ArrayList();
        }
        return getSelectionArgs((Selectable) element);
    }

    /**
     * One Nlview argument list holding every object that addresses the path node's element. The
     * names are given from the top view, as getSelectionArgs gives them, whatever the context.
     */
    public NlviewArgList nlviewArgsOf(PathNode node, Cellview context) {
        NlviewArgList args = new NlviewArgList();
        Iterator it = getSegmentArgs(node).iterator();
        while (it.hasNext()) {
            args.append(((NlviewArgList) it.next()).merge());
        }
        return args;
    }

    /**
     * Builds one Nlview segment argument list for a routed wire between two pins; a null context
     * means the top view. A terminal end is "flat" when it lies in the context view, and is then
     * named alone. Otherwise it is named as a pin of its parent instance. The kind word follows
     * the two ends: "segm" for two instance pins, "segm1io" or "segm1h" for a terminal and a pin,
     * and "segm0io", "segm0h" or "segm1h" for two terminals.
     */
    public NlviewArgList segmentArgs(FloorplanItem segment, Cellview context) {
        ui.data.ahier.Netlist nl = getSchematicView().getHierarchy();
        if (context == null) {
            context = nl.getTopView();
        }
        Element2 fromObj = segment.getFromElement();
        Element2 toObj = segment.getToElement();
        boolean fromFlat = false;
        boolean toFlat = false;
        String fromName = nl.getName2(fromObj);
        String toName = nl.getName2(toObj);
        NlviewArgList segmentArg = new NlviewArgList();
        String fromPath;
        String netName;
        // The net name is always taken from the from end; the net of the to end is not consulted.
        if (fromObj instanceof InstTerm) {
            InstTerm terminal = (InstTerm) fromObj;
            fromPath = nlviewNameOf(nl, terminal.getInstance2());
            netName = nlviewNameOf(nl, terminal.getNet());
        } else if (fromObj instanceof TerminalObject) {
            fromPath = nlviewNameOf(nl, fromObj);
            TerminalObject terminal2 = (TerminalObject) fromObj;
            netName = nlviewNameOf(nl, terminal2.getNet());
            // A terminal whose parent view is the context stays flat. A terminal in a lower
            // cellview with parent instance u1 has its path replaced by u1's name, so it is
            // addressed as a pin of u1.
            if (context.equals(nl.getParentView(terminal2))) {
                fromFlat = true;
            } else {
                AHInstance inst2 = nl.getParentInstance(terminal2);
                if (inst2 != null) {
                    fromPath = nlviewNameOf(nl, inst2);
                }
            }
        } else {
            HSystem.throwException("Unknown FROM type");
            return null;
        }
        String toPath;
        if (toObj instanceof InstTerm) {
            toPath = nlviewNameOf(nl, ((InstTerm) toObj).getInstance2());
        } else if (toObj instanceof TerminalObject) {
            toPath = nlviewNameOf(nl, toObj);
            TerminalObject terminal4 = (TerminalObject) toObj;
            if (context.equals(nl.getParentView(terminal4))) {
                toFlat = true;
            } else {
                AHInstance inst4 = nl.getParentInstance(terminal4);
                if (inst4 != null) {
                    toPath = nlviewNameOf(nl, inst4);
                }
            }
        } else {
            HSystem.throwException("Unknown TO type");
            return null;
        }
        // In the mixed cases the terminal end is written first. For example, from pin A of u1 to a
        // flat port P gives segm1io with the net, P, u1 and A.
        if ((fromObj instanceof InstTerm) && (toObj instanceof InstTerm)) {
            segmentArg.set("segm", netName, fromPath, fromName, toPath, toName);
        } else if ((fromObj instanceof TerminalObject) && (toObj instanceof InstTerm)) {
            if (fromFlat) {
                segmentArg.set("segm1io", netName, fromName, toPath, toName);
            } else {
                segmentArg.set("segm1h", netName, fromPath, fromName, toPath, toName);
            }
        } else if ((fromObj instanceof InstTerm) && (toObj instanceof TerminalObject)) {
            if (toFlat) {
                segmentArg.set("segm1io", netName, toName, fromPath, fromName);
            } else {
                segmentArg.set("segm1h", netName, toPath, toName, fromPath, fromName);
            }
        } else if ((fromObj instanceof TerminalObject) && (toObj instanceof TerminalObject)) {
            // When only one of two terminals is flat, the hierarchical end comes first and the
            // flat end second.
            if (fromFlat && toFlat) {
                segmentArg.set("segm0io", netName, fromName, toName);
            } else if (fromFlat) {
                segmentArg.set("segm1h", netName, toPath, toName, fromPath, fromName);
            } else if (toFlat) {
                segmentArg.set("segm1h", netName, fromPath, fromName, toPath, toName);
            } else {
                segmentArg.set("segm0h", netName, fromPath, fromName, toPath, toName);
            }
        }
        // An empty list is returned as null, so routeArgs drops it.
        return segmentArg.length() > 0 ? segmentArg : null;
    }

    /**
     * Returns isTooLarge for the bits of a bus pin, bus net or bus terminal, or for the pins of an
     * instance. True means a count exceeded a limit and the size check confirmed it. Any other
     * selectable gives false.
     */
    final boolean hasSelectableTarget(Selectable selectable) {
        Netlist nl = this.netlist;
        if (selectable instanceof BusInstTerm) {
            BusInstTerm busObject = (BusInstTerm) selectable;
            Collection objects = new ArrayList(1024);
            AHInstTermIter iter = busObject.createInstTermBitIter();
            while (iter.hasNext()) {
                objects.add(iter.nextInstTerm());
            }
            return isTooLarge(objects, this, nl);
        }
        if (selectable instanceof BusNet) {
            Collection netBits = new ArrayList(1024);
            NetIter netIter = ((BusNet) selectable).bitIterator();
            while (netIter.hasNext()) {
                netBits.add(netIter.nextNet());
            }
            return isTooLarge(netBits, this, nl);
        }
        if (selectable instanceof BusTerminal) {
            Collection terminalBits = new ArrayList(1024);
            TerminalIter terminalIter = ((BusTerminal) selectable).createTerminalBitIter();
            while (terminalIter.hasNext()) {
                terminalBits.add(terminalIter.next());
            }
            return isTooLarge(terminalBits, this, nl);
        }
        if (selectable instanceof AHInstance) {
            ArrayList instTerms = new ArrayList(1024);
            AHInstTermIter instTermIter = ((AHInstance) selectable).createInstTermIter();
            while (instTermIter.hasNext()) {
                instTerms.add(instTermIter.nextInstTerm());
            }
            return isTooLarge(instTerms, this, nl);
        }
        return false;
    }

    /**
     * Both entry points queue a GenerateSchematicTask2 on the panel. The target variant passes
     * false for dashed and flaggedInsts, and true in the flag position that runConeFilter fills
     * with false.
     */
    public void runConeFilter(Collection selection, int direction, boolean dashed, boolean flaggedInsts, int targetPorts, int targetNets, boolean selectCone) {
        GenerateSchematicTask2 task = new GenerateSchematicTask2(this, selection, direction, dashed, false, flaggedInsts, targetPorts, targetNets, selectCone);
        this.schematic.runTask(task);
    }

    public void runTargetConeFilter(Collection selection, int direction, int targetPorts, int targetNets, boolean selectCone) {
        GenerateSchematicTask2 task = new GenerateSchematicTask2(this, selection, direction, false, true, false, targetPorts, targetNets, selectCone);
        this.schematic.runTask(task);
    }

    /**
     * Grows Nlview cones from one object with "ictrl addcone", one command per start direction.
     * Instances start inward, and also outward with dash; pins and terminals start by their
     * direction; nets start both ways. Returns false when Nlview gives no reply, and true
     * otherwise, including for object kinds it does not handle.
     */
    boolean collectConeArgs(Element2 hobj, int direction, boolean dash, boolean targetFlaggedInsts, Collection coneResult) {
        NlviewArgList insertedObjects = new NlviewArgList();
        ArrayList objectsToStart = new ArrayList();
        ui.data.ahier.Netlist nl = this.schematic.getHierarchy();
        Cellview cellview = this.schematic.getCurrentModule();
        String inArg = "-in";
        String outArg = "-out";
        if ((hobj instanceof AHInstTerm) || (hobj instanceof AHInstance) || (hobj instanceof Terminal) || (hobj instanceof AHNet)) {
            if (hobj instanceof AHInstance) {
                insertedObjects.set("inst", nlviewNameOf(nl, (AHInstance) hobj));
                this.schematic.unmapArgs(insertedObjects);
                objectsToStart.add(inArg);
                if (dash) {
                    objectsToStart.add(outArg);
                }
            } else if (hobj instanceof AHInstTerm) {
                AHInstTerm pin = (AHInstTerm) hobj;
                AHInstance inst2 = pin.getInstance();
                String pinName = nl.getName2(pin);
                insertedObjects.set("pin", nlviewNameOf(nl, inst2), pinName);
                // Without dash, an output instance pin grows no cone, and the method returns true
                // before any command is sent.
                if (!dash && pin.isOutput()) {
                    return true;
                }
                this.schematic.unmapArgs(insertedObjects);
                if (pin.isInout()) {
                    objectsToStart.add(inArg);
                    objectsToStart.add(outArg);
                } else {
                    // An input pin starts an "-in" cone and an output pin an "-out" cone.
                    objectsToStart.add(pin.isInput() ? inArg : outArg);
                }
            } else if (hobj instanceof Terminal) {
                AHInstance parentInst = nl.getParentInstance(hobj);
                String instName3 = null;
                if (parentInst != null) {
                    instName3 = nlviewNameOf(nl, parentInst);
                }
                Terminal pin2 = (Terminal) hobj;
                String pinName2 = nl.getName2(pin2);
                if (instName3 != null) {
                    insertedObjects.set("hierPin", instName3, pinName2);
                } else {
                    insertedObjects.set("port", pinName2);
                }
                if (pin2.getTermType() == TerminalType.INOUT) {
                    objectsToStart.add(inArg);
                    objectsToStart.add(outArg);
                } else {
                    // Terminal directions are the reverse of pins: an IN terminal starts "-out",
                    // and any other single-direction terminal starts "-in".
                    objectsToStart.add(pin2.getTermType() == TerminalType.IN ? outArg : inArg);
                }
            } else if (hobj instanceof AHNet) {
                insertedObjects.set("net", nlviewNameOf(nl, (AHNet) hobj));
                objectsToStart.add(inArg);
                objectsToStart.add(outArg);
            }
            // Commands are sent only when the panel has a hierarchy and a current module. For an
            // input pin, with dash false and a coneResult given, the command words are ictrl
            // addcone -in -report, followed by the merged pin arguments.
            if (nl != null && cellview != null) {
                for (String dir : (ArrayList<String>) objectsToStart) {
                    NlviewArgList args = new NlviewArgList();
                    Integer.toString(direction);
                    args.set("ictrl", "addcone");
                    if (dir != null) {
                        args.append(dir);
                    }
                    if (targetFlaggedInsts) {
                        args.append("-targetFlaggedInst");
                    }
                    if (dash) {
                        args.append("-dash");
                        args.append("-targetIO");
                        args.append("-targetFlaggedNet");
                    }
                    if (coneResult != null) {
                        args.append("-report");
                    }
                    args.append(insertedObjects.merge());
                    String lines = this.schematic.runCommand(args.merge(), false);
                    // A null reply returns at once and skips any remaining direction.
                    if (lines == null) {
                        return false;
                    }
                    ArrayList reported = new ArrayList();
                    NlviewArgList coreArgs = new NlviewArgList();
                    try {
                        // The reply is parsed into objects even when no coneResult is given. A
                        // parse error keeps whatever was parsed before it.
                        coreArgs.split(lines);
                        int len = coreArgs.length();
                        for (int i = 0; i < len; i++) {
                            parseArgList(coreArgs.item(i), reported);
                        }
                    } catch (NlviewArgListException e) {
                    }
                    if (coneResult != null) {
                        coneResult.addAll(reported);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Every pin's instance is cast to HierInstance, so a pin on another instance type throws
     * ClassCastException. The vector is handed to the schematic as its flagged instances, which
     * cones grown with -targetFlaggedInst stop at.
     */
    final int countInstances(Collection coll) {
        InstanceVector instances = new InstanceVector();
        for (Object obj : coll) {
            if (obj instanceof HierInstance) {
                instances.pushBack((HierInstance) obj);
            } else if (obj instanceof AHInstTerm) {
                instances.pushBack((HierInstance) ((AHInstTerm) obj).getInstance());
            }
        }
        this.schematic.setFlaggedInstances(instances);
        return instances.size();
    }

    /**
     * needsRefresh is set only by restoreFile. The commit here passes no source, so no extra
     * objects are added.
     */
    public void refreshIfNeeded() {
        if (this.needsRefresh) {
            commitSelection(null);
        }
    }

    public void updateAttributes() {
        if (!SwingUtilities.isEventDispatchThread()) {
            new TaskStatus("Updating Schematic");
        }
        this.schematic.commandLineAsync("ictrl update -attr");
    }

    /**
     * Commits pending changes to Nlview: it updates connectivity (clearing the view if that
     * fails), refreshes attributes, adds addable objects from a SelectableLists source, and
     * finally runs a ComponentTable on the event thread. When called off the event thread, it
     * first runs UpdateViewRunnable on the event thread and waits, then carries on in the calling
     * thread. If that wait is interrupted or fails, nothing is committed.
     */
    public void commitSelection(Object commitSource) {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new UpdateViewRunnable(this));
            } catch (InterruptedException e) {
                return;
            } catch (InvocationTargetException e2) {
                return;
            }
        }
        this.schematic.commandLineAsync("increment");
        // While the floorplan is busy, pin autohide is set to 0 here and back to 1 after the adds.
        if (this.schematic.isFloorplanBusy()) {
            commandNlviewArgs("property", "pinautohide", "0");
        }
        if (!SwingUtilities.isEventDispatchThread()) {
            new TaskStatus("Updating Schematic");
        }
        if (!this.schematic.tryCommandLine("ictrl update -connectivity")) {
            this.schematic.commandLineAsync("clear");
        }
        this.schematic.commandLineAsync("ictrl update -attr");
        if (commitSource instanceof SelectableLists) {
            ArrayList selectables = ((SelectableLists) commitSource).getSelected();
            int found = 0;
            boolean isBus = false;
            for (Selectable obj : (ArrayList<Selectable>) selectables) {
                if (isAddable(obj)) {
                    if (obj instanceof BusNet) {
                        isBus = true;
                    }
                    found++;
                    String hname = nlviewNameOf(this.netlist, (Element2) obj);
                    if (obj instanceof BusNet) {
                        sendIctrlAdd(hname, "netBundle");
                    } else if (obj instanceof AHNet) {
                        sendIctrlAdd(hname, "net");
                    } else if (obj instanceof AHInstance) {
                        sendIctrlAdd(hname, "inst");
                    } else {
                        // Addable objects other than bus nets, nets and instances add nothing, so
                        // found is taken back. For example, a pin counts as addable through its
                        // instance but is not sent.
                        found--;
                    }
                }
            }
            // addDone is sent only when something was added, with -bus when any bus net was among
            // the objects.
            if (found > 0) {
                if (isBus) {
                    this.schematic.commandLineAsync("ictrl addDone -bus");
                } else {
                    this.schematic.commandLineAsync("ictrl addDone");
                }
            }
        }
        ComponentTable table = new ComponentTable(this);
        if (this.schematic.isFloorplanBusy()) {
            commandNlviewArgs("property", "pinautohide", "1");
        }
        this.schematic.runOnEdt(table);
    }

    /**
     * An object is addable when some part of it is not yet visible on the schematic. Pins defer to
     * their instance. A bus is addable when it is hidden and one of its bits is addable. Signals
     * and signal buses are judged by their own visibility, facet pairs and timing paths are always
     * addable, and any other object is not.
     */
    private boolean isAddable(Selectable obj) {
        if (obj instanceof InstTerm) {
            return isAddable(((InstTerm) obj).getInstance2());
        }
        if (obj instanceof BusInstTerm) {
            return isAddable(((BusInstTerm) obj).getInstance());
        }
        if (obj instanceof AHInstance) {
            return !this.schematic.isObjectVisible((AHInstance) obj);
        }
        if (obj instanceof BusNet) {
            BusNet net = (BusNet) obj;
            if (this.schematic.isObjectVisible(net)) {
                return false;
            }
            NetIter iter = net.bitIterator();
            while (iter.hasNext()) {
                if (isAddable(iter.nextNet())) {
                    return true;
                }
            }
        } else if (obj instanceof AHNet) {
            // A hidden net is addable, and so is a visible net with no parent instance. A visible
            // net inside a folded instance is not. Otherwise the net is addable when any instance
            // on it, or the parent instance of any of its terminals, is addable.
            AHNet net2 = (AHNet) obj;
            if (!this.schematic.isObjectVisible(obj)) {
                return true;
            }
            AHInstance parent = this.netlist.getParentInstance((Element2) obj);
            if (parent == null) {
                return true;
            }
            if (!this.schematic.isUnfolded(parent)) {
                return false;
            }
            AHInstTermIter pinIter = net2.createInstTermIter();
            while (pinIter.hasNext()) {
                if (isAddable(pinIter.nextInstTerm().getInstance())) {
                    return true;
                }
            }
            TerminalIter termIter = net2.createTerminalIter();
            while (termIter.hasNext()) {
                Terminal pinLn = termIter.next();
                AHInstance inst = this.netlist.getParentInstance(pinLn);
                if (inst != null && isAddable(inst)) {
                    return true;
                }
            }
        } else {
            if (obj instanceof Signal) {
                return !this.schematic.isObjectVisible((Signal) obj);
            }
            if (obj instanceof SignalBus) {
                return !this.schematic.isObjectVisible((SignalBus) obj);
            }
            if (obj instanceof FacetPopupBase) {
                return true;
            }
            if (obj instanceof TimingPath) {
                return true;
            }
        }
        return false;
    }

    public String queryNlview(String cmd) {
        return commandNlviewFull(cmd, null, null, null, null, null, true);
    }

    public String queryNlviewFlag(String cmd, boolean show) {
        return commandNlviewFull(cmd, null, null, null, null, null, show);
    }

    public String commandNlview(String command, String arg) {
        return commandNlviewFull(command, arg, null, null, null, null, true);
    }

    public String commandNlviewFlag(String command, String arg, boolean show) {
        return commandNlviewFull(command, arg, null, null, null, null, show);
    }

    public String commandNlviewArgs(String command, String arg1, String arg2) {
        return commandNlviewFull(command, arg1, arg2, null, null, null, true);
    }

    public String commandNlviewArgs4(String command, String arg1, String arg2, String arg3) {
        return commandNlviewFull(command, arg1, arg2, arg3, null, null, true);
    }

    public String commandNlviewArgs5(String command, String arg1, String arg2, String arg3, String arg4) {
        return commandNlviewFull(command, arg1, arg2, arg3, arg4, null, true);
    }

    /**
     * Every public and private command wrapper above and below lands here. They differ only in how
     * many of the five argument slots they fill, passing null for the rest, and in the show flag,
     * which is true unless the caller supplies it.
     */
    private String commandNlviewFull(String command, String arg1, String arg2, String arg3, String arg4, String arg5, boolean show) {
        return this.schematic.executeCommand(command, arg1, arg2, arg3, arg4, arg5, show);
    }

    /**
     * Takes a whole command line rather than separate arguments, and passes the flag to runCommand
     * as its second argument.
     */
    private String runNlviewCommand(String command, boolean log) {
        return this.schematic.runCommand(command, log);
    }

    private String getSelectionArgsString(String cmd) {
        return nlviewQuery(cmd, null, null, null, null, null, true);
    }

    private String queryString(String cmd, boolean show) {
        return nlviewQuery(cmd, null, null, null, null, null, show);
    }

    private String runCommand(String cmd, String arg1) {
        return nlviewQuery(cmd, arg1, null, null, null, null, true);
    }

    private String nlviewQuery(String cmd, String arg1, String arg2, String arg3, String arg4, String arg5, boolean show) {
        return commandNlviewFull(cmd, arg1, arg2, arg3, arg4, arg5, show);
    }

    public void updateTitle(String title) {
        setTitle(title);
    }

    /**
     * Gives the hierarchical name Nlview uses: the netlist's name with the scope suffix, with
     * escape characters removed as HanlView.stripEscapeChars defines for this scope and separator
     * escape. findInstByName and findNetByName add the escapes back before searching.
     */
    public String nlviewNameOf(ui.data.ahier.Netlist nl, Element2 eobj) {
        String hname = nl.getHierNameWithSuffix(eobj, getScopeName());
        return HanlView.stripEscapeChars(hname, getScopeName(), this.netlist.getHierSeparatorEscape());
    }

    /**
     * Same as nlviewNameOf, but the name is relative to the given cellview, for objects inside the
     * module currently shown.
     */
    public String nlviewNameOfScoped(ui.data.ahier.Netlist nl, Cellview cellview, Element2 eobj) {
        String hname = nl.getHierNameInView(eobj, cellview, getScopeName());
        return HanlView.stripEscapeChars(hname, getScopeName(), this.netlist.getHierSeparatorEscape());
    }

    /**
     * The search starts from the netlist's getTopView2 whatever view is passed in.
     */
    public AHInstance findInstByName(String name, Cellview topView) {
        String escapedName = HanlView.addEscapeChars(name, getScopeName(), this.netlist.getHierSeparatorEscape());
        return this.netlist.findInstanceInViewWithSuffix(escapedName, this.netlist.getTopView2(), getScopeName());
    }

    public AHNet findNetByName(String netName, Cellview topView) {
        String escapedName = HanlView.addEscapeChars(netName, getScopeName(), this.netlist.getHierSeparatorEscape());
        return this.netlist.findNetInViewWithSuffix(escapedName, topView, getScopeName());
    }

    /**
     * Escapes square brackets for Nlview search patterns: "d[3]" becomes "d\[3\]". escapePattern
     * below does the same.
     */
    public static String escapeBrackets(String string) {
        return string.replace("[", "\\[").replace("]", "\\]");
    }

    private SchematicView2 getSchematicView() {
        return this.schematic;
    }

    public String getScopeName() {
        return this.scopeName;
    }

    public Netlist getNetlist() {
        return this.netlist;
    }

    public SelectionModel getSelection() {
        return this.m_selection;
    }

    public HighlightManager getHighlight() {
        return this.m_baseTab.getHighlight();
    }

    @Override
    public void refresh() {
        this.schematic.redraw();
        refreshWorldView(false);
    }

    /**
     * The panel's colors are set first. The expanded-hierarchy fill and cell-text attributes are
     * then sent again from the current preferences, before a single redraw.
     */
    public void refreshColors() {
        this.schematic.setColors();
        colorExpandedHier();
        colorCellText();
        this.schematic.redraw();
        refreshWorldView(false);
    }

    /**
     * Does nothing while the floorplan is busy; otherwise an undo step is saved before the view
     * moves.
     */
    @Override
    public void fitSelection() {
        if (this.schematic.isFloorplanBusy()) {
            return;
        }
        this.schematic.saveUndoInfo();
        fitSelection2();
    }

    /**
     * The selection reply is split and merged again, then appended to a "center_objects -all
     * -zoom_to" command that runs with logging. An empty selection or a parse error does nothing.
     */
    public void fitSelectionArgs() {
        String nlviewArgs = queryNlview("selection");
        if (nlviewArgs.length() == 0) {
            return;
        }
        NlviewArgList nlviewArgList = new NlviewArgList();
        try {
            nlviewArgList.split(nlviewArgs);
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
            return;
        }
        NlviewArgList command = new NlviewArgList();
        command.set("center_objects", "-all", "-zoom_to");
        command.append(nlviewArgList.merge());
        runNlviewCommand(command.merge(), true);
    }

    /**
     * Centers the view on the objects the arguments address and zooms to them, as
     * fitSelectionArgs does for the selection.
     */
    static void fitToArgs(SchematicView view, NlviewArgList args) {
        NlviewArgList command = new NlviewArgList();
        command.set("center_objects", "-all", "-zoom_to");
        command.append(args.merge());
        view.runNlviewCommand(command.merge(), true);
    }

    @Override
    public boolean canFitSelection() {
        // False during incremental loading, when isReadOnly returns true, or when Nlview reports
        // an empty selection. The selection query is sent with show off.
        if (this.schematic.isIncrementalLoading() || isReadOnly() || queryString("selection", false).length() == 0) {
            return false;
        }
        return true;
    }

    public void fitSelection2() {
        String selection = getSelectionArgsString("selection");
        centerOnArgs(selection);
    }

    @Override
    public boolean canFitHighlight() {
        String highlightLen = queryString("highlight_len", false);
        // A null reply or "0" means nothing is highlighted.
        return (highlightLen == null || highlightLen.equals("0")) ? false : true;
    }

    @Override
    public void fitHighlight() {
        String highlight = getSelectionArgsString("highlight");
        centerOnArgs(highlight);
    }

    /**
     * An empty string or an unparsable reply does nothing. Otherwise an undo step is saved and the
     * view is centered on the objects.
     */
    private void centerOnArgs(String objectArgs) {
        if (objectArgs.length() == 0) {
            return;
        }
        NlviewArgList nlviewArgs = new NlviewArgList();
        try {
            nlviewArgs.split(objectArgs);
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
            return;
        }
        this.schematic.saveUndoInfo();
        centerObjects(nlviewArgs);
    }

    /**
     * After centering, a view with no net or net segment selected is capped at zoom 1.0: a scale
     * of 2.5 is reset to 1.0, while 0.8 is kept. With a net or segment selected, the view instead
     * zooms out by 0.5.
     */
    private void centerObjects(NlviewArgList nlviewArgs) {
        NlviewArgList command = new NlviewArgList();
        command.set("center_objects", "-all", "-zoom_to");
        command.append(nlviewArgs.merge());
        this.schematic.runCommand(command.merge(), false);
        if (this.m_selection.getFirstOfType(ObjectType.NET) == null && this.m_selection.getFirstOfType(ObjectType.NET_SEGMENT) == null) {
            float currentZoom = this.schematic.getScaleFactor();
            if (currentZoom > 1.0d) {
                this.schematic.setZoom(1.0f);
            }
        } else {
            zoomCommand("zoom", "-0.5");
        }
    }

    @Override
    public void zoomIn() {
        this.schematic.saveUndoInfo();
        // Zoom steps are relative: "+.5" zooms in and "-0.5" zooms out. zoomBy and zoomOutBy build
        // "+d" and "-d" with Double.toString, so zoomBy(1.0) sends "+1.0".
        zoomCommand("zoom", "+.5");
    }

    public void zoomBy(double d) {
        this.schematic.saveUndoInfo();
        zoomCommand("zoom", "+" + Double.toString(d));
    }

    @Override
    public void zoomOut() {
        this.schematic.saveUndoInfo();
        zoomCommand("zoom", "-0.5");
    }

    public void zoomOutBy(double d) {
        this.schematic.saveUndoInfo();
        zoomCommand("zoom", "-" + Double.toString(d));
    }

    @Override
    public void zoomFit() {
        this.schematic.saveUndoInfo();
        this.schematic.execute("fullfit", null);
    }

    @Override
    public boolean canZoomIn() {
        // False when isReadOnly returns true, or when the scale has reached the Nlview's maximum
        // zoom.
        return (isReadOnly() || this.schematic.getScaleFactor() >= this.schematic.nlview.getMaxzoom()) ? false : true;
    }

    @Override
    public boolean canZoomOut() {
        return this.schematic.isPageLargerThanHalfView();
    }

    private void zoomCommand(String zoom, String zoomArg) {
        runCommand(zoom, zoomArg);
    }

    @Override
    public boolean canZoom() {
        return true;
    }

    @Override
    public ViewportHost getWorldViewOverview() {
        return this.worldView.getWorldViewOverview();
    }

    private void centerInst(AHInstance inst, ui.data.ahier.Netlist nl, int renderMode) {
        NlviewArgList selectedObjects = new NlviewArgList();
        selectedObjects.set("inst", nlviewNameOf(nl, inst), "", "", "", "");
        NlviewArgList nlviewArgs = new NlviewArgList();
        nlviewArgs.set("center_objects");
        nlviewArgs.append("-itemized");
        nlviewArgs.append(selectedObjects.merge());
        if (renderMode == 1) {
            runNlviewCommand(nlviewArgs.merge(), false);
        } else {
            this.schematic.runCommand(nlviewArgs.merge(), false);
        }
    }

    private void centerPort(Terminal port, ui.data.ahier.Netlist nl, int renderMode) {
        NlviewArgList selectedObjects = new NlviewArgList();
        selectedObjects.set("port", nlviewNameOf(nl, port), "", "", "", "");
        NlviewArgList nlviewArgs = new NlviewArgList();
        nlviewArgs.set("center_objects");
        nlviewArgs.append("-itemized");
        nlviewArgs.append(selectedObjects.merge());
        if (renderMode == 1) {
            runNlviewCommand(nlviewArgs.merge(), false);
        } else {
            runNlviewCommand(nlviewArgs.merge(), false);
        }
    }

    public void selectNet(SchematicView2 schematic2) {
        this.m_selection.clearSelected(schematic2);
    }

    /**
     * Acts only when the arguments parse to exactly one object. After saving an undo step, it
     * either opens that object's hierarchy or generates a schematic for it with an ElementList.
     */
    public void expandOrSelect(String args, boolean openHierarchy) {
        ArrayList objects = new ArrayList();
        parseArgList(args, objects);
        if (objects.size() == 1) {
            this.schematic.saveUndoInfo();
            if (openHierarchy) {
                this.schematic.openHierarchy(objects);
            } else {
                ElementList compare = new ElementList(this);
                this.schematic.runGenerateSchematic(objects, compare);
            }
        }
    }

    /**
     * Folds or unfolds one hierarchical instance. An unfold request for an instance whose Nlview
     * flags do not include "-fold" is handled as an expand and goes to expandOrSelect. The parsed
     * object is cast to HierInstance, so other kinds throw ClassCastException.
     */
    public void toggleHierFold(String args, boolean folded) {
        ArrayList objects = new ArrayList();
        parseArgList(args, objects);
        if (objects.size() == 1) {
            HierInstance inst = (HierInstance) objects.get(0);
            if (!folded && !runNlviewCommand("flag {inst " + nlviewNameOf(this.netlist, inst) + "}", false).contains("-fold")) {
                expandOrSelect(args, false);
                return;
            }
            this.schematic.saveUndoInfo();
            // The attribute and flag changes form one increment batch, which the "show" query
            // below closes. When folding, the plain fill color is set before the fold; when
            // unfolding, the instance is unfolded before it gets the expanded-hierarchy fill.
            commandNlview("increment", "-const");
            if (folded) {
                Color fillColor = Preferences.getInstance().getColor(RenderElement.SCHEM_FILL_1);
                String instName = nlviewNameOf(this.netlist, inst);
                runNlviewCommand("attribute \"inst " + instName + "\" -attr @fillcolor " + SchematicView2.colorToHex(fillColor), false);
                runNlviewCommand("flag {inst " + nlviewNameOf(this.netlist, inst) + "} -fold", false);
            } else {
                runNlviewCommand("flag {inst " + nlviewNameOf(this.netlist, inst) + "} -unfold", false);
                Color fillColor2 = Preferences.getInstance().getColor(RenderElement.SCHEM_EXPANDED_HIER_FILL);
                String instName2 = nlviewNameOf(this.netlist, inst);
                runNlviewCommand("attribute \"inst " + instName2 + "\" -attr @fillcolor " + SchematicView2.colorToHex(fillColor2), false);
            }
            queryNlview("show");
            // Hierarchy flags are pushed again only after an unfold.
            if (!folded) {
                applyHierFlags();
            }
            this.schematic.refreshSelection();
            this.schematic.updateHighlight();
        }
    }

    /**
     * The shift-click on a hierarchy fold button: folds the picked instance and unloads its
     * unfolded contents, as the schematic folds a collection. The flag records which button was
     * hit; either one folds.
     */
    public void foldInstance(String args, boolean folded) {
        ArrayList objects = new ArrayList();
        parseArgList(args, objects);
        if (objects.size() == 1) {
            this.schematic.foldCollection(objects);
        }
    }

    /**
     * Searches all hierarchical instances and paints those the panel reports as unfolded with the
     * expanded-hierarchy fill. An unparsable search reply leaves the list partly or wholly empty,
     * and items that fail to read are skipped.
     */
    public void colorExpandedHier() {
        String args = commandNlviewArgs4("search", "-onlyhier", "inst", "*");
        if (args == null || args.length() == 0) {
            return;
        }
        NlviewArgList netlistArgs = new NlviewArgList();
        try {
            netlistArgs.split(args);
        } catch (NlviewArgListException e) {
        }
        ArrayList objects = new ArrayList();
        for (int i = 0; i < netlistArgs.length(); i++) {
            String netlistArg;
            try {
                netlistArg = netlistArgs.item(i);
            } catch (Exception e2) {
                continue;
            }
            if (netlistArg != null) {
                parseArgList(netlistArg, objects);
            }
        }
        Color color = Preferences.getInstance().getColor(RenderElement.SCHEM_EXPANDED_HIER_FILL);
        String colorName = SchematicView2.colorToHex(color);
        for (Selectable obj : (ArrayList<Selectable>) objects) {
            if ((obj instanceof HierInstance) && this.schematic.queryUnfolded((AHInstance) obj, false)) {
                AbstractList objectArgs = getSelectionArgs(obj);
                // instArgs returns exactly one list for an instance, so get(0) is that list.
                this.schematic.runCommand("attribute {" + ((NlviewArgList) objectArgs.get(0)).merge() + "} -attr @fillcolor " + colorName, false);
            }
        }
    }

    public void colorCellText() {
        String args = commandNlviewArgs("search", "inst", "*");
        if (args == null || args.length() == 0) {
            return;
        }
        NlviewArgList netlistArgs = new NlviewArgList();
        try {
            netlistArgs.split(args);
        } catch (NlviewArgListException e) {
        }
        ArrayList collectInto = new ArrayList();
        for (int i = 0; i < netlistArgs.length(); i++) {
            String netlistArg;
            try {
                netlistArg = netlistArgs.item(i);
            } catch (Exception e2) {
                continue;
            }
            if (netlistArg != null) {
                parseArgList(netlistArg, collectInto);
            }
        }
        Color color = Preferences.getInstance().getColor(RenderElement.SCHEM_CELL_TEXT);
        String colorName = SchematicView2.colorToHex(color);
        for (Selectable obj : (ArrayList<Selectable>) collectInto) {
            if (obj instanceof HierInstance) {
                AbstractList objectArgs = getSelectionArgs(obj);
                this.schematic.commandLine("attribute \"" + ((NlviewArgList) objectArgs.get(0)).merge() + "\" -attr @cell -format (" + colorName + ")");
            }
        }
    }

    /**
     * Adds Nlview-selected objects to the selection model. A terminal or bus terminal already in
     * hasSelected is replaced by its parent instance, unless a long task is running. A signal bus
     * that is not yet selected first has its bits removed, so the bus takes their place.
     */
    public void addSelectionFrom(ui.data.ahier.Netlist nl, SchematicView2 renderingSource, ArrayList selection, Collection hasSelected) {
        for (Selectable obj : (ArrayList<Selectable>) selection) {
            if (((obj instanceof BusTerminal) || (obj instanceof Terminal)) && !HSystem.isLongTaskRunning() && hasSelected.contains(obj)) {
                obj = nl.getParentInstance((Element2) obj);
            }
            if ((obj instanceof SignalBus) && !this.m_selection.contains(obj)) {
                this.m_selection.removeAndCollect(((SignalBus) obj).collectBits().iterator(), renderingSource);
            }
            this.m_selection.add(obj, renderingSource);
        }
    }

    /**
     * A reply that fails to split adds nothing. Otherwise each item is parsed into result
     * separately.
     */
    public void parseArgs(String args, Collection result) {
        NlviewArgList nlviewArgs = new NlviewArgList();
        try {
            nlviewArgs.split(args);
        } catch (NlviewArgListException e) {
        }
        for (int i = 0; i < nlviewArgs.length(); i++) {
            parseArgList(nlviewArgs.item(i), result);
        }
    }

    /**
     * Asks Nlview to map the arguments through all layers. A reply equal to the braced request
     * means nothing was mapped, and nothing is added. The print Nlview is used when the panel has
     * one.
     */
    public void mapArgs(String args, Collection result) {
        try {
            String nlviewArgList = "{" + args + "}";
            String retNlviewArgList;
            if (this.schematic.getPrintNlview() != null) {
                retNlviewArgList = this.schematic.runPrintCommand("ictrl layer *  map " + nlviewArgList, false);
            } else {
                retNlviewArgList = this.schematic.commandLine("ictrl layer *  map " + nlviewArgList);
            }
            if (retNlviewArgList != null && retNlviewArgList.length() > 0 && !nlviewArgList.equals(retNlviewArgList)) {
                NlviewArgList nlviewArgs = new NlviewArgList();
                nlviewArgs.split(retNlviewArgList);
                for (int i = 0; i < nlviewArgs.length(); i++) {
                    parseArgList(nlviewArgs.item(i), result);
                }
            }
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
        }
    }

    /**
     * Turns one Nlview argument list, given as a string, into netlist objects added to result. Its
     * first word selects the kind and the following words give names. Empty input adds nothing.
     * Instance, pin and pin-bus names the netlist does not know are retried through layer mapping;
     * nets, hierarchical pins, ports and bundles are not. Split errors are logged and end the
     * parse.
     */
    public void parseArgList(String netlistArgs, Collection result) {
        NlviewArgList nlviewArgs = new NlviewArgList();
        try {
            if (netlistArgs.length() < 1) {
                return;
            }
            nlviewArgs.split(netlistArgs);
            String type = nlviewArgs.item(0);
            // Magnified objects are mapped back through "magnify". Pins and net bundles are
            // unmapped to bits, a cgraphic sends the command without arguments, and any other kind
            // uses -unmap.
            if (type.equals("magnify")) {
                String magFlag = "-unmap";
                if (nlviewArgs.item(1).equals("pinBus")) {
                    // For a pin bus, item 5 is compared with the bit count of the bus that the
                    // whole-bus unmap finds. Equal counts unmap the whole bus; otherwise single
                    // bits. A non-numeric item 5 throws NumberFormatException, which is not caught
                    // here.
                    int pinCount = Integer.parseInt(nlviewArgs.item(5));
                    nlviewArgs.split(commandNlviewArgs("magnify", "-unmapBus", netlistArgs));
                    ArrayList expanded = new ArrayList();
                    parseArgList(nlviewArgs.item(0), expanded);
                    if (expanded.size() == 1) {
                        Selectable expandedObj = (Selectable) expanded.get(0);
                        int bitCount = 0;
                        if (expandedObj instanceof BusInstTerm) {
                            bitCount = ((BusInstTerm) expandedObj).bitCount();
                        } else if (expandedObj instanceof BusTerminal) {
                            bitCount = ((BusTerminal) expandedObj).bitCount();
                        }
                        magFlag = bitCount == pinCount ? "-unmapBus" : "-unmapBits";
                    }
                } else if (nlviewArgs.item(1).equals("pin") || nlviewArgs.item(1).equals("netBundle")) {
                    magFlag = "-unmapBits";
                } else if (nlviewArgs.item(1).equals("cgraphic")) {
                    magFlag = null;
                    netlistArgs = null;
                }
                String mapped = commandNlviewArgs("magnify", magFlag, netlistArgs);
                // A reply starting with "{" holds several argument lists, and each is parsed in
                // turn; any other reply is one list.
                if (mapped.startsWith("{")) {
                    nlviewArgs.split(mapped);
                    for (int i = 0; i < nlviewArgs.length(); i++) {
                        parseArgList(nlviewArgs.item(i), result);
                    }
                    return;
                }
                parseArgList(mapped, result);
            } else if (type.equals("inst")) {
                String instName = nlviewArgs.item(1);
                // Only HierInstance and PhyBlock results are kept; an instance of another class
                // adds nothing.
                AHInstance inst = findInstByName(instName, this.netlist.getTopView2());
                if (inst != null) {
                    if (inst instanceof HierInstance) {
                        result.add(inst);
                    } else if (inst instanceof PhyBlock) {
                        result.add(inst);
                    }
                } else {
                    mapArgs("inst " + instName, result);
                }
            } else if (type.equals("net")) {
                AHNet net = findNetByName(nlviewArgs.item(1), this.netlist.getTopView2());
                if (net != null) {
                    result.add(net);
                }
            } else if (type.equals("pin")) {
                String pinName = nlviewArgs.item(2);
                AHInstance inst2 = findInstByName(nlviewArgs.item(1), this.netlist.getTopView2());
                if (inst2 != null) {
                    AHInstTerm pinObj = this.netlist.findInstTerm(pinName, inst2);
                    if (pinObj != null && (pinObj instanceof InstTerm)) {
                        result.add((InstTerm) pinObj);
                    }
                } else {
                    mapArgs("pin " + nlviewArgs.item(1) + " " + nlviewArgs.item(2), result);
                }
            } else if (type.equals("hierPin")) {
                String pinName2 = nlviewArgs.item(2);
                AHInstance inst3 = findInstByName(nlviewArgs.item(1), this.netlist.getTopView2());
                if (inst3 != null) {
                    // The terminal is looked up in the instance's master cellview, so a
                    // hierarchical pin maps to the terminal inside the instance's definition.
                    Cellview masterView = inst3.getCellview();
                    Terminal pinObj2 = this.netlist.findTerminal(pinName2, masterView);
                    if (pinObj2 != null && (pinObj2 instanceof TerminalObject)) {
                        result.add((TerminalObject) pinObj2);
                    }
                }
            } else if (type.equals("port")) {
                String portName = nlviewArgs.item(1);
                Terminal port = this.netlist.findTerminalWithSuffix(portName, this.netlist.getTopView2(), getScopeName());
                if (port != null && (port instanceof TerminalObject)) {
                    TerminalObject topPort = (TerminalObject) port;
                    // The port is returned as the Signal with the same name, not as the terminal.
                    Signal hPortObj = this.netlist.getSigTree().getSignalByName(topPort.getName());
                    if (hPortObj != null) {
                        result.add(hPortObj);
                    }
                }
            } else if (type.equals("netBundle")) {
                // Items from index 3 onward are bit names. When no bus has the bundle's own name,
                // bits that all belong to one bus whose width equals the number listed collapse
                // into that bus. For example, d[0] to d[3] of a four-bit bus d give d, while d[0]
                // to d[2] stay three nets.
                String netName = nlviewArgs.item(1);
                BusNet bus = this.netlist.findBusNetInViewWithSuffix(netName, this.netlist.getTopView2(), getScopeName());
                ArrayList bits = new ArrayList();
                if (bus != null) {
                    bits.add(bus);
                } else {
                    // collapse the listed bits back to their bus when they all belong to one complete bus
                    BusNet commonBus = null;
                    for (int i2 = 3; i2 < nlviewArgs.length(); i2++) {
                        AHNet bit = findNetByName(nlviewArgs.item(i2), this.netlist.getTopView2());
                        if (bit != null && AHNet.isBusBit(bit)) {
                            if (i2 == 3) {
                                commonBus = AHNet.getBusNet(bit);
                            } else if (commonBus != null && !commonBus.equals(AHNet.getBusNet(bit))) {
                                commonBus = null;
                            }
                        }
                        if (bit != null) {
                            bits.add(bit);
                        }
                    }
                    if (commonBus != null && commonBus.getBitCount() == nlviewArgs.length() - 3) {
                        bits.clear();
                        bits.add(commonBus);
                    }
                }
                result.addAll(bits);
            } else if (type.equals("pinBus")) {
                String instName2 = nlviewArgs.item(1);
                String pinBusName = nlviewArgs.item(2);
                AHInstance inst4 = findInstByName(instName2, this.netlist.getTopView2());
                if (inst4 == null) {
                    mapArgs("pinBus " + nlviewArgs.item(1) + " " + nlviewArgs.item(2), result);
                } else {
                    BusInstTerm pinBus = this.netlist.findBusInstTerm(pinBusName, inst4);
                    if (pinBus != null) {
                        result.add(pinBus);
                    }
                }
            } else if (type.equals("hierPinBus")) {
                String instName3 = nlviewArgs.item(1);
                String pinBusName2 = nlviewArgs.item(2);
                AHInstance inst5 = findInstByName(instName3, this.netlist.getTopView2());
                if (inst5 != null) {
                    Cellview masterView2 = inst5.getCellview();
                    BusTerminal pinBus2 = this.netlist.findBusTerminal(pinBusName2, masterView2);
                    if (pinBus2 != null) {
                        result.add(pinBus2);
                    }
                }
            } else if (type.equals("portBus")) {
                String name = nlviewArgs.item(1);
                SignalBus portBus = this.netlist.getSigTree().getSigBusByName(name);
                if (portBus != null) {
                    result.add(portBus);
                }
            }
        } catch (NlviewArgListException e) {
            HSystem.debug(e);
        }
    }

    /**
     * Runtime exceptions from normal event processing are logged and swallowed, so they do not
     * propagate out of this component's event handling.
     */
    @Override
    protected void processEvent(AWTEvent event) {
        try {
            super.processEvent(event);
        } catch (RuntimeException e) {
            HSystem.debug(e);
        }
    }

    /**
     * The panel is cleaned first, then the options panel and the zoom pane, each set to null so
     * that a second cleanup skips them, and the base class last.
     */
    @Override
    public void cleanup() {
        this.schematic.cleanup();
        if (this.viewState != null) {
            this.viewState.cleanup();
        }
        this.viewState = null;
        if (this.zoomPane != null) {
            this.zoomPane.cleanup();
        }
        this.zoomPane = null;
        super.cleanup();
    }

    public boolean canUndo() {
        return this.schematic.canUndo();
    }

    public boolean canRedo() {
        return this.schematic.canRedo();
    }

    public void undo() {
        this.schematic.undo();
    }

    public void redo() {
        this.schematic.redo();
    }

    public void saveFile(File file) {
        commandNlview("save", file.getAbsolutePath());
    }

    /**
     * Restores a saved schematic and marks it for refresh. Each instance on the current page that
     * is neither found by name nor mapped to netlist instances is given the HIGHLIGHT_6 color. The
     * count of such instances is returned, and a parse error ends the scan with the count so far.
     */
    public int restoreFile(File file) {
        commandNlviewFlag("restore", file.getAbsolutePath(), false);
        this.needsRefresh = true;
        String visibleInsts = commandNlviewArgs4("search", "-curpage", "inst", "*");
        NlviewArgList insts = new NlviewArgList();
        NlviewArgList args = new NlviewArgList();
        int unavailable = 0;
        try {
            insts.split(visibleInsts);
            for (int i = 0; i < insts.length(); i++) {
                args.split(insts.item(i));
                String instName = args.item(1);
                // instances no longer in the netlist are marked
                if (findInstByName(instName, this.netlist.getTopView2()) == null && this.schematic.mapToInstances(args).size() == 0) {
                    Color bad = Preferences.getInstance().getColor(RenderElement.HIGHLIGHT_6);
                    runNlviewCommand("attribute \"inst " + instName + "\" -attr @color " + SchematicView2.colorToHex(bad), false);
                    unavailable++;
                }
            }
        } catch (NlviewArgListException e) {
        }
        return unavailable;
    }

    /**
     * Toolbar commands are ignored in magnify views. They are also ignored when the netlist has no
     * child nodes and checkBackgroundProgressBar returns true. Refresh, previous, next and options
     * act directly. Every other command, even an unknown one, saves an undo step first, and
     * afterward the expanded hierarchy is recolored and the selection, highlight and world view
     * are refreshed.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (!isMagnifyView() && (this.netlist.hasChildNodes() || !this.m_baseTab.checkBackgroundProgressBar())) {
            String command = e.getActionCommand();
            if (command.equals("refresh")) {
                this.schematic.saveUndoInfo();
                this.schematic.regenerateCurrentPage();
            } else if (command.equals("previousview")) {
                this.schematic.undo();
            } else if (command.equals("nextview")) {
                this.schematic.redo();
            } else if (command.equals(WorkspaceCommand.OPTIONS.getKey())) {
                this.zoomPane.setExpanded(!this.zoomPane.isOptionsVisible());
            } else {
                this.schematic.saveUndoInfo();
                switch (command) {
                    case "autohidepins":
                        this.schematic.autoHideSelected();
                        break;
                    case "expandinside":
                        expandInside(false);
                        break;
                    case "expandoutside":
                        expandOutside();
                        break;
                    case "collapseinside":
                        this.schematic.unloadSelectedCollapsed();
                        break;
                    case "collapseoutside":
                        this.schematic.foldSelected();
                        break;
                    case "addToSchematic":
                        addSelectionToSchematic();
                        break;
                    case "remove":
                        this.schematic.unload();
                        break;
                    case "magnifybuspin":
                        this.schematic.magnifySelection();
                        break;
                    default:
                        break;
                }
                colorExpandedHier();
                this.schematic.refreshSelection();
                this.schematic.updateHighlight();
                refreshWorldView(false);
            }
            // The toolbar is updated after every handled command, including unknown ones.
            updateToolbar();
        }
    }

    public void expandInside(boolean firstExpand) {
        this.schematic.runExpandInside(new ExpandInsideTask(this, firstExpand));
    }

    public void expandOutside() {
        ElementListTask searchTh = new ElementListTask(this);
        this.schematic.runTask(searchTh);
    }

    /**
     * Set while the host is paused; the world view is not refreshed meanwhile.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Ends a filter refresh: clears the schematic's refreshing flag and refreshes the world view.
     */
    public void finishRefresh() {
        this.schematic.setRefreshing(false);
        refreshWorldView(false);
    }

    /**
     * Brings the host's controls up to date after the schematic's display changed (a page change or
     * a newly generated schematic): page controls, toolbar and world view.
     */
    public void refreshDisplay() {
        updatePageControls();
        updateToolbar();
        refreshWorldView(false);
    }

    /** Records the schematic's current state as an undo step. */
    public void pushUndoState() {
        this.schematic.saveUndoInfo();
    }

    /** Opens an incremental update of the schematic; the next show ends it. */
    public void beginBatch() {
        this.schematic.commandLineAsync("increment");
    }

    /**
     * Does nothing while paused, before the world view exists, or while its overview is not
     * showing. Otherwise it either zooms the overview to fit or refreshes it.
     */
    public void refreshWorldView(boolean zoomToFit) {
        if (!this.paused && this.worldView != null && this.worldView.getWorldViewOverview().isShowing()) {
            if (zoomToFit) {
                this.worldView.getWorldViewOverview().getPanel().zoomFit();
            } else {
                this.worldView.refresh();
            }
        }
    }
    /**
     * Cells are bundled only in simple cell views, which attach through the bundling headless Nlview.
     */
    public boolean supportsCellBundling() {
        return this.schematic.isSimpleView();
    }

    /**
     * Whether the Bundle cells option was saved explicitly as a schematic option preference.
     */
    public boolean isCellBundlingSet() {
        return Preferences.getInstance().hasProperty("SCH_OPTION_Bundle_cells");
    }


    /**
     * Counts as on only when the button is both enabled and selected, the states updateToolbar
     * sets.
     */
    public boolean isAutoHidePins() {
        return this.autoHidePinsButton.isEnabled() && this.autoHidePinsButton.isSelected();
    }

    /**
     * Flips the button and applies autohide to the selection, even when the button is disabled.
     */
    public void toggleAutoHidePins() {
        this.autoHidePinsButton.setSelected(!this.autoHidePinsButton.isSelected());
        this.schematic.autoHideSelected();
    }

    /**
     * The autohide button is enabled when the panel allows autohide, and shown pressed when the
     * first selected instance is autohidden. When autohide is not possible, the button is disabled
     * and released.
     */
    @Override
    public void updateToolbar() {
        this.schematic.updateToolbar();
        this.m_toolBar.updateToolbar();
        if (this.optionsButton != null) {
            this.optionsButton.setEnabled(this.netlist.hasChildNodes());
        }
        boolean autoHideFlag = this.schematic.canAutoHide();
        boolean isAutoHidden = false;
        if (autoHideFlag) {
            Selectable selectedInst = this.m_selection.getFirstOfType(ObjectType.INSTANCE);
            isAutoHidden = this.schematic.isAutoHidden((AHInstance) selectedInst);
        }
        this.autoHidePinsButton.setEnabled(autoHideFlag);
        this.autoHidePinsButton.setSelected(isAutoHidden);
        super.updateToolbar();
    }

    /**
     * Skipped during incremental loading. With more than one page, the controls show the current
     * page and " of N ": for page 1 of 3, previous is disabled and next is enabled. With one page
     * or none, the controls are hidden.
     */
    public void updatePageControls() {
        if (this.schematic.isIncrementalLoading()) {
            return;
        }
        if (this.schematic.getPageCount() > 1) {
            this.pageField.setText(String.valueOf(this.schematic.getCurrentPage()));
            this.pageCountLabel.setText(" of " + this.schematic.getPageCount() + " ");
            this.prevPageButton.setEnabled(this.schematic.getCurrentPage() > 1);
            this.nextPageButton.setEnabled(this.schematic.getCurrentPage() < this.schematic.getPageCount());
            this.pageNavPanel.setVisible(true);
        } else {
            this.pageNavPanel.setVisible(false);
        }
        this.pageNavPanel.invalidate();
        this.toolBarPanel.repaint();
    }

    /**
     * Binds left drag and ctrl left drag to a callback that draws a labelled rectangle and
     * autoscrolls, with tooltip colors from getTooltipFormat. Cursor type 1 is
     * Cursor.CROSSHAIR_CURSOR.
     */
    private void setMouseMode(String name) {
        this.schematic.mouseDisable();
        this.schematic.commandLine("bind stroke-1 -action callback -echo_type rectangle -autoscroll -echo_text \"" + name + "\"" + getTooltipFormat());
        this.schematic.commandLine("bind ctrl-stroke-1 -action callback -echo_type rectangle  -autoscroll -echo_text \"" + name + "\"" + getTooltipFormat());
        setCursorType(1);
    }

    /**
     * The change is queued on the event thread, so this may be called from any thread. The cursor
     * is set on the Nlview widget, the panel and this view.
     */
    public void setCursorType(int type) {
        SwingUtilities.invokeLater(() -> {
            this.schematic.nlview.setCursor(Cursor.getPredefinedCursor(type));
            this.schematic.setCursor(Cursor.getPredefinedCursor(type));
            setCursor(Cursor.getPredefinedCursor(type));
        });
    }

    public void setCursorAll(Cursor customCursor) {
        SwingUtilities.invokeLater(() -> this.schematic.nlview.setCursor(customCursor));
    }

    @Override
    public void zoomArea() {
        setMouseMode("Zoom area");
    }

    public void selectArea() {
        setMouseMode("Select area");
    }

    /**
     * Restores the default bindings: plain left drag with no action and ctrl left drag for
     * panning. It also restores the default cursor (type 0), releases the select-area button and
     * puts the tab back in select mode.
     */
    public void clearMouseMode() {
        int defaultCursor = 0;
        this.schematic.execute4("bind", "stroke-1", "-action", "");
        this.schematic.execute4("bind", "ctrl-stroke-1", "-action", "pan");
        setCursorType(defaultCursor);
        this.selectAreaButton.setSelected(false);
        this.m_baseTab.setMode(InteractionMode.SELECT_MODE);
    }

    /**
     * Two tiers. Above 2000 the size check is asked without a prompt; if that does not report too
     * large, the check is repeated with a prompt above 12000. For 5000 pins, the first tier calls
     * isTooLargeFor with prompt false. If that returns false, the second tier finds 5000 within
     * 12000 and goes on to check each member.
     */
    public static boolean isTooLarge(Collection objects, Component requestor, Netlist netlist) {
        return exceedsLimit(objects, requestor, netlist, 2000, false) || exceedsLimit(objects, requestor, netlist, 12000, true);
    }

    /**
     * The collection's own size is tested first. Otherwise each netlist member is tested by its
     * top view's instance count and each net by its pin count, and the first one over the limit
     * decides.
     */
    private static boolean exceedsLimit(Collection objects, Component requestor, Netlist netlist, int limit, boolean prompt) {
        Iterator iterator = objects.iterator();
        if (objects.size() > limit) {
            return SchematicView2.isTooLargeFor(requestor, prompt);
        }
        while (iterator.hasNext()) {
            Selectable obj = (Selectable) iterator.next();
            if (obj instanceof ui.data.ahier.Netlist) {
                if (((ui.data.ahier.Netlist) obj).getTopView().getInstanceCount() > limit) {
                    return SchematicView2.isTooLargeFor(requestor, prompt);
                }
            } else if ((obj instanceof Net) && ((Net) obj).collectInstTerms(netlist).size() > limit) {
                return SchematicView2.isTooLargeFor(requestor, prompt);
            }
        }
        return false;
    }

    public Nlview getNlview() {
        return this.schematic.nlview;
    }

    public SchematicView2 getSchematic() {
        return this.schematic;
    }

    public static String escapePattern(String string) {
        return string.replace("[", "\\[").replace("]", "\\]");
    }

    public boolean isReadOnly() {
        return !this.readOnly;
    }

    /**
     * Built once as " -format (#<tip text>,#<tip background>,1.0)" from the look-and-feel tooltip
     * colors, and reused by every view.
     */
    public static String getTooltipFormat() {
        if (toolTipFormat == null) {
            toolTipFormat = " -format (";
            Color tipBack = UIManager.getColor("ToolTip.background");
            String tiptext = HColorUtils.colorToString(UIManager.getColor("ToolTip.foreground"), true);
            String color = HColorUtils.colorToString(tipBack, true);
            toolTipFormat += "#" + tiptext + ",";
            toolTipFormat += "#" + color + ",";
            toolTipFormat += "1.0)";
        }
        return toolTipFormat;
    }

    public boolean isNetlistLocked() {
        return this.netlist.isLocked();
    }

    public JScrollBar getVerticalScrollBar() {
        return this.schematic.verticalScrollBar;
    }

    public JScrollBar getHorizontalScrollBar() {
        return this.schematic.horizontalScrollBar;
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        collectDragSelection(dtde);
    }

    /**
     * While dragging, the feedback tip counts the addable selected objects, as in "Add 3 selected
     * elements to Schematic". With none, the feedback is cleared and the drag is rejected.
     */
    @Override
    public void dragOver(DropTargetDragEvent e) {
        ArrayList selectables = collectDragSelection(e);
        this.schematic.setDragFeedback(null, null);
        this.schematic.getVisibleRect();
        if (selectables.size() > 0) {
            String tip = "Add " + selectables.size() + " selected element" + (selectables.size() > 1 ? "s" : "") + " to Schematic";
            this.schematic.setDragFeedback(tip, e.getLocation());
            this.schematic.repaint();
        }
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent e) {
    }

    @Override
    public void dragExit(DropTargetEvent e) {
        this.schematic.setDragFeedback(null, null);
        this.schematic.nlview.repaint();
    }

    /**
     * The drop works from the current selection, not the transferred data. It adds only when
     * something is addable, after saving an undo step.
     */
    @Override
    public void drop(DropTargetDropEvent e) {
        this.schematic.setDragFeedback(null, null);
        ArrayList selectables = collectDragSelection(null);
        if (selectables.size() > 0) {
            this.schematic.saveUndoInfo();
            addSelectionToSchematic();
        }
    }

    public void addSelectionToSchematic() {
        Collection selectedObjects = this.m_selection.getSelectables();
        addSelectables(selectedObjects);
    }

    public void unloadList(List objects) {
        this.schematic.unloadList(objects);
    }

    /**
     * Keeps only addable objects, and does nothing when none remain.
     */
    public void addSelectables(Collection selectedObjects) {
        ArrayList selectableObjects = new ArrayList();
        for (Selectable obj : (Collection<Selectable>) selectedObjects) {
            if (!isAddable(obj)) {
                continue;
            }
            selectableObjects.add(obj);
        }
        if (selectableObjects.size() == 0) {
            return;
        }
        addSelectablesWithLinks(selectableObjects);
    }

    /**
     * Connecting nets are computed before anything is added, so their visibility checks see the
     * drawing as it was. The objects and those nets (bus nets bit by bit) are then added in one
     * increment batch, hidden hierarchy is recorded, and addDone ends the batch. Finally the view
     * is shown, hierarchy flags are applied and the redraw runnable runs on this thread.
     */
    private void addSelectablesWithLinks(Collection selectableObjects) {
        Collection connectingNets = moreSelectables(selectableObjects, null);
        boolean bus = false;
        HashSet coneFlags = new HashSet();
        queryNlview("increment");
        for (Selectable selectedObject : (Collection<Selectable>) selectableObjects) {
            if (selectedObject instanceof BusNet) {
                bus = true;
            }
            addToCone(selectedObject, coneFlags);
        }
        for (Element2 hObj : (Collection<Element2>) connectingNets) {
            if (hObj instanceof BusNet) {
                bus = true;
                NetIter bitIter = ((BusNet) hObj).bitIterator();
                while (bitIter.hasNext()) {
                    sendIctrlAdd(nlviewNameOf(this.netlist, bitIter.nextNet()), "net");
                }
                continue;
            }
            if (hObj instanceof AHNet) {
                sendIctrlAdd(nlviewNameOf(this.netlist, hObj), "net");
            }
        }
        unhideSelection(selectableObjects);
        if (bus) {
            commandNlviewArgs("ictrl", "addDone", "-bus");
        } else {
            commandNlview("ictrl", "addDone");
        }
        Runnable selectRunnable = new ViewRedrawRunnable(this);
        this.schematic.showView();
        applyHierFlags();
        selectRunnable.run();
    }

    /**
     * Each object is expanded through the hierarchy with "ictrl more -thruhier", and the batch
     * always ends with addDone -bus.
     */
    final void expandThruHier(Collection selectableObjects) {
        queryNlview("increment");
        for (Selectable selectedObject : (Collection<Selectable>) selectableObjects) {
            addMoreThruHier(selectedObject);
        }
        commandNlviewArgs("ictrl", "addDone", "-bus");
        Runnable selectRunnable = new ViewRedrawFallbackRunnable(this);
        this.schematic.showView();
        selectRunnable.run();
    }

    private void addMoreThruHier(Selectable selectable) {
        NlviewArgList nlviewArgs = new NlviewArgList();
        nlviewArgs.append("ictrl", "more", "-thruhier");
        this.schematic.addSelectableArg(selectable, nlviewArgs);
        queryNlviewFlag(nlviewArgs.merge(), false);
    }

    /**
     * Collects nets that link the given objects to each other or to what is shown. For each
     * selected instance, a non-constant net on its pins is kept when another instance on that net
     * is selected, or is visible when no visible list is given, or is in the list when one is
     * given. The net is also kept when any of its terminals is visible. Signals and signal buses
     * keep their nets when any instance on them is selected or visible.
     */
    Collection moreSelectables(Collection selectableObjects, ArrayList selectablesVisible) {
        HashSet netSet = new HashSet();
        for (Selectable selectedObject : (Collection<Selectable>) selectableObjects) {
            if (selectedObject instanceof AHInstance) {
                AHInstTermIter pinIter = ((AHInstance) selectedObject).createInstTermIter();
                while (pinIter.hasNext()) {
                    AHInstTerm hPinObj = pinIter.nextInstTerm();
                    if (!(hPinObj instanceof InstTerm)) {
                        continue;
                    }
                    InstTerm pin = (InstTerm) hPinObj;
                    Net netObj = pin.getNet();
                    // Nets already kept are not scanned again, and constant nets are not kept for
                    // instance selections.
                    if (netObj != null && !netSet.contains(netObj) && !netObj.isConst()) {
                        InstTermIter netPinIter = netObj.getInstTermIter();
                        while (netPinIter.hasNext()) {
                            InstTerm netTerm = netPinIter.nextInstTerm();
                            if (!netTerm.equals(pin) && !netTerm.getInstance2().equals(pin.getInstance2())) {
                                HierInstance addableInst = netTerm.getInstance2();
                                if (!selectableObjects.contains(addableInst) && (selectablesVisible != null || !this.schematic.isObjectVisible(addableInst)) && (selectablesVisible == null || !selectablesVisible.contains(addableInst))) {
                                    continue;
                                }
                                netSet.add(netObj);
                            }
                        }
                        ui.data.netlist.collections.TerminalIter terms = netObj.createTerminalIterator();
                        while (terms.hasNext()) {
                            TerminalObject term = terms.nextTerminal();
                            if (this.schematic.isObjectVisible(term)) {
                                netSet.add(netObj);
                            }
                        }
                    }
                }
                continue;
            }
            if (selectedObject instanceof Signal) {
                Net depNet = ((Signal) selectedObject).getNetlistObject();
                if (depNet != null && !netSet.contains(depNet) && !depNet.isConst()) {
                    InstTermIter depIter = depNet.getInstTermIter();
                    while (depIter.hasNext()) {
                        HierInstance hiddenInst = depIter.nextInstTerm().getInstance2();
                        if (!selectableObjects.contains(hiddenInst) && !this.schematic.isObjectVisible(hiddenInst)) {
                            continue;
                        }
                        netSet.add(depNet);
                    }
                }
                continue;
            }
            if (selectedObject instanceof SignalBus) {
                SigBusBitIter bitIter = ((SignalBus) selectedObject).createBitIter();
                while (bitIter.hasNext()) {
                    Net depNet4 = bitIter.nextBit().getNetlistObject();
                    if (depNet4 != null && !netSet.contains(depNet4)) {
                        InstTermIter depIter2 = depNet4.getInstTermIter();
                        while (depIter2.hasNext()) {
                            HierInstance hiddenInst2 = depIter2.nextInstTerm().getInstance2();
                            if (!selectableObjects.contains(hiddenInst2) && !this.schematic.isObjectVisible(hiddenInst2)) {
                                continue;
                            }
                            netSet.add(depNet4);
                        }
                    }
                }
            }
        }
        return netSet;
    }

    public ArrayList collectDragSelection(DropTargetDragEvent e) {
        ArrayList selectableObjects = new ArrayList();
        // A selection of 1000 or more objects gives an empty list, which rejects the drag.
        // hasAddableSelection tests for more than 1000, so a selection of exactly 1000 is still
        // scanned there.
        if (this.m_selection.getSelectables().size() < 1000) {
            for (Selectable s : this.m_selection.getSelectables()) {
                if (isAddable(s)) {
                    selectableObjects.add(s);
                }
            }
        }
        if (e != null) {
            if (selectableObjects.size() > 0) {
                e.acceptDrag(1);
            } else {
                e.rejectDrag();
            }
        }
        return selectableObjects;
    }

    public boolean hasAddableSelection() {
        if (this.m_selection.getSelectables().size() > 1000) {
            return false;
        }
        for (Selectable s : this.m_selection.getSelectables()) {
            if (isAddable(s)) {
                return true;
            }
        }
        return false;
    }

    public void fitSelectionIfAuto() {
        if (!isMagnifyView() && canFitSelection() && Preferences.getInstance().getPreference("AUTO_FIT_SELECTION_SCHEMATIC_VIEW", false)) {
            fitSelection();
        }
    }

    /**
     * Returns the netlist instance for each instance on the current page. Names the netlist does
     * not know are passed to mapToInstances, which may contribute several instances or none.
     */
    public ArrayList getCurrentPageInsts() {
        ArrayList insts = new ArrayList();
        String visibleInsts = commandNlviewArgs4("search", "-curpage", "inst", "*");
        NlviewArgList nlviewArgs = new NlviewArgList();
        NlviewArgList args = new NlviewArgList();
        try {
            nlviewArgs.split(visibleInsts);
            for (int i = 0; i < nlviewArgs.length(); i++) {
                args.split(nlviewArgs.item(i));
                AHInstance inst = findInstByName(args.item(1), this.netlist.getTopView2());
                if (inst == null) {
                    ArrayList phys = getSchematic().mapToInstances(args);
                    if (phys.size() > 0) {
                        insts.addAll(phys);
                    }
                } else {
                    insts.add(inst);
                }
            }
        } catch (NlviewArgListException e) {
        }
        return insts;
    }

    /**
     * Bus ports on the current page are returned as Signals found by name; unknown names are
     * skipped.
     */
    public ArrayList getCurrentPageBusPorts() {
        ArrayList ports = new ArrayList();
        String visiblePorts = commandNlviewArgs5("search", "-curpage", "-in_bus", "port", "*");
        NlviewArgList nlviewArgs = new NlviewArgList();
        NlviewArgList args = new NlviewArgList();
        try {
            nlviewArgs.split(visiblePorts);
            for (int i = 0; i < nlviewArgs.length(); i++) {
                args.split(nlviewArgs.item(i));
                String portName = args.item(1);
                Signal port = this.netlist.getSigTree().getSignalByName(portName);
                if (port != null) {
                    ports.add(port);
                }
            }
        } catch (NlviewArgListException e) {
        }
        return ports;
    }

    public ArrayList getCurrentPageNets() {
        ArrayList nets = new ArrayList();
        String visibleNets = commandNlviewArgs4("search", "-curpage", "net", "*");
        NlviewArgList nlviewArgs = new NlviewArgList();
        NlviewArgList args = new NlviewArgList();
        try {
            nlviewArgs.split(visibleNets);
            for (int i = 0; i < nlviewArgs.length(); i++) {
                args.split(nlviewArgs.item(i));
                AHNet net = findNetByName(args.item(1), this.netlist.getTopView2());
                if (net != null) {
                    nets.add(net);
                }
            }
        } catch (NlviewArgListException e) {
        }
        return nets;
    }

    /**
     * Returns the single pins on the current page plus every bit of each bus pin there. A parse
     * error ends only the search it occurs in.
     */
    public Collection getCurrentPagePins() {
        ArrayList pins = new ArrayList();
        String visiblePins = commandNlviewArgs5("search", "-curpage", "pin", "*", "*");
        NlviewArgList nlviewArgs = new NlviewArgList();
        NlviewArgList args = new NlviewArgList();
        try {
            nlviewArgs.split(visiblePins);
            for (int i = 0; i < nlviewArgs.length(); i++) {
                args.split(nlviewArgs.item(i));
                String instName = args.item(1);
                String pinName = args.item(2);
                AHInstance inst = findInstByName(instName, this.netlist.getTopView2());
                if (inst != null) {
                    AHInstTerm ahTerm = this.netlist.findInstTerm(pinName, inst);
                    if (ahTerm != null) {
                        pins.add(ahTerm);
                    }
                }
            }
        } catch (NlviewArgListException e) {
        }
        String visiblePins2 = commandNlviewArgs5("search", "-curpage", "pinBus", "*", "*");
        NlviewArgList nlviewArgs2 = new NlviewArgList();
        NlviewArgList args2 = new NlviewArgList();
        try {
            nlviewArgs2.split(visiblePins2);
            for (int i2 = 0; i2 < nlviewArgs2.length(); i2++) {
                args2.split(nlviewArgs2.item(i2));
                String instName2 = args2.item(1);
                String pinBusName = args2.item(2);
                AHInstance inst2 = findInstByName(instName2, this.netlist.getTopView2());
                if (inst2 != null) {
                    BusInstTerm busTerm = this.netlist.findBusInstTerm(pinBusName, inst2);
                    if (busTerm != null) {
                        AHInstTermIter visiblePinsIterator = busTerm.createInstTermBitIter();
                        while (visiblePinsIterator.hasNext()) {
                            pins.add(visiblePinsIterator.nextInstTerm());
                        }
                    }
                }
            }
        } catch (NlviewArgListException e2) {
        }
        return pins;
    }
}
