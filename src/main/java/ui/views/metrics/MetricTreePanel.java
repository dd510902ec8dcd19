/*
 * Shows the metrics relevant to the floorplan as a tree of five resolution groups, each holding
 * the metrics of that resolution, with empty groups left out. The tree is built in the
 * constructor, wrapped in a scroll pane inside a search panel that filters it, and given a toolbar
 * of search, scroll and tree buttons plus a disabled hide-metrics button. Rendering and
 * right-click menus are handled by MetricTreeCellRenderer and MetricTreeMouseListener, which read
 * this panel's package-visible fields. Floorplan events 132 and 133 only refresh the toolbar, and
 * cleanup unregisters from the floorplan.
 */
package ui.views.metrics;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.actions.ContextMenu;
import ui.actions.MenuActionHandler;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.common.SelectableGroup;
import ui.data.metrics.Metric;
import ui.data.metrics.Metrics;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;

public class MetricTreePanel extends BaseView implements FrameworkEventListener {

    private AbstractSearchablePanel searchPanel;
    /**
     * Shared Metrics singleton, used as the root node's user object and as the source of each
     * group's metrics.
     */
    private transient Metrics metricsModel = Metrics.getInstance();
    /**
     * Package-visible because MetricTreeSearchPanel adds this scroll pane to itself.
     */
    JScrollPane m_scrollPane;
    private transient Floorplan floorplan;
    transient  ViewContext view;
    /**
     * Read by MetricTreeCellRenderer to decide which nodes draw as selected.
     */
    transient SelectionModel  m_selection;
    private DefaultTreeModel treeModel;
    private DefaultMutableTreeNode rootNode;
    FilterTree metricTree;

    public MetricTreePanel(final ViewContext viewContext) {
        super(ViewType.METRICS, viewContext);
        view = viewContext;
        floorplan = viewContext.getFloorplan();
        m_selection = viewContext.getSelection();

        // The root is hidden (setRootVisible(false)), so the group nodes appear as the top level.
        rootNode = new DefaultMutableTreeNode(metricsModel, true);
        treeModel = new DefaultTreeModel(rootNode);

        // Groups are added to the model before the tree is constructed, so the tree starts fully
        // populated.
        addMetricGroups();

        metricTree = new FilterTree(treeModel, PaResourceKeys.MetricTreeView_METRIC_TREE_VIEW_TREE);
        metricTree.setRootVisible(false);
        metricTree.setShowsRootHandles(true);

        // put tree in scrollpane
        m_scrollPane = new HScrollPane(metricTree);

        // empty border for the Synthetica look and feel
        if (HLookAndFeel.isSyntheticaLNF()) {
            SwingUtils.setEmptyBorder(m_scrollPane);
        }

        metricTree.setupSelection(m_selection, this);
        addTreeListeners();
        metricTree.setCellRenderer(new MetricTreeCellRenderer(this));
        // The search panel is created after m_scrollPane because its constructor adds that pane.
        // It is created before createToolbar because the search button needs searchPanel.
        add(searchPanel = new MetricTreeSearchPanel(this, PaResourceKeys.MetricTreeView_METRIC_TREE_VIEW_TREE));

        createToolbar();
        metricTree.expandAll();

        floorplan.addEventListener(this);
    }

    private void createToolbar() {
        m_toolBar = new ToolBar(ViewType.METRICS, m_baseTab);
        AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, "_metric_view");

        m_toolBar.addTreeScrollButtons(metricTree, m_scrollPane, this, "_metric_view");

        m_toolBar.addTreeButtons(metricTree, this, "_metric_view");

        m_toolBar.addButton(ActionCommand.HIDE_METRICS, this, "_metric_view").setEnabled(false);

        add(m_toolBar, BorderLayout.NORTH);
    }

    @Override
    public void paintComponent(final Graphics g) {
        // Match background color of tree with background color of enclosing window
        Color windowBgColor = Preferences.getInstance().getColor(RenderElement.WINDOW_BACKGROUND);

        // The viewport colour is reapplied on every paint, so a changed window-background
        // preference shows at the next repaint.
        m_scrollPane.getViewport().setBackground(windowBgColor);

        super.paintComponent(g);
    }

    private void addMetricGroups() {
        addGroupNode(Metric.LOC_RESOLUTION);
        addGroupNode(Metric.TILE_RESOLUTION);
        addGroupNode(Metric.IOBANK_RESOLUTION);
        addGroupNode(Metric.CLKREGION_RESOLUTION);
        addGroupNode(Metric.PBLOCK_RESOLUTION);
    }

    private void addTreeListeners() {
        final MouseListener mouseListener = new MetricTreeMouseListener(this);
        metricTree.addMouseListener(mouseListener);
    }

    final void showPopup(final MouseEvent e) {
        final SelectionModel s = floorplan.getSelection();
        final ArrayList list = new ArrayList<>();
        // The menu acts only on METRIC objects in the floorplan selection.
        list.addAll(s.findObjects(ObjectType.METRIC));

        final JPopupMenu popup = new ContextMenu();
        final MenuActionHandler mah = new MenuActionHandler(view, list);
        // With no selected metrics, only the hide-all item is offered. Otherwise the menu adds
        // select, show and hide menus, and properties around hide-all.
        if (list.isEmpty()) {
            popup.add(mah.createHideAllItem());
        } else {
            popup.add(mah.getSelectItem());
            popup.addSeparator();
            mah.buildShowMenu(popup);
            mah.buildHideMenu(popup);
            popup.add(mah.createHideAllItem());
            popup.addSeparator();
            popup.add(mah.createPropertiesItem());
        }
        SwingUtils.showPopup(popup, metricTree, e);
    }

    /**
     * adds a top level metric category node to the tree if it has metrics
     *
     * @param resolution the resolution of the metrics in this group
     */
    private void addGroupNode(final int resolution) {

        // A resolution name N yields the group label "N Metrics".
        final String grpName = Metric.getResName(resolution);
        final SelectableGroup gi = new SelectableGroup(ObjectType.METRICS, grpName + " Metrics", ObjectType.METRICS.getResource());

        final DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(gi, true);

        // The full list of relevant specs is scanned once per group, keeping only metrics of this
        // resolution.
        final Iterator<Metric> i = metricsModel.getRelevantSpecs(floorplan);
        while (i.hasNext()) {
            final Metric metric = i.next();
            if (metric.getResolution() == resolution) {
                groupNode.add(new DefaultMutableTreeNode(metric, false));
            }
        }

        // The group's displayed count equals the number of metrics it holds.
        gi.setCount(groupNode.getChildCount());

        // only add group node if it has children
        if (groupNode.getChildCount() > 0) {
            rootNode.add(groupNode);
        }
    }

    @Override
    public void handleEvent(final FrameworkEvent event) {

        switch (event.getType()) {
            case 132:
            case 133:
                // invokeLater queues the toolbar update on the Swing event thread, so it runs
                // after the current event has been handled.
                SwingUtilities.invokeLater(() -> m_toolBar.updateToolbar());
                break;

            default:
                break;
        }
    }

    @Override
    public void cleanup() {
        // Null check guards cleanup when the tree was never created.
        if (metricTree != null) {
            metricTree.cleanup();
        }

        floorplan.removeEventListener(this);
        super.cleanup();
    }
}
