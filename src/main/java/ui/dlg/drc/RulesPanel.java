/*
 * Builds and maintains a check-box tree of DRC rules. The tree has an "All Rules" root with one
 * child per rule deck name from DrcManager, and under those a category path leading to one leaf
 * for each ViolationSpec. The rule list is fetched once and cached in pendingRules. Each rebuild
 * recreates the model, checks the leaves whose rule is in a violation set, drops empty deck nodes
 * and swaps in the quick filter's display model. refresh reruns this while carrying over the
 * expansion state, and a selection listener keeps the title count current.
 */
package ui.dlg.drc;

import com.jidesoft.tree.QuickTreeFilterField;
import com.jidesoft.tree.TreeUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.data.common.collections.StringVector;
import ui.data.drc.DrcManager;
import ui.data.drc.ViolationSpec;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ViewContext2;

/**
 * This panel allows the selection of DRC rules which are associated with the
 * given collection of vioSpecs. These VioSpecs are used to get the list of rules
 * associated with the given design and rule deck names.
 */
public class RulesPanel extends HPanel implements ActionListener {

    /**
     * Kept as a field so rebuildModel can detach it while it sets leaf selections in bulk and
     * attach it again afterwards.
     */
    private final TreeSelectionListener ruleSelectionListener;
    private DrcManager drcManager;
    private Vector violationHandleNames;
    /**
     * Caches the ViolationSpec list loaded by getRuleObjects. It is filled only when empty and is
     * cleared by refresh when forceRefresh is set, so other rebuilds reuse the same rules.
     */
    private ArrayList pendingRules = new ArrayList();
    RuleTreePanel tree;
    private ViewContext2 view;
    private AbstractSearchablePanel searchPanel;
    private TitledBorderHolder titledBorder;
    private ToolBar m_toolBar;
    /**
     * Passed to DrcManager.getViolations when the rule list is loaded.
     */
    private boolean showAll;

    public RulesPanel(ViewContext2 view, Vector violationHandleNames, boolean allowAny) {
        this.violationHandleNames = violationHandleNames;
        this.showAll = allowAny;

        setLayout(new BorderLayout());
        String label = "Check box tree";
        tree = new FilterableRulesTree(this, ResourceStrings2.SelectVioSpecPanel_CHECK_BOX_TREE);
        ruleSelectionListener = new RulesTreeSelectionListener(this);
        tree.getCheckBoxTreeSelectionModel().addTreeSelectionListener(ruleSelectionListener);
        tree.setShowsRootHandles(true);

        RuleDeckCellRenderer cellRenderer = new RuleDeckCellRenderer();
        tree.setCellRenderer(cellRenderer);
        tree.setLargeModel(true);
        this.view = view;
        this.drcManager = DrcManager.getInstance();

        HScrollPane scrollPane = new HScrollPane(tree);
        scrollPane.getViewport().setBackground(tree.getBackground());

        titledBorder = SwingUtils.createTitledBorderNoIndent("");
        setBorder(SwingUtils.addTopPadding(titledBorder));
        // Must be created before createToolbar, which hands searchPanel to the search button.
        searchPanel = new RulesSearchPanel(this, tree.getResource(), scrollPane);
        createToolbar();

        // build a tree with rule decks on top level and the rules under them
        rebuildModel(buildViolationSet(this.violationHandleNames));
        tree.expandPath(new TreePath(tree.getModel().getRoot()));

        add(SwingUtils.createPanelWithToolBar(m_toolBar, searchPanel));

        setPreferredSize(SwingUtils.scaleSize(350, 250));
    }

    protected void addTreeSelectionListener(TreeSelectionListener treeSelectionListener) {
       tree.getCheckBoxTreeSelectionModel().addTreeSelectionListener(treeSelectionListener);
    }

    protected void removeTreeSelectionListener(TreeSelectionListener treeSelectionListener) {
        tree.getCheckBoxTreeSelectionModel().removeTreeSelectionListener(treeSelectionListener);
    }

    /**
     * The returned set decides which rule leaves rebuildModel checks; it is looked up for the
     * view's floorplan and design.
     */
    private HashSet buildViolationSet(Vector vioHandleNames) {
        return drcManager.getViolationSet(view.getFloorplan(), view.getDesign().getDesign(), vioHandleNames);
    }

    /**
     * Maps each saved path to the node in the rebuilt tree whose path has the same string form,
     * using HTreeUtils.findTreePath. Paths with no match are dropped, and an empty enumeration is
     * returned when originals is null or nothing matches.
     */
    private Enumeration findPaths(Enumeration originals) {
        RuleTreePanel tree2 = tree;
        Vector paths = null;
        if (originals != null) {
            while (originals.hasMoreElements()) {
                TreePath original = (TreePath)originals.nextElement();
                if (original != null) {
                    TreePath path2 = HTreeUtils.findTreePath(tree2, original.toString());
                    if (path2 != null) {
                        if (paths == null) {
                            paths = new Vector();
                        }
                        paths.addElement(path2);
                    }
                }
            }
        }
        if (paths == null) {
            return Collections.enumeration(Collections.emptySet());
        }
        return paths.elements();
    }

    /**
     * Expansion is saved before rebuildModel replaces the model. The old TreePath objects point at
     * discarded nodes, so they are remapped by string form before being applied again.
     */
    private void restoreTree(HashSet violationNames) {
        RuleTreePanel tree2 = tree;
        Enumeration oldPaths = TreeUtils.saveExpansionStateByTreePath(tree2);
        rebuildModel(violationNames);
        // Map the old paths to the new tree.
        if (oldPaths != null && oldPaths.hasMoreElements()) {
            oldPaths = findPaths(oldPaths);
        }
        TreeUtils.loadExpansionStateByTreePath(tree2, oldPaths);

        // When the quick filter holds search text, the filter is reapplied to the new display
        // model and everything is expanded so the matches are visible.
        if (Strings.isValid(tree.getQuickFilter().getSearchingText())) {
            tree.getQuickFilter().applyFilter();
            tree.expandAll();
        }
    }

    /**
     * Update the tree model based on collection of vioSpecs
     * @param vioHandleNames a Vector of the String names of Violation Specs
     * @param expandAll      if true, the rules returned by getRules() are added to the set of selected rules
     * @param forceRefresh   if true, resets and completely refresh the tree
     */
    public void refresh(Vector vioHandleNames, boolean expandAll, boolean forceRefresh) {
        this.violationHandleNames = vioHandleNames;
        HashSet newVioSpecSet = buildViolationSet(vioHandleNames);

        // getRules reads the tree before restoreTree rebuilds it, so the rules already listed stay
        // checked in the new tree.
        if (expandAll) {
            final Iterator iter = getRules().iterator();
            while (iter.hasNext()) {
                final ViolationSpec rule = (ViolationSpec) iter.next();
                newVioSpecSet.add(rule);
            }
        }

        // An empty cache makes the next rebuild fetch the rule list from DrcManager again.
        if (forceRefresh) {
            pendingRules.clear();
        }

        restoreTree(newVioSpecSet);
        updateLabel();
    }

    /**
     * Gathers the same collection as getRules and returns only its size; the second list is
     * discarded.
     */
    public int countRules() {
        List<ViolationSpec> list = new ArrayList<ViolationSpec>();
        ArrayList otherRules = new ArrayList();
        tree.collectRules(null, list, otherRules);
        return list.size();
    }

    /**
     * Returns the first list that collectRules fills when started from null; updateLabel counts it
     * against both lists.
     */
    public List getRules() {
        List<ViolationSpec> list = new ArrayList<ViolationSpec>();
        ArrayList otherRules = new ArrayList();
        tree.collectRules(null, list, otherRules);
        return list;
    }

    /**
     * This panel is passed as the action listener, and actionPerformed handles the expand_all and
     * collapse_all commands.
     */
    private void createToolbar() {
        HResource rs = null;
        Component parent = null;

        m_toolBar = new ToolBar("Rules ", null, null, 1);
        AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, "_vio_panel");
        m_toolBar.addExpandAllButton(this, this, "_vio_panel");
        m_toolBar.addCollapseAllButton(this, this, "_vio_panel");
    }

    /**
     * Called by the selection listener, rebuildModel, refresh and the filterable tree. Example: if
     * collectRules puts 3 rules in the first list and 7 in the other, the title reads "Rules (3 of
     * 10)".
     */
    final void updateLabel() {
        List<ViolationSpec> list = new ArrayList<ViolationSpec>();
        List otherRules = new ArrayList();
        tree.collectRules(null, list, otherRules);

        int count = list.size();
        int total = count + otherRules.size();

        // @todo: localize this message
        titledBorder.setTitle("Rules (" + count + " of " + total + ")");
        repaint();
    }

    private void rebuildModel(HashSet newVioSpecSet) {
        // A fresh DefaultTreeModel discards every earlier node. Deck nodes are then added in the
        // order getRuleDeckNames returns them.
        tree.setModel(new DefaultTreeModel(new RuleTreeNode("All Rules")));

        // one node per rule deck
        StringVector ruleDeckNames = drcManager.getRuleDeckNames();
        DefaultMutableTreeNode top = (DefaultMutableTreeNode)tree.getModel().getRoot();
        for (String ruleDeckName : (Iterable<String>) ruleDeckNames.createIter()) {
            RuleTreeNode node = new RuleTreeNode(ruleDeckName);
            top.add(node);
        }
        // Detached so the per-leaf selection changes made in addRuleNode do not each call
        // updateLabel; one call is made at the end instead.
        tree.getCheckBoxTreeSelectionModel().removeTreeSelectionListener(ruleSelectionListener);
        for (Object o : this.getRuleObjects()) {
            ViolationSpec rule = (ViolationSpec) o;
            addRuleNode(rule, top, newVioSpecSet);
        }
        tree.getCheckBoxTreeSelectionModel().addTreeSelectionListener(ruleSelectionListener);

        // remove empty rule deck node
        ArrayList emptyNodes = new ArrayList();
        // Empty decks are collected first and removed afterwards, because removing while indexing
        // by i would skip the child after each removed one.
        for (int i = 0; i < top.getChildCount(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)top.getChildAt(i);
            if (node.getChildCount() == 0) {
                emptyNodes.add(node);
            }
        }
        for (Iterator iterator = emptyNodes.iterator(); iterator.hasNext();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)iterator.next();
            top.remove(node);
        }

        // lock the selection while the filtered model is swapped in
        tree.setSelectionLocked(true);
        // The full model becomes the filter's source and the tree shows the filter's display
        // model, so later getModel calls return the display model.
        QuickTreeFilterField quickFilterField = tree.getQuickFilter();
        quickFilterField.setTreeModel(tree.getModel());
        tree.setModel(quickFilterField.getDisplayTreeModel());
        tree.setSelectionLocked(false);
        updateLabel();
    }

    /**
     * Rules for the view's floorplan, design and deck names are fetched only when the cache is
     * empty. Otherwise the cached list is returned as it is, so a new vio spec list alone does not
     * reload the rules.
     */
    private Collection getRuleObjects() {
        if (pendingRules.size() == 0) {
            Vector drcViolations = DrcManager.getInstance().getViolations(view.getFloorplan(), view.getDesign().getDesign(), view.getDesign().getDeckNames(), showAll);
            ArrayList rules = drcManager.getRules(view.getFloorplan(), view.getDesign().getDesign(), drcViolations);
            pendingRules.addAll(rules);
        }
        return this.pendingRules;
    }


    /**
     * Find the child of the parent node whose user object equals the given name.
     *
     * @return the index in the parent children list, -1 don't exist.
     */
    private int indexOfChild(DefaultMutableTreeNode parent, Object name) {
        TreeModel model = tree.getModel();
        int count = model.getChildCount(parent);
        for (int i = 0; i < count; i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)model.getChild(parent, i);
            if (child.getUserObject().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Add a rule node to the tree under parent node.
     * Intermediate nodes will be added automatically.
     */
    private void addRuleNode(ViolationSpec rule, DefaultMutableTreeNode parentNode, HashSet newVioSpecSet) {
        TreeModel model = tree.getModel();
        DefaultMutableTreeNode currentNode = parentNode;
        for (String nodeName : (Iterable<String>) rule.createCategoryIterator()) {
            int index = indexOfChild(currentNode, nodeName);
            if (index < 0) {
                DefaultMutableTreeNode node = new RuleTreeNode(nodeName);
                currentNode.add(node);
                currentNode = node;
            } else {
                currentNode = (DefaultMutableTreeNode)model.getChild(currentNode, index);
            }
        }
        RuleTreeNode node = new RuleTreeNode(rule);
        currentNode.add(node);
        // Each leaf's check state is set explicitly from newVioSpecSet membership.
        TreePath rulePath = tree.getTreePath(node);
        if (newVioSpecSet.contains(rule)) {
            tree.getCheckBoxTreeSelectionModel().addSelectionPath(rulePath);
        } else {
            tree.getCheckBoxTreeSelectionModel().removeSelectionPath(rulePath);
        }
    }

    /**
     * Sets the expansion of the whole tree from the root. After a collapse the root is expanded
     * again so the deck nodes stay visible. Other commands are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();
        if ("expand_all".equals(command) || "collapse_all".equals(command)) {
            boolean expandAll = "expand_all".equals(command);
            TreePath treePath = new TreePath(tree.getModel().getRoot());
            HTreeUtils.setExpansionState(tree, treePath, expandAll);
            if (!expandAll) {
                tree.expandPath(treePath);
            }
        }
    }
}
