/*
 * Covers the DRC rule tree and the panels around it. RuleTreePanel keeps checked rules through the
 * model swap that the quick filter needs, and DrcManager asks the engine for each checked deck's
 * rules. RuleDeckPanel puts a user deck under the root's second child. ViolationResultsPanel opens
 * sorted, with a filter bar whose empty-results label follows its none-selected state. Engine
 * calls are observed through the static Engine.listener, which is reset in finally blocks, and the
 * results test runs only when showSynthetica is set.
 */
package ui.dlg.drc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.tree.QuickTreeFilterField;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.drc.DrcHandle;
import ui.data.drc.DrcManager;
import ui.data.drc.ViolationSpec;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.swing.ButtonBase;
import ui.utils.swing.label.HLabel;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;
import ui.views.tree.ViolationResultsPanel;
import ui.views.tree.ViolationTreePanel;
import ui.views.tree.ViolationTreeTableModel;

/**
 * The DRC rules tree: checked rules are collected, and survive the swap to the filter's display model;
 * checked rule decks give their rules; a results tab opens sorted, with its filter bar.
 */
class RuleTreePanelTest {

    @Test
    void checkedRulesAreCollectedAndKeptThroughTheFilterModelSwap() {
        RuleTreePanel tree = new RuleTreePanel(null);
        // A three-level tree of root, one deck and two rules, with only the first rule's path
        // added to the check box selection.
        RuleTreeNode root = new RuleTreeNode("All Rules"), deck = new RuleTreeNode("deck");
        ViolationSpec checked = new ViolationSpec(21), unchecked = new ViolationSpec(22);
        RuleTreeNode checkedNode = new RuleTreeNode(checked);
        root.add(deck);
        deck.add(checkedNode);
        deck.add(new RuleTreeNode(unchecked));
        tree.setModel(new DefaultTreeModel(root));
        tree.getCheckBoxTreeSelectionModel().addSelectionPath(tree.getTreePath(checkedNode));

        // as RulesPanel.rebuildModel does
        tree.setSelectionLocked(true);
        QuickTreeFilterField filter = tree.getQuickFilter();
        filter.setTreeModel(tree.getModel());
        tree.setModel(filter.getDisplayTreeModel());
        tree.setSelectionLocked(false);

        List<Object> on = new ArrayList<>(), off = new ArrayList<>();
        // collectRules sorts rule leaves into checked and unchecked lists; the root and deck
        // nodes, which hold strings, land in neither.
        tree.collectRules(null, on, off);
        assertEquals(List.of(checked), on);
        assertEquals(List.of(unchecked), off);
    }

    @Test
    void theRulesOfTheCheckedRuleDecksAreAskedFor() {
        // RulesPanel passes the checked rule deck names
        List<Object> decks = new ArrayList<>();
        // The listener sees every native call by name and arguments; the deck name travels as the
        // third argument of the rule deck query.
        Engine.listener = (call, args) -> {
            if (call.endsWith("DRCMgr_getRelevantVioSpecsForRuleDeck")) decks.add(args[2]);
        };
        try {
            // Floorplan 1 and a null second argument are enough, because only the outgoing engine
            // call is checked, never what it returns.
            DrcManager.getInstance().getViolationSet(new Floorplan(1), null, new Vector<>(List.of("default")));
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("default"), decks);
    }

    @Test
    void aUserRuleDeckListedFirstIsUnderTheUserLevel() throws Exception {
        // the panel's toolbar reads the program's shortcuts, as the main window installs them
        SwingUtilities.invokeAndWait(() -> {
            // init runs on the event thread, and the guard leaves an already installed manager
            // alone when another test got there first.
            if (!HShortcutManager.hasShortcutManager()) HShortcutManager.init(new PAShortcutSchema());
        });
        // as getRuleDeckNames leaves it when no factory deck is relevant and one user deck is
        Field start = DrcManager.class.getDeclaredField("userDeckStart");
        start.setAccessible(true);
        // The DrcManager singleton outlives this test, so the finally block sets userDeckStart
        // back to -1 rather than leaving 0 for later tests.
        start.setInt(DrcManager.getInstance(), 0);
        try {
            TreeModel[] decks = new TreeModel[1];
            SwingUtilities.invokeAndWait(() -> decks[0] = new RuleDeckPanel(null, new Vector<>(List.of("my_deck")), null).getTree().getModel());
            // The user level is expected at root index 1, not 0, with my_deck as its first child.
            Object user = decks[0].getChild(decks[0].getRoot(), 1);
            assertEquals("my_deck", decks[0].getChild(user, 0).toString());
        } finally {
            start.setInt(DrcManager.getInstance(), -1);
        }
    }

    /**
     * A results tab opens sorted by severity, a column hidden by default; its "There are no violations
     * to display." shows only while it lists none.
     */
    @Test
    void resultsOpenSortedBySeverityAndTheNoViolationsLabelShowsOnlyWhenThereAreNone() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        ViolationResultsPanel[] panel = new ViolationResultsPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7001L, false);
            // as ResultsView.addResultTab opens a report's results
            panel[0] = new ViolationResultsPanel(new HardwareManagerView(tab.m_project, tab).openDesignTab(), new DrcHandle(1), true);
        });
        // filterPanel and treeTable are private, so they are read by reflection once the panel has
        // been built on the event thread.
        Field bar = ViolationResultsPanel.class.getDeclaredField("filterPanel"), tree = ViolationResultsPanel.class.getDeclaredField("treeTable");
        bar.setAccessible(true);
        tree.setAccessible(true);
        ISortableTableModel rows = ((ViolationTreePanel) tree.get(panel[0])).getTable().getSortableTableModel();
        // Severity must be both sorted and ascending, even though the column is hidden by default.
        assertTrue(rows.isColumnSorted(ViolationTreeTableModel.SEVERITY_COLUMN) && rows.isColumnAscending(ViolationTreeTableModel.SEVERITY_COLUMN));
        ButtonBase filters = (ButtonBase) bar.get(panel[0]);
        // The first HLabel on the filter bar's first toolbar is taken as the no-violations label.
        Component label = List.of(filters.getBar(0).getComponents()).stream().filter(HLabel.class::isInstance).findFirst().get();
        filters.setNoneSelected(false); // as updateToolbar does with a violation counted
        assertFalse(label.isVisible());
        // Setting none-selected back to true shows the label again, so its visibility follows the
        // flag both ways.
        filters.setNoneSelected(true);
        assertTrue(label.isVisible());
    }
}
