package ui.dlg.drc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.Test;

import com.jidesoft.tree.QuickTreeFilterField;

import nativeengine.Engine;
import ui.data.Floorplan;
import ui.data.drc.DrcManager;
import ui.data.drc.ViolationSpec;

/** The DRC rules tree: checked rules are collected, and survive the swap to the filter's display model. */
class RuleTreePanelTest {

    @Test
    void checkedRulesAreCollectedAndKeptThroughTheFilterModelSwap() {
        RuleTreePanel tree = new RuleTreePanel(null);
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
        tree.collectRules(null, on, off);
        assertEquals(List.of(checked), on);
        assertEquals(List.of(unchecked), off);
    }

    @Test
    void theRulesOfTheCheckedRuleDecksAreAskedFor() {
        // RulesPanel passes the checked rule deck names
        List<Object> decks = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("DRCMgr_getRelevantVioSpecsForRuleDeck")) decks.add(args[2]);
        };
        try {
            DrcManager.getInstance().getViolationSet(new Floorplan(1), null, new Vector<>(List.of("default")));
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("default"), decks);
    }
}
