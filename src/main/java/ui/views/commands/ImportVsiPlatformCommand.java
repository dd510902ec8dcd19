/*
 * Command named ImportVsiPlatform, shown and runnable only in system view mode, whose run opens an
 * ImportPlatformDialog for the window.
 */
package ui.views.commands;

import ui.utils.HSystem;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.ImportPlatformDialog;
import ui.views.commands.base.ViewCommand;

/**
 * Imports one of the project's platforms into a block design, through ImportPlatformDialog.
 */
public class ImportVsiPlatformCommand extends ViewCommand {
	private final BlockDesignWindow window;

	public ImportVsiPlatformCommand(BlockDesignWindow view) {
		super(view);
		// Kept with its concrete type because the dialog needs a BlockDesignWindow, not just a
		// view context.
		window = view;
	}

	@Override
	protected boolean canRun() {
		return HSystem.isSystemViewMode();
	}

	@Override
	public boolean canShow() {
		return HSystem.isSystemViewMode();
	}

	@Override
	public String getHandlerName() {
		return "ImportVsiPlatform";
	}

	@Override
	protected void run() {
		new ImportPlatformDialog(m_mainWindow, window).showDialog();
	}
}
