/*
 * Command that changes how the names of the selected debug probes are displayed. run keeps only
 * the DebugProbe objects from the selection, packs them into a ProbeVector, and hands them with
 * the chosen display type to a SetProbeNameDisplayTypeTask under a task dialog.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeNameType;
import ui.data.chipscope.ProbeVector;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class SetProbeNameDisplayTypeCommand extends ViewCommand {

    /**
     * Display type fixed at construction; each instance applies only that type.
     */
    private ProbeNameType displayType;

    public SetProbeNameDisplayTypeCommand(ViewContext2 projectTab, ProbeNameType displayType) {
        super(projectTab);
        this.displayType = displayType;
    }

    @Override
    public boolean canRun() {
        // Always runnable; an empty probe set is handled inside run instead.
        return true;
    }

    public void run() {
        ArrayList probes = new ArrayList();
        // filter out probes from selection
        Collection selectables = projectTab.getSelection().getSelectedObjects();
        Iterator iter = selectables.iterator();
        while (iter.hasNext()) {
            Selectable selectable = (Selectable)iter.next();
            // Non-probe selections, such as devices, are ignored rather than rejected.
            if (selectable instanceof DebugProbe) {
                DebugProbe probe = (DebugProbe)selectable;
                probes.add(probe);
            }
        }
        // Set probe name display type
        if (probes.isEmpty()) return;
        ProbeVector probeVector = new ProbeVector(probes);
        SetProbeNameDisplayTypeTask task = new 
            SetProbeNameDisplayTypeTask(SetProbeNameDisplayTypeCommand.this, probeVector, this.displayType);
        TaskDialog dlg = new TaskDialog(m_mainWindow, task);
        dlg.startLongTask();

    }

    public String getHandlerName() {
        return "SetProbeNameDisplayType";
    }

}
