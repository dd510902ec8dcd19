/*
 * Hosts an instance-hierarchy view: a CellTreeGeometry is built from a netlist and a root
 * HierInstance and handed to a NetlistEditor, which draws it inside a scroll pane on a layered
 * pane, next to a world-view overview, a toolbar and a collapsible options panel that holds the
 * tree state. Rebuilds go through setHierarchy, either as a HierarchyTask run by a TaskDialog or
 * synchronously, and a successful rebuild ends in applyHierarchy. applyHierarchy pushes the new
 * geometry into the editor and refreshes the overview and toolbar. Project, selection and
 * highlight events repaint the bounds of affected nodes or the whole editor. A netlist update
 * saves the root instance and the fit setting beforehand and rebuilds from them afterwards. Fit
 * commands for selection, markers and highlights collect node bounds, union them and fit the
 * editor to the result.
 */
package ui.views.hierarchy2;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JScrollBar;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.ColorGroup;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.SelectableRef;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.Cellview;
import ui.dlg.common.TaskDialog;
import ui.frmwork.AbstractionDefinition;
import ui.frmwork.ActionCommand;
import ui.frmwork.Dismissable;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.HighlightFittable;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.selection.actions.AutoFitSelectionAction;
import ui.views.hierarchy.OverviewController;

public class HierarchyPanel extends BaseView implements ActionListener,
        Printable, Dismissable, Marker2, AbstractionDefinition,
        ZoomableView, HighlightFittable, HTclEventListener,
        FrameworkEventListener, MarkerFittable, SelectionFittable, ui.views.selection.actions.SelectionFittable {
    /**
     * Draws the current hierarchy. cleanup sets it to null, and both handleTclEvent and the
     * deferred repaint queued in the constructor test for that.
     */
    public NetlistEditor editor;

    private JideScrollPane scrollPane;
    /**
     * Geometry of the tree being shown. It is replaced as a whole by setHierarchy's immediate path
     * or by HierarchyTask.endTask, and is read by the repaint and fit paths.
     */
    CellTreeGeometry hierarchy;
    private transient SelectionModel m_selection;
    private ViewContext2 context;
    private Project m_project;
    Netlist netlist;
    private OverviewController worldView;
    private ResourceToggleButton autoFitButton;
    private LazyComponentPanel overlay;
    private ResourceToggleButton treeViewToggle;
    /**
     * Package-visible so OptionsPropertyListener can keep its selection in step with the options
     * panel; it is created only under the Synthetica look and feel.
     */
    AbstractButton optionsToggle;
    /**
     * Options panel on the layered pane; it holds the tree state manager and the scroll pane.
     */
    DialogOwner2 optionsPanel;
    /**
     * Tree checkbox state used by every CellTreeGeometry build. HierarchyTask saves or restores it
     * around a rebuild, and cleanup sets it to null.
     */
    TreeStateManager treeManager;
    private AutoFitSelectionAction autoFitAction;
    private JLayeredPane layeredPane;
    /**
     * Root instance captured as a floorplan reference just before a netlist update and resolved
     * again afterwards, so the same root can be rebuilt. It is null when the old root had no
     * instance.
     */
    private SelectableRef savedFloorplanMapping;
    /**
     * Fit-width setting saved before a netlist update and applied to the geometry rebuilt by
     * setHierarchy's immediate path.
     */
    private boolean savedAutoFit;
    /**
     * When false, refresh returns at once; it starts true.
     */
    private boolean active = true;

    /**
     * Instantiates components via the {@link ViewContext2} and depicts
     * a hierarchy, starting from the supplied {@link HierInstance}.
     *
     * @param context     resource container for components
     * @param instance the instance to initially edit
     */
    public HierarchyPanel(ViewContext2 context, HierInstance instance) {
        super(ViewType.INSTANCE_TREE, context);
        this.netlist = context.getNetlist();
        this.context = context;

        // The options panel and tree manager must exist before the first CellTreeGeometry is
        // built, because the geometry is created with the tree manager.
        this.optionsPanel = new DialogOwner2(this.context);
        this.treeManager = new TreeStateManager(this.optionsPanel, this.context);
        this.autoFitAction = new AutoFitSelectionAction(this, "AUTO_FIT_SELECTION_INSTANCETREE_VIEW");
        this.hierarchy = new CellTreeGeometry(netlist, instance, treeManager);

        m_project = this.context.getProject();
        m_selection = this.context.getSelection();

        // setup the display...
        editor = new EditorView(this, this.context, netlist, this);
        // The scroll pane wraps the editor as its view, so the editor has to be created first.
        scrollPane = new HierarchyScrollPane(this, editor);

        setLayout(new BorderLayout());
        // configure the scroll pane's viewport...
        JViewport viewport = scrollPane.getViewport();
        // Simple scroll mode repaints the whole view on every scroll instead of copying pixels
        // already drawn.
        viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        // The viewport takes the editor's background colour (refresh reapplies it later), and the
        // scroll pane itself is left transparent.
        viewport.setBackground(editor.getBackgroundColor());
        scrollPane.setOpaque(false);

        // add the base layer LayeredPane
        this.layeredPane = new JLayeredPane();
        // The scroll pane sits on the default layer of the layered pane, which is then added to
        // this panel and later also receives the options panel.
        layeredPane.add(scrollPane, JLayeredPane.DEFAULT_LAYER);
        add(layeredPane);

        // create the world view...
        worldView = new OverviewController(this.context, this, editor, scrollPane, layeredPane);
        // The world-view controller needs the editor, the scroll pane and the layered pane, so it
        // is built after all three; the editor then gets the overview from it.
        editor.setWorldViewOverview(worldView.getWorldViewOverview());
        // setupOptionsPanel uses the layered pane, the scroll pane and the tree manager, so it
        // runs after they exist.
        setupOptionsPanel();

        // the editor's multi-mode support listens for keys on this panel
        addKeyListener(editor.getMultiModeSupport());

        // create the toolbar
        m_toolBar = createToolbar();

        // add a toolbar
        // with the Synthetica look and feel the toolbar goes on top, horizontally
        String location = BorderLayout.WEST;
        // createToolbar leaves the toolbar vertical for the left edge; under Synthetica it is
        // switched to horizontal and placed at the top instead.
        if (HLookAndFeel.isSyntheticaLNF()) {
            location = BorderLayout.NORTH;
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        }
        // Sets the initial enabled states of the buttons; the world view already exists here, so
        // it is refreshed too.
        updateToolbar();
        add(m_toolBar, location);

        // add us as an hierarchy event listener so we can update the view
        // if the netlist is updated
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // These three event types for this project are delivered to handleTclEvent; cleanup
        // removes this panel from the broker again.
        broker.addListener(RDITclEventType.NETLIST_UPDATE, m_project, this);
        broker.addListener(RDITclEventType.RESOURCE_UNLOADED, m_project, this);
        broker.addListener(RDITclEventType.RESOURCE_UPDATED, m_project, this);
        // Project, selection and highlight events all arrive through handleEvent.
        m_project.addEventListener(this);
        // listen for selection and highlight changes
        this.context.getSelection().addEventListener(this);
        this.context.getHighlight().addEventListener(this);

        // The first full repaint is deferred to the Swing event queue; the null check covers a
        // cleanup that runs before the queued task does.
        SwingUtilities.invokeLater(() -> {
            if (editor != null)
                editor.repaintAll();
        });

        // Set last, once the panel is built: RootedTreeView runs this listener after each settled
        // checkbox change, and it rebuilds the hierarchy through showHierarchy.
        treeManager.setChangeListener(new InitialShowTask(this));
    }

    public boolean isHierarchyEnabled() {
        return hierarchy.isNodeLimitReached();
    }

    /**
     * Pushes the current geometry into the editor, zooms to fit if asked, registers with the
     * marker registry and refreshes the panel, the editor, the overview and the toolbar.
     * HierarchyTask.endTask calls it with fit true, and setHierarchy's immediate path calls it
     * with fit false.
     */
    final void applyHierarchy(boolean fit) {

        editor.setTree(hierarchy);
        if (fit) {
            editor.zoomFit(false);
        }

        // register with the view context's marker registry
        context.getMarkerRegistry().addOwner(this);
        repaint();
        editor.repaintAll();
        worldView.refresh();
        updateToolbar();
    }

    /**
     * Always rebuilds through the task dialog; InitialShowTask calls this after tree checkbox
     * changes.
     */
    public void showHierarchy(HierInstance instance, boolean fitAfterLoad) {
        setHierarchy(instance, fitAfterLoad, false);
    }

    /**
     * With immediate false, a HierarchyTask builds the geometry under a TaskDialog and installs it
     * in endTask. With immediate true, the geometry is built here on the calling thread, the tree
     * state is saved and the result applied without a zoom fit. The immediate path takes its
     * fit-width value from savedAutoFit; only the task path uses fitAfterLoad.
     */
    public void setHierarchy(HierInstance instance, boolean fitAfterLoad, boolean immediate) {
        HierarchyTask task = new HierarchyTask(this, instance, fitAfterLoad);
        if (!immediate)
            (new TaskDialog(task)).startLongTask();
        else {
            this.hierarchy = new CellTreeGeometry(this.netlist, instance, this.treeManager);
            this.hierarchy.setFitWidth(savedAutoFit);

            // Saving here matches the success branch of HierarchyTask.endTask, so a later
            // cancelled build restores this state.
            treeManager.saveState();

            applyHierarchy(false);
        }
    }

    /**
     * Switches the layered pane to BorderLayout and adds the options panel, which holds both the
     * tree manager and the scroll pane, in its closed state.
     */
    private void setupOptionsPanel() {
        JComponent layeredPane = this.layeredPane;
        layeredPane.setLayout(new BorderLayout());
        optionsPanel.setInheritsPopupMenu(true);
        optionsPanel.addPanels(treeManager, scrollPane);
        optionsPanel.setOptionsOpen(false);

        layeredPane.add(this.optionsPanel);
    }

    /**
     * Starts unselected; toggleTreeView sets fit width to the inverse of the selection, so an
     * unselected toggle means fit width is on.
     */
    private void createTreeViewToggle() {
        treeViewToggle = m_toolBar.addToggleButton("tree", HIcon.INSTANCE_TREE, "Show tree view", PaResourceKeys.InstanceTreeView_SHOW_TREE_VIEW);
        treeViewToggle.setSelected(false);
        treeViewToggle.addActionListener(new TreeViewToggleListener(this));
    }

    /**
     * Builds the toolbar and also stores it in m_toolBar, because createTreeViewToggle reads that
     * field before this method returns. The action command strings given to addButton must match
     * those tested in actionPerformed and updateToolbar.
     */
    private ToolBar createToolbar() {
        boolean synthetica = HLookAndFeel.isSyntheticaLNF();

        m_toolBar = new ToolBar(ViewType.INSTANCE_TREE, this, m_baseTab);

        // add the navigation buttons
        m_toolBar.addButton("Pop to parent block", "Go up one level", PaResourceKeys.InstanceTreeView_GO_UP_ONE_LEVEL);

        m_toolBar.addButton("Push into block", "Push into selected cell", PaResourceKeys.InstanceTreeView_PUSH_INTO_SELECTED_CELL);

        // add the zoom buttons
        editor.initToolbar(m_toolBar, false, true);

        // the Fit button is only added outside the Synthetica look and feel
        if (!synthetica) {
            // Outside Synthetica the fit action is a toolbar button. The auto-fit preference
            // toggle below is added in both cases and is read by fitToSelection.
            m_toolBar.addActionButton(ActionCommand.FIT_SELECTION, this, "_graphical_view");
        }
        this.autoFitButton = m_toolBar.createPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_INSTANCETREE_VIEW", false, false);

        m_toolBar.setOrientation(SwingConstants.VERTICAL);

        // The tree view toggle, the options toggle and the options property listener are created
        // only under Synthetica, so treeViewToggle and optionsToggle stay null otherwise.
        if (synthetica) {
            createTreeViewToggle();
            this.optionsToggle = m_toolBar.addOptionsButton();
            optionsToggle.addActionListener(new OptionsToggleListener(this));
            this.optionsPanel.addPropertyChangeListener(new OptionsPropertyListener(this));
        }

        return m_toolBar;
    }

    public Cellview getHierarchyModel() {
        return hierarchy.getHierarchy();
    }

    @Override
    public Printable getPrintable() {
        return this;
    }

    /**
     * Print the contents using the Java 2D printing API.
     */
    @Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {

        int resultCode = NO_SUCH_PAGE;

        // Only page 0 exists. The editor prints from the current scroll offsets, and 0 is used for
        // a missing scroll bar.
        if (pageIndex == 0) {

            // get a pointer to the scrollbars from the scrollpane
            // that displays our contents
            JScrollBar hScrollBar = scrollPane.getHorizontalScrollBar();
            JScrollBar vScrollBar = scrollPane.getVerticalScrollBar();

            // inquire their positions
            int hPos = hScrollBar != null ? hScrollBar.getValue() : 0;
            int vPos = vScrollBar != null ? vScrollBar.getValue() : 0;

            editor.print(g, pageFormat, hPos, vPos);
            resultCode = PAGE_EXISTS;
        }

        return resultCode;

    }

    /**
     * required function from FrameworkEventListener interface
     */
    @Override
    public void handleEvent(FrameworkEvent evt) {

        boolean repaint = false;
        int eventType = evt.getType();
        Rectangle damagedRect = null;

        // The event type is an integer code. The first group repaints only the bounds of the
        // affected objects, 7 and 85 refresh the toolbar and repaint, and 102 only repaints; other
        // codes are ignored.
        switch (eventType) {
            case 1:
            case 2:
            case 80:
            case 81:
            case 100:
            // For this group the event object must be a collection of Selectables, each of which
            // is cast and looked up in the current geometry.
            case 101: {
                // repaint the area of each affected object
                Iterator it = ((Collection) evt.getObject()).iterator();
                Selectable selectable;
                ObjectType kind;
                HierarchyNode node;
                HierInstance hierInstance;
                while (it.hasNext()) {
                    selectable = (Selectable) it.next();
                    kind = (ObjectType) selectable.getKind();
                    switch (kind) {
                        case INSTANCE:
                            hierInstance = (HierInstance) selectable;
                            node = hierarchy.getNode(hierInstance);
                            if (node != null) {
                                damagedRect = hierarchy.getBounds(node);
                            } else if (hierInstance.isLeafInstance()) {
                                // A leaf instance without a node of its own is looked up with
                                // findNode, and the whole bounds of the node found are repainted.
                                node = hierarchy.findNode(hierInstance);
                                if (node != null)
                                    damagedRect = hierarchy.getBounds(node);
                            }
                            break;
                        // These kinds are repainted only when they map directly to a node; they
                        // have no fallback.
                        case PRIMITIVES:
                        case NETLIST:
                        case FLOORPLAN:
                            node = hierarchy.getNode(selectable);
                            if (node != null) {
                                damagedRect = hierarchy.getBounds(node);
                            }
                            break;
                        default:
                            break;
                    }

                    if (damagedRect != null)
                        editor.repaintRectangle(damagedRect);

                    // Reset for each item, so an item without bounds never repaints the previous
                    // item's rectangle.
                    damagedRect = null;
                }
            }
            break;
            case 7:
            case 85:
                updateToolbar();
                // Only type 7 may also fit the view to the selection, and only when neither the
                // event nor the current command came from the editor; fitToSelection still checks
                // the auto-fit setting itself.
                if (eventType == 7) {
                    // skip fitting when the event came from the editor itself
                    if ((evt.getSource() != editor) && (CommandsProcessor.sharedInstance().getSource() != editor)) {
                        fitToSelection();
                    }
                }
                repaint = true;
                break;
            case 102:
                repaint = true;
                break;
            default:
                break;
        }

        // One full editor repaint for the 7, 85 and 102 cases, after the switch.
        if (repaint)
            editor.repaintAll();
    }

    /**
     * Handle event method for {@link HTclEvent}s.
     *
     * @param evt event object
     */
    @Override
    public void handleTclEvent(HTclEvent evt) {

        boolean repaint = false;
        // Returns at once after cleanup has cleared the editor.
        if (editor == null)
            return;

        RDITclEventType eventType = (RDITclEventType) evt.getType();

        if (eventType == RDITclEventType.NETLIST_UPDATE) {
            PAFloorplan floorplan = context.getFloorplan();
            repaint = true;
            // Before the change, the root instance is recorded as a floorplan reference, the
            // fit-width setting is kept, and the old geometry is disabled and repainted.
            if (evt.isBefore()) { // just before netlist changes
                HierInstance hierInstance = hierarchy.getRoot().getInstance();
                this.savedFloorplanMapping = (hierInstance != null) ? new SelectableRef(floorplan, hierInstance) : null;
                this.savedAutoFit = hierarchy.isFitWidth();
                hierarchy.disable();
                repaint();
            } else { // netlist has been updated, restore hierarchy if necessary
                // After the change, the saved reference is resolved against the current floorplan
                // and the hierarchy is rebuilt synchronously with the saved fit setting. If no
                // instance was saved, null is passed as the root.
                HierInstance hierInstance = savedFloorplanMapping != null ? (HierInstance) savedFloorplanMapping.resolve(floorplan) : null;
                setHierarchy(hierInstance, savedAutoFit, true);
            }
        }

        // Resource updates only cause a repaint; other event types fall through to nothing.
        if (eventType == RDITclEventType.RESOURCE_UPDATED) {
            repaint = true;
        }

        if (repaint) {
            editor.repaintAll();
        }
    }

    /**
     * Sets fit width to the inverse of the toggle, then repaints and refits; the overview is
     * refreshed only while it is on screen. It reads treeViewToggle, which exists only when
     * createToolbar ran under Synthetica.
     */
    final void toggleTreeView() {
        hierarchy.setFitWidth(!treeViewToggle.isSelected());
        editor.repaintAll();
        editor.zoomFit(false);
        if (worldView.overview.isShowing()) {
            worldView.overview.refresh();
        }
    }

    @Override
    public void zoomIn() {
        editor.zoomIn(null);
    }

    @Override
    public void zoomOut() {
        editor.zoomOut(null);
    }

    @Override
    public void zoomFit() {
        editor.zoomFit(true);
    }

    /**
     * Zoom in, zoom out and zoom are always reported as available.
     */
    @Override
    public boolean canZoomIn() {
        return true;
    }

    @Override
    public boolean canZoomOut() {
        return true;
    }

    @Override
    public boolean canZoom() {
        return true;
    }

    @Override
    public void zoomArea() {
    }

    // implement the SelectionFittable interface...
    @Override
    public boolean canFitSelection() {
        return hasFittableSelection();
    }


    @Override
    public boolean isDirty() {
        return canFitSelection();
    }

    @Override
    public void clearDirty() {
        Collection rectangles = getSelectionRectangles();
        Rectangle boundingBox = GeometryUtils.union(rectangles);
        if (boundingBox != null) {
            editor.getMultiModeSupport().showRegion(GeometryUtils.toRegion(boundingBox), false);
        }
    }

    /**
     * Returns true at the first selected object that has its own node, or that is a leaf instance
     * whose containing node is found and whose getObjectSize is above zero. An empty selection
     * gives false.
     */
    public boolean hasFittableSelection() {
        Iterator it = m_selection.getSelectables().iterator();
        Selectable selectable;
        HierarchyNode node;
        ObjectType objectType;
        HierInstance instance;
        int span;
        while (it.hasNext()) {
            selectable = (Selectable) it.next();

            node = hierarchy.getNode(selectable);
            if (node != null) {
                return true;
            }

            objectType = (ObjectType) selectable.getKind();
            if (objectType == ObjectType.INSTANCE) {
                instance = (HierInstance) selectable;
                if (instance.isLeafInstance()) {
                    // check whether the leaf instance's parent is in the hierarchy
                    // if it is, then it should be fittable...
                    HierarchyNode parent = hierarchy.findNode(instance);
                    if (parent != null) {
                        span = hierarchy.getObjectSize(instance);
                        if (span > 0) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Adds the node bounds of each selected object that has a node. For an instance without a node
     * it adds the non-null bounds from getObjectBounds; that fallback is not limited to leaf
     * instances. Other objects add nothing, so the list may be empty.
     */
    private Collection getSelectionRectangles() {
        // The selection size is used only as the initial capacity.
        ArrayList rectangles = new ArrayList(m_selection.size2());
        Iterator it = m_selection.getSelectables().iterator();
        Selectable selectable;
        HierarchyNode node;
        ObjectType objectType;
        HierInstance instance;
        Rectangle span;
        while (it.hasNext()) {
            selectable = (Selectable) it.next();

            // if the object has a node in the hierarchy,
            // add its shape to the set of rectangles
            node = hierarchy.getNode(selectable);
            if (node != null) {
                rectangles.add(hierarchy.getBounds(node));
            } else {
                // maybe the object is an instance which does
                // not have children...we should allow one
                // level of indirection if the parent is found
                objectType = (ObjectType) selectable.getKind();
                if (objectType == ObjectType.INSTANCE) {
                    instance = (HierInstance) selectable;
                    span = hierarchy.getObjectBounds(instance);
                    if (span != null) {
                        rectangles.add(span);
                    }
                }
            }
        }

        return rectangles;
    }

    @Override
    public void fitSelection() {
        Collection rectangles = getSelectionRectangles();
        Rectangle boundingBox = GeometryUtils.union(rectangles);
        // When the union comes back null, the view is left unchanged.
        if (boundingBox != null) {
            editor.fitViewableArea(boundingBox, true);
        }
    }

    // implement the MarkerFittable interface
    @Override
    public boolean canFitMarkers() {

        // can we fit markers?
        // sure, if there is at least one marker that has a rectangle
        // in the current hierarchy

        Iterator it = context.getSelection().coloredIterator();
        Selectable marker;
        HierarchyNode node;
        ObjectType objectType;
        HierInstance instance;
        Rectangle frame;
        while (it.hasNext()) {
            marker = (Selectable) it.next();
            objectType = (ObjectType) marker.getKind();
            // Only INSTANCE and PHY_BLOCK markers from the selection's colored iterator count, and
            // only INSTANCE markers fall back to getObjectBounds when they have no node.
            if (objectType == ObjectType.INSTANCE || objectType == ObjectType.PHY_BLOCK) {
                node = hierarchy.getNode(marker);
                if (node != null) {
                    return true;
                } else if (objectType == ObjectType.INSTANCE) {
                    instance = (HierInstance) marker;
                    frame = hierarchy.getObjectBounds(instance);
                    if (frame != null) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void fitMarkers() {
        Collection rectangles = getMarkerRectangles();
        Rectangle boundingBox = GeometryUtils.union(rectangles);
        if (boundingBox != null) {
            editor.fitViewableArea(boundingBox, true);
        }
    }

    /**
     * Filters exactly as canFitMarkers does, so canFitMarkers is true exactly when this list is
     * non-empty.
     */
    private Collection getMarkerRectangles() {
        ArrayList rectangles = new ArrayList();
        Iterator it = context.getSelection().coloredIterator();
        Selectable marker;
        HierarchyNode node;
        ObjectType objectType;
        HierInstance instance;
        Rectangle frame;
        while (it.hasNext()) {
            marker = (Selectable) it.next();
            objectType = (ObjectType) marker.getKind();
            if (objectType == ObjectType.INSTANCE || objectType == ObjectType.PHY_BLOCK) {
                node = hierarchy.getNode(marker);
                if (node != null) {
                    rectangles.add(hierarchy.getBounds(node));
                } else if (objectType == ObjectType.INSTANCE) {
                    instance = (HierInstance) marker;
                    frame = hierarchy.getObjectBounds(instance);
                    if (frame != null) {
                        rectangles.add(frame);
                    }
                }
            }
        }

        return rectangles;
    }

    // implement the HighlightFittable interface
    @Override
    public boolean canFitHighlight() {
        // Only highlighted items that have their own node count; unlike the selection and marker
        // paths, there is no instance fallback here.
        Iterator groupIter = context.getHighlight().groupIterator();
        ColorGroup colorGroup;
        Iterator it;
        Selectable item;
        HierarchyNode node;
        while (groupIter.hasNext()) {
            colorGroup = (ColorGroup) groupIter.next();

            it = colorGroup.iterator();
            while (it.hasNext()) {
                item = (Selectable) it.next();
                node = hierarchy.getNode(item);
                if (node != null) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void fitHighlight() {
        Collection rectangles = getHighlightRectangles();
        Rectangle boundingBox = GeometryUtils.union(rectangles);
        if (boundingBox != null) {
            editor.fitViewableArea(boundingBox, true);
        }
    }

    /**
     * Walks every colour group of the highlight and keeps node bounds only, matching
     * canFitHighlight.
     */
    private Collection getHighlightRectangles() {
        ArrayList rectangles = new ArrayList();
        Iterator groupIter = context.getHighlight().groupIterator();
        ColorGroup colorGroup;
        Iterator it;
        Selectable item;
        HierarchyNode object;
        while (groupIter.hasNext()) {
            colorGroup = (ColorGroup) groupIter.next();

            it = colorGroup.iterator();
            while (it.hasNext()) {
                item = (Selectable) it.next();
                object = hierarchy.getNode(item);
                if (object != null) {
                    rectangles.add(hierarchy.getBounds(object));
                }
            }
        }

        return rectangles;
    }

    /**
     * Cleared while the panel holding this view is expanded; refresh is skipped meanwhile.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setViewableArea(Rectangle viewableArea) {
        editor.setViewableArea(viewableArea);
    }

    /**
     * Reapplies the background colour and repaints the view.
     */
    @Override
    public void refresh() {
        // An inactive panel skips the whole refresh, including the background colour update.
        if (!active)
            return;
        scrollPane.getViewport().setBackground(editor.getBackgroundColor());
        editor.repaintAll();
        // worldView is null after cleanup.
        if (worldView != null)
            worldView.refresh();
    }

    @Override
    public boolean hasWorldViewOverview() {
        return true;
    }

    @Override
    public ViewportHost getWorldViewOverview() {
        return worldView.getWorldViewOverview();
    }

    /**
     * Handles toolbar button actions.
     *
     * @param e event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The two navigation commands are handled first. Every event, these two included, is then
        // passed on to the editor, and the toolbar is refreshed to show the new state.
        switch (e.getActionCommand()) {
            case "Pop to parent block":
                editor.goUp();
                break;
            case "Push into block":
                editor.pushIntoSelection();
                break;
            default:
                break;
        }

        editor.actionPerformed(e);
        updateToolbar();
    }

    /**
     * Update (selection-sensitive) toolbar buttons.
     */
    @Override
    public void updateToolbar() {
        editor.updateToolbar();
        // These labels must equal the action commands given to addButton in createToolbar, or the
        // buttons keep stale enabled states.
        m_toolBar.setButtonEnabled("Pop to parent block", editor.canGoUp());
        m_toolBar.setButtonEnabled("Push into block", editor.canPushIntoSelection());
        if (worldView != null)
            worldView.refresh();
        // Refreshing the tree manager keeps the options panel in step with the toolbar state.
        this.treeManager.refresh();
        super.updateToolbar();
    }

    @Override
    public void fitToSelection() {
        // auto fit isn't enabled, just return
        if (canFitSelection() && (autoFitButton.isSelected() || (HLookAndFeel.isSyntheticaLNF() && (Boolean.TRUE==autoFitAction.getValue(Action.SELECTED_KEY))))) {
            // Reached only with a fittable selection and auto fit on, taken either from the
            // preference toggle or, under Synthetica, from the action's selected state.
            Collection rectangles = getSelectionRectangles();
            Rectangle boundingBox = GeometryUtils.union(rectangles);

            // do we have any rectangles?
            if (boundingBox != null) {

                // check if any part of the rectangle will be off-screen
                // if we set the viewable area...
                Rectangle slopRect = editor.getSlopRect(boundingBox, 8);

                // The view is fitted if the editor cannot zoom out further, or if the box grown by
                // getSlopRect with 8 is not inside the visible area. Example: with a visible area
                // at (0,0) of size 100 by 100 and a grown box at (90,10) of size 20 by 20, the box
                // reaches x = 110, contains fails and the view is fitted.
                boolean fitSelection = editor.canZoomOut() == false;
                if (!fitSelection) {
                    // use the contained function to see if we need to fit the boundingBox...
                    Rectangle viewableArea = getViewableArea();
                    if (!viewableArea.contains(slopRect)) {
                        fitSelection = true;
                    }
                }

                if (fitSelection) {
                    editor.fitViewableArea(boundingBox, true);
                }
            }
        }
    }

    public CellTreeGeometry getHierarchy() {
        return hierarchy;
    }

    public Rectangle getViewableArea() {
        return editor.getViewableArea();
    }

    /**
     * Cleanup references when the view is closed...
     */
    @Override
    public void cleanup() {
        // Listeners are removed first, so no event reaches the panel while its fields are cleared
        // below.
        HTclEventBroker.sharedInstance().removeListener(this);
        m_project.removeEventListener(this);
        context.getSelection().removeEventListener(this);
        context.getHighlight().removeEventListener(this);
        // The netlist's hierarchy cache is cleared only when the marker registry reports no
        // owners.
        if (context.getMarkerRegistry().getOwners().size() == 0) {
            netlist.getHierarchyModel().clearCache();
        }
        // delete the hierarchy
        hierarchy.getRoot().clearChildren();
        if (treeManager != null)
            treeManager.cleanup();
        treeManager = null;
        editor.cleanup();
        if (worldView != null)
            worldView.cleanup();
        worldView = null;
        if (overlay != null)
            overlay.cleanup();
        overlay = null;
        // Set to null after the editor's own cleanup; handleTclEvent and the deferred constructor
        // repaint test for this.
        editor = null;
        scrollPane = null;
        hierarchy = null;
        m_selection = null;
        context = null;
        m_project = null;
        netlist = null;
        worldView = null;
        autoFitButton = null;

        // The base class cleanup runs last, after this panel has released its own references.
        super.cleanup();
    }

    public boolean isHierarchyReady() {
        return hierarchy.isReady();
    }

    @Override
    protected boolean isBuffered() {
        return false;
    }
}
