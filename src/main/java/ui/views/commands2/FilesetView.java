/*
 * Shows the persistent File Sets view; it can always run, and its visibility depends on labtools
 * standalone mode.
 */
package ui.views.commands2;

import ui.data.common.ProjectSettings;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Show the File Sets view.
 */
public class FilesetView extends ViewCommand {
    public FilesetView(ViewContext2 vc) {
        super(vc, ViewType.FILESET);
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public boolean canShow() {
        // Standalone labtools needs the HWX flow and existing file sets; otherwise the project
        // must not be standalone.
        if (HSystem.isLabtoolsStandaloneMode()) {
            return ProjectSettings.isEnableHwxFlow() && m_project.hasFileSets();
        }
        return !isProjectStandalone();
    }

    @Override
    protected boolean isPersistentView() {
        return true;
    }
}
