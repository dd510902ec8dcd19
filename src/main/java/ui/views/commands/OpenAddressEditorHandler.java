/*
 * Opens the address editor in the block workspace. It is enabled only when the block design has
 * address relations and is hidden in system view mode.
 */
package ui.views.commands;

import ui.utils.HSystem;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class OpenAddressEditorHandler extends ViewCommand {

	private BlockDesignWindow tab;

	public OpenAddressEditorHandler(BlockDesignWindow tab) {
		super(tab);
		this.tab = tab;
	}

	protected boolean canRun() {
		return tab.getBlockDesign().hasAddrRelations();
	}

	public boolean canShow() {
		return !HSystem.isSystemViewMode();
	}

	public String getHandlerName() {
		return "OpenAddressEditor";
	}

	protected void run() {
        tab.getBlockWorkspace().ensureAddressEditor(true);
	}
}
