/*
 * Collapsible section that, on every toggle, starts a ConstrainedClocksTask through a TaskDialog
 * and then flips its own expanded state, so the clock list it shows is rebuilt each time.
 */
package ui.dlg.powersettings;

import java.awt.Component;

import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;

/**
 * Constrained Clocks sub-panel that expands/collapses, and executes the task that extracts
 * constrained clocks from the design.
 */
class ConstrainedClocksPanel extends CollapsiblePanel {


    final PowerSettingsDialog dialog;

    // === Methods ===
    public ConstrainedClocksPanel(final PowerSettingsDialog dialog, String name, Component component, HResource defaultExpanded) {
        super(name, component, false, defaultExpanded);
        this.dialog = dialog;

    }

    /**
     * The task is started on collapse as well as on expand, and super.toggle() runs only after
     * startLongTask returns.
     */
    protected void toggle() {

        ConstrainedClocksTask task = new ConstrainedClocksTask(this.dialog);
        TaskDialog taskDialog =
            new TaskDialog(this.dialog.workspace.getTopLevelFrame(), task);
        taskDialog.startLongTask();


        super.toggle();

    }



}
