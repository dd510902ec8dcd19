package ui.views.blockdesign;

import ui.data.common.SelectableGroup;
import ui.data.model.InterfaceFlag;
import ui.utils.sort.NaturalOrderComparator;

/**
 * Orders tree nodes: group nodes first, groups named after the undefined flag last among groups.
 */
class TreeNodeComparator extends NaturalOrderComparator
{
	
	final SortableTreeNode node;

	/**
	 * Tree node comparator
	 *
	 * @param node
	 */
	TreeNodeComparator(SortableTreeNode node) {
		super();
		this.node = node;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object o1, Object o2) {
		// put all nodes under selectablegroup before member nodes
		if (o1 instanceof SortableTreeNode && o2 instanceof SortableTreeNode) {
			// Group nodes come before member nodes whatever their names.
			if (((SortableTreeNode) o1).getUserObject() instanceof SelectableGroup && !(((SortableTreeNode) o2).getUserObject() instanceof SelectableGroup))
				return -1;

			if (((SortableTreeNode) o2).getUserObject() instanceof SelectableGroup && !(((SortableTreeNode) o1).getUserObject() instanceof SelectableGroup))
				return 1;

			// put the undef group at the end
			if (((SortableTreeNode) o1).getUserObject() instanceof SelectableGroup && (((SortableTreeNode) o2).getUserObject() instanceof SelectableGroup)) {
				SelectableGroup g0 = (SelectableGroup) ((SortableTreeNode) o1).getUserObject();
				SelectableGroup g1 = (SelectableGroup) ((SortableTreeNode) o2).getUserObject();
				// Between two distinct groups, one whose name starts with the undefined flag
				// caption sorts after the other; if both do, the first argument is ranked later.
				if (g0 != g1) {
					if (g0.getName().startsWith(InterfaceFlag.UNDEF.getCaption())) {
						return 1;
					}
					if (g1.getName().startsWith(InterfaceFlag.UNDEF.getCaption())) {
						return -1;
					}
				}
			}
		}

		// Everything not decided above falls back to natural-order comparison.
		return super.compare(o1, o2);

	}

}
