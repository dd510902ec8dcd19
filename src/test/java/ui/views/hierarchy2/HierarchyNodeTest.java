/*
 * Checks HierarchyNode trees. sortChildren orders children by descending weight and keeps ties in
 * the order they were added. After layout, the first and last children that have bounds are found
 * from each end, and their total width is measured.
 */
package ui.views.hierarchy2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Rectangle;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

/** Hierarchy view tree: children ordered largest first, laid-out children found and measured. */
class HierarchyNodeTest {

    /**
     * Adds a child of the given weight. The order of addChild calls is the tie-break the sort must
     * keep.
     */
    private static HierarchyNode child(HierarchyNode parent, int size) {
        HierarchyNode n = new HierarchyNode(null);
        n.addWeight(size);
        parent.addChild(n);
        return n;
    }

    @Test
    void childrenSortLargestFirstKeepingTies() {
        HierarchyNode root = new HierarchyNode(null);
        HierarchyNode small = child(root, 1);
        HierarchyNode tieA = child(root, 5);
        HierarchyNode big = child(root, 9);
        HierarchyNode tieB = child(root, 5);
        // Weights 1, 5, 9, 5 sort to 9, 5, 5, 1, with tieA still ahead of tieB.
        root.sortChildren();

        Iterator it = root.getChildren();
        assertSame(big, it.next());
        assertSame(tieA, it.next());
        assertSame(tieB, it.next());
        assertSame(small, it.next());
    }

    @Test
    void laidOutChildrenAreFoundFromBothEndsAndWidthsAdd() {
        HierarchyNode root = new HierarchyNode(null);
        child(root, 1);
        HierarchyNode second = child(root, 1);
        HierarchyNode third = child(root, 1);
        child(root, 1);
        // Only the middle two children get bounds, so the search from each end must skip a child
        // that has none.
        second.setBounds(new Rectangle(0, 0, 30, 10));
        third.setBounds(new Rectangle(30, 0, 12, 10));

        assertSame(second, root.firstLaidOutChild());
        assertSame(third, root.lastLaidOutChild());
        // Widths 30 and 12 give 42, while the two children without bounds add nothing. A node with
        // no children gives 0.
        assertEquals(42, root.getTotalWidth());
        assertEquals(0, new HierarchyNode(null).getTotalWidth());
    }
}
