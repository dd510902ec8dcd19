/*
 * Starts the full program window, then runs a RunSimulationTask on it while the engine listener
 * collects only the simulator launch calls. The test then checks that exactly one launch was made,
 * and that its leading arguments are the design group id, the mode, the type and the flag passed
 * to the task. It is skipped unless the look and feel system property is set.
 */
package ui.views.simulation.launch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.design.DesignGroup;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

/**
 * Run Simulation: the task the Run Simulation command starts in the project's window hands the
 * simulation set, the mode and type chosen and whether a running simulation was closed to the
 * engine's simulator launch.
 */
class RunSimulationTaskTest {

    @Test
    void launchCarriesTheChosenSetModeAndType() {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        // The task needs a real window tab, so the tab of the window started above is used.
        PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
        // the project the window shows (building its views needs the engine's run data)
        tab.m_project = new Project(7001L, false);
        List<Object[]> launches = new ArrayList<>();
        // Only the launch call is kept, with its argument array, so other engine calls do not
        // affect the count.
        Engine.listener = (call, args) -> {
            if (call.endsWith("HTCRunCommands_launchSimulator"))
                launches.add(args);
        };
        try {
            // The flag true is the value telling whether a running simulation was closed. It must
            // come through unchanged in the launch.
            new RunSimulationTask(tab, new DesignGroup(7002L), "post-synthesis", "timing", true, null).runTask();
        } finally {
            Engine.listener = null;
        }
        assertEquals(1, launches.size());
        // Only the first four arguments are compared: 7002, "post-synthesis", "timing" and true.
        // Any further arguments are ignored by subList.
        assertEquals(Arrays.asList(7002L, "post-synthesis", "timing", true), Arrays.asList(launches.get(0)).subList(0, 4));
    }
}
