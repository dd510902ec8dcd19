/*
 * Asks for a dashboard name and contents and creates the dashboard. It then takes any existing
 * waveform views for the chosen items out of the dashboard manager and attaches them to the new
 * dashboard. The command is shown in the program-and-debug step and enabled only when the project
 * is open, not closing, and the hardware view has content. run is synchronized on the command, so
 * two calls never interleave.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.dlg.ibert.dashboard.NewDashboardDialog;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hardware.HardwareView;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.ila.probes.WaveformView2;
import ui.views.project.DashboardManager;

public class NewHardwareDashboardCommand extends ViewCommand {

    public NewHardwareDashboardCommand(ViewContext2 cp) {
        super(cp);
    }

    @Override
    public boolean canRun() {

        // Null and closing checks come first, so canShow and the hardware-view lookup never run on
        // a missing context or project.
        if (viewContext == null || m_project == null || m_project.isClosing()) {
            return false;
        }
        HardwareView hw = viewContext.getHardwareView();
        return (canShow() && hw != null && !hw.isEmpty());
    }

    @Override
    public boolean canShow() {
        return viewContext.isProgramDebug();
    }

    @Override
    public synchronized void run() {

        NewDashboardDialog dialog = new NewDashboardDialog(viewContext);
        dialog.showDialog();

        if (dialog.isOK()) {
            final HardwareDashboard dashboard =
                    viewContext.getDashboardManager().createDashboard(dialog.getName(),
                            dialog.getContents());

            // Detached waveforms of the selected items are attached to the new dashboard.

            final Map<String, WaveformView2> muWaveforms = new HashMap<String, WaveformView2>();
            for (String key : (ArrayList<String>) dialog.getContents()) {
                // Only content keys for which removeView returned a view are collected for
                // attaching.
                WaveformView2 found = ((PlanAheadTab2) viewContext).getDashboardManager().removeView(key);
                if (found != null) {
                    muWaveforms.put(key, found);
                }
            }
            if (muWaveforms.size() > 0) {
                // Attaching is deferred to the Swing event queue. The refresh and the
                // waveform-state clear therefore sit in the same runnable, after the attach,
                // instead of running before it.
                SwingUtilities.invokeLater(
                        () -> {
                            for (Map.Entry<String, WaveformView2> entry : muWaveforms.entrySet()) {
                                // The hierarchy is the text between the first and last slash: key
                                // a/b/c/d gives b/c. Keys need at least two slashes, or substring
                                // gets a start past its end.
                                String hierarchy = entry.getKey().substring(entry.getKey().indexOf('/') + 1, entry.getKey().lastIndexOf('/'));
                                dashboard.attachWaveform(entry.getValue(), hierarchy);
                            }
                            dashboard.refreshWaveforms();
                            HardwareDashboard.clearWaveformState(viewContext);
                        });
            } else {
                dashboard.refreshWaveforms();
                HardwareDashboard.clearWaveformState(viewContext);
            }
        }
    }

    @Override
    public String getHandlerName() {
        return "NewHardwareDashboard";
    }
}
