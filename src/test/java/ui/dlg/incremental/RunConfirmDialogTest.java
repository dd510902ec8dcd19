package ui.dlg.incremental;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.utils.HSystem;

/**
 * Generate Bitstream's runs: the launch callback that RunConfirmDialog hands to the run manager
 * tells the command (RunBitgenTaskListener, which then starts bitgen) DONE once the run manager
 * reports that every launched run has finished, not when the launch returns; a failed run ends it
 * FAILED.
 */
class RunConfirmDialogTest {

    @Test
    void runsEndWhenTheRunManagerReportsThemFinished() {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        Project project = new Project(7401L, false);
        ExperimentRun synth = new ExperimentRun(7402L), impl = new ExperimentRun(7403L);
        List<Integer> ends = new ArrayList<>();
        RunConfirmDialog.RunsEndListener launch = new RunConfirmDialog.RunsEndListener(project, new ArrayList<>(List.of(synth, impl)), ends::add);
        launch.onStatusChanged(TaskStatus.DONE); // the launch returned (StartDesignRunsTask.endTask)
        ExperimentManager.getInstance().fireProjectEvent(project, new FrameworkEvent(157, this, new ArrayList<>(List.of(synth))));
        assertEquals(List.of(), ends);
        ExperimentManager.getInstance().fireProjectEvent(project, new FrameworkEvent(157, this, new ArrayList<>(List.of(impl))));
        assertEquals(List.of(TaskStatus.DONE), ends);

        ends.clear();
        launch = new RunConfirmDialog.RunsEndListener(project, new ArrayList<>(List.of(impl)), ends::add);
        launch.onStatusChanged(TaskStatus.DONE);
        ExperimentManager.getInstance().fireProjectEvent(project, new FrameworkEvent(156, this, new ArrayList<>(List.of(impl))));
        assertEquals(List.of(TaskStatus.FAILED), ends);
    }
}
