/*
 * Opens the Lab Edition export dialog. Visibility excludes the lab-tools-standalone, system-view
 * and waveform-standalone modes and read-only projects, while enabling needs a completed
 * implementation run.
 */
package ui.views.export;

import ui.dlg.export.ExportLabEditionDialog;
import ui.utils.HSystem;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

/**
 * Shows the Export Lab Edition dialog.
 */
public class ExportLabEditionCmd extends FloorplanBaseCommand {
    public ExportLabEditionCmd(ViewContext model) {
        super(model);
    }

    @Override
    public boolean canRun() { return m_project.getImplRun() != null && m_project.getImplRun().isDone(); }

    @Override
    public boolean canShow() {
        // Visibility does not look at the run, so the command can be visible yet disabled until
        // the implementation run is done.
        return !HSystem.isLabtoolsStandaloneMode() && !HSystem.isSystemViewMode()  &&  !m_project.isReadOnly() && !HSystem.isWaveformStandaloneMode();
    }

    @Override
    public void run() {
        new ExportLabEditionDialog(m_workspace).showDialog();
    }

    @Override
    public String getHandlerName() { return "ExportLabEdition"; }
}
