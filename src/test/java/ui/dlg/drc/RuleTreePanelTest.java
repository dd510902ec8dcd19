package ui.dlg.drc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.Test;

import com.jidesoft.tree.QuickTreeFilterField;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.Floorplan;
import ui.data.drc.DrcHandle;
import ui.data.drc.DrcManager;
import ui.data.drc.ViolationSpec;
import ui.utils.swing.ButtonBase;
import ui.utils.swing.label.HLabel;
import ui.views.tree.ViolationResultsPanel;

/**
 * The DRC rules tree: checked rules are collected, and survive the swap to the filter's display model;
 * checked rule decks give their rules; a results tab's filter bar.
 */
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

    /** A results tab's "There are no violations to display." shows only while it lists none. */
    @Test
    void noViolationsLabelShowsOnlyWhenThereAreNone() throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe"), bar = ViolationResultsPanel.class.getDeclaredField("filterPanel"),
            vios = ViolationResultsPanel.class.getDeclaredField("violations");
        Method create = ViolationResultsPanel.class.getDeclaredMethod("createFilterPanel");
        for (var m : List.of(unsafe, bar, vios, create)) m.setAccessible(true);
        Object panel = ((Unsafe) unsafe.get(null)).allocateInstance(ViolationResultsPanel.class);
        vios.set(panel, new DrcHandle(1));
        create.invoke(panel);
        ButtonBase filters = (ButtonBase) bar.get(panel);
        Component label = List.of(filters.getBar(0).getComponents()).stream().filter(HLabel.class::isInstance).findFirst().get();
        filters.setNoneSelected(false); // as updateToolbar does with a violation counted
        assertFalse(label.isVisible());
        filters.setNoneSelected(true);
        assertTrue(label.isVisible());
    }
}
