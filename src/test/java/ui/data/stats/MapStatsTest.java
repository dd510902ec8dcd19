package ui.data.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.data.experiment.ExperimentRun;

/** Resource usage read from a map report in the run directory. */
class MapStatsTest {

    @TempDir
    Path runDir;

    @Test
    void nestedBreakdownIsNotCountedAgain() throws Exception {
        Files.writeString(runDir.resolve("top_map.xrpt"),
            "<document><application><task stringID=\"MAP\">"
            + "<section stringID=\"MAP_SLICE_REPORTING\">"
            + "<item stringID=\"MAP_NUM_SLICE_REGISTERS\" label=\"Number of Slice Registers\" value=\"10\" AVAILABLE=\"100\">"
            + "<item stringID=\"MAP_NUM_USED_AS_FF\" label=\"Number used as Flip Flops\" value=\"8\"/>"
            + "</item>"
            + "<item stringID=\"MAP_AVAILABLE_SLICES\" value=\"50\"/>"
            + "</section></task></application></document>");
        ExperimentRun run = new ExperimentRun(1L) {
            @Override
            public String getRunDir() {
                return runDir.toString();
            }

            @Override
            public boolean isSynthesisRun() {
                return false;
            }
        };
        MapStats stats = new MapStats(run);
        assertEquals(1, stats.getSize());
        assertEquals("Register", stats.getNameAt(0));
    }
}
