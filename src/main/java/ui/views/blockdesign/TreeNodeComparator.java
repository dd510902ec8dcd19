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
	public int compare(Object arg0, Object arg1) {
		// put all nodes under selectablegroup before member nodes
		if (arg0 instanceof SortableTreeNode && arg1 instanceof SortableTreeNode) {
			// Group nodes come before member nodes whatever their names.
			if (((SortableTreeNode) arg0).getUserObject() instanceof SelectableGroup && !(((SortableTreeNode) arg1).getUserObject() instanceof SelectableGroup))
				return -1;

			if (((SortableTreeNode) arg1).getUserObject() instanceof SelectableGroup && !(((SortableTreeNode) arg0).getUserObject() instanceof SelectableGroup))
				return 1;

			// put the undef group at the end
			if (((SortableTreeNode) arg0).getUserObject() instanceof SelectableGroup && (((SortableTreeNode) arg1).getUserObject() instanceof SelectableGroup)) {
				SelectableGroup g0 = (SelectableGroup) ((SortableTreeNode) arg0).getUserObject();
				SelectableGroup g1 = (SelectableGroup) ((SortableTreeNode) arg1).getUserObject();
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
		return super.compare(arg0, arg1);

	}

}
