/*
 * Shows the debug probes of programmed hardware in a filterable tree, with a toolbar, a search
 * panel and an overlay message while the tree is empty. Tcl events about probes, devices, targets
 * and servers rebuild, clear or refresh the ProbeTreeModel. Framework selection events queue
 * matching nodes in pendingNodes, which a later event of type 7 reveals and clears. Tree model
 * events refresh the overlay, and right-clicks build a context menu from the selected objects that
 * are present in the tree. cleanup undoes the registrations made in registerListeners and drops
 * its references.
 */
package ui.views.hardware;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.CommandsProcessor;
import ui.actions.ContextMenu;
import ui.actions.ObjectPopupMenuBuilder;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeItem;
import ui.data.chipscope.ProbeNameType;
import ui.data.chipscope.ProbeVector;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.clockdomain.ProbeBit;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tree.FilterTree;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.ViewType;

 public class ProbesView extends BaseView implements ActionListener,
  TreeModelListener,
  CommandsProcessor.CommandListener,
  HTclEventListener,
  FrameworkEventListener
{

    private static final String TREE_VIEW_NAME = "_probes_tree_view";
    private Project m_project;
    PlanAheadTab2 context;
    JScrollPane m_scrollPane;
    private AbstractSearchablePanel searchPanel;
    JPanel contentPanel;
    protected SelectionModel m_selection;
    JideButton autoScrollButton;
    /**
     * Nodes that match items selected elsewhere, queued by selection events and revealed, then
     * cleared, when an event of type 7 arrives.
     */
    private ArrayList pendingNodes;
    FilterTree tree;
    protected ProbeTreeModel treeModel;
    boolean autoExpand = false;
    protected OverlayPanel overlay;
    private boolean suppressEvents = false;
    /**
     * True only while selectQuietly is showing a dashboard view; isSyncingSelection exposes it to
     * other code during that call.
     */
    private boolean syncingSelection = false;
    /**
     * In read-only mode every Tcl event is ignored, and double-clicks go to onReadOnlyDoubleClick
     * instead of opening dashboards.
     */
    boolean readOnly = false;
    private ResourceToggleButton syntheticaGroup;
    /**
     * Created only under the Synthetica look and feel; when it exists, it replaces
     * autoScrollButton as the auto-scroll switch.
     */
    ResourceCheckBox syntheticaToggle;

    public ProbesView(PlanAheadTab2 planAheadTab2, boolean readOnly) {
        super(ViewType.PROBES, planAheadTab2);
        context = planAheadTab2;
        m_project = context.getProject();
        this.readOnly = readOnly;
        initView();
    }

    private void initView() {
        setLayout(new BorderLayout());
        treeModel = new ProbeTreeModel(this);
        String str = "Probes Tree";
        // The tree is built before the search panel, because the panel's constructor wraps the
        // scroll pane made from this tree.
        tree = new ProbesTree(this, treeModel, PAResourceKey2.ProbesView_PROBES_TREE);
        configureDragAndDrop();
        tree.setOverrideAutoExpand(true);
        // The root is hidden, so its children form the top level that updateOverlay, updateToolbar
        // and hasVisibleContent count.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setupSelection(context.getSelection(), this);
        // Discontiguous tree selection allows a multi-row
        // selection.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.setCellRenderer(new ProbeTreeCellRenderer(this));
        tree.addMouseListener(new ProbesMouseHandler(this));
        // Every model change reaches the treeNodes and treeStructureChanged callbacks below, which
        // keep the overlay current.
        tree.getModel().addTreeModelListener(this);
        tree.setTooltipListener(new ProbesTooltipProvider(this));
        pendingNodes = new ArrayList(4);
        m_selection = context.getSelection();
        m_scrollPane = new HScrollPane(tree);
        m_scrollPane.getViewport().setBackground(tree.getBackground());
        if (HLookAndFeel.isSyntheticaLNF()) {
            SwingUtils.setEmptyBorder(m_scrollPane);
        }
        contentPanel = new JPanel(new BorderLayout());
        // The search panel constructor creates overlay and places m_scrollPane in contentPanel, so
        // both must exist by now; createToolbar then needs searchPanel for its search button.
        add(searchPanel = new ProbesSearchPanel(this, PAResourceKey2.ProbesView_PROBES_TREE));
        add(createToolbar(), "North");
        // Runs after the search panel so that overlay is set, and sets the first empty-state
        // message.
        updateOverlay();
        registerListeners();
    }

    /**
     * Casts the last path component to DefaultMutableTreeNode, so the path must end in such a
     * node; the result is true only for a DebugProbe whose display name type is CUSTOM.
     */
    final boolean isCustomNode(TreePath treePath) {
        if (treePath != null) {
            Object userObject = ((DefaultMutableTreeNode) treePath.getLastPathComponent()).getUserObject();
            if (userObject instanceof DebugProbe) {
                return ((DebugProbe) userObject).getDisplayNameType() == ProbeNameType.CUSTOM;
            }
            return false;
        }
        return false;
    }

    protected boolean isSingleSelection() {
        return false;
    }

    protected boolean canOpenCollection() {
        return true;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    private void configureDragAndDrop() {
        tree.setDragEnabled(true);
        tree.setTransferHandler(new ProbesViewTransferHandler(this));
    }

    public FilterTree getTree() {
        return tree;
    }

    public boolean isSyncingSelection() {
        return syncingSelection;
    }

    private void selectQuietly(BaseView baseView) {
        if (baseView == null) {
            return;
        }
        // Brackets showView with the flag, so isSyncingSelection is true for the length of that
        // call; a null view is ignored.
        syncingSelection = true;
        context.getDashboardManager().showView(baseView);
        syncingSelection = false;
    }

    private void registerListeners() {
        // Subscribes to the probe and hardware Tcl events that handleTclEvent handles, plus
        // command, selection, highlight and project events; cleanup removes the same
        // registrations.
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.DEBUG_PROBE_SET_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
        broker.addListener(RDITclEventType.HW_TARGET_CLOSE, null, this);
        broker.addListener(RDITclEventType.HW_DEVICE_UPDATE, null, this);
        broker.addListener(RDITclEventType.HW_DEVICE_PROBES_CHANGE, null, this);
        broker.addListener(RDITclEventType.HW_ILA_CHANGE, null, this);
        broker.addListener(RDITclEventType.DEBUG_PROBE_CHANGE, null, this);
        broker.addListener(RDITclEventType.DEBUG_PROBE_DELETE, null, this);
        CommandsProcessor.sharedInstance().registerCommandListener(this);
        context.getSelection().addEventListener(this);
        context.getHighlight().addEventListener(this);
        m_project.addEventListener(this);
    }

    protected void updateOverlay() {
        String str;
        // The message depends on whether any hardware server or target is open. For example, one
        // open server with an empty tree shows the program/refresh hint; the overlay is visible
        // only while the root has no children.
        if (LabTools.getOpenServerCount() > 0 || LabTools.getOpenTargetCount() > 0) {
            str = "To populate Probes window, program and/or refresh device.";
            overlay.setOverlayText("To populate Probes window, program and/or refresh device.",
                    PAResourceKey2.ProbesView_TO_POPULATE_PROBES_WINDOW_PROGRAM);
        } else {
            str = "No content";
            overlay.setOverlayText("No content", PAResourceKey2.ProbesView_NO_CONTENT);
        }
        overlay.setOverlayVisible(treeModel.rootNode().getChildCount() == 0);
    }

    public void rebuildTree() {
        // The first level is expanded after every rebuild, so top-level nodes open without user
        // action.
        treeModel.rebuild();
        tree.expandFirstLevel();
    }

    public void clearAll() {
        treeModel.clearAll();
    }

    private boolean isAutoScrollEnabled() {
        // Under Synthetica the settings-menu checkbox decides; otherwise the toolbar's autoscroll
        // button does, which createToolbar must already have created.
        if (syntheticaToggle != null) {
            return syntheticaToggle.isSelected();
        }
        return autoScrollButton.isSelected();
    }

    @Override
    public void handleEvent(FrameworkEvent ev) {
        boolean isTemplateUpdateRebuild = false;
        Object source = ev.getSource();
        switch (ev.getType()) {
            // Type 1 carries a collection of Selectables. ILA, VIO, debug probe and probed-net
            // items are queued only when the event came from another source, auto-scroll is on,
            // and the item has a node here.
            case 1:
                for (Selectable selectable : (Collection<Selectable>) ev.getObject()) {
                    ResourceItem kind = selectable.getKind();
                    if ((kind == ObjectType.HW_ILA || kind == ObjectType.HW_VIO || kind == ObjectType.DEBUG_PROBE || kind == ObjectType.HW_PROBED_NET) && source != this && isAutoScrollEnabled()) {
                        DefaultMutableTreeNode node = treeModel.findNode(selectable);
                        if (node != null) {
                            pendingNodes.add(node);
                        }
                    }
                }
                break;
            // Type 7 from a HardwareTreePanel source rebuilds the tree and returns at once,
            // leaving the queue untouched. From any other source the queued nodes are revealed,
            // the queue is cleared, and the view and toolbar are refreshed.
            case 7:
                // Matches on the class name text, so any source class whose name contains
                // HardwareTreePanel takes the rebuild path.
                if (source.getClass().getName().contains("HardwareTreePanel")) {
                    rebuildTree();
                    isTemplateUpdateRebuild = true;
                }
                if (!isTemplateUpdateRebuild) {
                    revealPendingNodes();
                    pendingNodes.clear();
                    repaint();
                    updateToolbar();
                    break;
                } else {
                    return;
                }
            // Types 80 and 81 only repaint, with no change to the model.
            case 80:
            case 81:
                repaint();
                break;
        }
    }

    @Override
    public void handleTclEvent(HTclEvent evt) {
        if (readOnly) {
            return;
        }
        RDITclEventType evtType = (RDITclEventType) evt.getType();
        long cPtr = 0;
        switch (evtType) {
            case DEBUG_PROBE_CHANGE:
                // A zero data pointer carries no probe and is ignored.
                cPtr = evt.getDataCPtr();
                if (cPtr != 0) {
                    TreeNode node = treeModel.findNode(new DebugProbe(cPtr));
                    if (node != null) {
                        TreeNode parent = node.getParent();
                        // Every sibling of the changed probe is reported as changed, so the
                        // parent's whole set of child rows repaints; a parent with 3 children
                        // sends indices 0, 1 and 2. With no parent, the count falls back to 1.
                        int childCount = parent != null ? parent.getChildCount() : 1;
                        int[] indices = new int[childCount];
                        for (int i = 0; i < childCount; i++) {
                            indices[i] = i;
                        }
                        treeModel.nodesChanged(parent, indices);
                        break;
                    }
                }
                break;
            case DEBUG_PROBE_DELETE:
                cPtr = evt.getDataCPtr();
                if (cPtr != 0) {
                    // Each probe in the deleted vector is looked up and its node detached; probes
                    // without a node are skipped.
                    Iterator it = new ProbeVector(cPtr).iterator();
                    ArrayList arrayList = new ArrayList();
                    while (it.hasNext()) {
                        DefaultMutableTreeNode node = treeModel.findNode((DebugProbe) it.next());
                        if (node != null) {
                            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
                            parentNode.remove(node);
                        }
                    }
                    // One structure change from the root is reported after all removals, instead
                    // of one per node.
                    treeModel.nodeStructureChanged(treeModel.rootNode());
                    break;
                }
                break;
            case DEBUG_PROBE_SET_CHANGE:
                // Rebuilding is skipped while a Tcl file is being sourced; sourcingTclFinished
                // rebuilds afterwards if the tree is still empty.
                if (!CommandsProcessor.sharedInstance().isSourcingFile()) {
                    rebuildTree();
                    break;
                }
                break;
            case HW_DEVICE_UPDATE:
            case HW_DEVICE_PROBES_CHANGE:
                // The tree is cleared on both the before and after notifications, and rebuilt only
                // on the after one and only outside file sourcing.
                clearAll();
                if (evt.isAfter() && !CommandsProcessor.sharedInstance().isSourcingFile()) {
                    rebuildTree();
                    break;
                }
                break;
            case HW_TARGET_CLOSE:
                long dataCPtr = evt.getDataCPtr();
                if (dataCPtr != 0) {
                    // Only closing the current target clears the tree; closing any other target
                    // leaves it as is.
                    if (new HwTarget(dataCPtr).equals(LabTools.getCurrentTarget())) {
                        clearAll();
                    }
                    break;
                }
                // without a target pointer, treat it like a server close
            case HW_SERVER_CLOSE:
                clearAll();
                break;
            case HW_ILA_CHANGE:
                repaint();
                break;
        }
    }

    @Override
    public void commandStarted(String string) {
    }

    @Override
    public void commandFinished(String string) {
    }

    @Override
    public void sourcingTclFinished() {
        // Deferred to the event thread and skipped once the view is dead. It rebuilds only if the
        // tree is still empty, picking up probe changes that were skipped during sourcing.
        SwingUtilities.invokeLater(() -> {
            if (isDead()) {
                return;
            }
            if (treeModel.rootNode().getChildCount() == 0) {
                rebuildTree();
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The command strings match those given to the toolbar buttons in createToolbar;
        // autoscroll_to_selection scrolls only while auto-scroll is on.
        switch (actionEvent.getActionCommand()) {
            case "expand_next":
                tree.expandNext();
                break;
            case "collapse_next":
                tree.collapseNext();
                break;
            case "autoscroll_to_selection":
                if (isAutoScrollEnabled()) {
                    scrollToSelection();
                }
                break;
            default:
                break;
        }
    }

    public void expandAll() {
        tree.expandAll();
    }

    public void expandNext() {
        tree.expandNext();
    }

    final void scrollToSelection() {
        SelectionModel selection = context.getSelection();
        // An empty selection does nothing. Otherwise the cursor is tried first, then each selected
        // item in order, stopping at the first one that has a node in this tree.
        if (selection.size2() == 0) {
            return;
        }
        if (scrollTo(selection.getCursor())) {
            return;
        }
        Iterator<Selectable> it = selection.getSelectables().iterator();
        while (it.hasNext()) {
            if (scrollTo(it.next())) {
                return;
            }
        }
    }

    private ToolBar createToolbar() {
        // The toolbar is stored in m_toolBar, which updateToolbar and getToolbar read afterwards.
        m_toolBar = new ToolBar(ViewType.PROBES, this, m_baseTab);
        // The search button is tied to searchPanel, so the search panel must already exist.
        AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, "_probes_tree_view");
        String str = "Collapse Next Level";
        m_toolBar.addButton("collapse_next", "Collapse", PAResourceKey2.ProbesView_COLLAPSE_NEXT_LEVEL, this, this, "_probes_tree_view");
        String str2 = "Expand Next Level";
        m_toolBar.addButton("expand_next", "Expand", PAResourceKey2.ProbesView_EXPAND_NEXT_LEVEL, this, this, "_probes_tree_view");
        autoScrollButton = m_toolBar.createAutoscrollButton(true);
        // Toggling the autoscroll button goes through ScrollToSelectionListener, which receives
        // this view.
        autoScrollButton.addActionListener(new ScrollToSelectionListener(this));
        // Under Synthetica, a settings-menu checkbox that starts selected stands in for the
        // autoscroll button, which updateToolbar then hides.
        if (HLookAndFeel.isSyntheticaLNF()) {
            ArrayList arrayList = new ArrayList();
            syntheticaToggle = new ResourceCheckBox(new ProbeRefreshAction(this), (HResource) null);
            syntheticaToggle.setSelected(true);
            arrayList.add(syntheticaToggle);
            syntheticaGroup = m_toolBar.createSettingsMenu(arrayList);
        }
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        // Sets the initial enablement, which stays off while the tree has no top-level nodes.
        updateToolbar();
        return m_toolBar;
    }

    @Override
    public void updateToolbar() {
        m_toolBar.updateToolbar();
        boolean syntheticaLNF = HLookAndFeel.isSyntheticaLNF();
        boolean hasContent = false;
        // Search, expand, collapse, autoscroll and the Synthetica settings menu are enabled only
        // while the hidden root has at least one child.
        if (treeModel.rootNode().getChildCount() > 0) {
            hasContent = true;
        }
        m_toolBar.setButtonEnabled("search", hasContent);
        m_toolBar.setButtonEnabled("expand_next", hasContent);
        m_toolBar.setButtonEnabled("collapse_next", hasContent);
        m_toolBar.setButtonEnabled("autoscroll_to_selection", hasContent);
        autoScrollButton.setVisible(!syntheticaLNF);
        if (syntheticaGroup != null) {
            syntheticaGroup.setEnabled(hasContent);
        }
        super.updateToolbar();
    }

    private AbstractButton getSearchButton() {
        AbstractButton button = getToolbar().getButton("search");
        if (button == null) {
            createToolbar();
        }
        return button;
    }

    public void showSearchPanel() {
        searchPanel.setSearchPanelShowing(true);
    }

    final boolean scrollTo(Selectable selectable) {
        if (selectable != null) {
            // Returns false for null or for items with no node here, which lets scrollToSelection
            // move on to the next candidate.
            DefaultMutableTreeNode node = treeModel.findNode(selectable);
            if (node != null) {
                TreePath treePath = new TreePath(node.getPath());
                // makeVisible expands the ancestors first, so getRowForPath then yields a real row
                // to scroll to.
                tree.makeVisible(treePath);
                tree.scrollRowToVisible(tree.getRowForPath(treePath));
                return true;
            }
        }
        return false;
    }

    private void revealPendingNodes() {
        // Each queued node is made visible, and then only the first queued node is expanded and
        // scrolled into view.
        if (pendingNodes.size() == 0) {
            return;
        }
        Iterator it = pendingNodes.iterator();
        while (it.hasNext()) {
            tree.makeVisible(new TreePath(((DefaultMutableTreeNode) it.next()).getPath()));
        }
        expandAndReveal((DefaultMutableTreeNode) pendingNodes.iterator().next());
    }

    private void expandAndReveal(DefaultMutableTreeNode mutableTreeNode) {
        tree.expandAndScrollTo(mutableTreeNode, m_scrollPane);
    }

    @Override
    public boolean isEmpty() {
        return tree.getModel().getRoot() == null;
    }

    public boolean hasVisibleContent() {
        // True only when a model root exists and has at least one child.
        return (isEmpty() || treeModel.rootNode().getChildCount() <= 0) ? false : true;
    }

    public void refreshNodeInRoot(Selectable selectable) {
        // Searches only the root's direct children, unlike refreshNode, which uses the model's
        // findNode.
        DefaultMutableTreeNode node = treeModel.findChild(treeModel.rootNode(), selectable);
        if (node != null) {
            treeModel.nodeChanged(node);
        }
    }

    public void refreshNode(Selectable selectable) {
        DefaultMutableTreeNode node = treeModel.findNode(selectable);
        if (node != null) {
            treeModel.nodeChanged(node);
        }
    }

    protected int getHeaderHeight() {
        return 0;
    }

    @Override
    public void cleanup() {
        // Listener removal runs before context and m_project are nulled, because it reads them;
        // after cleanup the view cannot be used again.
        HTclEventBroker.sharedInstance().removeListener(this);
        CommandsProcessor.sharedInstance().unregisterCommandListener(this);
        m_project.removeEventListener(this);
        context.getSelection().removeEventListener(this);
        context.getHighlight().removeEventListener(this);
        if (tree != null) {
            // The listener is removed through both treeModel and the tree's current model,
            // covering the case where the tree holds a different model.
            if (treeModel != null) {
                treeModel.removeTreeModelListener(this);
            }
            if (tree.getModel() != null) {
                tree.getModel().removeTreeModelListener(this);
            }
            tree.setModel(null);
            tree.cleanup();
            tree = null;
        }
        m_project = null;
        context = null;
        m_scrollPane = null;
        if (searchPanel != null) {
            searchPanel.cleanup();
        }
        searchPanel = null;
        m_selection = null;
        autoScrollButton = null;
        if (pendingNodes != null) {
            pendingNodes.clear();
        }
        pendingNodes = null;
        treeModel = null;
        overlay = null;
        super.cleanup();
        removeAll();
    }

    public void setSuppressEvents(boolean suppress) {
        suppressEvents = suppress;
        // Turning suppression off rebuilds the tree at once; turning it on only stores the flag.
        if (!suppressEvents) {
            rebuildTree();
        }
    }

    public ArrayList getSelectedModelObjects() {
        ArrayList arrayList = new ArrayList();
        // Keeps only the selected items that have a node in this tree, in the selection's
        // iteration order, so popup actions ignore items selected in other views.
        for (Selectable selectable : m_selection.getSelectables()) {
            if (treeModel.findNode(selectable) != null) {
                arrayList.add(selectable);
            }
        }
        return arrayList;
    }

    protected void showPopup(MouseEvent mouseEvent) {
        // Properties, export, waveform, trigger and compare setup, watch and dashboard items
        // always appear. Naming items appear only when a device is programmed, and trigger,
        // refresh and core items only when the cursor is a device option, VIO item, probe or probe
        // bit.
        ContextMenu contextMenu = new ContextMenu();
        ObjectPopupMenuBuilder objectPopupMenuBuilder = new ObjectPopupMenuBuilder(context, getSelectedModelObjects());
        Selectable cursor = m_selection.getCursor();
        contextMenu.add(objectPopupMenuBuilder.createPropertiesItem());
        contextMenu.addSeparator();
        contextMenu.add(objectPopupMenuBuilder.getDebugExportItem());
        contextMenu.addSeparator();
        contextMenu.add(objectPopupMenuBuilder.getAddProbesToWaveform());
        contextMenu.add(objectPopupMenuBuilder.getAddProbesToTriggerSetup());
        contextMenu.add(objectPopupMenuBuilder.getAddProbesToCompareSetup());
        contextMenu.add(objectPopupMenuBuilder.getAddToWatchItem());
        contextMenu.add(objectPopupMenuBuilder.getAddToDashboardItem());
        contextMenu.add(objectPopupMenuBuilder.getRemoveFromDashboardItem());
        if (LabTools.getProgrammedDeviceCount(context) > 0) {
            contextMenu.addSeparator();
            contextMenu.add(objectPopupMenuBuilder.getSetProbeCustomName());
            contextMenu.add(objectPopupMenuBuilder.getResetNameItem());
            // Called before the name menu is added, so the menu is initialized from the selected
            // probes first.
            updatePopupActions(objectPopupMenuBuilder, context, getSelectedModelObjects());
            contextMenu.add(objectPopupMenuBuilder.getNameMenu());
        }
        contextMenu.addSeparator();
        contextMenu.add(objectPopupMenuBuilder.getFindItem());
        if (cursor instanceof DeviceOptions ||
                cursor instanceof VioSelectable ||
                cursor instanceof DebugProbe ||
                cursor instanceof ProbeBit) {
            contextMenu.add(objectPopupMenuBuilder.getRunTrigger());
            contextMenu.add(objectPopupMenuBuilder.getStopTrigger());
            contextMenu.add(objectPopupMenuBuilder.getRefreshDevice());
            contextMenu.addSeparator();
            objectPopupMenuBuilder.addCoreItems(contextMenu);
        }
        SwingUtils.showPopup(contextMenu, tree, mouseEvent);
    }

    /**
     * Collects the distinct display name types of the selected probes, unwrapping each ProbeItem
     * to its probe. One SHORT type sets isShort, one CUSTOM type sets isCustom, any other single
     * type or no probes sets isOther, and two or more types set isMixed. For example, one
     * short-named and one custom-named probe give two types, so isMixed. The custom-name item is
     * enabled when any probe has a valid custom name; a null selection leaves the builder
     * untouched.
     */
    public static void updatePopupActions(ObjectPopupMenuBuilder objectPopupMenuBuilder, ViewContext2 viewContext2, ArrayList arrayList) {
        boolean isShort = false;
        boolean isOther = false;
        boolean isCustom = false;
        boolean isMixed = false;
        boolean hasName = false;
        if (viewContext2.getSelection() == null) {
            return;
        }
        HashSet hashSet = new HashSet();
        for (Selectable selectable : (ArrayList<Selectable>) arrayList) {
            if (selectable instanceof ProbeItem) {
                selectable = ((ProbeItem) selectable).getProbe();
            }
            if (selectable instanceof DebugProbe) {
                DebugProbe debugProbe = (DebugProbe) selectable;
                hashSet.add(debugProbe.getDisplayNameType());
                if (!hasName && Strings.isValid(debugProbe.getCustomName())) {
                    hasName = true;
                }
            }
        }
        int size = hashSet.size();
        if (size > 0) {
            if (size == 1) {
                if (hashSet.contains(ProbeNameType.SHORT)) {
                    isShort = true;
                } else if (hashSet.contains(ProbeNameType.CUSTOM)) {
                    isCustom = true;
                } else {
                    isOther = true;
                }
            } else {
                isMixed = true;
            }
        } else {
            isOther = true;
        }
        objectPopupMenuBuilder.initNameMenu(isShort, isOther, isCustom, isMixed);
        objectPopupMenuBuilder.getCustomName().setEnabled(hasName);
    }

    /**
     * Every model change re-evaluates the overlay, so it appears when the tree empties and
     * disappears when nodes arrive.
     */
    @Override
    public void treeNodesChanged(TreeModelEvent treeModelEvent) {
        updateOverlay();
    }

    @Override
    public void treeNodesInserted(TreeModelEvent treeModelEvent) {
        updateOverlay();
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent treeModelEvent) {
        updateOverlay();
    }

    @Override
    public void treeStructureChanged(TreeModelEvent treeModelEvent) {
        updateOverlay();
    }

    protected boolean isShownInFilter(Selectable selectable) {
        // When the selection holds no ILA or VIO items, every item is shown; otherwise only items
        // that are themselves selected.
        return !context.getSelection().containsAnyKinds(ObjectType.HW_ILA, ObjectType.HW_VIO, false, false) || context.getSelection().contains(selectable);
    }

    protected boolean acceptsNode(DebugProbe debugProbe) {
        return true;
    }

    /**
     * By default this view starts no drags but accepts drops.
     */
    protected boolean allowsDrag() {
        return false;
    }

    protected boolean allowsDrop() {
        return true;
    }

    /**
     * Empty by default; ProbesTree calls it on a double-click in read-only mode instead of opening
     * a dashboard.
     */
    protected void onReadOnlyDoubleClick() {
    }

    /**
     * Shows the wait cursor over this view while a hardware task runs, and the normal cursor after.
     */
    public void setBusy(boolean busy) {
        // A null cursor makes the view inherit its parent's cursor.
        setCursor(busy ? java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR) : null);
    }

}
