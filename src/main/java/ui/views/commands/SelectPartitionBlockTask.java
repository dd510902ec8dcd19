/*
 * Runnable that, if the tab is still alive, looks a block up again by its full path and, when the
 * block exists, selects it and opens the partition dialog. Because it holds only the path, the
 * block is resolved at the moment run executes.
 */
package ui.views.commands;

import ui.data.model.Block;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.CreatePartitionDialog;

class SelectPartitionBlockTask implements Runnable {
	final String fullName;
	final CreatePartitionDefinitionCommand owner;
	SelectPartitionBlockTask(CreatePartitionDefinitionCommand cmd, String blockName) {
		owner = cmd;
		fullName = blockName;
	}
	@Override
	public void run() {
		if (!owner.projectTab.isDead()) {
			final Block block = ((BlockDesignWindow)owner.projectTab).getBlockDesign().getBlockByPath(fullName);
			if (block != null) {
				// The block is selected before the dialog is built, with this runnable passed as
				// the selection's source.
				owner.projectTab.getSelection().setSelection(block, this);
				CreatePartitionDialog dialog = new CreatePartitionDialog(
						owner.projectTab.getMainWindow(), (BlockDesignWindow)owner.projectTab);
				dialog.showDialog();
			}
		}
	}
}
