/*
 * Starts the program's entry point on a daemon thread and waits until the shared instance and its
 * recent-checkpoint manager exist. It then runs a checkpoint save task directly and records the
 * engine's writeCheckpoint calls. In finally, the listener is cleared and the recent-checkpoint
 * entry for the test path is deleted.
 */
package ui.views.checkpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.project.Design;
import ui.project.Project;

/**
 * Save Checkpoint: the save task (started by Save Checkpoint, the unsaved-changes guard and
 * DesignCommands.saveDesign) hands the path it is given to the engine's checkpoint writer.
 */
class CheckpointSaveTaskTest {

    @Test
    void saveHandsItsPathToTheCheckpointWriter() throws InterruptedException {
        // The program's entry without its window, which holds the recent-checkpoint list.
        Thread start = new Thread(() -> PlanAhead.jswMain(new String[0]));
        // A daemon thread, so the started program does not keep the JVM alive after the tests end.
        start.setDaemon(true);
        start.start();
        // Polls every 50 ms until both exist; there is no time limit.
        while (PlanAhead.sharedInstance() == null || PlanAhead.sharedInstance().getRecentCheckpointsMgr() == null)
            Thread.sleep(50);
        Design design = new Project(9001L, false).getActiveDesign();
        // A file under the JVM's temp directory; this exact string is what the engine call must
        // receive.
        String path = System.getProperty("java.io.tmpdir") + "/t36_save.dcp";
        List<String> calls = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("WriteHelper_writeCheckpoint"))
                calls.add(call + Arrays.toString(args));
        };
        try {
            // runTask is called directly, not through a task dialog, so its engine call is
            // recorded before finally clears the listener.
            new CheckpointSaveTask(null, design, path).runTask(); // as DesignCommands.saveDesign runs it
        } finally {
            Engine.listener = null;
            PlanAhead.sharedInstance().getRecentCheckpointsMgr().deleteRecentCheckpoint(path);
        }
        // Exactly one call, whose only argument is the path unchanged.
        assertEquals(List.of("ui.frmwork.writecmdi.WriteHelper_writeCheckpoint[" + path + "]"), calls);
    }
}
