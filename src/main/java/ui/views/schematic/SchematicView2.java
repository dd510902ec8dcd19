package ui.views.schematic;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;
import de.concept.nlview.NlviewHeadless;
import de.concept.nlview.NlviewListener;
import de.concept.nlview.NlviewProxyListener;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.data.ColorGroup;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.HighlightManager;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.SelectionRuleTable;
import ui.data.DbTagManager;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalType;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.IntVector;
import ui.data.dbcontext.DbContext;
import ui.data.hanl.HanlView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceVector;
import ui.data.signal.Signal;
import ui.data.signal.ComplementSignal;
import ui.data.signal.SigBusBitIter;
import ui.data.signal.SignalBus;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.undo.UndoDelegate;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseTab;
import ui.views.hierarchy.OverviewController;
import ui.views.ParentComponentProvider;
import ui.views.ViewContext2;
import ui.views.ViewType2;
import ui.views.floorplan.PathNode;
import ui.views.floorplan.PathNodeIterator;
import ui.views.floorplan.PathNodeList;
import ui.views.panel.PanelManager;

/**
 * Generic schematic view 2 for hierarchical and flat display
 */
public abstract class SchematicView2 extends HPanel implements AdjustmentListener, KeyListener, FrameworkEventListener, UndoableComponent, ParentComponentProvider
{
	public static final int VIEW_TYPE_1 = 1;
	public static final int VIEW_TYPE_2 = 2;

    public static final int MAX_INSTANCE_COUNT_NO_SPLIT = 2000; // Limit for using nosplit

    /**
     * Schematic size limit
     */
    public static final int SIZE_LIMIT = 12000;
    private static final int UNDO_BUFFER_SIZE = 4 * 1024 * 1024;
    public Nlview nlview;
    public SchematicView schematicHost;
    private boolean refreshing = false;
    private boolean updating = false;
    private int viewType = 0;
    private PageFormat pageFormat;
    private ui.data.ahier.Netlist hierarchy = null;
    private Cellview currentModule = null;
    Netlist netlist;
    private Preferences m_prefs;
    private DbContext dbContext;
    private HanlView nlviewHelper;
    protected BaseTab m_baseTab;
    NlviewEventHandler nlviewListenerAdapter;
    private NlviewProxyListener proxyListener;
    private NlviewListener activeListener;
    private UndoDelegate m_undoDelegate;
    private ToolBar m_toolBar;
    private SchematicMouseHandler mouseHandler;
    private boolean initialized;
    private boolean headlessMode;
    private SelectionModel m_selection;
    private HighlightManager m_highlight;
    private ArrayList undoStates;
    private static boolean debugFlag = false;
    private PanelManager panelManager;
    /** The world view showing this schematic's overview; see attachHierarchy. */
    private OverviewController worldViewController;
    public JScrollBar verticalScrollBar;
    public JScrollBar horizontalScrollBar;
    private boolean adjustingScrollbars = false;
    private HierExpandMode highlightMode = HierExpandMode.PRIMITIVES;

    private boolean incrementalLoading = false;
    boolean tooLarge = false;
    /** The drag feedback text and where it is drawn; see setDragFeedback. */
    private String dragFeedbackText;
    private Point dragFeedbackLocation;
    private Rectangle viewableArea;
    String pendingName;
    Point pendingPoint;
    private boolean unused = false;
    private Component unusedComponent;
    Dimension pageSize;

    // Instances whose pins were hidden by the user
    private ArrayList hiddenInstances = new ArrayList();
    private NlviewHeadless headlessNlview;
    private NlviewHeadless headlessPrintNlview;

    public SchematicView2(BaseTab baseTab, int width, int height, SchematicView host, int type, String logFile, boolean isHeadless, SchematicPainter schematicPainter)
    {
        m_baseTab = baseTab;
        netlist = host.getNetlist();
        m_selection = host.getSelection();
        m_highlight = host.getHighlight();
        undoStates = new ArrayList();

        schematicHost = host;
        viewType = type;
        m_prefs = Preferences.getInstance();
        m_toolBar = schematicHost.getToolbar();
        headlessMode = isHeadless; // We don't add listeners in headless mode
        nlviewHelper = new HanlView();

        // need GridBagLayout as we set gridwidth
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        setLayout(gridbaglayout);

        // add Nlview canvas
        nlview = new SchematicCanvas(this, schematicPainter);

        setLicense();
        layoutComponent(nlview, gridbaglayout, gridbagconstraints, GridBagConstraints.BOTH, 1.0,
                        1.0, 0, 0);

        nlview.setAutobundle(1);

        execute("property", "closeenough", "5");
        execute("property", "instorder", "1");
        nlview.setInstdrag(15);

        nlview.setTimelimit(1);
        nlview.setSelectattr(0);

        setColors();
        nlview.setSelectionappearance(2);

        // Set the compact mode only when the application is in synthetica look and feel
        if(HLookAndFeel.isSyntheticaLNF())
        {
        	nlview.setPadXFactor(0.6f);
        	nlview.setPadYFactor(0.1f);
        }
        
        if (logFile != null)
        {
            if (HSystem.isRobotRunningMode() || HSystem.isRegressionMode())
            {
                loadLogFile(logFile);
            }
        }
        
        m_undoDelegate = new UndoDelegate(this, UNDO_BUFFER_SIZE);

        if (viewType == VIEW_TYPE_2)
        {
            try
            {
                nlview.command("ictrl", "property", "autohide", "0");
                nlview.setPinorder(2);
                nlview.setPinpermute(false);
            }
            catch (NlviewException ex)
            {
                HSystem.debug(ex);
            }
        }

        // Scale max zoom and max font size with the display scale factor
        float zoomFactor, maxZoomTmp;
        // The scale factor is a percentage. At 150 the max zoom becomes 5*150/100 = 7.5 and the
        // max font size 12*150/100 = 18. At 100 or below the base values stay.
        zoomFactor = SwingUtils.getScaleFactor();
        maxZoomTmp = 5.0f;
        if(zoomFactor > 100)
        	maxZoomTmp = (maxZoomTmp * zoomFactor) / 100;
        nlview.setMaxzoom(maxZoomTmp);
        maxZoomTmp = 12.0f;
        if(zoomFactor > 100)
        	maxZoomTmp = (maxZoomTmp * zoomFactor) / 100;
        nlview.setMaxfontsize((int)maxZoomTmp);
        nlview.setRipindexfontsize(8);
        nlview.setSheetwidth(68.0f);
        nlview.setSheetheight(44.0f);
        nlview.setShowripindex(4);
        nlview.setInstattrmax(30);
        nlview.setPinattrmax(20);
        nlview.setShowpagenumbers(1);
        nlview.setGatecellname(2);
        nlview.registerImage("@hier_fold", HIcon.MINUS_BUTTON.getImage(), true);
        nlview.registerImage("@hier_unfold", HIcon.PLUS_BUTTON.getImage(), true);
        execute("property", "decorate", "1");
        execute("property", "showmarks", "1");
        execute("property", "marksize", "12");

        if (isSimpleMode())
        {
        	nlview.getShowvconn();
        	nlview.setCreatevconn(18);
        }
        nlview.setCreatenetattrdsp(2048);
        nlview.setShownetname(false);
        nlview.registerImage(HIcon.DEBUG_VIEW.getName(), HIcon.DEBUG_GREEN.getImage(), true);
        if (isSimpleMode())       
        {
            if (!isSimpleView())    //in case of simple view without bundling no need for subport information.
            {
                execute4("ictrl", "property", "addSubpinInfo", "1");
                execute4("ictrl", "property", "addSubportInfo", "1");
            }
        }
        
        if (!headlessMode)
        {
            nlview.addKeyListener(this);        // for moving around using keyboard
            nlviewListenerAdapter = new NlviewEventHandler(this);
            proxyListener = new NlviewProxyListener();
            proxyListener.addNlviewListener(nlviewListenerAdapter);
            updateListener();   // add nlview listener

            mouseHandler = createMouseHandler(m_baseTab);
            nlview.addMouseListener(mouseHandler);
            nlview.addMouseMotionListener(mouseHandler);
            nlview.addKeyListener(mouseHandler);
            nlview.addMouseWheelListener(mouseHandler);

            DbTagManager.addEventListener(this);
            m_selection.addEventListener(this);
            m_highlight.addEventListener(this);
            Preferences.getInstance().addEventListener(this);
            mouseHandler.installPanBindings();
            verticalScrollBar = new VerticalScrollBar(this, Adjustable.VERTICAL, 128, 10, 0, 255);
            horizontalScrollBar = new HorizontalScrollBar(this, Adjustable.HORIZONTAL, 128, 10, 0, 255);

            layoutComponent(verticalScrollBar, gridbaglayout, gridbagconstraints,
                            GridBagConstraints.VERTICAL, 0.0, 1.0, 1, 0);
            nlview.addAdjustable(verticalScrollBar);   // register adjustable

            layoutComponent(horizontalScrollBar, gridbaglayout, gridbagconstraints,
                            GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1);
            nlview.addAdjustable(horizontalScrollBar);
            
            verticalScrollBar.addAdjustmentListener(this);
            horizontalScrollBar.addAdjustmentListener(this);
            
            // The scroll bars and the host toolbar share the panel with the canvas, so their sizes
            // are taken off the requested size before it goes to the canvas.
            width = width - verticalScrollBar.getPreferredSize().width - (schematicHost != null ? schematicHost.getToolbar().getPreferredSize().width : 0);
            // Reuses the toolbar's preferred width, not its height, when shrinking the height;
            // keep that in mind before changing how the toolbar is laid out.
            height = height - horizontalScrollBar.getPreferredSize().height - (schematicHost != null ? schematicHost.getToolbar().getPreferredSize().width : 0);
        }
        else
        {
            // Remove all bindings
            execute("bind", "-delete_all");
        }

        nlview.setSize(width, height);

        if(!HLookAndFeel.isSyntheticaLNF())
        {
        	setBorder(BorderFactory.createEtchedBorder());
        }
        
        nlview.setFocusable(true);
        // elide long names if requested in the options
        nlview.setElidetext(SchematicOptionsPanel.isElideLongText() ? 40 : 0);

        if (isSimpleMode())
        {
            nlview.addComponentListener(new ResizeListener(this));
        }
    }

    public void storeHeadless()
    {
        // The live state is moved into a fresh headless Nlview so work can continue off the event
        // dispatch thread. While headlessNlview is set, commands issued on the event dispatch
        // thread are dropped.
        headlessNlview = new NlviewHeadless();
        
        //This one picks up the font settings from the GUI
        nlview.storeFontMetrics();
        try 
        {
            nlview.swap(headlessNlview, true);
        }
        catch (NlviewException ne)
        {
            // If the swap fails the field is cleared, so commands keep going to the canvas.
            headlessNlview = null;
        }
        
    }
    
    public void restoreFromHeadless()
    {
        if (headlessNlview != null)
        {
            try
            {
                nlview.swap(headlessNlview, false);
                nlview.repaint();
            }
            catch (NlviewException ne)
            {
                
            }
            // Cleared even when the swap back fails, so later commands go to the canvas again.
            headlessNlview = null;
        }
    }
    
    /**
     * Returns the headless Nlview currently in use, or null
     * @return the headless Nlview
     */
    public NlviewHeadless getHeadless()
    {
        return headlessNlview;
    }
    
    /**
     * Control whether Nlview autobundles buses into multiple selectable lines
     * @param autoBundle flag that controls autobundle property in the Nlview child
     */
    public void setAutoBundle(boolean autoBundle)
    {
        // 1 turns bundling on and 16 turns it off. handleEvent treats both 0 and 16 as off when it
        // compares modes.
        nlview.setAutobundle(autoBundle ? 1 : 16);
    }
    
    /**
     * Create a Mouse Handler instance of the implementing class using the given baseTab
     * @param baseTab for the tab
     * @return SchematicMouseHandler class
     */
    protected abstract SchematicMouseHandler createMouseHandler(BaseTab baseTab);
    
    private void loadLogFile(String logFile)
    {
        try
        {
            nlview.command("logfile", logFile, "-netlist");
        }
        catch (NlviewException ne)
        {
            HSystem.debug(ne);
        }
    }
    
    @Override
    public Component getParentComponent()
    {
        return schematicHost.getParentComponent();
    }
    
    /**
     * Regenerates cached Nlview attributes for the design data
     */
    public void refreshNetlistCache()
    {
        if (netlist == null)
            return;
        
        nlviewHelper.testVDI(netlist);
    }
    
    /**
     * @param file Filename for the log file to open in Nlview
     */
    public void logFile(String file)
    {
        execute("logfile", file);
    }

    /**
     * Sets the instance or net that should get selected after generate
     *
     * @param name   the name of the instance or terminal
     * @param point  destination point
     */
    public void setPending(String name, Point point)
    {
        pendingName = name;
        pendingPoint = point;
    }
    
    /**
     * Add the active listener to the Nlview object
     */
    public void addListener()
    {
        // Removes the current listener first so the same listener is never attached twice.
        removeListener();
        nlview.addNlviewListener(activeListener);
    }

    /**
     * Manage the listener handling in Nlview, since some events require the
     * thread-safe version and some don't
     */
    public void updateListener()
    {
        removeListener();
        // On the event dispatch thread the adapter is attached directly. Elsewhere the proxy is
        // used, but only while no headless Nlview is active; otherwise no listener is attached.
        if (SwingUtilities.isEventDispatchThread())
        {
            nlview.addNlviewListener(nlviewListenerAdapter);
            activeListener = nlviewListenerAdapter;
        }
        else if (headlessNlview == null)
        {
            nlview.addNlviewListener(proxyListener);
            activeListener = proxyListener;
        }
    }
    
    /**
     * Remove current listener from Nlview object
     */
    public void removeListener()
    {
        if (activeListener != null)
            nlview.removeNlviewListener(activeListener);
    }

    public void pushUndoState()
    {
        if (schematicHost != null)
            schematicHost.pushUndoState();
    }
    
    public void beginBatch()
    {
        if (schematicHost != null)
            schematicHost.beginBatch();
    }

    /**
     * Returns the command string for Nlview to set the cell's text color
     *
     * @return the command string
     */
    private String cellTextColorCommand()
    {
        return "(" + colorToHex(m_prefs.getColor(RenderElement.SCHEM_CELL_TEXT)) + ")";
    }
    
    /**
     * Returns the color to be used for negative slack indicators
     */
    private String negSlackColorCommand()
    {
        return colorToHex(m_prefs.getColor(RenderElement.SCHEM_NEG_SLACK));
    }

    /**
     * Converts a Color to a hex string that Nlview can process.
     *
     * @param c  the Color to convert
     *
     * @return the hex string
     */
    public static String colorToHex(Color c)
    {
        // Each channel is padded to two hex digits. For example, red 10, green 200, blue 5 gives
        // "#0ac805".
        String red = Integer.toHexString(c.getRed());
        
        if (red.length() == 1)
            red = "0" + red;
        String green = Integer.toHexString(c.getGreen());
        
        if (green.length() == 1)
            green = "0" + green;
        String blue = Integer.toHexString(c.getBlue());
        
        if (blue.length() == 1)
            blue = "0" + blue;
        
        return "#" + red + green + blue;
    }

    /**
     * Change all color options for schematic
     */
    public void setColors()
    {
        Preferences prefs = m_prefs;
        
        if (! SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(() -> setColors());
            return;
        }
        
        nlview.setBackground(prefs.getColor(RenderElement.SCHEM_BACKGROUND));
        nlviewHelper.setBoxCellColor(cellTextColorCommand());
        nlviewHelper.setNegativeSlackColor(negSlackColorCommand());
        nlviewHelper.setForceReload(true);
        nlview.setBoxinstcolor(prefs.getColor(RenderElement.SCHEM_INSTANCE_TEXT));
        nlview.setBoxpincolor(prefs.getColor(RenderElement.SCHEM_PIN_TEXT));
        nlview.setPortnamecolor(prefs.getColor(RenderElement.SCHEM_PORT_TEXT));
        nlview.setPbusnamecolor(prefs.getColor(RenderElement.SCHEM_PORT_TEXT));
        nlview.setBoxcolor0(prefs.getColor(RenderElement.SCHEM_INST_0));
        nlview.setBoxcolor1(prefs.getColor(RenderElement.SCHEM_INST_1));
        nlview.setBoxcolor2(prefs.getColor(RenderElement.SCHEM_INST_2));
        nlview.setNetcolor(prefs.getColor(RenderElement.SCHEM_NET));
        nlview.setBuscolor(prefs.getColor(RenderElement.SCHEM_BUS));
        nlview.setPortcolor(prefs.getColor(RenderElement.SCHEM_PORT));
        nlview.setPbuscolor(prefs.getColor(RenderElement.SCHEM_PORT));
        nlview.setFillcolor1(prefs.getColor(RenderElement.SCHEM_FILL_0));
        nlview.setFillcolor2(prefs.getColor(RenderElement.SCHEM_FILL_1));
        nlview.setFillcolor3(prefs.getColor(RenderElement.SCHEM_FILL_2));
        nlview.setRippercolor(prefs.getColor(RenderElement.SCHEM_BUS_RIPPER));
        nlview.setAttrcolor(prefs.getColor(RenderElement.SCHEM_ATTRIBUTE));

        nlview.setOverlapcolor(prefs.getColor(RenderElement.SCHEM_NET));
        nlview.setAttrfontsize(8);
        nlview.setSelectioncolor(prefs.getColor(RenderElement.SCHEM_SELECTION));

        // Highlight slots 0 through 19 are set, 20 colors in total.
        for (int i = 0; i <= 19; i++)
            execute("property", "objecthighlight" + i, colorToHex(prefs.getHighlightColor(i)));

    }

    /**
     * Assigns some instances within this schematic to be flagged for special coloring.
     *
     * @param instances  a reference only to the subset of instances that have this flag.
     */
    public void setFlaggedInstances(InstanceVector instances)
    {
        nlviewHelper.setTargetFlaggedInst(instances);
    }

    public void setExpandToPrimitives(boolean rebuild)
    {
        nlviewHelper.setExpandToPrimitives(rebuild);
    }

    public void setExpandToFlops(boolean rebuild)
    {
        nlviewHelper.setExpandToFlops(rebuild);
    }

    public void setHierFlags(boolean inside, boolean outside)
    {
        nlviewHelper.setHierFlags(inside, outside);
    }

    /**
     * Update title of this View
     */
    public void updateTitle()
    {
        if (getViewType() == SchematicView2.VIEW_TYPE_1)
        {
            String pageNo = "";

            if (nlview != null)
            {
                try
                {
                    pageNo = "  page " + nlview.command("page") + " of " + nlview.command("npages");
                }
                catch (NlviewException e) {}
            }

            String moduleName = null;

            if (currentModule != null)
                moduleName = hierarchy.getModuleTitle(currentModule) + pageNo;
                
            if (schematicHost != null)
                schematicHost.updateTitle(moduleName);
        }
    }
    
    public int getCurrentPage()
    {
        try
        {
            String current = nlview.command("page");
            if (current != null && ! current.isEmpty())
                return Integer.parseInt(current);
        }
        catch (NlviewException e)
        {
            //Fall through
        }
        return 0;
    }
    
    public int getPageCount()
    {
        try
        {
            String pages = nlview.command("npages");
            if (pages != null && ! pages.isEmpty())
                return Integer.parseInt(pages);
        }
        catch (NlviewException e)
        {
            //Fall through
        }
        return 0;        
    }

    /**
     * Turns to the given page and shows it, then runs done on the event dispatch thread.
     */
    public void gotoPage(int page, Runnable done)
    {
        execute("page", Integer.toString(page));
        runOnEdt(done);
    }

    /**
     * Runs generate as a task.
     * 
     * @param undoSaving determine if saving info into undo stack is needed
     * @param afterGeneratingRunnable  a routine to run after generating a schematic is complete.
     */
    public void runGenerateShow(int undoSaving, Runnable afterGeneratingRunnable)
    {
        runTask(new GenerateShowTask(this, undoSaving, afterGeneratingRunnable));
    }

    public void refreshDisplay()
    {
        // The host is not refreshed while a filter refresh or an update is under way.
        if (schematicHost != null && !refreshing && !updating)
        {
            schematicHost.refreshDisplay();
        }
    }

    /**
     * Raised while the filter is being reapplied; refreshDisplay skips the host meanwhile.
     */
    final void setRefreshing(boolean refreshing)
    {
        this.refreshing = refreshing;
    }

    /**
     * Cleared when the update task is cancelled; refreshDisplay skips the host while it is set.
     */
    final void setUpdating(boolean updating)
    {
        this.updating = updating;
    }

    /**
     * Returns the hierarchy database
     *
     * @return the reference to the hierarchy
     */
    public ui.data.ahier.Netlist getHierarchy()
    {
        return hierarchy;
    }
    
    /**
     * Returns the module reference for the currently open module
     *
     * @return a reference to the module object
     */
    public Cellview getCurrentModule()
    {
        return currentModule;
    }

    /**
     * Return the view type of the window
     *
     * @return int  (VIEW_TYPE_1 | VIEW_TYPE_2)
     * 
     */
    public int getViewType()
    {
        return viewType;
    }
    /**
     * Force it to show
     */
    public void showView()
    {
        execute("show");
    }
    /**
     * Shows the view, then runs the runnable on the event dispatch thread,
     * restoring from the headless Nlview first when called from another thread
     */
    public void runOnEdt(final Runnable r)
    {
        showView();
        if (r != null)
        {
            if (! SwingUtilities.isEventDispatchThread())
            {
                try
                {
                    SwingUtilities.invokeAndWait(new Runnable()
                    {
                        public void run()
                        {
                            // The state is swapped back before the runnable runs, because canvas
                            // commands are only issued on the event dispatch thread with no
                            // headless Nlview.
                            restoreFromHeadless();
                            r.run();
                        }
                    });
                }
                catch (InterruptedException ie)
                {
                    
                }
                catch (InvocationTargetException ite)
                {
                    
                }
            }
            else
            {
                r.run();
            }
        }

    }

    /**
     * Generate a PDF file from the contents of Nlview.
     * 
     * @param name
     * @param orientation
     * @param fullPage
     * @param allPages
     */
    public void printPdf(String name, String orientation, boolean fullPage, boolean allPages)
    {
        String scale = "fullfit";
        
        if (! fullPage && ! allPages)
        {
            scale = "visible";
        }
        String job = "";
        if (allPages && getPageCount() > 1)
        {
            job =  " -job module";
        }
        commandLine("print -pdf {" + name + "} -colormode color -highlight -orientation " + orientation + " -scale " + scale + job);
    }
    
    /**
     * Generate an SVG file from the contents of Nlview.
     * 
     * @param name
     * @param orientation
     * @param fullPage
     * @param allPages
     */
    public void printSvg(String name, String orientation, boolean fullPage, boolean allPages)
    {
        String scale = "fullfit";
        
        if (! fullPage && ! allPages)
        {
            scale = "visible";
        }
        
        commandLine("print -svg {" + name + "} -colormode color -highlight -orientation " + orientation + " -scale " + scale);
    }
    
    public boolean isIncrementalLoading()
    {
        String mode = execute("state", "-mode");
        return mode != null && mode.equals("INCRLOADING");
    }
       
    /**
     * @return true if the page size is currently unknown
     */
    public boolean isPageSizeUnknown()
    {
        return incrementalLoading;
    }
    
    public void setPageSizeUnknown(boolean value)
    {
        incrementalLoading = value;
    }

    /** Set while a generate task expands hierarchy onto the page. */
    private boolean expandingHierarchy = false;

    public void setExpandingHierarchy(boolean value)
    {
        expandingHierarchy = value;
    }

    /** Set while a generate task updates the connectivity of the page. */
    private boolean updatingConnectivity = false;

    public void setUpdatingConnectivity(boolean value)
    {
        updatingConnectivity = value;
    }
    
    /**
     * Method for determining if it is worth reporting a certain type of Nlview error.
     * 
     * @param ne The NlviewException thrown
     * @return true if the error is neither Busy nor a user interrupt
     */
    public boolean shouldReportError(NlviewException ne)
    {
        boolean retVal = false;
        
        String message = ne.getMessage();
        
        // Busy and user-interrupt errors are expected during long operations and are not reported.
        // A null message would throw.
        if (! message.contains("Busy") && ! message.contains("User Interrupt"))
            retVal = true;
        
        return retVal;
    }

    /**
     * Returns the database context whose C pointer is passed to Nlview.
     *
     * @return the database context
     */
    protected abstract DbContext createDbContext();

    /**
     * Attaches the world view that shows this schematic's overview.
     *
     * @param overview the world view of the view holding this schematic
     */
    public void attachHierarchy(OverviewController overview)
    {
        worldViewController = overview;
    }

    /**
     * Attach the hierarchy specified.  Use this method in all derived classes
     *
     * @param hier the hierarchy to attach
     */
    public void attachHierarchy(ui.data.ahier.Netlist hier)
    {
        
        hierarchy = hier;
        currentModule = hierarchy.getTopView();
        dbContext = createDbContext();
        // The C pointer of the database context is passed to Nlview as a string.
        String cmd = (nlviewHelper.getVdiAccessFunction() + " " + nlviewHelper.netlistToString(dbContext.getCPtr()));
        // Simple bundled views show a second headless Nlview with its own layer configuration. The
        // main canvas is then attached through the floorplan's command rather than the plain
        // database string.
        if (isSimpleView() && schematicHost.getViewState().isBundleCells())
        {
            initHeadlessPrint(cmd);
            cmd = getFloorplan().getNlviewSource();
        }
        try
        {
            // The order matters: uninit drops any earlier attachment before the new database
            // context is attached and the module is created.
            nlview.command("ictrl", "uninit");
            nlview.command("ictrl", "attach", cmd);

            // Modules below 2000 instances are created with -nosplit. Larger ones leave Nlview
            // free to split them across pages.
            if (currentModule.getInstanceCount() < MAX_INSTANCE_COUNT_NO_SPLIT)
                nlview.command("module", "new", "-nosplit", currentModule.getUniqueName(), nlviewHelper.getLibViewFile(currentModule));
            else
                nlview.command("module", "new", currentModule.getUniqueName(), nlviewHelper.getLibViewFile(currentModule));
            
            if (schematicHost != null)
                nlview.command("ictrl", "init", "topinfo", schematicHost.getScopeName());
        }
        catch (NlviewException e)
        {
            HSystem.debug(e);
        }
    }
    
    public static void releaseHeadless(NlviewHeadless nlv)
    {
        if (nlv == null)
            return;
        
        try
        {
            // Teardown runs in reverse order of setup: end the VDI, detach, then uninit. A failure
            // at any step is ignored.
            nlv.command("ictrl", "endVDI");
            nlv.command("ictrl", "detach");
            nlv.command("ictrl", "uninit");
        }
        catch (NlviewException ne)
        {
        }
    }
    
    private void initHeadlessPrint(String cmd)
    {
        NlviewHeadless nlviewH = getFloorplan().getNlview();
        // The headless print Nlview is created once and cached on the floorplan. Later views reuse
        // it instead of building it again.
        if (nlviewH == null)
        {
            nlviewH = new NlviewHeadless();
            try
            {
                nlviewH.command("ictrl", "uninit");
                nlviewH.command("ictrl", "attach", cmd);

                nlviewH.command("ictrl", "layer", "glayer", "install");
                nlviewH.command("ictrl", "layer", "glayer", "config", "bundle", "1");
                nlviewH.command("ictrl", "layer", "glayer", "config", "cache", "1");
                
                nlviewH.command("module", "new", currentModule.getUniqueName(), nlviewHelper.getLibViewFile(currentModule));

                nlviewH.command("ictrl", "init", "topinfo", schematicHost.getScopeName());
                nlviewH.command("increment");

                nlviewH.command("ictrl", "addmodule");
                nlviewH.command("ictrl", "addDone");

                // The result of begVDI is stored with the headless Nlview so the floorplan can
                // later attach other views to it.
                String gllCmd = nlviewH.command("ictrl", "begVDI");
                getFloorplan().setNlview(nlviewH, gllCmd);
            }
            catch (NlviewException e)
            {
                HSystem.debug(e);
            }
        }
        headlessPrintNlview = nlviewH;
    }
    
    public NlviewHeadless getPrintNlview()
    {
        return headlessPrintNlview;
    }

    /**
     * Return whether we are in simple cell view mode
     * @return  boolean to indicate simple cell view
     */
    public boolean isSimpleView()
    {
        return !isSimpleMode() && netlist.isFlat() && ProjectSettings.isExpandBusRegisters();
    }

    /**
     * Issue the clear command to Nlview
     */
    public void clearView()
    {
        execute("clear");
    }

    public void removeMagnify()
    {
        beginBatch();
        execute("magnify", "-remove");
        pushUndoState();
    }

    /**
     * Generic method to layout the GridBagLayout subcomponents
     *
     * @param component  refers to the comp to be added.
     * @param gridbaglayout   the layout reference.
     * @param gridbagconstraints  constraints
     * @param fill   fill either horizontal or vertical
     * @param weightx  weight for the horizontal direction
     * @param weighty   weight for the vertical direction
     * @param gridx   grid column for the layout
     * @param gridy   grid row for the layout
     */
    public void layoutComponent(Component component, GridBagLayout gridbaglayout, GridBagConstraints gridbagconstraints,
                                int fill, double weightx, double weighty, int gridx,
                                int gridy)
    {
        gridbagconstraints.fill = fill;
        gridbagconstraints.weightx = weightx;
        gridbagconstraints.weighty = weighty;
        gridbagconstraints.gridx = gridx;
        gridbagconstraints.gridy = gridy;
        gridbaglayout.setConstraints(component, gridbagconstraints);
        add(component);
    }

    /**
     * Pass the license string to Nlview
     */
    public void setLicense()
    {
        try
        {
            String nlview_license = nlviewHelper.getLicenseKey("a");
            nlview.command("license", "a", nlview_license);
        }
        catch (NlviewException nve)
        {
            HSystem.debug(nve);
        }
    }

    /**
     * Pass the command to Nlview for processing
     *
     * @param commandline
     * @param isFromEDT Flag that says if errors should be reported
     * @return result String with the returned value
     */
    public String runCommand(String commandline, boolean isFromEDT)
    {
        String result = "";
        
        try
        {
            // Uses the same thread routing as executeCommand, so from a worker thread with no
            // headless Nlview the command is dropped and "" comes back.
            if (headlessNlview != null && ! SwingUtilities.isEventDispatchThread()  &&
                ! Thread.currentThread().isInterrupted())
            {
                result = headlessNlview.commandLine(commandline);
            }
            else if (headlessNlview == null && SwingUtilities.isEventDispatchThread())
            {
                result = nlview.commandLine(commandline);
            }
        }
        catch (NlviewException ne)
        {
            if (isFromEDT && shouldReportError(ne))
                HSystem.debug(ne);
        }
        
        return result;
    }
    
    public String runPrintCommand(String commandline, boolean isFromEDT)
    {
        String result = "";
        
        try
        {
            if (headlessPrintNlview != null)
            {
                result = headlessPrintNlview.commandLine(commandline);
            }
        }
        catch (NlviewException ne)
        {
            if (isFromEDT && shouldReportError(ne))
                HSystem.debug(ne);
        }
        
        return result;
    }

    /**
     * Pass the commandline to Nlview for any command processing
     *
     * @param commandLine  the command string.
     */
    public String commandLine(String commandLine)
    {
        return runCommand(commandLine, true);
    }

    public Floorplan getFloorplan()
    {
        // Only PABaseTab tabs have a floorplan. For any other tab this returns null, and the busy
        // checks count as not busy.
        PABaseTab tab = (m_baseTab instanceof PABaseTab) ? (PABaseTab) m_baseTab : null;
        return tab != null ? tab.getFloorplan() : null;
    }

    public boolean isFloorplanBusy()
    {
        Floorplan fp = getFloorplan();
        
        return (fp != null) && fp.isBusy();
    }

    public void setFloorplanBusy(boolean busy)
    {
        Floorplan fp = getFloorplan();
        
        if (fp != null)
        {
            fp.setBusy(busy);
        }
    }
        
    public void fitIfSmall()
    {
        Dimension d = getPageSize();
        
        if (d != null)
        {
            // Zooms to fit only when the page is under 300 units in width or height. A null page
            // size does nothing.
            if(d.getWidth() < 300 || d.getHeight() < 300)
                zoomFit();
        }
    }

    /**
     * Perform a zoom to fit
     */
    public void zoomFit()
    {
        if (!isEmpty() && !isFloorplanBusy())
        {
            execute("fullfit", null);
        }
    }

    /**
     * Pass the  command to Nlview for processing
     *
     * @param command the Nlview command
     *
     * @return result String with the returned value
     */
    public String execute(String command)
    {
        return executeCommand(command, null, null, null, null, null, true);
    }
    
    public String execute(String command, boolean isFromEDT)
    {
        return executeCommand(command,null, null, null, null, null, isFromEDT);
    }
    
    public String execute(String command, String arg1)
    {
        return executeCommand(command,arg1, null, null, null, null, true);
    }

    public String execute(String command, String arg1, String arg2)
    {
        return executeCommand(command,arg1, arg2, null, null, null, true);
    }	

    /**
     * Sets an Nlview property of the schematic, such as "show" for what the pages show.
     */
    public void setOption(String name, String value)
    {
        execute("property", name, value);
    }

    /**
     * @return the current value of the named Nlview property
     */
    public String getProperty(String name)
    {
        return execute("property", name);
    }

    public String execute4(String command, String arg1, String arg2, String arg3)
    {
        return executeCommand(command, arg1, arg2, arg3, null, null, true);
    }

    public String execute5(String command, String arg1, String arg2, String arg3, String arg4)
    {
        return executeCommand(command, arg1, arg2, arg3, arg4, null, true);
    }

    /**
     * 
     * @param command Null terminated list of arguments to pass directly to Nlview
     * @param isFromEDT Flag that says if errors should be reported
     * @return A string containing anything that Nlview returns to us
     */
    public String executeCommand(String command, String arg1, String arg2, String arg3, String arg4, String arg5, boolean isFromEDT)
    {
        String result = "";
        
        try
        {
            // Commands go to the headless Nlview only from a worker thread that has not been
            // interrupted, and to the canvas only on the event dispatch thread while no headless
            // Nlview exists. Any other combination sends nothing and returns "".
            if (headlessNlview != null && ! SwingUtilities.isEventDispatchThread() &&
                ! Thread.currentThread().isInterrupted())
            {
                result = headlessNlview.command(command, arg1, arg2, arg3, arg4, arg5);
            }
            else if (headlessNlview == null && SwingUtilities.isEventDispatchThread())
            {
                result = nlview.command(command, arg1, arg2, arg3, arg4, arg5);
            }
        }
        catch (NlviewException ne)
        {
            if (isFromEDT && shouldReportError(ne))
                HSystem.debug(ne);
        }
        
        return result;
    }

    /**
     * Brings up the print settings dialog for page setup
     */
    public void printSetup()
    {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        if (pageFormat == null)
            pageFormat = printerJob.defaultPage();
        pageFormat = printerJob.pageDialog(pageFormat);
    }

    @Override
    public void keyTyped(KeyEvent keyevent) {}

    @Override
    public void keyPressed(KeyEvent keyevent)
    {
        int keyCode = keyevent.getKeyCode();
        if (keyCode == KeyEvent.VK_LEFT && keyevent.getModifiers() == 0)
            moveLeftSmall();
        else if (keyCode == KeyEvent.VK_RIGHT && keyevent.getModifiers() == 0)
            moveRightSmall();
        else if (keyCode == KeyEvent.VK_UP && keyevent.getModifiers() == 0)
            moveUpSmall();
        else if (keyCode == KeyEvent.VK_DOWN && keyevent.getModifiers() == 0)
            moveDownSmall();
        else if (keyCode == KeyEvent.VK_PAGE_UP)
        {
            if (keyevent.isControlDown())
                moveLeftLarge();
            else
                pageUp();
        }
        else if (keyCode == KeyEvent.VK_PAGE_DOWN)
        {
            if (keyevent.isControlDown())
                moveRightLarge();
            else
                pageDown();
        }
        else if (SwingUtils.isEscapeKeyEvent(keyevent))
        {
            execute("bind", "-cancel");
        }
    }
    /**
     * This function converts the given coordinate to the one on the schematic.
     *
     * @param x           the x coordinate
     * @param y           the y coordinate
     *
     * @return  a Point struct for converted coordinated on the schematic
     */
    public Point convertCoords(int x, int y)
    {
        int xConv = 0;
        int yConv = 0;

        String result = execute("convertcoords", Integer.toString(x), Integer.toString(y));

        if ((result != null) && (result.length() > 0))
        {
            NlviewArgList args = new NlviewArgList();

            try
            {
                args.split(result);
            }
            catch (NlviewArgListException e) {
                HSystem.debug(e);
            }

            try
            {
                xConv = Integer.parseInt(args.item(0));
                yConv = Integer.parseInt(args.item(1));
            }
            catch (NumberFormatException e) {}
        }

        Point point = new Point(xConv, yConv);
        return point;
    }

    /**
     * Return the scroll position
     */
    public Point getScrollPosition()
    {

        String result = execute("scrollpos");
        NlviewArgList args = new NlviewArgList();

        try
        {
            args.split(result);
        }
        catch (NlviewArgListException e)
        {
            HSystem.debug(e);
        }

        int x = 0;
        int y = 0;
        int parsedX;
        int parsedY;
        
        try
        {
            parsedX = Integer.parseInt(args.item(0));
            parsedY = Integer.parseInt(args.item(1));
        }
        catch (NumberFormatException e)
        {
            parsedY = 0;
            parsedX = 0;
        }
        
        Point point = new Point(parsedX, parsedY);
        return point;
    }

    /**
     * Return position in local coordinates of an object passed 
     * in Nlview internal nomenclature, such as {pin .uad0.ual[0]}.
     * 
     * @param args An Nlview object reference, such as pin, inst, net, etc
     * @return Point, or null if the object is not found
     */
    public Point findObject(NlviewArgList args)
    {
        String objName = null, objType = null, result = null, objScope = null;
        
        // In simple mode the object is first mapped to its magnified form. Only a reply with
        // exactly one element is taken as a magnified object.
        if (isSimpleMode() && ! args.item(0).equals("magnify"))
        {
            // Should be magnify item
            String magnifyList = executeCommand("magnify", "-map", args.merge(), null, null, null, false);
            
            if (magnifyList == null || magnifyList.length() == 0)
                return null;
            
            NlviewArgList magnifyArgs = new NlviewArgList();
            
            try
            {
                magnifyArgs.split(magnifyList);
                if (magnifyArgs.length() == 1)
                {
                    // This is a magnified object, so split it again
                    magnifyArgs.split(magnifyArgs.item(0));
                }
                else
                    return null;    //Something unexpected happened
            }
            catch (NlviewArgListException e)
            {
                //Nothing to do here. Will fail at next if
            }
            
            if (magnifyArgs.length() < 3)
                return null;
            
            objType = magnifyArgs.item(1);
            objName = magnifyArgs.item(2);
            
            if (magnifyArgs.length() > 3)
                objScope = magnifyArgs.item(3);
            
            result = executeCommand("search", "-exact", "magnify", objType, objName, objScope, false);
            args = magnifyArgs;
        }
        else
        {
            objType = args.item(0);
            objName = args.item(1);
            
            if (args.length() == 3)
                objScope = args.item(2);
            
            result = executeCommand("search", "-curpage", "-exact", objType, objName, objScope, false);
        }
        
        if (result.length() == 0)
        {
            return null;
        }
        
        result = execute("bbox", "-spot", args.merge());
        
        if (result.length() == 0)
        {
            return null;
        }

        NlviewArgList rectargs = new NlviewArgList();
        
        try
        {
            rectargs.split(result);
        }
        catch (NlviewArgListException e)
        {
            HSystem.debug(e);
        }

        if (rectargs.length() == 4)
        {
            // Returns the first corner of the bounding box. Any reply that does not have exactly
            // four numbers gives null.
            return new Point(Integer.valueOf(rectargs.item(0)).intValue(), Integer.valueOf(rectargs.item(1)).intValue());
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Check to see if this object is currently visible (in current page
     * and in viewable area)
     * 
     * @param objName The full name of the object - pin, instance, symbol, net
     * @return Yes if visible 
     */

    /**
     * Whether the selectable is visible, looked up by its Nlview object reference.
     */
    public boolean isObjectVisible(Selectable sel)
    {
        NlviewArgList args = new NlviewArgList();
        addSelectableArg(sel, args);
        return isObjectVisible(args);
    }

    public boolean isObjectVisible(NlviewArgList objName)
    {
        String result = "";
        String objScope = null;
        
        
        String objType = objName.item(0);
        String objVal = objName.item(1);
        
        if (objName.length() == 3)
            objScope = objName.item(2);
        
        result = executeCommand("search", "-curpage",
                                "-exact", objType, objVal, objScope, false);
        
        if (result.length() == 0)
            return false;
        
        result = execute("bbox", "-db", objName.merge());
        
        if (result.length() == 0)
        {
            return false;
        }
        
        NlviewArgList rectargs = new NlviewArgList();
        
        try
        {
            rectargs.split(result);
        }
        catch (NlviewArgListException e)
        {
            HSystem.debug(e);
        }
        
        if (rectargs.length() == 4)
        {
            if (viewableArea != null)
            {            
                Point lowerRight = new Point(Integer.valueOf(rectargs.item(0)).intValue(), Integer.valueOf(rectargs.item(1)).intValue());
                Point upperLeft = new Point(Integer.valueOf(rectargs.item(2)).intValue(), Integer.valueOf(rectargs.item(3)).intValue());
                // Both corners must lie within the viewable area. With no viewable area set, the
                // result is always false.
                return viewableArea.contains(lowerRight) && viewableArea.contains(upperLeft);
            }
        }
        return false;
    }

    /**
     * Center on objects and zoom to fit specified objects
     * 
     * @param objList
     */
    public void centerObjects(AbstractList objList)
    {
        NlviewArgList tmpArgs = new NlviewArgList();
        
        for (Iterator pos = objList.iterator(); pos.hasNext();)
        {        
            NlviewArgList objNameArgs = (NlviewArgList) pos.next();
            String objScope = null;
            String objType = objNameArgs.item(0);
            String objVal = objNameArgs.item(1);

            if (objNameArgs.length() == 3)
                objScope = objNameArgs.item(2);
            
            String searchResult = execute5("search", "-exact", objType, objVal, objScope);

            if (searchResult.length() != 0)
                tmpArgs.append(objNameArgs.merge());
        }
        
        // Center and zoom to fit the objects
        execute4("center_objects", "-all", "-zoom_to", tmpArgs.merge());
    }

    /**
     * Return the zoom factor
     */
    public float getScaleFactor()
    {
        String result = execute("zoom", false);
        float zoomfactor = 0.0f;

        if ((result != null) && (result.length() > 0))
        {
            NlviewArgList args = new NlviewArgList();

            try
            {
                args.split(result);
            }
            catch (NlviewArgListException e)
            {
                HSystem.debug(e);
            }

            // Fails with NumberFormatException if the zoom reply is not numeric. An empty reply
            // returns 0.
            zoomfactor = Float.parseFloat(args.item(0));
        }

        return zoomfactor;
    }

    /**
     * Issue command to Nlview to change the zoom factor
     *
     * @param scalefactor the zoom factor
     */
    public void setZoom(float scalefactor)
    {
        execute("zoom", Float.toString(scalefactor));
    }

    /**
     * Move to the scroll position passed
     *
     * @param point Point variable for position
     */
    public void setScrollPosition(Point point)
    {
        execute("scrollpos", Integer.toString(point.x), Integer.toString(point.y));
    }

    /**
     * Zoom at the point x,y
     */
    public void zoomAt(Point point, int keys)
    {
        // Each key step zooms by a fifth, with the sign flipped. Three steps give -0.6, and -2
        // gives "+0.4", because positive values need the explicit plus sign.
        double factor = keys / 5.0 * -1.0;
        String str = Double.toString(factor);

        if (factor > 0)
            str = "+" + str;
        commandLine("zoom -x " + Integer.toString(point.x) + " -y " + Integer.toString(point.y) + " "
                    + str);
    }

    /**
     * Scroll by a tenth of the view size per key
     *
     * @param keys
     * @param updown true scrolls horizontally, false vertically
     */
    public void scrollByPages(int keys, boolean updown)
    {
        int height = nlview.getHeight();
        int width = nlview.getWidth();
        Point point = getScrollPosition();

        if (updown)
            point.x += keys * width / 10;
        else
            point.y += keys * height / 10;
        setScrollPosition(point);
    }

    private void moveDownSmall()
    {
        int height = nlview.getHeight();
        Point point = getScrollPosition();
        point.y += height / 10;
        setScrollPosition(point);
    }

    private void pageDown()
    {
        int height = nlview.getHeight();
        Point point = getScrollPosition();
        point.y += (height / 5);
        setScrollPosition(point);
    }


    private void moveUpSmall()
    {
        int height = nlview.getHeight();
        Point point = getScrollPosition();
        point.y -= (height / 10);
        setScrollPosition(point);
    }

    private void pageUp()
    {
        int height = nlview.getHeight();
        Point point = getScrollPosition();
        point.y -= (height / 5);
        setScrollPosition(point);
    }

    private void moveRightSmall()
    {
        int width = nlview.getWidth();
        Point point = getScrollPosition();
        point.x += (width / 10);
        setScrollPosition(point);
    }

    private void moveRightLarge()
    {
        int width = nlview.getWidth();
        Point point = getScrollPosition();
        point.x += (width / 5);
        setScrollPosition(point);
    }

    private void moveLeftSmall()
    {
        int width = nlview.getWidth();
        Point point = getScrollPosition();
        point.x -= (width / 10);
        setScrollPosition(point);
    }

    private void moveLeftLarge()
    {
        int width = nlview.getWidth();
        Point point = getScrollPosition();
        point.x -= (width / 5);
        setScrollPosition(point);
    }

    /**
     * Scroll horizontally by the given amount
     */
    public void scrollHorizontal(int loc)
    {
        Point point = getScrollPosition();
        point.x += loc;
        setScrollPosition(point);
    }

    /**
     * Scroll vertically by the given amount
     */
    public void scrollVertical(int loc)
    {
        Point point = getScrollPosition();
        point.y += loc;
        setScrollPosition(point);
    }
    
    @Override
    public void keyReleased(KeyEvent keyevent) {}

    /**
     * Handles selection, highlight, options and custom scheme events
     */
    @Override
    public void handleEvent(FrameworkEvent event)
    {
        // Events this view raised itself are ignored, so its own changes do not feed back into it.
        if (event.getSource() == this)
        {
            return;
        }

        ui.data.ahier.Netlist curnetlist = getHierarchy();
        Cellview module = getCurrentModule();

        if ((curnetlist == null) || (module == null))
        {
            return;
        }      
        
        int type = event.getType();

        // Selection events are skipped while the selection model is silent and while work runs on
        // the headless Nlview.
        if (type == 7 && !m_selection.isSilent() && headlessNlview == null)
        {
            refreshSelection();
            updateToolbar();
            schematicHost.refreshWorldView(true);
            highlightMode = HierExpandMode.PRIMITIVES;
            // Skips the model update when the event came from the Nlview listener itself, which
            // prevents the selection from echoing back and forth.
            if (!isFloorplanBusy() &&
                (event.getSource() == null ||
                 !event.getSource().equals(nlviewListenerAdapter)))
            {
                SwingUtilities.invokeLater(new ModelUpdateTask(this));
            }
        }
        else if (type == 85)
        {
            updateHighlight();
            updateToolbar();
            schematicHost.refreshWorldView(true);
        }
        else if (type == 108)
        {
            schematicHost.getViewState().refresh();
            int curMode = nlview.getAutobundle();
            nlview.setElidetext(SchematicOptionsPanel.isElideLongText() ? 40 : 0);
            // Regenerates only when the bundle-nets setting and the current autobundle mode
            // disagree, because a regenerate with -resplitall redoes the whole layout.
            if ((!(schematicHost.getViewState().isBundleNets()) && 
                 (curMode != 0 && curMode != 16)) ||
                ((schematicHost.getViewState().isBundleNets()) && 
                 (curMode == 0 || curMode == 16)))
            {
                nlview.setAutobundle(schematicHost.getViewState().isBundleNets() ? 1 : 16);
                execute("regenerate", "-resplitall");
                // and fit ...
                zoomFit();
            }

            commandLine("ictrl update -attr");               
            updateHighlight();
            refreshSelection();
            schematicHost.colorExpandedHier();
        }
        else if (type == 245 && ((String) event.getObject()).equals(SelectionRuleTable.getRuleName(9)))
        {
            updateHighlight();
            refreshSelection();
        }
    }
    
    /**
     * Switches between the default sheet size and no sheet size, then regenerates.
     * 
     * @param resized true for the default sheet size
     */
    public void setSheetSize(boolean resized)
    {
        if (resized == false)
        {       
            nlview.setSheetwidth(0.0f);
            nlview.setSheetheight(0.0f);            
        }
        else
        {
        	nlview.setSheetwidth(68.0f);
            nlview.setSheetheight(44.0f);
        }

        execute("regenerate", "-resplitall");
    }

    /**
     * Refreshes by regenerating the schematic from the netlist.
     */
    public void regenerateWithUndo(boolean isFilter)
    {
    	if (m_baseTab.checkBackgroundProgressBar()) return;
    	
        SchematicRefreshTask refreshTask = new SchematicRefreshTask(this, isFilter);
        saveUndoInfo();
        storeHeadless();
        runTask(refreshTask);
    }

    /**
     * Apply/ un-apply the filter
     */
    final void applyFilter(boolean filter)
    {
        if (filter)
        {
            String nets = execute("search", "net", "*");
            NlviewArgList netargs = new NlviewArgList();

            try
            {
                netargs.split(nets);
            }
            catch (NlviewArgListException e) {}

            ArrayList selnets = new ArrayList();
            
            for (int i = 0; i < netargs.length(); i++)
            {
                schematicHost.parseArgList(netargs.item(i), selnets);
            }

            execute4("ictrl", "layer", "hfilter", "install");
            execute("increment", "-optimize");
            commandLineAsync("ictrl update -connectivity");
            Iterator it = selnets.iterator();
            while (it.hasNext())
            {
                AHNet net = (AHNet) (Selectable) it.next();
                NlviewArgList args = new NlviewArgList();
                addNetArg(net, currentModule, netlist, args);
                NlviewArgList unmapped = new NlviewArgList();
                if (unmapInto(args.item(0), unmapped))
                {
                    execute("ictrl", "add", unmapped.item(0));
                }
                else
                {
                    execute("ictrl", "add", args.item(0));
                }
            }

            commandLineAsync("show");
        }
        else
        {
            String insts = execute("search", "inst", "*");
            String nets = execute("search", "net", "*");
            NlviewArgList netargs = new NlviewArgList();

            try
            {
                netargs.split(nets);
            }
            catch (NlviewArgListException e) {}

            ArrayList selnets = new ArrayList();
            NlviewArgList temp = new NlviewArgList();
            for (int i = 0; i < netargs.length(); i++)
            {
                try
                {

                    temp.split(netargs.item(i));
                }
                catch (NlviewArgListException e) {}
                selnets.addAll(mapToInstances(temp));
            }
            execute4("ictrl", "layer", "hfilter", "uninstall");
            execute("increment", "-optimize");

            try
            {
                netargs.split(insts);
            }
            catch (NlviewArgListException e) {}

            ArrayList selinsts = new ArrayList();
            
            for (int i = 0; i < netargs.length(); i++)
            {
                schematicHost.parseArgList(netargs.item(i), selinsts);
            }

            ArrayList nselnets = new ArrayList();
            
            try
            {
                netargs.split(nets);
            }
            catch (NlviewArgListException e) {}
            
            for (int i = 0; i < netargs.length(); i++)
            {
                schematicHost.parseArgList(netargs.item(i), nselnets);
            }

            // Collect all parent instances of the selected instances
            HashSet hiInsts = new HashSet();
            for (Iterator it = selinsts.iterator(); it.hasNext();)
            {
                HierInstance inst = (HierInstance)(Selectable)it.next();
                AHInstance parInst = netlist.getParentHierInstance(inst);

                while (parInst != null)
                {
                    hiInsts.add(parInst);
                    parInst = netlist.getParentHierInstance((HierInstance) parInst);
                }
            }
            
            Iterator itr = hiInsts.iterator();
            AHInstance hierInst = null;
            while (itr.hasNext())
            {
                hierInst = (AHInstance)itr.next();
                NlviewArgList args = new NlviewArgList();
                addInstArg(hierInst, args);

                executeCommand("ictrl", "add", args.item(0), null, null, null, false);
            }

            for (Iterator it = nselnets.iterator(); it.hasNext();)
            {
                Selectable netId = (Selectable)it.next();
                unloadSelectable(netId);
            }

            for (Iterator it = selnets.iterator(); it.hasNext();)
            {
                AHNet net = (AHNet)(Selectable)it.next();
                AHInstance inst1 = netlist.getParentInstance((Element2) net);
                if (inst1 != null && !hiInsts.contains(inst1)) 
                {
                    continue;
                }
                NlviewArgList netargs2 = new NlviewArgList();
                addNetArg(net, currentModule, netlist, netargs2);
                executeCommand("ictrl", "add", netargs2.item(0), null, null, null, false);
            }

            commandLineAsync("ictrl update -connectivity");
            execute("ictrl", "addDone");
            commandLineAsync("show");
        }
    }

    /**
     * Executes the command line without reporting errors
     * @param schemcommand
     * @return
     */
    public String commandLineAsync(String schemcommand)
    {
        return runCommand(schemcommand, false);
    }

    /**
     * 
     * @param commandLine Just the calls that don't trigger background threading on Nlview side
     * @return true if it worked
     */
    public boolean tryCommandLine(String commandLine)
    {
        boolean result = false;
        
        try
        {
            if (SwingUtilities.isEventDispatchThread() && headlessNlview == null)
            {
                nlview.commandLine(commandLine);
                result = true;
            }
            else if (headlessNlview != null && ! SwingUtilities.isEventDispatchThread() &&
                     ! Thread.currentThread().isInterrupted())
            {
                headlessNlview.commandLine(commandLine);
                result = true;
            }
        }
        catch (NlviewException ne)
        {
            //do nothing
        }
        
        return result;
    }

    /**
     * Regenerate all the schematic with a correct filter
     */
    public void regenerateAll(boolean filter)
    {
    	if (m_baseTab.checkBackgroundProgressBar()) return;
    	
        FilterRefreshTask task = new FilterRefreshTask(this, filter);
        storeHeadless();
        runTask(task);
    }

    /**
     * Returns true if the first installed layer has the given name.
     *
     * @return
     */
    final boolean isLayerInstalled(String layerName)
    {
        String layers = execute4("ictrl", "layer", "*", "list");

        if (layers.length() > 0)
        {
            NlviewArgList args = new NlviewArgList();
            try
            {
                args.split(layers);
                if (args.item(0).equals(layerName))
                {
                    return true;
                }
            }
            catch (NlviewArgListException e) {}
        }
        return false;
    }
    
    public void setReserved(boolean usePredefinedScheme)
    {
    }

    public HierExpandMode getHighlightMode()
    {
        return highlightMode;
    }

    /**
     * Sets the highlight mode to the one following the given mode
     */
    public void cycleHighlightMode(HierExpandMode mode)
    {
        if (mode.equals(HierExpandMode.PRIMITIVES))
        {
            highlightMode = HierExpandMode.PRIM_AND_PARENT;
        }
        else if (mode.equals(HierExpandMode.PRIM_AND_PARENT))
        {
            highlightMode = HierExpandMode.PRIM_AND_NETS;
        }
        else
        {
            highlightMode = HierExpandMode.PRIMITIVES;
        }
    }

    /**
     * Unmap the argument
     * @param arg String containing the argument to be unmapped
     * @param unmapList NlviewArgList that will contain the results
     * 
     * @return true if unmapping succeeded else false
     */
    public boolean unmapInto(String arg, NlviewArgList unmapList)
    {
        String unmapped;
        
        String command = "ictrl layer * unmap {" + arg + "}";
        
        boolean result = false;
        // Whenever a headless print Nlview exists, mapping queries go to it, since that instance
        // holds the layer configuration.
        if (headlessPrintNlview != null)
            unmapped = runPrintCommand(command, false);
        else
            unmapped = runCommand(command, false);
        
        if ((unmapped != null) && (unmapped.length() > 0))
        {

            // The unmap result is wrapped in one pair of outer braces, which is stripped here. The
            // result only counts as a mapping when it differs from the input once the braces are
            // removed.
            String tmp = unmapped.substring(1, unmapped.length() - 1);            

            // The unmap reply reports bus pins as "pin", so the name is turned back into "pinBus"
            // to keep the object type of the query.
            if (arg.contains("pinBus "))
            {
                tmp = tmp.replace("pin ", "pinBus ");
            }

            if (!tmp.equals(arg.replace("{", "").replace("}", "")))
            {
                unmapList.append(tmp);
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Unmap the arguments
     * 
     * @param nlviewArgs Object reference and arguments for unmapping pairs of strings (ex. insts, pins)
     * @return true if unmapping occurred
     */
    public boolean unmapArgs(NlviewArgList nlviewArgs)
    {
        boolean result = false;
        
        try
        {
            String unmapped;
            
            String command = "ictrl layer * unmap {" + nlviewArgs.merge() + "}";
            
            if (headlessPrintNlview != null)
                unmapped = runPrintCommand(command, false);
            else
                unmapped = runCommand(command, false);
            
            if ((unmapped != null) && (unmapped.length() > 0))
            {
                unmapped = unmapped.substring(1, unmapped.length() - 1);
                
                if (nlviewArgs.item(0).equals("pinBus"))
                {
                    unmapped = unmapped.replace("pin ", "pinBus ");
                }
                
                if (! unmapped.equals(nlviewArgs.merge()))
                {
                    nlviewArgs.split(unmapped);
                    result = true;
                }
            }
        }
        catch (NlviewArgListException e){}
        
        return result;
    }
    
    /**
     * Use map to convert from layerized objects to selectable elements.
     * 
     * @param nlviewNames The arguments associated with some instance or pin
     * @return ArrayList containing the list of selectable elements mapped from layerized elements
     */
    public ArrayList mapToInstances(NlviewArgList nlviewNames)
    {
        NlviewArgList unmapped = null;
        ArrayList toSelect = new ArrayList();
        try
        {
            String mapped;
            
            String command = "ictrl layer * map {" + nlviewNames.merge() + "}";
            
            if (headlessPrintNlview != null)
                mapped = runPrintCommand(command, false);
            else
                mapped = runCommand(command, false);
            
            if ((mapped != null) && (mapped.length() > 0))
            {
                unmapped = new NlviewArgList();
                unmapped.split(mapped);
                
                for (int i = 0, len = unmapped.length(); i < len; i++)
                {
                    String unm = unmapped.item(i);
                    schematicHost.parseArgList(unm, toSelect);
                }  
            }
        }
        catch (NlviewArgListException e){}

        return toSelect;
    }
    
    public void addInstArg(AHInstance inst, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        curArgs.set("inst", schematicHost != null ? schematicHost.nlviewNameOfScoped(netlist, netlist.getTopView(), inst) : null);
        if ( ! unmapInto(curArgs.merge(), tmpArgs))
            appendAll(tmpArgs, curArgs);
    }
    
    public void addInstTermArg(InstTerm term, HierInstance inst, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        String pinName = scopeNetlist.getName2(term);
        curArgs.set("pin", schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, inst) : null , pinName);
        if ( ! unmapInto(curArgs.merge(), tmpArgs))
            appendAll(tmpArgs, curArgs);
    }
    
    public void addPortArg(Signal term, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        TerminalObject terminal = term.getTerm();
        curArgs.set("port", schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, terminal) : null);
        appendAll(tmpArgs, curArgs);
    }
    
    public void addNetArg(AHNet net, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        curArgs.set("net", schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, net) : null);
        appendAll(tmpArgs, curArgs);
    }
    
    public void addNetBundleArg(BusNet bundle, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        curArgs.set("netBundle", schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, bundle) : null);
        appendAll(tmpArgs, curArgs);
    }
    
    /**
     * @param term Object in the scope and design used
     * @param scope Cellview for the design modules
     * @param scopeNetlist hierarchy for the whole design used 
     * @param tmpArgs Parameters to assign properties to
     */
    public void addBusPinArg(BusInstTerm term, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        AHInstance inst = term.getInstance();
        
        String pinName = scopeNetlist.getName2(term);
        curArgs.set("pinBus", schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, inst) : null, pinName);
        
        if ( ! unmapInto(curArgs.merge(), tmpArgs))
            appendAll(tmpArgs, curArgs);
    }
    
    public void addBusPortArg(BusTerminal term, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        String portBusName = schematicHost != null ? schematicHost.nlviewNameOf(scopeNetlist, term) : null;
  
        if (scopeNetlist.getTopView().equals(scopeNetlist.getParentView(term)))
        	curArgs.set("portBus", portBusName);
       else
       {
    	   String hierPinBusName = null;
    	   AHInstance inst = scopeNetlist.getParentInstance(term);
    	   if (inst != null)
    		   hierPinBusName = schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, inst) : null;
    	   String pinName = scopeNetlist.getName2(term);
    	   if (hierPinBusName != null)
    		   curArgs.set("hierPinBus", hierPinBusName, pinName);
       }  
        appendAll(tmpArgs, curArgs);
    }	
    
    public void addPortBusArg(SignalBus term, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        curArgs.set("portBus", term.getName());
        appendAll(tmpArgs, curArgs);
    }
    
    public void addBlockArg(PhyBlock block, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        curArgs.set("inst", schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, block) : null);
        appendAll(tmpArgs, curArgs);
    }
    
    /**
     * Adds a hierarchical pin if the terminal belongs to an instance, otherwise a port.
     * 
     * @param term
     * @param scope
     * @param scopeNetlist
     * @param tmpArgs
     */
    public void addTerminalArg(Terminal term, Cellview scope, ui.data.ahier.Netlist scopeNetlist, NlviewArgList tmpArgs)
    {
        NlviewArgList curArgs = new NlviewArgList();
        
        String scopeText = null;
        AHInstance inst = scopeNetlist.getParentInstance(term);
        
        if (inst != null)
            scopeText = schematicHost != null ? schematicHost.nlviewNameOfScoped(scopeNetlist, scope, inst) : null;
        
        String pinName = scopeNetlist.getName2(term);
        
        if (scopeText != null)
            curArgs.set("hierPin", scopeText, pinName);
        
        else
            curArgs.set("port", pinName);
        appendAll(tmpArgs, curArgs);
    }
    
    private void appendAll(NlviewArgList list, NlviewArgList append)
    {
        list.append(append.merge());
    }

    @Override
    public void cleanup()
    {
        m_selection.removeEventListener(this);
        m_highlight.removeEventListener(this);
        Preferences.getInstance().removeEventListener(this);
        undoStates.clear();
        DbTagManager.removeEventListener(this);
        if (panelManager != null)
        {
            panelManager.cleanup();
        }

        schematicHost = null;
        panelManager = null;
        m_undoDelegate = null;
        
        super.cleanup();
    }

    public void setPanelManager(PanelManager panelManager)
    {
        this.panelManager = panelManager;
    }

    public String getState()
    {
        String nlviewState = null;
        
        // Too-large schematics save an empty state. Beyond 100 pages only the current page is
        // saved, which keeps the undo entries small.
        if (tooLarge)
        {
            nlviewState = "";
        }
        else if (getPageCount() < 100)
        {
            nlviewState = execute("save", "-string");
        }
        else
        {
            // For large schematics, just save current page
            nlviewState = execute("save", "-curpage", "-string");
        }
        
        return nlviewState;
    }
    
    public void restoreState(String state)
    {
        initialized = true;
        execute("restore", "-string", state);
    }

    @Override
    public UndoInfo createUndoInfoForCurrentState()
    {
        return new SchematicStateKey(getState(), undoStates);
    }

    /**
     * Restores the canvas state and replaces the undo-state list with the saved copy before the
     * toolbar and host are refreshed.
     */
    @Override
    public void applyUndoInfo(UndoInfo info)
    {
        if (info != null)
        {
            SchematicStateKey key = (SchematicStateKey) info;
            restoreState(key.m_state);
            undoStates.clear();
            undoStates.addAll(key.entries);
            updateToolbar();
            schematicHost.getViewState().refresh();
            schematicHost.refresh();
        }
    }
    
    /**
     * Saves the schematic state for the undo/redo stack unless the schematic is too large.
     */
    public void saveUndoInfo()
    {
        // Uses the same limits as getState, so no undo entry is recorded for states that would be
        // saved empty or partly.
        if (getPageCount() < 100 && !tooLarge)
        {
            m_undoDelegate.saveUndoInfo();
        }
    }

    public boolean canUndo()
    {
        return netlist.hasChildNodes() && m_undoDelegate.canUndo();
    }

    public boolean canRedo()
    {
        return netlist.hasChildNodes() && m_undoDelegate.canRedo();
    }

    public void undo()
    {
        m_undoDelegate.undo();
    }

    public void redo()
    {
        m_undoDelegate.redo();
    }

    /**
     * Marks the schematic as too large for saving its state when any value exceeds the size limit.
     */
    public void setTooLarge(int width, int height, int objects)
    {
        // Any single dimension above 12000, including the object count, marks the schematic as too
        // large.
        tooLarge = width > SIZE_LIMIT || height > SIZE_LIMIT || objects > SIZE_LIMIT;
    }
    
    public void regenerateCurrentPage()
    {
        schematicHost.updatePageControls();
        execute("regenerate", "-curpage");
        commandLine("ictrl update -attr");
        zoomFit();
        schematicHost.refreshWorldView(true);        
    }
    
    public void updateToolbar() 
    {
        m_toolBar.setItemEnabled("previousview",canUndo());
        m_toolBar.setItemEnabled("nextview",canRedo());
        m_toolBar.setItemEnabled("autohidepins", canAutoHide());
        m_toolBar.setItemEnabled("expandinside", canAutoFold());
        m_toolBar.setItemEnabled("collapseinside", canUnfoldSelection());
        m_toolBar.setItemEnabled("magnifybuspin", canMagnify());

        if (schematicHost != null)
        {
            m_toolBar.setItemEnabled("addToSchematic", schematicHost.hasAddableSelection());
        }

        m_toolBar.setItemEnabled("remove", canUnload());
        m_toolBar.updateToolbar();
        SwingUtilities.invokeLater(new SchematicRepaintRunnable(this));
    }

    public boolean canMagnify()
    {
        Selectable cursor = m_selection.getCursor();
        return netlist.hasChildNodes() && cursor != null && (cursor instanceof BusInstTerm || cursor instanceof SignalBus || cursor instanceof BusTerminal) && contains(cursor);
    }

    public void magnifySelection()
    {
        Selectable selectable = m_selection.getCursor();

        if (selectable == null || !(selectable instanceof BusInstTerm || selectable instanceof SignalBus || selectable instanceof BusTerminal) || !contains(selectable))
        {
            return;
        }

        m_baseTab.getPropertiesView().selectTabByTitle(selectable, "Magnify");
        ((ViewContext2)m_baseTab).getPlanAheadTab().getViewManager().showView(ViewType2.PROPERTIES);
    }

    public void addSelectableToSchematic(Selectable selectable)
    {
        schematicHost.runWithCallback(Collections.singletonList(netlist),
        new SelectionMagnifyRunnable(this, selectable));
    }

    public void magnifyObject(Selectable selectable)
    {
        if(isEmpty())
        {
            addSelectableToSchematic(selectable);
            return;
        }

        if (selectable instanceof BusInstTerm)
        {
        	AHInstance instance2 = ((BusInstTerm)selectable).getInstance();
        	netlist.getParentInstance(instance2);
        }
        else if (selectable instanceof BusTerminal)
        {
            BusTerminal busTerminal = (BusTerminal)selectable;
            netlist.getParentInstance(busTerminal);
        }

        NlviewArgList args = new NlviewArgList();
        addSelectableArg(selectable, args);
        beginBatch();
        commandLine("increment");	
        commandLine("ictrl  add -all4magnify " + args.merge());
        commandLine("ictrl addDone");
        commandLine("emptypage");

        String flags = "magnify -nonetarrows -novconst -nonetnames -border 0 -notitle  " + args.merge();

        commandLine(flags);
        pushUndoState();
        zoomFit();
    }

    public void updateZoomOut()
    {
        m_toolBar.setItemEnabled("zoom_out", isPageLargerThanHalfView());
    }

    /**
     * Checks at most about a thousand selected objects for one that is on the schematic
     *
     * @return true if a selected object can be removed
     */
    public boolean canUnload()
    {
        if (schematicHost != null && netlist.hasChildNodes())
        {
            int selSize = 0;
            for (Selectable sel : (Collection<Selectable>) m_selection.getSelectables())
            {
                if (contains(sel))
                {
                    return true;
                }
                else
                {
                    // Stops after about 1000 selected objects that are not on the schematic, so
                    // the toolbar update stays fast for large selections.
                    if (++selSize > 1000)
                    {
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This code could take a long time to run.
     * 
     * @param areFolding auto-hide pins flag
     * @param uncollapseInstances flag that we are uncollapsing instances
     */
    public void updateFolding(boolean areFolding, boolean uncollapseInstances)
    {
        String flags = executeCommand("search", "-shortfmt", "-curpage", "inst", "*", "*", false);
        NlviewArgList instList = new NlviewArgList();
        NlviewArgList curInstArgs = new NlviewArgList();

        try
        {
            instList.split(flags);
            int length = instList.length();
            boolean isIncremental = false;

            if (length > 0)
            {
                isIncremental = isIncrementalLoading();

                if (!isIncremental)
                {
                    // Fewer than 500 instances use a constant-layout increment. Larger pages use a
                    // plain increment.
                    if (length < 500)
                    {
                        execute("increment", "-const");
                    }
                    else
                    {
                        execute("increment");
                    }
                }
            }

            String inst;

            for (int count = 0; count < length; count++)
            {
                inst = instList.item(count);
                curInstArgs.split(inst);
                String instName = curInstArgs.item(1);

                // never unhide an instance hidden by the user
                if (hiddenInstances.contains(instName))
                {
                    continue;
                }
                flags = execute("flag", inst);
                boolean isAutoHidden = (flags.contains("-autohide"));

                if ( !areFolding && !uncollapseInstances)
                {
                    //simply remove from all instances !
                    if (isAutoHidden)
                    {
                        execute("flag", "-unautohide", inst);
                    }
                }
                else if (areFolding && uncollapseInstances)
                {
                    // simply add to all instances
                    if (isAutoHidden == false)
                    {
                        execute("flag", "-autohide", inst);
                    }
                }
                else
                {
                    NlviewArgList args = new NlviewArgList();
                    args.set("inst", instName);
                    boolean isFolded = (execute("state", "-instfold",
                                                args.merge()).length() > 0);

                    // Folded instances follow areFolding and unfolded ones follow
                    // uncollapseInstances. A flag is only sent when the current state differs.
                    if (isFolded && (isAutoHidden != areFolding))
                    {
                        execute("flag", areFolding ? "-autohide" : "-unautohide", inst);
                    }
                    else if (!isFolded && (isAutoHidden != uncollapseInstances))
                    {
                        execute("flag", uncollapseInstances ? "-autohide"
                                : "-unautohide", inst);
                    }
                }
            }

            if ((length > 0) && !isIncremental)
            {
                execute("show");
            }
        }
        catch (NlviewArgListException e) {}
    }

    public boolean hasHiddenInstances()
    {
        return hiddenInstances.size() > 0;
    }

    public boolean contains(Selectable selectable)
    {
        if(selectable instanceof AHNet)
        {
            if(netExists((AHNet)selectable))
                return true;
        }
        else if(selectable instanceof AHInstance)
        {
            if(instanceExists((AHInstance)selectable))
                return true;
        }
        else if(selectable instanceof BusInstTerm)
        {
            if(busPinExists((BusInstTerm)selectable))
                return true;
        }
        else if(selectable instanceof BusTerminal)
        {
            if(busPortExists((BusTerminal)selectable))
                return true;
        }
        else if(selectable instanceof Signal)
        {
            if(portExists((Signal)selectable))
                return true;
        }
        else if(selectable instanceof SignalBus)
        {
            if(portBusExists((SignalBus)selectable))
                return true;
        }

        return false;
    }

    /**
     * Returns whether or not any of the driver or load selection modes are available
     * @return true if any of the three selection modes applies
     */
    public boolean canHighlightSelection()
    {
        return isDriverSelection() || isLoadSelection() || isLoadDriverSelection();
    }

    /**
    * Returns whether the currently selected object can be used to highlight drivers.
    * @return boolean true if the user should have the option to select drivers from the current selection
    */
    public boolean isDriverSelection()
    {
        Selectable selectable = m_selection.getCursor();
        ResourceItem kind = selectable.getKind();

        return (kind == ObjectType.INSTANCE || kind == ObjectType.INST_TERM || kind == ObjectType.TIMING_CLOCK ||
                (selectable instanceof SignalBus && ((SignalBus) selectable).getTermType() != TerminalType.OUT) ||
                (selectable instanceof Signal && ((Signal) selectable).getTermType() != TerminalType.OUT));
    }

    /**
     * Returns whether the currently selected object can be used to highlight loads.
     * @return boolean true if the user should have the option to select loads from the current selection
     */
    public boolean isLoadSelection()
    {
        ResourceItem kind = m_selection.getCursor().getKind();

        // Load selection applies to insts, instTerms, net-bundles, and nets only
        return (kind == ObjectType.INSTANCE || kind == ObjectType.INST_TERM ||
                kind == ObjectType.BUS_NET || kind == ObjectType.NET);
    }

    /**
     * Returns whether the currently selected object can be used to highlight loads and drivers.
     * @return boolean true if the user should have the option to select loads from the current selection
     */
    public boolean isLoadDriverSelection()
    {
        Selectable selectable = m_selection.getCursor();
        ResourceItem kind = selectable.getKind();

        return (kind == ObjectType.INSTANCE || kind == ObjectType.INST_TERM ||
                kind == ObjectType.TIMING_CLOCK ||
                (selectable instanceof SignalBus && ((SignalBus) selectable).getTermType() != TerminalType.IN) ||
                (selectable instanceof Signal && ((Signal) selectable).getTermType() != TerminalType.IN));
    }

    /**
     * @return true if the current instance can be expanded
     */
    public boolean canAutoFold()
    {
        Selectable selectable = m_selection.getCursor();

        if (isSimpleMode() || !netlist.hasChildNodes() || !(selectable instanceof AHInstance))
        {
            return false;
        }

        AHInstance instance = (AHInstance) selectable;
        return (!instance.isPrimitive() && !instance.isHierBlackBox() && instanceExists(instance));
    }

    /**
     * Single instance select
     * 
     * @return true if selected objects can be folded
     */
    public boolean canFoldSelection()
    {
        Selectable selectable = m_selection.getCursor();

        if (isSimpleMode() || !netlist.hasChildNodes() || !(selectable instanceof AHInstance))
        {
            return false;
        }
        AHInstance instance = (AHInstance) selectable;
        return instanceExists(instance);
    }

    /**
     * @return true if unfolded instances can be collapsed
     */
    public boolean canUnfoldSelection()
    {
        Selectable selectable = m_selection.getCursor();
        if (isSimpleMode() || !(selectable instanceof AHInstance))
            return false;
        AHInstance instance = (AHInstance) selectable;
        return isUnfolded(instance);
    }

    public boolean isUnfolded(AHInstance instance)
    {
        if (isSimpleMode())
            return false;
        else
            return queryUnfolded(instance, true);
    }

    /**
     * Opens the hierarchy of each hierarchical instance in the list: the instance is shown
     * unfolded, with its inside visible.
     */
    public void openHierarchy(ArrayList objects)
    {
        for (Iterator iter = objects.iterator(); iter.hasNext();)
        {
            Object obj = iter.next();
            if (obj instanceof AHInstance && !((AHInstance) obj).isPrimitive())
            {
                NlviewArgList args = new NlviewArgList();
                args.set("inst", schematicHost.nlviewNameOfScoped(netlist, netlist.getTopView(), (AHInstance) obj));
                execute("flag", args.merge(), "-unfold");
            }
        }
        execute("show");
    }

    /**
     * @return true if the instance is shown unfolded
     */
    public boolean queryUnfolded(AHInstance instance, boolean loaded)
    {
        if (instance.isPrimitive() || instance.isHierBlackBox() || (loaded && !instanceExists(instance)))
        {
            return false;
        }
        NlviewArgList args = new NlviewArgList();
        args.set("inst", schematicHost.nlviewNameOfScoped(netlist, netlist.getTopView(), instance));
        return execute("state", "-instfold", args.merge()).equals(
            "-unfold");
    }

    /**
     * @return true if the current page shows objects outside the selected instance
     */
    public boolean canSelectFrom()
    {
        Selectable selectable = m_selection.getCursor();
        if (!(selectable instanceof AHInstance))
            return false;
        AHInstance self = (AHInstance) selectable;
        AHInstance parent = getHierarchy().getParentInstance(self);
        String selfScope = (schematicHost != null) ? schematicHost.nlviewNameOf(getHierarchy(), self) : "";
        String command;
        if (parent == null)
        {
            command = executeCommand("search", "-curpage", "*", "*", null, null, false);
        }
        else
        {
            if (schematicHost != null)
                command = executeCommand("search", "-curpage", "*", SchematicView.escapePattern(schematicHost
                        .nlviewNameOf(getHierarchy(), parent)) + schematicHost.getScopeName() + "*", null, null, false);
            else
                command = null;
        }
        NlviewArgList all = new NlviewArgList();
        NlviewArgList sub = new NlviewArgList();

        try
        {
            all.split(command);

            // are there any other nodes in the scope ?
            int len = all.length();
            String type;
            String name;

            for (int i = 0; i < len; i++)
            {
                sub.split(all.item(i));
                type = sub.item(0);
                name = sub.item(1);

                if (type.equals("symbol"))
                    continue;

                // is this a sub-cell of the current instance ?
                if (name.startsWith(selfScope))
                    continue;

                return true;
            }

            return false;
        }
        catch (NlviewArgListException e)
        {
            return false;
        }
    }

    /**
     * Removes the selected objects from the schematic
     */
    public void unload()
    {
        if (!canUnload())
        {
            return;
        }

        ArrayList selection = new ArrayList(m_selection.getSelectables());
        unloadList(selection);
    }

    public void unloadList(List coll)
    {
        // clear selection to unhighlight
        m_selection.clearSelected(this);
        ArrayList sel = new ArrayList();
        Iterator it = coll.iterator();
        Selectable selectable;
        while (it.hasNext())
        {
            selectable = (Selectable)it.next();
            if (selectable instanceof BusNet)
            {
                BusNet bundle = (BusNet)selectable;
                NetIter it2 = bundle.bitIterator();
                while (it2.hasNext())
                {
                    AHNet net = it2.nextNet();
                    if (!sel.contains(net) && netExists(net))
                        sel.add(net);
                }
                if (netBundleExists(bundle))
                    sel.add(bundle);
            }
            if (selectable instanceof AHNet)
            {
                AHNet net = (AHNet)selectable;
                if (!sel.contains(net) && netExists(net))
                    sel.add(net);
            }
            else if (selectable instanceof AHInstance)
            {
                if (instanceExists((AHInstance)selectable))
                    sel.add(selectable);
            }
            else if (selectable instanceof Signal)
            {
                Signal term = (Signal)selectable;
                if (!sel.contains(term) && portExists(term))
                    sel.add(term);
            }
            else if (selectable instanceof SignalBus)
            {
                SignalBus term = (SignalBus)selectable;
                if (portBusExists(term))
                    sel.add(term);
                SigBusBitIter biter = term.createBitIter();
                while (biter.hasNext())
                {
                    ComplementSignal singleTerm = biter.nextBit();
                    if (!sel.contains(singleTerm) && portExists(singleTerm))
                        sel.add(singleTerm);
                }
            }
        }
    
        beginBatch();
        execute("increment");
        Iterator pos = sel.iterator();
    
        while (pos.hasNext())
        {
            unloadSelectable((Selectable)pos.next());
        }
    
        pushUndoState();
        showView();
        fitIfSmall();
    }

    /**
     * Ask Nlview for deleting a selectable from current state.
     *
     * @param obj  the object to be deleted.
     */
    void unloadSelectable(Selectable obj)
    {
        if (obj instanceof BusNet)
        {
            unloadBusNet((BusNet)obj);
        }
        else if (obj instanceof AHNet)
        {
            unloadNet((AHNet)obj);
        }
        else if (obj instanceof AHInstance)
        {
            unloadInstance((AHInstance)obj);
        }
        else if (obj instanceof Signal)
        {
            unloadPort((Signal)obj);
        }
        else if (obj instanceof SignalBus)
        {
            unloadPortBus((SignalBus)obj);
        }

    }

    private void unloadNet(AHNet net)
    {
        if (schematicHost != null)
            execute("unload", "net", schematicHost.nlviewNameOf(getHierarchy(), net));
    }
	
    private void unloadInstance(AHInstance instance)
    {
        NlviewArgList unmapArgs = new NlviewArgList();
        NlviewArgList selArgs = new NlviewArgList();
        selArgs.set("inst", schematicHost.nlviewNameOf(getHierarchy(), instance));
    
        // Instances replaced by a layer are removed by their mapped name, but only if that name is
        // still found. Other instances are folded before removal.
        if (unmapInto(selArgs.merge(), unmapArgs))
        {
            NlviewArgList mapped = new NlviewArgList();
            try
            {
                mapped.split(unmapArgs.item(0));
                if (execute("search", "inst", SchematicView.escapePattern(mapped
                        .item(1))).length() > 0)
                    execute("ictrl", "less", mapped.merge());
            }
            catch (NlviewArgListException e) {}
        }
        else
        {
            foldInstance(instance);
            execute("ictrl", "less", selArgs.merge());
        }
    }

    private void unloadBusNet(BusNet bundle)
    {
        if (schematicHost != null)
            execute("unload", "netBundle", schematicHost.nlviewNameOf(getHierarchy(), bundle));
    }

    private void unloadPortBus(SignalBus obj)
    {
        execute("ictrl", "less", "portBus " + obj.getName());
    }

    private void unloadPort(Signal term)
    {
        if (!term.isBit())
            execute("ictrl", "less", "port " + term.getName());
    }

    /**
     * Generates the selected instances that are on the schematic
     */
    public void runWhenFoldable(Runnable postGenerate)
    {
        if (!canAutoFold())
            return;

        int count = 0;
        Selectable element;
        Iterator it = m_selection.iterator();
        ArrayList sel = new ArrayList();
        
        while (it.hasNext())
        {
            element = (Selectable)it.next();
            if (element instanceof AHInstance)
                if (instanceExists((AHInstance)element))
                    sel.add(element);
        }

        if (sel.size() == 0)
            return;
    
        runGenerateSchematic(sel, postGenerate);
    }

    /**
     * Generate the schematic for the instances in the collection
     *
     * @param instances  a collection of instances for which schematics is to
     * be generated
     * @param postGeneration  a runnable object to be executed upon generated
     */
    public void runGenerateSchematic(Collection instances, Runnable postGeneration)
    {
        clearSelection();
        runTask(new GenerateSchematicTask(this, instances, postGeneration));
    }

    /**
     * Runs the expand-inside task; the selection is cleared first, as for runGenerateSchematic.
     */
    public void runExpandInside(Task task)
    {
        clearSelection();
        runTask(task);
    }

    public void runTask(Task task)
    {
        TaskDialog dlg = new SchematicDialog(this, getTopLevelAncestor(), task);
        dlg.setWaitForCompletion(true);

        // While a command or long task is already running, the task runs inline without its
        // dialog, and a failure is ignored.
        if (HSystem.isCommandRunning() || HSystem.isLongTaskReallyRunning())
            try
            {
                task.runTask();
                task.endTask(TaskStatus.DONE);
            }
            catch (CommandFailedException cfe) {}
        else
            dlg.showDialog();
    }

    /**
     * Issue addDone command to Nlview
     */
    public void addDone()
    {
        execute("ictrl", "addDone");
    }

    /**
     * Issue increment command to Nlview
     */
    public void incrementView()
    {
        execute("increment");
    }

    final boolean isMinusOne(String str)
    {
        NlviewArgList args = new NlviewArgList();
        try
        {
            args.split(str);
        }
        catch (NlviewArgListException e)
        {
            HSystem.debug(e);
        }
        final String param = args.item(0);
        return param != null && param.equals("-1");
    }

    /**
     * @param str String
     * @param async boolean
     */
    private boolean checkMinusOne(String str, boolean async)
    {
        NlviewArgList args = new NlviewArgList();
        try
        {
            args.split(str);
        }
        catch (NlviewArgListException e)
        {
            HSystem.debug(e);
        }
        final String param = args.item(0);
        return (param != null && param.equals("-1")) ? checkComponent(this, async) : false;
    }

    /**
     * Always returns false.
     */
    /**
     * Asks the user whether a schematic of a large request should still be generated. With prompt
     * the question warns that the request is past the size limit. Returns true, the request being
     * too large, unless the user answers yes.
     */
    public static boolean isTooLargeFor(Component requestor, boolean prompt)
    {
        String msg = prompt
            ? "The request is past the schematic size limit and may not be shown completely.\nGenerate the schematic anyway?"
            : "The request is large and the schematic may take a long time to generate.\nGenerate the schematic?";
        int answer = MessageDialogs.showMessage(requestor, msg, HSystem.getAppName(),
            javax.swing.JOptionPane.YES_NO_OPTION,
            prompt ? javax.swing.JOptionPane.WARNING_MESSAGE : javax.swing.JOptionPane.QUESTION_MESSAGE);
        return answer != javax.swing.JOptionPane.YES_OPTION;
    }

    public static boolean checkComponent(Component c, boolean async)
    {
        return false;
    }
    /**
     * Scroll to the parent instance of the given instance
     */
    public void scrollToInstance(AHInstance instance)
    {
        AHInstance parent = getHierarchy().getParentInstance(instance);
        NlviewArgList objArg = new NlviewArgList();

        if (parent == null)
        {
            // top-level has no instance name
            zoomFit();
        }
        else if (instanceExists(parent))
        {
            objArg.set("inst", schematicHost != null ? schematicHost.nlviewNameOf(getHierarchy(),
                    parent) : null);
            execute("center", "-zoom_to", objArg.merge());
        }
        else
        {
            zoomFit();
        }
    }

    /**
     * Centers the schematic view on the specified instance.
     *
     * @param instance
     */
    public void centerOnInstance(AHInstance instance)
    {
        NlviewArgList objArg = new NlviewArgList();

        objArg.set("inst", schematicHost != null ? schematicHost.nlviewNameOf(getHierarchy(), instance) : null);
        execute("center", objArg.merge());
    }

    public void runWhenSelectedFoldable(Runnable postGeneration)
    {
        Selectable element;
        Iterator it = m_selection.iterator();
        ArrayList sel = new ArrayList();
        
        while (it.hasNext())
        {
            element = (Selectable)it.next();
            if (element instanceof AHInstance)
                if (instanceExists((AHInstance)element))
                    sel.add(element);
        }

        if (sel.size() == 0)
            return;
        
        clearSelection();
        runTask(new GenerateSelectedTask(this, sel, postGeneration));
    }

    public void foldSelected()
    {
        Selectable element;
        Iterator it = m_selection.iterator();

        ArrayList sel = new ArrayList();

        while (it.hasNext())
        {
            element = (Selectable)it.next();
            if (element instanceof AHInstance)
                if (instanceExists((AHInstance)element))
                    sel.add(element);
        }

        if (sel.size() == 0)
            return;

        foldCollection(sel);
    }

    public void foldCollection(Collection sel)
    {
        boolean first = true;
        
        Iterator it = sel.iterator();
        while (it.hasNext())
        {
            Selectable element = (Selectable)it.next();
            if (!(element instanceof AHInstance))
                continue;

            AHInstance instance = (AHInstance)element;
            if (first)
            {
                execute("increment", "-const");
                first = false;
            }
            foldInstance(instance);
        }

        showView();
        fitIfSmall();
    }

    private void foldInstance(AHInstance instance)
    {
        ui.data.ahier.Netlist scopeNetlist = getHierarchy();
        
        clearSelection();
        // The instance is folded first, then everything searched under its scope prefix is
        // unloaded, so the unfolded contents are gone from the page.
        commandLine("flag {inst " + schematicHost.nlviewNameOf(netlist, instance) + "} -autofold");

        // now remove the unfolded contents of the instance
        String scope = schematicHost.getScopeName();
        String variable = SchematicView.escapePattern(schematicHost.nlviewNameOf(scopeNetlist, instance));
        new NlviewArgList().set("inst", variable);
    
        String command = execute("search", "*", variable + scope + "*");
        NlviewArgList result = new NlviewArgList();
        NlviewArgList temp = new NlviewArgList();

        try
        {
            result.split(command);
            int length = result.length();

            for (int ix = 0; ix < length; ix++)
            {
                temp.split(result.item(ix));
                execute("unload", temp.item(0), temp.item(1));
            }

            // Remove the fill color of the folded instance
            NlviewArgList cleanArg = new NlviewArgList();
            addSelectableArg((Selectable)instance, cleanArg);
            commandLine("attribute \"" + cleanArg.item(0) + "\" -attr @fillcolor -remove");

        }
        catch (NlviewArgListException e)
        {
            e.printStackTrace();
        }
    
        refreshSelection();
        updateHighlight();
    }

    /**
     * Unloads everything on the current page outside the selected instances.
     */
    public void unloadSelectedCollapsed()
    {
        ui.data.ahier.Netlist scopeNetlist = getHierarchy();
        Selectable element;
        Iterator it = m_selection.iterator();
        final HashSet activeKindSet = new HashSet();
        final ArrayList activeList = new ArrayList();
        final HashSet activeKinds = new HashSet();
        NlviewArgList args = null;
        while (it.hasNext())
        {
            element = (Selectable)it.next();
            if (!(element instanceof AHInstance && instanceExists((AHInstance)element)))
                continue;

            args = new NlviewArgList();
            args.set("inst", schematicHost.nlviewNameOf(scopeNetlist, (AHInstance)element));
            unmapArgs(args);
            activeKinds.add(args.item(1));

            activeList.add((AHInstance)element);
        }

        it = activeList.iterator();
        final ArrayList unload = new ArrayList();
        while (it.hasNext())
            collectUnloadPairs((AHInstance)it.next(), activeKindSet, activeKinds, unload);
    
        clearSelection();
    
        execute("increment");
    
        HashSet unloadedKinds = new HashSet();
        Iterator pos = unload.iterator();
        Pair pair;
        while (pos.hasNext())
        {
            pair = (Pair)pos.next();
            String s = (String) pair.getObj1() + " " + (String) pair.getObj2();
            // The same object can be collected for several active instances, so each type-and-name
            // pair is unloaded only once.
            if (!unloadedKinds.contains(s))
            {
                execute("unload", (String) pair.getObj1(), (String) pair.getObj2());
                unloadedKinds.add(s);
            }
        }
        showView();
        regenerateCurrentPage();
        refreshSelection();
        updateHighlight();
    }

    /**
     * Collects the objects on the current page that lie outside the scopes of the active instances.
     * Parent instances are processed first.
     * @param instance
     * @param activeKindSet parent instances already processed
     * @param activeKinds names of the active instances
     * @param unload receives pairs of object type and name to unload
     */
    private void collectUnloadPairs(AHInstance instance, HashSet activeKindSet, HashSet activeKinds, ArrayList unload)
    {
        ui.data.ahier.Netlist scopeNetlist = getHierarchy();
        
        String scope = (schematicHost != null) ? schematicHost.getScopeName() : null;
        AHInstance parent = scopeNetlist.getParentInstance(instance);
        String allInSelScope = null;
    
        if (parent == null)
        {
            // The top-level search runs only for the first root instance, because activeKindSet is
            // empty only then. Objects that are only at top level can be listed by the first call
            // only.
            if (activeKindSet.size() == 0)
                allInSelScope = execute4("search", "-curpage", "*", "*");
        }
        else if (!activeKindSet.contains(parent))
        {
            // Must check top levels first
            collectUnloadPairs(parent, activeKindSet, activeKinds, unload);
            // then collect all objects below parent
            allInSelScope = execute4("search", "-curpage", "*", ((schematicHost != null) ? SchematicView
                    .escapePattern(schematicHost.nlviewNameOf(scopeNetlist, parent)) : null)
                    + scope + "*");
            activeKindSet.add(parent);
        }

        if (allInSelScope == null)
            return;

        String variable = (schematicHost != null) ? SchematicView.escapePattern(schematicHost.nlviewNameOf(scopeNetlist, instance)) : null;
    
        NlviewArgList result = new NlviewArgList();
        NlviewArgList temp = new NlviewArgList();
        try
        {
            result.split(allInSelScope);
            int length = result.length();
            String kind;
            String name;
            for (int ix = 0; ix < length; ix++)
            {
                temp.split(result.item(ix));
                kind = temp.item(0);
                name = temp.item(1);
                // ignore symbols, the instance itself and objects in its scope
                if (!kind.equals("symbol") && !name.startsWith(variable + scope) && !name.equals(variable))
                {
                    // active instance is still prefix of the object or vice versa - not to be removed
                    boolean active = false;
                    for (String string : (HashSet<String>) activeKinds)
                    {
                        if (string.startsWith(name + scope)
                                || name.startsWith(string + scope)
                                || string.equals(name))
                        {
                            active = true;
                            break;
                        }
                    }

                    if (!active)
                        unload.add(new Pair(kind, name));
                }
            }
        }
        catch (NlviewArgListException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Perform autohide on selected cells from current hierarchical level only.
     */
    public void autoHideSelected()
    {
        nlview.setPinautohide(1);
        Selectable element;
        Iterator it = m_selection.iterator();
        ArrayList sel = new ArrayList();
        
        while (it.hasNext())
        {
            element = (Selectable)it.next();
            if (element instanceof AHInstance)
                if (canAutoHideInstance((AHInstance)element))
                    sel.add((AHInstance)element);
        }
    
        if (sel.size() > 0)
        {
            execute("increment");
            boolean hide = schematicHost.isAutoHidePins();
            Iterator si = sel.iterator();
            while (si.hasNext())
                setAutoHide((AHInstance)si.next(), hide);
            showView();
        }
    }

    /**
     * Returns true if the instance has any hidden pins.
     *
     * @param instance  the instance to be checked
     * @return  true if the instance has hidden pins
     */
    public boolean isAutoHidden(AHInstance instance)
    {
        NlviewArgList filString = new NlviewArgList();
        Cellview scope = getCurrentModule();
        ui.data.ahier.Netlist scopeNetlist = getHierarchy();

        filString.set("inst", schematicHost.nlviewNameOfScoped(scopeNetlist, scope, instance));
        unmapArgs(filString);
        String flags = execute("flag", filString.merge());

        NlviewArgList args = new NlviewArgList();

        try
        {
            args.split(flags);
        }
        catch (NlviewArgListException e1)
        {
        }

        for (int i = 0; i < args.length(); i++)
        {
            if (args.item(i).equalsIgnoreCase("-autohide"))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets the auto-hide status for the instance
     *
     * @param instance  the instance to be set
     * @param autohide  the hide/unhide flag
     */
    public void setAutoHide(AHInstance instance, boolean autohide)
    {
        Cellview scope = getCurrentModule();
        ui.data.ahier.Netlist scopeNetlist = getHierarchy();
        NlviewArgList filString = new NlviewArgList();

        filString.set("inst", schematicHost.nlviewNameOfScoped(scopeNetlist, scope, instance));
        unmapArgs(filString);
        String fil = filString.merge();

        // Remember the instance so that it is not unhidden later
        recordHiddenInstance(instance);


        if (autohide)
        {
            execute("flag", "-autohide", fil);
        }
        else
        {

            execute("flag", "-unautohide", fil);
        }
    }

    /**
     * Stores the instances whose pins are hidden by the user.
     */
    public void recordHiddenInstance(AHInstance inst)
    {
        String instArg = schematicHost.nlviewNameOfScoped(getHierarchy(), getCurrentModule(), inst);

        // Adds each scoped name only once, so the list has no duplicates.
        if (!(hiddenInstances.contains(instArg)))
            hiddenInstances.add(instArg);
    }

    /**
     * Clean the instance's array
     */
    public void clearHiddenInstances()
    {
        hiddenInstances.clear();
    }

    /**
     * @return true if the host is a magnify view
     */
    public boolean isSimpleMode()
    {
        return schematicHost.isMagnifyView();
    }
    /**
     * Check if auto-hide pins is possible for current selection
     *
     * @return true if autoHide can be used for current selection
     */
    public boolean canAutoHide()
    {
        Selectable selectable = m_selection.getCursor();
        return !isSimpleMode() && netlist.hasChildNodes() && selectable != null && selectable instanceof AHInstance && canAutoHideInstance((AHInstance)selectable);
    }
    /**
     * Check if the pins of the instance can be auto-hidden
     *
     * @return  boolean to indicate auto-hide possible
     */
    public boolean canAutoHideInstance(AHInstance instance)
    {
        return !isSimpleMode() && instance != null && !(instance.isHierBlackBox()) &&
       instanceExists(instance);
    }

    /**
     * Issue increment/addModule Nlview calls
     */
    public void addModuleAsync()
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            commandLine("increment");
            commandLine("ictrl addmodule");
        }
        else
        {
            commandLineAsync("increment");
            commandLineAsync("ictrl addmodule");
        }
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event)
    {
        // Scroll events that arrive while an update is queued are merged into that one deferred
        // layout pass.
        if (adjustingScrollbars)
        {
            return;
        }

        adjustingScrollbars = true;

        SwingUtilities.invokeLater(
        () -> updateScrollBars());
    }

    private void updateScrollBars()
    {
        boolean removeVScrollBar;

        adjustingScrollbars = false;
        removeVScrollBar = (verticalScrollBar.getMaximum() - verticalScrollBar.getMinimum()) <= nlview.getHeight();
        boolean removeHScrollBar = (horizontalScrollBar.getMaximum() - horizontalScrollBar.getMinimum()) <= nlview.getWidth();

        GridBagLayout layout = (GridBagLayout) getLayout();

        boolean addedBar = false;
        boolean removedBar = false;

        if (!removeVScrollBar && !hasChild(verticalScrollBar))
        {
            GridBagConstraints gbc = new GridBagConstraints();
            layoutComponent(verticalScrollBar, layout, gbc, GridBagConstraints.VERTICAL, 0.0, 1.0, 1, 0);
            addedBar = true;
        }

        if (!removeHScrollBar && !hasChild(horizontalScrollBar))
        {
            GridBagConstraints gbc = new GridBagConstraints();
            layoutComponent(horizontalScrollBar, layout, gbc, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1);
            addedBar = true;
        }

        // Bars are removed only in a pass where none was added, which prevents a bar from being
        // added and removed in the same pass.
        if (!addedBar)
        {
            if (removeVScrollBar && hasChild(verticalScrollBar))
            {
                remove(verticalScrollBar);
                removedBar = true;
            }
            if (removeHScrollBar && hasChild(horizontalScrollBar))
            {
                remove(horizontalScrollBar);
                removedBar = true;
            }
        }

        if (addedBar || removedBar)
        {
            //If the panel manager was added and we drop e.g. the vertical scroll bar,
            //then the panel manager may need to shift position
            if (panelManager != null && panelManager.getCornerComponent() != null)
            {
                if (!hasChild(horizontalScrollBar) && !hasChild(verticalScrollBar))
                {
                    //Both scrollbars are gone
                    remove(panelManager.getCornerComponent());
                }
                else if ((hasChild(horizontalScrollBar) || hasChild(verticalScrollBar)) && !hasChild(panelManager.getCornerComponent()))
                {
                    layoutComponent(panelManager.getCornerComponent(), layout, new GridBagConstraints(), GridBagConstraints.NONE, 0.0,
                                    0.0, 1, 1);
                }
            }

            GridBagConstraints nlviewConstraints = layout.getConstraints(nlview);
            nlviewConstraints.gridwidth = 1;
            nlviewConstraints.gridheight = 1;
            // The canvas spans two cells in any direction where the scroll bar is gone, so it
            // fills the space that bar left empty.
            if (!hasChild(horizontalScrollBar))
                nlviewConstraints.gridheight = 2;
            if (! hasChild(verticalScrollBar))
                nlviewConstraints.gridwidth = 2;

            layout.setConstraints(nlview, nlviewConstraints);

            revalidate();
        }
    }

    private boolean hasChild(Component component)
    {
        if(component == null)
            return false;

        Component[] children = getComponents();

        for(Component child : children)
        {
            if(component.equals(child))
                return true;
        }

        return false;
    }

    /**
     * Zooms to the given rectangle and scrolls to its first corner
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    public void zoomToRect(int x1, int y1, int x2, int y2)
    {
        Point point = convertCoords(x1, y1);
    
        execute5("zoomrect", Integer.toString(x1), Integer.toString(y1), Integer.toString(x2), Integer.toString(y2));
        execute4("scrollpos", "-db", Integer.toString(point.x),
                        Integer.toString(point.y));
    }

    /**
     * @return true once a state has been restored
     */
    public boolean isInitialized()
    {
        return initialized;
    }

    public void redraw()
    {
        if (!isFloorplanBusy())
            execute("redraw", false);
    }

    public void refreshSelection()
    {
        updateSelection();
    }
  
    /**
     * Selects the selected objects one by one, used when selecting them all at once failed.
     */
    public void selectionFallback()
    {
        beginBatch();
        NlviewArgList objArg = new NlviewArgList();
        Selectable sel;
        Iterator it = m_selection.iterator();

        while (it.hasNext())
        {
            sel = (Selectable)it.next();
            addSelectableArg(sel, objArg);
        }

        commandLine("selection {}");
        for (int i = 0; i < objArg.length();i++)
        {
            runCommand("selection -append -itemized {" + objArg.item(i) + "}", false);
        }

        pushUndoState();
    }
    
    /**
     * Passes the current selection to Nlview. Does nothing while a headless Nlview is in use.
     */
    public void updateSelection()
    {
        if (headlessNlview != null) return;
        
        beginBatch();

        NlviewArgList objArg = new NlviewArgList();
        Iterator it = m_selection.iterator();

        while (it.hasNext())
        {
            Selectable sel = (Selectable)it.next();
            // Nets without loads and drivers are skipped
            if (sel instanceof Net)
            {
                Net net = (Net)sel;
                // Nets with no loads and no drivers are left out of the selection.
                if (net.getLoadCount() == 0 && net.getDriverCount() == 0)
                    continue;
            }
            addSelectableArg(sel, objArg);
        }

        try
        {
            // When a magnify view is present, the magnified references are put in front of the
            // plain ones so that both copies get selected.
            boolean magnified = (nlview.commandLine("magnify").length() > 0);
            String magfixed = objArg.merge();
            
            if (magnified)
            {
                String mapped = "";
                
                for (int i = 0; i < objArg.length(); i++)
                {
                    if (mapped.length() > 0)
                        mapped += " ";
                    mapped += executeCommand("magnify", "-map", objArg.item(i), null, null, null, false);
                }
                
                magfixed = mapped + " " + magfixed;
            }
            
            nlview.commandLine("selection  -ignore {" + magfixed + "}");
        }
        catch (NlviewException ne)
        {
            // When setting the whole selection at once fails, the objects are sent one by one, so
            // a single bad reference does not lose the rest.
            selectionFallback();
        }
        
        String currSelected = commandLine("selection");
        NlviewArgList selArgs = new NlviewArgList();

        if (currSelected.length() > 0)
        {
            try
            {
                selArgs.split(currSelected);
            }
            catch (NlviewArgListException e)
            {}

            // Right-click selects only when at most one object is selected, so a larger selection
            // is not replaced by the right-click.
            if (selArgs.length() <= 1)
            {
                commandLine("bind click-3 -action selection");
            }
            else
            {
                commandLine("bind click-3 -action \"\"");
            }
        }
        pushUndoState();
    }

    /**
     * Use when the entire highlight needs to be refreshed
     */
    public void updateHighlight()
    {
        commandLine("highlight {}");
        Iterator it = m_highlight.groupIterator();
        int highlightedColor;

        ArrayList highlightedNets = new ArrayList();

        // Timing paths are stored and processed after going through all
        // highlighted objects:
        Map hierTimingObjToColors = new HashMap();
        InstanceVector instances = new InstanceVector();
        IntVector instColors = new IntVector();
        ArrayList hierPathCmds = new ArrayList();

        while (it.hasNext())
        {
            NlviewArgList objArg = new NlviewArgList();
            ColorGroup group = (ColorGroup)it.next();
            highlightedColor = m_prefs.getColorIndex(group.getColor());
            Iterator groupIt = group.iterator();

            while (groupIt.hasNext())
            {
                Object obj = groupIt.next();
                // Hierarchical instances in non-flat netlists are not given as commands. They go
                // to the helper together with their colors and are applied by the highlight
                // update.
                if (obj instanceof HierInstance && !netlist.isFlat())
                {
                    instances.pushBack((HierInstance)obj);
                    instColors.add(highlightedColor);
                }
                else
                {
                    addSelectableArg((Selectable)obj, objArg);
                }

                if (obj instanceof TimingPath)
                {
                    hierTimingObjToColors.put((TimingPath)obj, highlightedColor);
                }

                if (obj instanceof AHNet)
                {
                    highlightedNets.add((Selectable)obj);
                }
            }

            if (objArg.length() > 0)
            {
                hierPathCmds.add("highlight  -append -width 4 -color " + highlightedColor + " -ignore {" +
                                 objArg.merge() + "}");
            }
        }

        Iterator timingKeyIterator = hierTimingObjToColors.entrySet().iterator();

        while (timingKeyIterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)timingKeyIterator.next();
            TimingPath timingPath = (TimingPath) entry.getKey();

            Iterator itr = timingPath.getPathElements().iterator();

            TimingObject lastDriver = null;
            TimingObject prevTimingObj = null;
            while (itr.hasNext())
            {
                TimingObject timingObj = (TimingObject)itr.next();

                if (timingObj.isDriver())
                {
                    lastDriver = timingObj;
                }

                if (!timingObj.isTerminal() && !timingObj.hasInstTerm())
                {
                    continue;
                }

                // A path segment runs from the previous terminal to this one, and is drawn only
                // after a driver has been seen. Both markers are then reset, so segments do not
                // share ends.
                if (prevTimingObj != null && lastDriver != null)
                {
                    Element2 startTimingElement = null;
                    Element2 endTimingElement = null;

                    if (prevTimingObj.isTerminal())
                        startTimingElement = prevTimingObj.getTerm();
                    else if (prevTimingObj.hasInstTerm())
                        startTimingElement = prevTimingObj.getInstTerm();

                    if (timingObj.isTerminal())
                        endTimingElement = timingObj.getTerm();
                    else if (timingObj.hasInstTerm())
                        endTimingElement = timingObj.getInstTerm();

                    if (startTimingElement != null && endTimingElement != null)
                    {
                        PathNodeList ahierPath = new PathNodeList();
                        netlist.getConnectivity().collectPath(prevTimingObj, timingObj, ahierPath);
                        PathNodeIterator pathIterator = ahierPath.nodeIterator();
					
                        while(pathIterator.hasNext())
                        {
                            PathNode currentNode = pathIterator.nextNode();
                            Element2 element = currentNode.getElement();
                            AHNet netSegment = null;

                            if(element instanceof InstTerm)
                                netSegment = ((InstTerm)element).getNet();
                            else if(element instanceof TerminalObject)
                                netSegment = ((TerminalObject)element).getNet();

                            // Path nodes whose net is not highlighted on its own are skipped. The
                            // dashed style is applied only over nets that are already highlighted.
                            if (netSegment != null && !highlightedNets.contains(netSegment))
                            {
                                continue;
                            }

                            hierPathCmds.add("highlight  -remove  {{" + this.schematicHost.nlviewArgsOf(currentNode, (Cellview) null).merge() + "}}");
                            hierPathCmds.add("highlight -append -style dashed50 -width 4  -color " + entry.getValue() + "  {{" + this.schematicHost.nlviewArgsOf(currentNode, (Cellview) null).merge() + "}}");
                        }
                    }

                    prevTimingObj = null;
                    lastDriver = null;
                    continue;
                }

                prevTimingObj = timingObj;
            }
        }

        nlviewHelper.setHighlightedInstances(instances, instColors);

        commandLine("ictrl update -highlight");

        // Clear the local highlight tree
        InstanceVector empty = new InstanceVector();
        IntVector emptyColors = new IntVector();
        // The helper's instance list is emptied right after the update, so later updates do not
        // apply those highlights again.
        nlviewHelper.setHighlightedInstances(empty, emptyColors);

        // Path commands run after the highlight update, so their dashed styling is applied last
        // and is not overwritten.
        it = hierPathCmds.iterator();

        while (it.hasNext())
        {
            commandLine((String)it.next());
        }
    }

    /**
     * Appends the Nlview object reference of the selectable to the argument list
     *
     * @param sel
     * @param objArg
     */
    public void addSelectableArg(Selectable sel, NlviewArgList objArg)
    {
        ObjectType type = (ObjectType) sel.getKind();
        Cellview scope = getCurrentModule();
        ui.data.ahier.Netlist scopeNetlist = getHierarchy();
        switch (type)
        {
            case INSTANCE:
            {
                addInstArg((HierInstance) sel, objArg);
                break;
            }
            case INST_TERM:
            {
                InstTerm term = (InstTerm) sel;
                addInstTermArg(term, term.getInstance2(), scope, scopeNetlist, objArg);
                break;
            }
            case PORT:
            {
                addPortArg((Signal) sel, scope, scopeNetlist, objArg);
                break;
            }
            case NET:
            {
                addNetArg((AHNet) sel, scope, scopeNetlist, objArg);
                break;
            }
            case BUS_NET:
            {
                addNetBundleArg((BusNet) sel, scope, scopeNetlist, objArg);
                break;
            }
            case BUS_PIN:
            {
                addBusPinArg((BusInstTerm) sel, scope, scopeNetlist, objArg);
                break;
            }
            case BUS_PORT:
            {
                addBusPortArg((BusTerminal) sel, scope, scopeNetlist, objArg);
                break;
            }
            case PORT_BUS:
            {
                addPortBusArg((SignalBus) sel, objArg);
                break;
            }
            case TERMINAL:
            {
                addTerminalArg((Terminal) sel, scope, scopeNetlist, objArg);
                break;
            }
            case PATH:
            {
                TimingPath path = (TimingPath) sel;
                Iterator it = path.getNetIterator();
                while (it.hasNext())
                {
                    addInstArg((HierInstance) it.next(), objArg);
                }
                it = path.getTerminals().iterator();
                while (it.hasNext())
                {
                    addTerminalArg((TerminalObject) it.next(), scope, scopeNetlist, objArg);
                }
                it = schematicHost.pathArgs(path).iterator();
                while (it.hasNext())
                {
                    objArg.append(((NlviewArgList) it.next()).merge());
                }
                break;
            }
            case NET_SEGMENT:
            {
                PathNode segment = (PathNode) sel;
                Iterator it = schematicHost.getSegmentArgs(segment).iterator();
                while (it.hasNext())
                {
                    objArg.append(((NlviewArgList) it.next()).merge());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clear selection command wrapper
     */
    public void clearSelection()
    {
        beginBatch();
        commandLine("selection {}");
        pushUndoState(); 
    }
    
    public SelectionModel getSelection()
    {
        return m_selection;
    }

    public HighlightManager getHighlight()
    {
        return m_highlight;
    }

    public boolean netExists(AHNet simpleNet)
    {
        String result = execute5("search", "-exact",
                                "-exists", "net", schematicHost.nlviewNameOf(getHierarchy(), simpleNet));

        return result.equals("1");
    }
	
    /**
     * Issues a search commandline to determine if a bus pin exists
     *
     * @param busPin the bus pin to be checked
     * @return   true if busPin exists
     */
    public boolean busPinExists(BusInstTerm busPin)
    {
        return commandLine("search -exact -exists  " + "pinBus" + " " + schematicHost.nlviewNameOf(getHierarchy(), busPin.getInstance()) +
                         " " + busPin.getName()).equals("1");
    }

    /**
     * Tests if a net bundle exists.
     *
     * @param bundle bus net to be tested
     *
     * @return
     */
    public boolean netBundleExists(BusNet bundle)
    {
        String result = execute5("search", "-exact", "-exists", "netBundle",
                                schematicHost.nlviewNameOf(getHierarchy(), bundle));

        return result.equals("1");
    }


    /**
     * Checks if the given port exists in the schematic.
     *
     * @param term  The port in question
     *
     * @return
     */

    public boolean portExists(Signal term)
    {
        String result = commandLine("search -exact -exists -in_bus " + "port" + " " + term.getName());

        return result.equals("1");
    }

    /**
     * Checks if the given port bus exists in the schematic.
     *
     * @param portBus  The portBus in question
     *
     * @return
     */
    public boolean portBusExists(SignalBus portBus)
    {
        String result = execute5("search", "-exact",
                                "-exists", "portBus",
                                portBus.getName());

        return result.equals("1");
    }

    /**
     * Returns true if the graphical object for the terminal is on the schematic. If the terminal
     * belongs to an instance, the instance is checked, otherwise the port is searched.
     *
     * @param element  The terminal for which we check for existence
     * @return
     */
    public boolean terminalExists(TerminalObject element)
    {
        String result;
        AHInstance instance = getHierarchy().getParentInstance(element);
        if (instance != null)
        {
            return instanceExists(instance);
        }
        result = execute5("search", "-exact", "-exists", "port", getHierarchy().getName2(element));

        return result.equals("1");
    }

    /**
     * Returns true if the graphical object for the bus terminal is on the schematic. If the terminal
     * belongs to an instance, the instance is checked, otherwise the port bus is searched.
     */
    public boolean busPortExists(BusTerminal element)
    {
        String result;
        AHInstance instance = getHierarchy().getParentInstance(element);
        if (instance != null)
        {
            return instanceExists(instance);
        }
        result = execute5("search", "-exact", "-exists", "portBus", getHierarchy().getName2(element));

        return result.equals("1");
    }

    /**
     * Returns true if the graphical object for the instance is on the schematic.
     *
     * @param instance  the instance to be checked
     * @return             <code>true</code> if the instance exists in the schematic
     */
    public boolean instanceExists(AHInstance instance)
    {
        // While loading incrementally, every instance is reported as absent, so canAutoFold and
        // the unload checks fail during that time.
        if (isIncrementalLoading())
            return false;

        String result = execute5("search", "-exact", "-exists", "inst",
                                schematicHost.nlviewNameOf(getHierarchy(), instance));

        // if the instance does not exist, it may have been mapped by a layer
        if (result.equals("0"))
        {
            NlviewArgList tmpArgs = new NlviewArgList();
            tmpArgs.set("inst", schematicHost.nlviewNameOf(getHierarchy(), instance));
            NlviewArgList unmappedInst = new NlviewArgList();

            if (unmapInto(tmpArgs.merge(), unmappedInst))
            {
                NlviewArgList ic = new NlviewArgList();

                try
                {
                    ic.split(unmappedInst.item(0));

                    String parchExternalName = ic.item(1);
                    result = execute5("search", "-exact", "-exists", "inst",
                                     parchExternalName);
                }
                catch (NlviewArgListException e) {}
            }
        }

        return result.equals("1");
    }

    public void setViewableArea(Rectangle rectangle)
    {
        viewableArea = rectangle;

        if(rectangle != null)
        {
            if(rectangle.getWidth() < 0d)
                zoomFit();
        }

        if(schematicHost != null)
            schematicHost.refreshWorldView(true);
    }
    
    public Rectangle getViewableArea()
    {
        return viewableArea;
    }

    /**
     * Sets the text drawn beside the pointer while objects are dragged over the schematic; a null
     * text clears it. The caller repaints.
     */
    public void setDragFeedback(String text, Point location)
    {
        dragFeedbackText = text;
        dragFeedbackLocation = location;
    }

    /**
     * Draws the drag feedback text, if any, over the schematic.
     */
    @Override
    public void paint(java.awt.Graphics g)
    {
        super.paint(g);
        if (dragFeedbackText != null && dragFeedbackLocation != null)
        {
            g.setColor(getForeground());
            g.drawString(dragFeedbackText, dragFeedbackLocation.x + 16, dragFeedbackLocation.y + 16);
        }
    }

    public void mouseEnable()
    {
        mouseHandler.installPanBindings();
    }

    public void mouseDisable()
    {
        mouseHandler.mouseDisable();
    }

    /**
     * Add mouse listener to the Nlview object in this view class
     *
     * @param mouseListener MouseListener object
     */
    @Override
    public synchronized void addMouseListener(MouseListener mouseListener)
    {
        nlview.addMouseListener(mouseListener);
    }

    @Override
    public synchronized void addMouseMotionListener(MouseMotionListener mouseMotionListener)
    {
        nlview.addMouseMotionListener(mouseMotionListener);
    }

    /**
     * Set cursor for the view
     *
     * @param cursor
     */
    @Override
    public void setCursor(Cursor cursor)
    {
        nlview.setCursor(cursor);
        super.setCursor(cursor);
    }

    /**
     * @return this view is empty
     */
    public boolean isEmpty()
    {
        return schematicHost.isReadOnly();
    }


    /**
     * Exposes the current Nlview page size.
     *
     * @return A Dimension object containing the page size as reported by Nlview
     *
     */
    public Dimension getPageSize()
    {
        if(isPageSizeUnknown())
            return null;

        Dimension ret = null;
        AbstractList results;
        String stringResult = execute("pagesize", false);

        results = Strings.tokenizeString(stringResult);

        if(results.size() != 2)
            return ret;


        Integer width, height;
        try
        {
            width = Integer.parseInt((String)results.get(0));
            height = Integer.parseInt((String)results.get(1));
            ret = new Dimension(width.intValue(), height.intValue());

        }
        catch(NumberFormatException ex)
        {
            //nothing to do
        }

        return ret;

    }

    /**
     * @return true if the page is larger than the view
     */
    public boolean isPageLargerThanView()
    {
        Dimension pageSize = getPageSize();

        if (pageSize == null)
        {
            return false;
        }
        else
        {
            return pageSize.getWidth() > nlview.getWidth() ||
                    pageSize.getHeight() > nlview.getHeight();
        }
    }

    public boolean isPageLargerThanHalfView()
    {
        Dimension pageSize = getPageSize();

        if (pageSize == null)
        {
            return false;
        }
        else
        {
            return pageSize.getWidth() > nlview.getWidth()/2 ||
                    pageSize.getHeight() > nlview.getHeight()/2;
        }
    }

    @Override
    protected boolean isBuffered()
    {
        return false;
    }

    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
                                        int condition, boolean handled)
    {
        // Focused bindings that were already handled get their action command set to the binding
        // name before the normal dispatch.
        if (condition == WHEN_FOCUSED && handled)
        {
            InputMap map = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap am = getActionMap();
            if (map != null && am != null && isEnabled())
            {
                Object binding = map.get(ks);
                Action action = (binding == null) ? null : am.get(binding);
                if (action != null && binding instanceof String)
                {
                    action.putValue(Action.ACTION_COMMAND_KEY, binding.toString());
                }
            }
        }
        return super.processKeyBinding(ks, e, condition, handled);
    }
}
