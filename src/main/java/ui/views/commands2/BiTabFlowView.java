/*
 * Gates a block-design tab view behind a project setting and the presence of a BiTabFlow design.
 */
package ui.views.commands2;

import ui.data.common.ProjectSettings;
import ui.views.TabInfo;
import ui.views.blockdesign.BlockDesignWindow;

/**
 * Controls visibility of BiTabFlow views.
 */
public class BiTabFlowView extends TabbedViewCommand {
    private BlockDesignWindow designWindow;

    public BiTabFlowView(BlockDesignWindow tab, TabInfo view) {
        super(tab, view);
        designWindow = tab;
    }

    @Override
    public boolean canShow() {
        // Checks run left to right, so the setting is read only after the window and its project
        // are known to be non-null.
        return super.canShow() && designWindow != null && designWindow.getProject() != null &&
                ProjectSettings.getInstance().getBoolValue("project.enableBITabFlow");
    }

    @Override
    public boolean canRun() {
        return projectTab.getProject().getBiTabFlowDesign() != null;
    }
}
