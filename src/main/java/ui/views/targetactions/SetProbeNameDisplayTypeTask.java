/*
 * Background task that sends the new name display type for a set of probes to the hardware layer,
 * then refreshes each probe's node in the probes view. The owner command's project tab supplies
 * that view.
 */
package ui.views.targetactions;

import java.util.Iterator;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeNameType;
import ui.data.chipscope.ProbeVector;
import ui.views.hardware.ProbesView;
import ui.views.messages.BackgroundTask;

class SetProbeNameDisplayTypeTask extends BackgroundTask {

    ProbeVector probes;
    private ProbeNameType displayType;

    final SetProbeNameDisplayTypeCommand owner;

    public SetProbeNameDisplayTypeTask(SetProbeNameDisplayTypeCommand owner, ProbeVector probes, ProbeNameType displayType) {
        super();
        this.owner = owner;
        this.probes = probes;
        this.displayType = displayType;
    }

    public String getTaskTitle() {
        return "Set Probe Name Display Type";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Setting probe name display type...";
    }

    @Override
    public void runTask() {
        // Progress is indeterminate because a single hardware call does all the work.
        CommandsProcessor.getTaskStatus().setDeterminate(false);
        if (this.probes != null && this.probes.size() > 0){
            // The type is sent by its id together with the whole vector in one call; a null or
            // empty vector sends nothing.
            HwCommands.setProbeDisplayType(probes, displayType.getId());
        }
    }

    @Override
    public void endTask(int status) {
        // endTask runs whatever the status, so nodes are refreshed even after a failure; without a
        // project tab or probes view, nothing is refreshed.
        ProbesView probeView = null;
        if (owner.projectTab != null){
            probeView = owner.projectTab.getProbesView();
        }
        if (probeView != null) {
            Iterator iter = this.probes.iterator();
            while (iter.hasNext()) {
                probeView.refreshNode((DebugProbe) iter.next());
            }
        }
    }
}
