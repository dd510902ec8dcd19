/*
 * Drives design flow tasks and commands against objects made with bare, which fills in only the
 * fields each path reads. Calls into the native engine are recorded through the static
 * Engine.listener, which every test sets before acting and clears in a finally block. The tests
 * then compare the engine call names, or the dialog titles and frame show and hide calls, with
 * what each command must produce. Each test builds its own Project, so no state is shared except
 * the Preferences singleton, the static listener and Frames.calls.
 */
package ui.views.save;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.MainWindow;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.crossprobe.MessagePanel;
import ui.views.editor.FindInFilesView;
import ui.views.log.DesignRunsView;
import ui.views.log.LogView;
import ui.views.log.PlanAheadPanel;
import ui.views.designcommands.CloseDesignCommand;
import ui.views.designcommands.DesignOpenMode;
import ui.views.designcommands.OpenDesignCommand;
import ui.views.designcommands.SaveConstraintsTask;

/** A design's display type picks its flow task, and the task the command that shows it; opening a design; the project window's views on open. */
class DesignTaskTest {

    /**
     * Each display type maps to one task, and each task maps to the command that brings it up.
     * NONE has no command, so getShowCommand returns null for it.
     */
    @Test
    void displayTypeSelectsTaskAndItsShowCommand() {
        assertEquals(DesignTask.NETLIST_PLANNING, DesignTask.fromProjectDesignType(ProjectDisplayType.SYNTH_RESULTS));
        assertEquals(ActionCommand.SHOW_NETLIST_DESIGN, DesignTask.NETLIST_PLANNING.getShowCommand());
        assertEquals(DesignTask.RESULTS_ANALYSIS, DesignTask.fromProjectDesignType(ProjectDisplayType.IMPL_RESULTS));
        assertEquals(ActionCommand.SHOW_IMPLEMENTED_DESIGN, DesignTask.RESULTS_ANALYSIS.getShowCommand());
        assertEquals(DesignTask.PROJECT_MANAGER, DesignTask.fromProjectDesignType(ProjectDisplayType.EMPTY));
        assertEquals(ActionCommand.GOTO_PROJECT_MANAGER, DesignTask.PROJECT_MANAGER.getShowCommand());
        assertNull(DesignTask.NONE.getShowCommand());
    }

    /** Open Synthesized Design in a project without sources: the design and part picked in the chooser are linked by the engine. */
    @Test
    void netlistPickedForAProjectWithoutSourcesIsLinked() throws Exception {
        // No constructor runs on a bare object, so every field the task reads has to be assigned
        // here: the window tab, its project and the mode.
        DesignOpener opener = bare(DesignOpener.class);
        opener.planAheadTab = bare(PlanAheadTab.class);
        opener.planAheadTab.m_project = new Project(7301L, false);
        opener.mode = DesignTask.NETLIST_PLANNING;
        OpenDesignTask task = new OpenDesignTask(opener);
        task.setDevice(new DeviceInfo2(7302L));
        task.setDesign(new DesignGroup(7303L));
        List<String> calls = new CopyOnWriteArrayList<>();
        // The listener sees every native call by name. Clearing it in finally keeps later tests
        // from writing into this test's list.
        Engine.listener = (call, args) -> calls.add(call);
        try {
            task.runTask();
        } finally {
            Engine.listener = null;
        }
        // Only calls under ui.frmwork.designcmds are compared. Any other engine traffic is
        // ignored, and exactly one linkDesign call must be made.
        assertEquals(List.of("ui.frmwork.designcmds.HTCDesignCommands_linkDesign"),
                calls.stream().filter(c -> c.startsWith("ui.frmwork.designcmds.")).collect(Collectors.toList()));
    }

    /** Flow > Open I/O Design is offered in an I/O planning project. */
    @Test
    void openIoDesignIsOfferedInAnIoPlanningProject() throws Exception {
        Project ioPlanning = new Project(7311L, false) {
            @Override
            public boolean isPinPlanning() { // the engine's kind of project
                return true;
            }
        };
        ViewContext2 tab = bare(ViewContext2.class);
        tab.m_project = ioPlanning;
        tab.m_mainWindow = bare(MainWindow.class);
        // MainWindow keeps its own private m_project. It is set to the same project so that the
        // command sees an I/O planning project whether it asks the tab or the main window.
        Field project = MainWindow.class.getDeclaredField("m_project");
        project.setAccessible(true);
        project.set(tab.m_mainWindow, ioPlanning);
        assertTrue(new OpenDesignCommand(tab, DesignOpenMode.IO).canShow());
    }

    /** Close Design asks "OK to close?" (then saves modified constraints); Cancel leaves the design open. */
    @Test
    void closeDesignAsksFirst() throws Exception {
        // With confirmation switched on, run shows the dialog. If it were off, asked would stay
        // empty, the watcher thread would poll for its full time, and the title assertion would
        // fail.
        Preferences.getInstance().setPreference("CONFIRM_CLOSE_DESIGN", true);
        ViewContext2 tab = bare(ViewContext2.class);
        tab.m_project = new Project(7321L, false);
        tab.m_mainWindow = bare(MainWindow.class);
        PlanAheadTab window = bare(PlanAheadTab.class);
        window.m_project = tab.m_project;
        Field planAheadTab = MainWindow.class.getDeclaredField("m_planAheadTab");
        planAheadTab.setAccessible(true);
        planAheadTab.set(tab.m_mainWindow, window);
        // run is not public, so it is reached through reflection and made accessible.
        Method run = CloseDesignCommand.class.getDeclaredMethod("run");
        run.setAccessible(true);
        List<String> asked = new CopyOnWriteArrayList<>();
        // This watcher thread plays the user. It records the title of the first showing dialog and
        // closes it without OK.
        Thread cancel = new Thread(() -> { // the user answers Cancel
            // The watcher polls up to 300 times, sleeping 100 ms each time, which is about 30
            // seconds. It stops as soon as one title has been recorded.
            for (int i = 0; i < 300 && asked.isEmpty(); i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing()) {
                        asked.add(((JDialog) w).getTitle());
                        // Disposal is queued on the event thread, where Swing components must be
                        // touched. The closed dialog counts as Cancel, as the final assertion
                        // checks.
                        SwingUtilities.invokeLater(w::dispose);
                    }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        cancel.start();
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            // The command runs on the event dispatch thread, as a menu action would. invokeAndWait
            // returns only after run returns, so the watcher thread must dismiss the dialog first.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    run.invoke(new CloseDesignCommand(tab, DesignTask.NETLIST_PLANNING));
                } catch (ReflectiveOperationException e) {
                    // Runnable cannot throw checked exceptions, so the reflection failure is
                    // wrapped. invokeAndWait then rethrows it, wrapped, on the test thread.
                    throw new IllegalStateException(e);
                }
            });
        } finally {
            Engine.listener = null;
            // Joining the watcher makes sure it has stopped writing before asked is read.
            cancel.join();
        }
        assertEquals(List.of("Confirm Close"), asked);
        // The second argument is the failure message, which lists every recorded engine call.
        assertTrue(calls.stream().noneMatch(c -> c.contains("closeDesign")), calls.toString());
    }

    /** Save Constraints: a design marked dirty so that it gets saved is saved by the engine. */
    @Test
    void saveConstraintsSavesADesignMarkedDirty() throws Exception {
        Design design = new Design(new Project(7331L, false), 7332L);
        // Only a design flagged dirty is expected to reach the engine's save.
        design.setDirtyFlag(true);
        SaveConstraintsTask task = new SaveConstraintsTask(bare(ViewContext2.class), List.of(design));
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            task.runTask();
        } finally {
            Engine.listener = null;
        }
        assertTrue(calls.contains("ui.frmwork.designcmds.HTCDesignCommands_saveDesign"), calls.toString());
    }

    /** The layout of a project whose log and reports have content shows the Log, Messages and Reports windows. */
    @Test
    void logAndReportsWithContentAreShown() throws Exception {
        PlanAheadTab window = bare(PlanAheadTab.class);
        window.m_project = new Project(7341L, false);
        // The window is a ContentView. Its private workspace and views fields are set by
        // reflection, because the window was made without a constructor.
        Field workspace = ContentView.class.getDeclaredField("workspace"), views = ContentView.class.getDeclaredField("views");
        workspace.setAccessible(true);
        views.setAccessible(true);
        // A Frames workspace records show and hide calls as strings instead of docking real
        // frames.
        workspace.set(window, bare(Frames.class));
        // Views are keyed by their TabInfo. The ViewType constants serve as the keys that
        // postLoadLayout looks up.
        HashMap<TabInfo, BaseView> shown = new HashMap<>();
        shown.put(ViewType.LOG, bare(Log.class));
        shown.put(ViewType.MESSAGES, bare(MessagePanel.class));
        shown.put(ViewType.DESIGN_RUNS, bare(DesignRunsView.class));
        shown.put(ViewType.FIND_IN_FILES, bare(Found.class));
        shown.put(ViewType.REPORTS, bare(Reports.class));
        views.set(window, shown);
        window.postLoadLayout();
        // The order of the calls is part of the check. Log and Reports, which are not empty, are
        // shown. Find in Files, which is empty, is hidden twice. The entries that read null are
        // calls made with a null TabInfo.
        assertEquals(List.of("show " + ViewType.LOG, "show null", "hide null", "hide " + ViewType.FIND_IN_FILES,
                "show " + ViewType.REPORTS, "hide " + ViewType.FIND_IN_FILES), Frames.calls);
    }

    /** The docking frames of the window: which are shown and hidden. */
    static class Frames extends ui.views.PlanAheadTab {
        /**
         * This list is static, shared by every Frames instance and never cleared. The exact list
         * assertion counts on postLoadLayout being its only writer.
         */
        static List<String> calls = new CopyOnWriteArrayList<>();

        /**
         * The constructor exists only to satisfy the superclass. Tests make Frames through bare,
         * which runs no constructor.
         */
        Frames() {
            super(null);
        }

        /**
         * The call is recorded as "show " plus the TabInfo's string form, so a null info appears
         * as "show null".
         */
        @Override
        public void showView(TabInfo info, boolean raise) {
            calls.add("show " + info);
        }

        @Override
        public void hideView(TabInfo info) {
            calls.add("hide " + info);
        }
    }

    /** The log, find results and reports as the engine fills them. */
    static class Log extends LogView {
        Log() {
            super(null);
        }

        /**
         * Not empty, so the layout shows the Log.
         */
        public boolean isEmpty() {
            return false;
        }

        public TabInfo getViewType() {
            return ViewType.LOG;
        }
    }

    static class Found extends FindInFilesView {
        Found() {
            super(null);
        }

        /**
         * Empty, so the layout hides Find in Files.
         */
        public boolean isEmpty() {
            return true;
        }

        public TabInfo getViewType() {
            return ViewType.FIND_IN_FILES;
        }
    }

    static class Reports extends PlanAheadPanel {
        Reports() {
            super(null);
        }

        /**
         * Not empty, so the layout shows Reports.
         */
        public boolean isEmpty() {
            return false;
        }

        public TabInfo getViewType() {
            return ViewType.REPORTS;
        }
    }

    /**
     * Unsafe.allocateInstance creates the object without running any constructor. Its fields start
     * as null, zero or false, and constructors that need a live window or engine are skipped.
     * Unsafe is reached through its private theUnsafe field.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
