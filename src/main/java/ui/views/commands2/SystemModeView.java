/*
 * Tabbed view command that is always runnable and shown only outside system view mode while the
 * PFM GUI setting is enabled.
 */
package ui.views.commands2;

import ui.data.common.ProjectSettings;
import ui.utils.HSystem;
import ui.views.TabInfo;
import ui.views.blockdesign.BlockDesignWindow;

/**
 * Shown outside system view mode when the PFM GUI is enabled.
 */
public class SystemModeView extends TabbedViewCommand {
    private BlockDesignWindow designWindow;

    public SystemModeView(BlockDesignWindow tab, TabInfo view) {
        super(tab, view);
        designWindow = tab;
    }

    @Override
    public boolean canShow() {
        // Does not call the parent check, so it can be shown with no project open.
        return !HSystem.isSystemViewMode() && ProjectSettings.isEnablePfmGui();
    }

    @Override
    public boolean canRun() {
        return true;
    }
}
