package ui.views.commands2;

import ui.project.Design;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.reports.handlers.AbstractTimingSummaryCommand;
import ui.views.save.DesignTask;

/**
 * XDC Editor view.
 */
public class XdcEditorView extends ViewCommand {

    public XdcEditorView(ViewContext2 vc) {
        super(vc, ViewType.XDC_EDITOR);
    }

    @Override
    public boolean canRun() {
        // Runnable under exactly the same conditions as shown.
        return canShowCommand();
    }

    @Override
    public boolean canShow() {
        Design design = projectTab.getDesign();
        // Netlist and implemented designs always qualify; RTL designs qualify only with a debug
        // license or the RTL constraints editor enabled. A null design hides the command.
        return design != null && (design.isSynthesized() || design.isImplemented() ||
                (design.isElaborated() && (HSystem.isDebugLicensed() || HSystem.isRtlConstraintsEditor())));
    }

    /**
     * The command is not shown for pages that the editor should never open for.
     */
    @Override
    public boolean canShowForPage(DesignTask task) {
        // On the RTL planning page the command is shown only with a debug license; the RTL
        // constraints editor flag is not checked here, unlike in canShow.
        return task.equals(DesignTask.NETLIST_PLANNING) || task.equals(DesignTask.RESULTS_ANALYSIS) ||
                (task.equals(DesignTask.RTL_PLANNING) && HSystem.isDebugLicensed()); // enabled in debug mode
    }

    @Override
    public void run() {
        // Stops before opening the editor when timing is not supported, so the editor never opens
        // without timing support.
        if (!AbstractTimingSummaryCommand.checkTimingSupported(projectTab.getMainWindow())) {
            return;
        }

        // Opens the editor through the view actions instead of calling super.run, so the window is
        // not raised and the GUI is not refreshed here.
        projectTab.getMainWorkspace().showXdcEditor();
    }

    /**
     * Tcl is required unless TCW is running.
     */
    @Override
    public boolean requiresTcl() {
        // Tcl is needed unless TCW is running.
        return !HSystem.isTCWRunning();
    }
}
