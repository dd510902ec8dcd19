package ui.views.simulation4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.project.Project;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.project.Workspace2;
import ui.views.save.PlanAheadTab;
import ui.views.scope.ExecutionContext;
import ui.views.simulation.SimulationView;

/**
 * Open Static Simulation: the chosen waveform database reaches the engine's static-simulation open;
 * Close Simulation closes the engine's simulation.
 */
class OpenStaticSimulationTaskTest {

    @Test
    void chosenFileReachesTheEngine() {
        List<Object> opened = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("SimulatorCommands_openStaticSim"))
                opened.add(args[0]);
        };
        try {
            new OpenStaticSimulationTask(null, "/tmp/run/demo.wdb").runTask();
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("/tmp/run/demo.wdb"), opened);
    }

    @Test
    void closeSimulationClosesTheEnginesSimulation() throws Exception {
        Simulation tab = bare(Simulation.class);
        tab.m_project = new Project(7701L, false);
        tab.window = bare(PlanAheadTab.class);
        tab.window.m_project = tab.m_project;
        tab.simulation = bare(ExecutionContext.class);
        List<String> calls = new ArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            new CloseSimulationCommand(tab, true).run(); // confirmed
        } finally {
            Engine.listener = null;
        }
        assertTrue(calls.contains("ui.views.simulator.executive.simulationi.SimulationExecutive_closeReusableSimulation"), calls.toString());
    }

    /** A simulation's tab whose waveforms are saved and closed, with nothing left to save */
    static class Simulation extends SimulationView {
        PlanAheadTab window;

        Simulation() {
            super(null, null);
        }

        @Override
        public Workspace2 getWaveformManager() {
            try {
                return bare(Waveforms.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean confirmSave(String title) {
            return true;
        }

        @Override
        public PlanAheadTab getPlanAheadTab() {
            return window;
        }

        @Override
        public BaseView getDockedView(TabInfo view) {
            return null;
        }
    }

    /** The tab's waveforms, saved and closed */
    static class Waveforms extends Workspace2 {
        Waveforms() {
            super(null, null);
        }

        @Override
        public boolean saveAndCloseAllWaveforms() {
            return true;
        }
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
