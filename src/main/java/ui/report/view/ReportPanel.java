/*
 * Base panel for an explorer tab: it places a FilterTree in a border-less scroll pane, exposes it
 * for search filtering, and forwards expand and collapse calls to it. Subclasses say how to
 * refresh and report which ExplorerTab they belong to.
 */
package ui.report.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;
import ui.views.save.PlanAheadTab;

public abstract class ReportPanel extends AbstractSearchablePanel {

    private final ExplorerTab explorerTab;
    private final PlanAheadTab m_planAheadTab;
    public FilterTree treeView;

    public ReportPanel(PlanAheadTab planAheadTab, ExplorerTab explorerTab) {
        super((HResource) null);
        m_planAheadTab = planAheadTab;
        this.explorerTab = explorerTab;
        // init runs from the constructor, so an overriding init or createTreeView executes before
        // subclass fields are initialised.
        init();
    }

    protected void init() {
        setBorder(SwingUtils.createEmptyBorder());
        createTreeView();
        FilterTree tree = treeView;
        HScrollPane scrollPane = new HScrollPane(tree, false);
        // With horizontal scrolling off, rows wider than the pane are cut off rather than
        // scrolled.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Add 25 pixels to the preferred width of the scroll pane
        Dimension d = scrollPane.getPreferredSize();
        scrollPane.setPreferredSize(new Dimension(d.width + 25, d.height));
        scrollPane.setBorder(SwingUtils.createEmptyBorder());
        add(scrollPane, BorderLayout.CENTER);
    }

    @Override
    public Filterable getFilterable() {
        // Search panels filter this tree through the Filterable it returns.
        return getTreeView();
    }

    public PlanAheadTab getPlanAheadTab() {
        return m_planAheadTab;
    }

    protected void createTreeView() {
        treeView = new FilterTree((HResource) null);
    }

    public FilterTree getTreeView() {
        return treeView;
    }

    public abstract void refresh();

    public void expandAll() {
        // Each tree method requires createTreeView to have run, which init ensures.
        treeView.expandAll();
    }

    public void expandNext() {
        treeView.expandNext();
    }

    public void collapseNext() {
        treeView.collapseNext();
    }

    public void collapseAll() {
        treeView.collapseAll();
    }

    public void expandFirstLevel() {
        treeView.expandFirstLevel();
    }

    public ExplorerTab getTab() {
        return explorerTab;
    }
}
