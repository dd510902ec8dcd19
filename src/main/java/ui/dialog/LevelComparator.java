/*
 * Comparator that orders PhyBlock objects by level, highest level first.
 */
package ui.dialog;

import java.util.Comparator;

import ui.data.Selectable;
import ui.data.PhyBlock;

class LevelComparator implements Comparator {

	/**
	 * Both arguments must be PhyBlocks or the cast throws. Levels 3 and 1 give -1, so the level-3
	 * block sorts ahead; equal levels give 0.
	 */
	public int compareLevels(Selectable first, Selectable second) {
		PhyBlock block1 = (PhyBlock) first;
		PhyBlock block2 = (PhyBlock) second;
		if (block2.getLevel() > block1.getLevel())
			return 1;
		if (block1.getLevel() > block2.getLevel())
			return -1;
		else
			return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareLevels((Selectable) o1, (Selectable) o2);
	}

	final DeleteConfirmDialog owner;

	LevelComparator(DeleteConfirmDialog dialog) {
		super();
		owner = dialog;
	}
}
