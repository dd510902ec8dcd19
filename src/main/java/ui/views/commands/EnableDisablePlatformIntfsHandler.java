/*
 * Enables or disables platform interfaces on a block design, depending on the enable flag given at
 * construction. The flag decides both when the item is visible and what setPfmName receives.
 */
package ui.views.commands;

import ui.cmd.DesignCommands2;
import ui.data.common.ProjectSettings;
import ui.utils.HSystem;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class EnableDisablePlatformIntfsHandler extends ViewCommand {

	private BlockDesignWindow tab;
	private boolean enable;

	public EnableDisablePlatformIntfsHandler(BlockDesignWindow tab, boolean enable) {
		super(tab);
		this.tab = tab;
		this.enable = enable;
	}

	protected boolean canRun() {
		return canShow();
	}

	public boolean canShow() {
		// Requires that the system is not in system view mode, that the diagram is not scoped, and
		// that the platform GUI setting is on.
		if (!HSystem.isSystemViewMode() && !tab.getBlockDesign().isScopedDiagram() 
				&& ProjectSettings.isEnablePfmGui()) {
			// Enable is offered only when the design has no platform name, and disable only when
			// it has one.
			if (enable) {
				return !tab.getBlockDesign().hasPfmName();
			} else {
				return tab.getBlockDesign().hasPfmName();
			}
		}
		return false;
	}

	public String getHandlerName() {
		return "EnableDisablePlatformIntfs";
	}

	protected void run() {
		if (!tab.checkReadOnlyProject()) return;
		// Passes the design file's absolute path and the flag to setPfmName.
		DesignCommands2.setPfmName(tab.getProject(),
								   tab.getBlockDesign(),
								   tab.findDesignFile().getFile().getAbsolutePath(),
								   enable);
	}
}
