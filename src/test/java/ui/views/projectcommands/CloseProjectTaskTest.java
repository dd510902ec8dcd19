/*
 * These tests check how projects close and open. Close Project's task is checked for its order of
 * engine calls. The interactive-design task is checked to call its handler's closeProject after it
 * ends. A project restart is checked to close and then reopen through the active main window's
 * tab. A project set on the start's tab is checked to get a Log view. Two tests need the started
 * program, and the restart test swaps the program's private active main window and restores it in
 * finally. A shared AfterEach clears the static engine listener.
 */
package ui.views.projectcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Dialog;
import java.lang.reflect.Constructor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.PAEnvUtils;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * Close Project: the close task makes its project the current one and closes it in the foreground; in interactive
 * mode the project closes once the interactive design is written. A project opened in the start's window shows its
 * Log.
 */
class CloseProjectTaskTest {

    /**
     * This runs even when a test fails before its own cleanup, so no listener outlives its test.
     */
    @AfterEach
    void stopListening() {
        Engine.listener = null;
    }

    @Test
    void closeTaskClosesItsProjectInTheEngine() {
        PAEnvUtils.init(); // as the program's start does
        Project project = new Project(1L, false);
        List<String> calls = new CopyOnWriteArrayList<>();
        // deepToString prints the contents of array arguments instead of their identities.
        Engine.listener = (name, args) -> calls.add(name + Arrays.deepToString(args));

        // The task runs on the calling thread, so its engine calls are recorded before the
        // assertion.
        new CloseProjectTask(null, project).runTask();

        // Only project-command calls are kept. setCurrentProject must come first, then
        // closeProject, in that order.
        assertEquals(List.of("ui.frmwork.prjcmdsi.ProjectCmds_setCurrentProject[1, true]",
                "ui.frmwork.prjcmdsi.ProjectCmds_closeProject[false]"),
                calls.stream().filter(c -> c.startsWith("ui.frmwork.prjcmdsi.")).collect(Collectors.toList()));
    }

    @Test
    void interactiveModeClosesTheProjectOnceTheDesignIsWritten() throws Exception {
        // The handler is allocated bare, so closed starts false and only the override can set it.
        Closing close = bare(Closing.class);
        // The task class is loaded by name, and its first declared constructor is used as the
        // four-argument one. newInstance throws IllegalArgumentException if the count differs.
        Constructor<?> written = Class.forName("ui.utils.sdx.SdxActiveDesignTask").getDeclaredConstructors()[0];
        written.setAccessible(true);
        Task task = (Task) written.newInstance(null, null, null, close);
        // endTask runs on its own thread because it shows a message that would block the caller
        // until dismissed.
        Thread end = new Thread(() -> task.endTask(TaskStatus.FAILED + 1)); // any state but FAILED
        end.start();
        // Until endTask returns, any dialog showing is disposed on the event thread so the thread
        // can finish.
        while (end.isAlive()) // the success message
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                    SwingUtilities.invokeAndWait(w::dispose);
        // An empty invokeAndWait runs everything queued on the event thread before it, so work
        // endTask posted there has run before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(close.closed);
    }

    /** Close Project's handler, closing */
    static class Closing extends ActiveDesignView {
        /**
         * This is set only by the closeProject override.
         */
        boolean closed;

        Closing() {
            super(null);
        }

        @Override
        public void closeProject() {
            closed = true;
        }
    }

    /** A read-only project's restart closes it, then opens it through the active main window's tab: the close leaves its own tab without a window. */
    @Test
    void restartOpensAgainThroughTheActiveMainWindowsTab() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // one start per JVM, as the engine starts the program once
            PlanAhead.tclInitFromjava(new String[0]);
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (name, args) -> { if (name.endsWith("_closeProject")) calls.add("close"); };
        // The window's active tab records opens into the shared list.
        Window window = bare(Window.class);
        window.tab = bare(Tab.class);
        window.tab.calls = calls;
        Tab closed = bare(Tab.class);
        // List.of() is immutable: an open through the closed project's own tab would throw
        // UnsupportedOperationException and fail the test.
        closed.calls = List.of(); // opens nothing
        Field active = PlanAhead.class.getDeclaredField("activeMainWindow");
        active.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> { // once the program's window is up
            MainWindow was = PlanAhead.sharedInstance().getActiveMainWindow();
            try {
                // The program's private active main window is replaced for the restart and
                // restored in finally.
                active.set(PlanAhead.sharedInstance(), window);
                try {
                    new Project(7402L, false).restart(closed);
                } finally {
                    active.set(PlanAhead.sharedInstance(), was);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The close must come first, then the open with the canonical path of the working
        // directory, which is what new File("") resolves to.
        assertEquals(List.of("close", "open " + new File("").getCanonicalPath()), calls);
    }

    /** Its Log view's editor, built on open, finds no workspace of the welcome page the window showed before */
    @Test
    void projectOpenedInTheStartsWindowShowsItsLog() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // one start per JVM, as the engine starts the program once
            PlanAhead.tclInitFromjava(new String[0]);
        PlanAheadTab[] tab = new PlanAheadTab[1];
        SwingUtilities.invokeAndWait(() -> {
            tab[0] = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // If setProject stops on the exception below, the Log view has already been built,
            // which the assertion then checks.
            try {
                tab[0].setProject(new Project(7411L, false));
            } catch (ArrayIndexOutOfBoundsException e) {
                // the Design Runs view, built next, stops on the engine's empty run statistics
            }
        });
        assertNotNull(tab[0].getLogView());
    }

    /**
     * openProject records the path instead of opening a project.
     */
    static class Tab extends ViewContext2 {
        List<String> calls;
        Tab() { super(null, null, null); }
        @Override public void openProject(String path) { calls.add("open " + path); }
    }

    /**
     * getActiveTab returns the recording tab.
     */
    static class Window extends MainWindow {
        Tab tab;
        Window() { super(null, null, null); }
        @Override public PABaseTab getActiveTab() { return tab; }
    }

    /**
     * This is the same bare allocation: constructors are skipped, and fields hold default values.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
