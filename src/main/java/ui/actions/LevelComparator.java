/*
 * Orders selectable objects by the level of their node in the owner's hierarchy tree, lower levels
 * first; HighlightLeafCellsTask uses it to sort its cells.
 */
package ui.actions;

import java.util.Comparator;

import ui.data.Selectable;

class LevelComparator implements Comparator {
    final HighlightLeafCellsTask parent;


    LevelComparator(HighlightLeafCellsTask parent) {
        this.parent = parent;
    }

    private int levelOf(Selectable obj) {
        // The owner's tree is cast to Netlist and the node is looked up again on every comparison.
        return ((ui.data.Netlist) parent.owner.hierTree).findTreeNode(obj).getLevel();
    }

    public int compareLevel(Selectable p1, Selectable p2) {
        int l1 = levelOf(p1);
        int l2 = levelOf(p2);
        if (l2 > l1)
            return -1;
        else if (l1 > l2)
            return 1;
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLevel((Selectable) o1, (Selectable) o2);
    }
}
