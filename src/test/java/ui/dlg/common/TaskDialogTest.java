package ui.dlg.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.swing.label.HLabel;

/**
 * A task dialog shown before its task was started (new TaskDialog(parent, task).showDialog(), or its show()) runs the task and ends it;
 * its Background button moves the running task on to the status bar without cancelling it, where it can still be cancelled.
 */
class TaskDialogTest {

    /** Callers that show the window itself (IP repository refresh, waveform menu items ...); show() starts it as showDialog() does. */
    @Test
    @SuppressWarnings("deprecation")
    void showingAnUnstartedDialogRunsItsTaskToTheEnd() throws Exception {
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
        SwingUtilities.invokeLater(() -> new TaskDialog((Component) null, task).show());

        assertTrue(ended.await(20, TimeUnit.SECONDS), "the task never ended");
        assertEquals(1, runs.get());
        assertEquals(TaskStatus.DONE, endStatus.get());
    }

    @Test
    void backgroundLeavesTheTaskRunningAndCancellable() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the main window, whose status bar takes the task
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
            assertNotSame(dialog[0].m_cancelButton, dialog[0].cancelButton, "no status bar took the task");
            assertTrue(dialog[0].cancelButton.isEnabled(), "the status bar's Cancel is disabled");
        } finally {
            release.countDown();
            Engine.listener = null;
        }
        assertTrue(ended.await(20, TimeUnit.SECONDS), "the task never ended");
    }

    /** OK on a page that rejects its input keeps the multi-page dialog open and runs no OK handling. */
    @Test
    void okOnRejectedInputRunsNoOkHandling() throws Exception {
        AtomicInteger oks = new AtomicInteger();
        SwingUtilities.invokeAndWait(() -> {
            OptionsPage page = new OptionsPage("Page", null) {
                protected boolean applyPage() { return false; }
                protected void onCancel() { }
            };
            MultiPageDialogBase dialog = new MultiPageDialogBase((Component) null, "Test", false) {
                protected java.util.Collection getPages() { return List.of(page); }
                public void onOK() { oks.incrementAndGet(); }
            };
            dialog.init();
            page.initComponents();
            dialog.getOkButton().doClick();
            assertEquals(-1, dialog.getDialogResult());
            dialog.dispose();
        });
        assertEquals(0, oks.get());
    }

    /** Out of memory on Windows XP: the message label keeps the resource of the XP advice it shows. */
    @Test
    void outOfMemoryOnWindowsXpKeepsItsAdvicesResource() {
        String os = System.getProperty("os.name");
        System.setProperty("os.name", "Windows XP");
        try {
            OutOfMemoryDialog dialog = new OutOfMemoryDialog(null, true, false);
            HLabel label = (HLabel) dialog.createContentPanel().getComponent(1);
            assertEquals(RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT, label.getResource());
            dialog.dispose();
        } finally {
            System.setProperty("os.name", os);
        }
    }
}
