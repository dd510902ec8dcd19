package ui.views.blockdesign;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Selectable;
import ui.utils.swing.tree.CheckTreeCellRenderer;
import ui.utils.swing.tree.CheckboxTree;

/**
 * Cell renderer of the design tree, showing the small icon of selectable objects.
 */
class DesignTreeCellRenderer extends CheckTreeCellRenderer
{
	final MakeConnectionDialog panel;

	/**
	 * Design tree cell renderer
	 *
	 * @param panel
	 * @param tree
	 */
	public DesignTreeCellRenderer(MakeConnectionDialog panel,CheckboxTree tree) {
		super(tree);
		this.panel = panel;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ui.utils.swing.tree.CheckTreeCellRenderer#getFolderIcon(java.lang.Object,
	 *      boolean, boolean, int)
	 */
	@Override
	public Icon getFolderIcon(Object obj, boolean expanded, boolean leaf, int row) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
		// Only Selectable user objects get the window's small icon; other nodes use the base
		// renderer's icon.
		return (node.getUserObject() instanceof Selectable) ? panel.editorWindow.getHIconForObject((Selectable) node.getUserObject()).getSmallIcon() : super.getFolderIcon(obj, expanded, leaf, row);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ui.utils.swing.tree.CheckTreeCellRenderer#getLabel(java.lang.Object,
	 *      boolean, boolean, int)
	 */
	@Override
	public String getLabel(Object obj, boolean expanded, boolean leaf, int row) {
		return super.getLabel(obj, expanded, leaf, row);
	}
}
