/*
 * Two checks on the tree package. A filter tree's own selection model reports a cleared row as a
 * removed path. A base tree model, which indexes nodes by their user object, removes only the
 * emptied copy when one group appears under two folders.
 */
package ui.utils.swing.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import ui.data.ObjectType;
import ui.data.PAEnvUtils;
import ui.data.SelectionModel;
import ui.data.common.SelectableGroup;
import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;

/**
 * Trees of the tree package: a model that shows one group in several places keeps the other
 * copies of the group when one copy is emptied, and a tree's selection reports cleared rows as
 * removed.
 */
class TreeTest {

    /** Clearing a tree's selection tells the listeners that the selected row was removed. */
    @Test
    void clearedSelectionIsReportedAsRemoved() throws Exception {
        PAEnvUtils.init(); // as the program's start does
        HLookAndFeel.initLookAndFeel(null);
        List<TreeSelectionEvent> events = new ArrayList<>();
        TreePath[] selected = new TreePath[1];
        SwingUtilities.invokeAndWait(() -> {
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
            DefaultMutableTreeNode file = new DefaultMutableTreeNode(new SelectableGroup(ObjectType.NONE, "one.v", null));
            root.add(file);
            root.add(new DefaultMutableTreeNode(new SelectableGroup(ObjectType.NONE, "two.v", null)));
            // The null is cast so the compiler picks the constructor overload that takes an
            // HResource.
            FilterTree tree = new FilterTree(new DefaultTreeModel(root), (HResource) null);
            tree.setSearchable(false);
            tree.setupSelection(new SelectionModel(), tree);
            // The local selection model replaces the tree's default one; the listener below is
            // attached to it.
            LocalSelectionModel selection = new LocalSelectionModel(tree);
            tree.setSelectionModel(selection);
            selected[0] = new TreePath(file.getPath());
            // The listener is added only after this selection, so the one recorded event comes
            // from clearing.
            selection.setSelectionPaths(new TreePath[] {selected[0]}); // the user selects one.v
            selection.addTreeSelectionListener(events::add);
            selection.clearSelection();
        });
        // Exactly one event for the clear.
        assertEquals(1, events.size());
        assertEquals(List.of(selected[0]), List.of(events.get(0).getPaths()));
        // isAddedPath false means the event marks one.v as removed from the selection.
        assertFalse(events.get(0).isAddedPath(selected[0]));
    }

    /**
     * One group shown under two folders: removing the only file under one copy removes that copy
     * (and its emptied folder), while the other copy keeps its file.
     */
    @Test
    void removingTheLastChildOfOneCopyKeepsTheOtherCopy() {
        SelectableGroup folderA = new SelectableGroup(ObjectType.NONE, "A", null);
        SelectableGroup folderB = new SelectableGroup(ObjectType.NONE, "B", null);
        SelectableGroup group = new SelectableGroup(ObjectType.NONE, "Sources", null);
        SelectableGroup file1 = new SelectableGroup(ObjectType.NONE, "one.v", null);
        SelectableGroup file2 = new SelectableGroup(ObjectType.NONE, "two.v", null);
        CheckTreeNode root = new CheckTreeNode("root");
        BaseTreeModel model = new BaseTreeModel(root);
        CheckTreeNode a = new CheckTreeNode(folderA);
        CheckTreeNode b = new CheckTreeNode(folderB);
        // Two distinct nodes share the same group object, so the model's index lists two nodes for
        // it.
        CheckTreeNode groupInA = new CheckTreeNode(group);
        CheckTreeNode groupInB = new CheckTreeNode(group);
        CheckTreeNode one = new CheckTreeNode(file1);
        CheckTreeNode two = new CheckTreeNode(file2);
        root.add(a);
        root.add(b);
        a.add(groupInA);
        b.add(groupInB);
        groupInA.add(one);
        groupInB.add(two);
        // Each node is registered in the model's index by its user object; getNodeList reads that
        // index.
        for (CheckTreeNode node : new CheckTreeNode[] {a, b, groupInA, groupInB, one, two}) {
            model.addNode(node);
        }

        // Removal is by user object, so every node holding file1 goes, here only one.
        model.removeNodesFor(file1);

        // Folder A, left empty once its group copy goes, is removed as well, leaving only B.
        assertEquals(1, root.getChildCount());
        assertEquals(b, root.getChildAt(0));
        assertEquals(groupInB, b.getChildAt(0));
        assertEquals(two, groupInB.getChildAt(0));
        // The index keeps just the B copy of the group, so the A copy's entry was dropped along
        // with its node.
        assertEquals(1, model.getNodeList(group).size());
        assertEquals(1, model.getNodeList(file2).size());
    }
}
