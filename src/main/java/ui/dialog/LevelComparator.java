package ui.dialog;

import java.util.Comparator;

import ui.data.Selectable;
import ui.data.PhyBlock;

class LevelComparator implements Comparator {

	/**
	 * Orders higher levels first. For levels 3 and 1 this returns -1, so the level-3 block sorts
	 * first. Both arguments must be PhyBlock.
	 */
	public int compareLevels(Selectable selectable, Selectable selectable1) {
		PhyBlock phyblock = (PhyBlock) selectable;
		PhyBlock phyblock1 = (PhyBlock) selectable1;
		if (phyblock1.getLevel() > phyblock.getLevel())
			return 1;
		if (phyblock.getLevel() > phyblock1.getLevel())
			return -1;
		else
			return 0;
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareLevels((Selectable) obj, (Selectable) obj1);
	}

	final DeleteConfirmDialog owner;

	LevelComparator(DeleteConfirmDialog deleteconfirmdialog) {
		super();
		owner = deleteconfirmdialog;
	}
}
