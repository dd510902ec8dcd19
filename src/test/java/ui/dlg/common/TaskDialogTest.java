package ui.dlg.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

/**
 * A task dialog shown before its task was started (new TaskDialog(parent, task).showDialog(), or its show()) runs the task and ends it;
 * its Background button moves the running task on to the status bar without cancelling it.
 */
class TaskDialogTest {

    @Test
    void showingAnUnstartedDialogRunsItsTaskToTheEnd() throws Exception {
        runsToTheEnd(dialog -> dialog.showDialog());
    }

    /** Callers that show the window itself (IP repository refresh, waveform menu items ...). */
    @Test
    @SuppressWarnings("deprecation")
    void showingItsWindowRunsTheTaskToTheEnd() throws Exception {
        runsToTheEnd(dialog -> dialog.show());
    }

    static void runsToTheEnd(Consumer<TaskDialog> show) throws Exception {
        AtomicInteger runs = new AtomicInteger();
        AtomicInteger endStatus = new AtomicInteger(-1);
        CountDownLatch ended = new CountDownLatch(1);
        Task task = new Task() {
            public String getTaskTitle() { return "Test"; }
            public String getTaskInitialMessage() { return "Testing..."; }
            public boolean canCancelTask() { return false; }
            public void runTask() { runs.incrementAndGet(); }
            public boolean isIndeterminate() { return true; }
            public void endTask(int code) { endStatus.set(code); ended.countDown(); }
            public boolean showProgressBarImmediately() { return false; }
        };
        SwingUtilities.invokeLater(() -> show.accept(new TaskDialog((Component) null, task)));

        assertTrue(ended.await(20, TimeUnit.SECONDS), "the task never ended");
        assertEquals(1, runs.get());
        assertEquals(TaskStatus.DONE, endStatus.get());
    }

    @Test
    void backgroundLeavesTheTaskRunning() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch ended = new CountDownLatch(1);
        Task task = new Task() {
            public String getTaskTitle() { return "Test"; }
            public String getTaskInitialMessage() { return "Testing..."; }
            public boolean canCancelTask() { return true; }
            public void runTask() {
                started.countDown();
                while (release.getCount() > 0) Thread.onSpinWait(); // released once the test has looked
            }
            public boolean isIndeterminate() { return true; }
            public void endTask(int code) { ended.countDown(); }
            public boolean showProgressBarImmediately() { return true; }
        };
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        TaskDialog[] dialog = new TaskDialog[1];
        try {
            SwingUtilities.invokeLater(() -> { // the progress dialog is modal
                dialog[0] = new TaskDialog((Component) null, task);
                dialog[0].startLongTask();
            });
            assertTrue(started.await(20, TimeUnit.SECONDS), "the task never started");
            SwingUtilities.invokeAndWait(() -> dialog[0].getBackgroundButton().doClick());
            assertFalse(calls.stream().anyMatch(c -> c.endsWith("tclSendSigInt")), "Background cancelled the task");
            assertFalse(dialog[0].getBackgroundButton().isEnabled(), "the task was not moved on");
        } finally {
            release.countDown();
            Engine.listener = null;
        }
        assertTrue(ended.await(20, TimeUnit.SECONDS), "the task never ended");
    }
}
