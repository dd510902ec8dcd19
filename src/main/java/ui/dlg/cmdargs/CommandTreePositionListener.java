/*
 * Keeps each command's stored position in step with the tree. Every model event (a change, an
 * insertion, a removal or a structure change) makes the owning panel renumber its children in row
 * order.
 */
package ui.dlg.cmdargs;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class CommandTreePositionListener implements TreeModelListener {
	final CustomCommandsPanel owner;
	CommandTreePositionListener(CustomCommandsPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public void treeNodesChanged(TreeModelEvent e) {
		owner.updatePositions();
	}

	@Override
	public void treeNodesInserted(TreeModelEvent e) {
		owner.updatePositions();
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {
		owner.updatePositions();
	}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
		owner.updatePositions();
	}

}
