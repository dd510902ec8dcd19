/*
 * Variant of the main-window task that opens a block-design window. The design's project is passed
 * up for placement and naming, and createMainWindow is overridden to build a BlockDesignMainWindow
 * around the design.
 */
package ui;

import ui.project.Design;
import ui.views.blockdesign.BlockDesignMainWindow;

class ProjectWindowTask extends OpenMainWindowTask {

    private Design projectHolder;
    final PlanAhead planAhead;

    public ProjectWindowTask(PlanAhead ahead, Design aBlockProjectHolder) {
        super(ahead, aBlockProjectHolder.getProject());
        planAhead = ahead;
        projectHolder = aBlockProjectHolder;
    }

    @Override
    protected MainWindow createMainWindow(MainWindowFrame mainWindowFrame) {
        return new BlockDesignMainWindow(mainWindowFrame, projectHolder);
    }
}
