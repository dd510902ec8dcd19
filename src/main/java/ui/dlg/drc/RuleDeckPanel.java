/*
 * Shows rule decks as a checkbox tree under "All Rule Decks", with Vivado and user groups, and
 * reports which decks are checked. rebuildTree replaces the whole model and the name-to-node map,
 * and it can pre-check decks whose rules are all in a given list. selectRules re-checks decks by
 * name through that map, so it must follow a rebuild. The tree is finally wrapped in its
 * quick-filter model so the search panel can filter it.
 */
package ui.dlg.drc;

import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.cmd.DrcCommands;
import ui.data.drc.DrcManager;
import ui.data.drc.ViolationSpec;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ViewContext2;

public class RuleDeckPanel extends HPanel implements ActionListener {
    final RuleTreePanel tree;
    private final ViewContext2 window;
    final RuleNodeCheckListener callback;
    private AbstractSearchablePanel searchPanel;
    private TitledBorderHolder titledBorder;
    private ToolBar m_toolBar;

    /**
     * Maps each deck name to its node in the current model; every rebuild replaces it.
     */
    private HashMap nodeMap;

    private Vector ruleDecks;


    public RuleDeckPanel(ViewContext2 window, Vector ruleDecks, RuleNodeCheckListener callback) {
        super();
        setLayout(new BorderLayout());
        this.ruleDecks = ruleDecks;
        this.callback = callback;
        tree = new RuleDeckTree(this, ResourceStrings2.RuleDecksPanel_RULE_DECK_TREE);
        tree.setShowsRootHandles(true);
        tree.setRootVisible(false);
        RuleDeckCellRenderer cellRenderer = new RuleDeckCellRenderer();
        tree.setCellRenderer(cellRenderer);
        this.window = window;

        HScrollPane scrollPane = new HScrollPane(tree);

        scrollPane.getViewport().setBackground(tree.getBackground());

        titledBorder = SwingUtils.createTitledBorderNoIndent("Rule Decks");
        setBorder(SwingUtils.addTopPadding(titledBorder));

        add(scrollPane);
        add(searchPanel = new RuleTreeSearchPanel(this, tree.getResource(), scrollPane));
        createToolbar();

        // The first build checks only the default deck, however many decks were passed in.
        rebuildTree(null);

        Vector v = new Vector();
        v.add(DrcCommands.getDefaultDeckName());
        selectRules(v);
        tree.expandAll();

        // The side toolbar is added only when the Synthetica look and feel is not in use.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            add(m_toolBar, BorderLayout.WEST);
        }
        setPreferredSize(SwingUtils.scaleSize(350, 250));
    }

    private void createToolbar() {
        m_toolBar = new ToolBar("Rule Decks", null, null, 1);
        m_toolBar.addExpandAllButton(this, this, "_rule_decks_panel");
        m_toolBar.addCollapseAllButton(this, this, "_rule_decks_panel");
    }

    private void rebuildTree(List rules) {
        // A fresh model is created on each call, so any check state not restored below is lost.
        tree.setModel(new DefaultTreeModel(new RuleTreeNode("All Rule Decks")));
        nodeMap = new HashMap();

        int userDeckStart = DrcManager.getInstance().getUserDeckStartIndex();

        DefaultMutableTreeNode userLevelNode = new RuleTreeNode("User Rule Decks");
        DefaultMutableTreeNode vivadoLevelNode = new RuleTreeNode("Vivado Rule Decks");

        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();

        root.add(vivadoLevelNode);
        root.add(userLevelNode);

        for (int i = 0; i < ruleDecks.size(); i++) {
            String ruleDeckname = (String) ruleDecks.get(i);

            RuleLabelNode ruleDeckNode = new RuleLabelNode(ruleDeckname);
            DefaultMutableTreeNode levelNode = vivadoLevelNode;
            // Decks from the start index on go under the user level; a negative index puts every
            // deck under Vivado.
            if (userDeckStart >= 0) {
                if (i >= userDeckStart) {
                    levelNode = userLevelNode;
                }
            }

            levelNode.add(ruleDeckNode);

            TreePath p = tree.getTreePath(ruleDeckNode);
            // The deck starts unchecked and is checked again only by the rule test below or by a
            // later selectRules.
            tree.getCheckBoxTreeSelectionModel().removeSelectionPath(p);

            if (rules != null) {

                // check the deck only if all of its rules are among the given rules
                Vector ruleDeck = new Vector();
                ruleDeck.add(ruleDeckname);
                HashSet h = DrcManager.getInstance().getRelevantVioSpecSet(window.getFloorplan(), window.getDesign().getDesign(), ruleDeck);
                // A deck with no relevant rules is never checked, because b starts false when the
                // set is empty.
                boolean b = h.size() > 0;
                for (Object o : h) {
                    ViolationSpec v = (ViolationSpec) o;
                    if (!rules.contains(v)) {
                        b = false;
                        break;
                    }
                }
                if (b) {
                    tree.getCheckBoxTreeSelectionModel().addSelectionPath(p);
                }
            }
            nodeMap.put(ruleDeckname, ruleDeckNode);
        }

        // An empty user group is dropped, leaving only the Vivado group under the root.
        if (userLevelNode.getChildCount() == 0) {
            root.remove(userLevelNode);
        }

        // The selection is locked while the filter's display model replaces the raw model, so the
        // check state survives the swap.
        tree.setSelectionLocked(true);
        QuickTreeFilterField filldField = tree.getQuickFilter();
        filldField.setTreeModel(tree.getModel());
        tree.setModel(filldField.getDisplayTreeModel());
        tree.setSelectionLocked(false);

    }

    protected RuleTreePanel getTree() {
        return tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if ("expand_all".equals(e.getActionCommand()) || "collapse_all".equals(e.getActionCommand())) {
            boolean expand = "expand_all".equals(e.getActionCommand());
            TreePath subRoot = new TreePath(tree.getModel().getRoot());

            HTreeUtils.setExpansionState(tree, subRoot, expand);
            // After collapsing, the hidden root is expanded again so its group nodes stay visible.
            if (!expand) {
                tree.expandPath(subRoot);
            }
        }
    }

    /**
     * @return the names of the checked rule decks
     */
    protected Vector getSelectedRules() {

        // A checked path may end at a group node, so collectRules descends to the RuleLabelNode
        // leaves and collects deck names rather than ViolationSpecs.
        TreePath[] paths = tree.getCheckBoxTreeSelectionModel().getSelectionPaths();
        Vector rules = new Vector();

        for (TreePath path : paths) {
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
            collectRules(rules, selectedNode);

        }
        return rules;
    }

    private void collectRules(Vector rules, DefaultMutableTreeNode subRoot) {
        if (subRoot instanceof RuleLabelNode) {
            rules.add(subRoot.toString());
        } else {
            for (int i = 0; i < subRoot.getChildCount(); i++) {
                collectRules(rules, (DefaultMutableTreeNode) subRoot.getChildAt(i));
            }
        }
    }

    protected void restoreSelection(List selectedRules) {
        rebuildTree(selectedRules);
        tree.expandAll();
    }

    protected void resetRules() {
        // The checked names are read before rebuildTree discards the model. Names no longer in the
        // deck list are then skipped by selectRules.
        Vector ruleDecks = getSelectedRules();

        rebuildTree(null);
        selectRules(ruleDecks);
        tree.expandAll();
    }

    private void selectRules(Vector ruleDecks) {
        // Clears every check first, so only the named decks end up checked.
        tree.getCheckBoxTreeSelectionModel().clearSelection();
        for (Iterator iter = ruleDecks.iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodeMap.get(name);
            if (node != null) {
                TreePath p = tree.getTreePath(node);
                tree.getCheckBoxTreeSelectionModel().addSelectionPath(p);
            }
        }

    }
    
    /**
     * Takes effect only at the next rebuildTree, which runs through restoreSelection or
     * resetRules.
     */
    public void setRuleDecks(Vector ruleDecks) {
        this.ruleDecks = ruleDecks;
    }
}
