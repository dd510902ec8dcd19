/*
 * Callback handed to DialogLauncher.showSettings by CustomizeRsbBlockCmd. Running it releases the
 * IP instance for the captured block from the captured design tree, so the cursor must be a Block.
 */
package ui.views.commands;

import ui.data.Selectable;
import ui.data.model.Block;
import ui.data.model.RsbDiagramTree;

class CustomizeRsbBlockRunnable implements Runnable {
	final RsbDiagramTree design;
	final Selectable cursor;
	final CustomizeRsbBlockCmd owner;
		
	CustomizeRsbBlockRunnable(CustomizeRsbBlockCmd customizeRsbBlockCmd, RsbDiagramTree bd, Selectable cursor) {
		this.owner = customizeRsbBlockCmd;
		this.design = bd;
		this.cursor = cursor;
	}
		
	@Override
	public void run() {
		design.releaseIpInstance((Block)cursor);
	}
}
