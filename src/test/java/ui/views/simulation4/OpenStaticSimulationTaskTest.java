package ui.views.simulation4;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;

/** Open Static Simulation: the chosen waveform database reaches the engine's static-simulation open. */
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
}
