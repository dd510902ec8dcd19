/*
 * Tests how report results reach their views. Each test starts from a DesignView, a ViewContext
 * allocated without a constructor whose getters return fields the test fills. Small subclasses of
 * the main window, docking manager and results views record what they are asked to do instead of
 * acting. Design analysis results arrive through handleTclEvent, with the view's report store
 * replaced. Report IO and Report Noise tasks are ended directly with a succeeding status. The
 * Reports view test needs the full main window and records engine calls through Engine.listener.
 */
package ui.views.genericreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.MainWindow;
import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.reports.ReportDesignAnalysisApi;
import ui.data.reports.rda.RdaReport;
import ui.dlg.incremental.ExpReportTreePanel;
import ui.dlg.ioReport.IoReportDialog;
import ui.dlg.reportnoise.ReportNoiseDialog;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.views.FrameDockingManager;
import ui.views.ViewContext;
import ui.views.designanalysis.DesignAnalysisResultsView;
import ui.views.eventmaps.SsnDetailPanel;
import ui.views.eventmaps.SsnResultsView;
import ui.views.eventmaps.SsnTreeView;
import ui.views.log.PlanAheadPanel;
import ui.views.save.PlanAheadTab;

/**
 * Tools > Report results: a generated design analysis result opens in its tab, and closing the
 * last result tab hides the view; with "Open in new tab" off, a successful Report IO or Report
 * Noise run replaces the result shown before; the Reports view lists a report once it is created.
 */
class ReportResultsTest {

    /** A run that did not fail (the engine numbers the states; its stand-in gives them all 0) */
    private static final int SUCCEEDED = TaskStatus.FAILED + 1;

    @Test
    void generatedDesignAnalysisResultOpensItsTab() throws Exception {
        // The look and feel is initialized before any view is constructed in the test.
        HLookAndFeel.initLookAndFeel(null);
        DesignView tab = designView();
        tab.m_project = new Project(7401L, false);
        tab.m_design = new Design(tab.m_project, 7404L); // the design the result is of
        set(tab.floorplan, "m_design", tab.m_design);
        // This window only absorbs the updateGUI call that follows a tab change.
        tab.window = bare(Window.class);
        // getDataCPtr returns the same pointer for every index, so whichever index the view reads
        // gives it the result's name.
        HTclEvent generated = new HTclEvent(7402L) {
            @Override
            public TclEventIdentifier getType() {
                return RDITclEventType.DESIGN_ANALYSIS_RESULT_GENERATED;
            }

            @Override
            public long getDataCPtr(int index) {
                return 7403L; // the result's name
            }
        };
        // A one-slot array lets the lambda on the event thread hand the built view back to the
        // test.
        DesignAnalysisResultsView[] view = new DesignAnalysisResultsView[1];
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema()); // the result's toolbar shows shortcuts
            view[0] = new DesignAnalysisResultsView(tab);
        });
        set(view[0], "reportStore", new ReportDesignAnalysisApi(null) {
            @Override
            public RdaReport getResultInfo(Floorplan floorplan, String name) {
                return RdaReport.newBuilder().setReportName("rda_1").build(); // the engine's result
            }
        });
        // The event is handled on the event dispatch thread and checked there. The shown result's
        // name must be the one the replaced getResultInfo returned.
        SwingUtilities.invokeAndWait(() -> {
            ((HTclEventListener) view[0]).handleTclEvent(generated);
            assertEquals("rda_1", view[0].getCurrentResults().getName());
        });
    }

    @Test
    void closingTheLastResultTabHidesTheView() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        DesignView tab = designView();
        // A fresh project's active design supplies the design this view belongs to.
        tab.m_design = new Project(7411L, false).getActiveDesign();
        tab.window = bare(Window.class);
        tab.docking = bare(Docking.class);
        SwingUtilities.invokeAndWait(() -> {
            DesignAnalysisResultsView view = new DesignAnalysisResultsView(tab);
            JPanel result = new JPanel();
            // Adding and then closing the only document leaves the pane empty. The view must then
            // ask the docking manager to hide the frame keyed by its view type's name.
            view.tabbedPane.addDocument(result, "result_1", "result_1", null);
            view.tabbedPane.closeDocumentOf(result);
            assertEquals(view.getViewType().getName(), tab.docking.hidden);
        });
    }

    @Test
    void reportIoReplacesTheShownIoReport() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        DesignView tab = designView();
        // Both the IO and the generic results views show a report. Only the IO one may be closed.
        tab.ioResults = bare(ResultsView.class);
        tab.ioResults.shown = bare(ReportRendering.class);
        tab.genericResults = bare(ResultsView.class);
        tab.genericResults.shown = bare(ReportRendering.class);
        // IoReportTask is not public, so it is built by reflection from the dialog's constructor
        // argument.
        Constructor<?> ioTask = Class.forName("ui.dlg.ioReport.IoReportTask").getDeclaredConstructor(IoReportDialog.class);
        ioTask.setAccessible(true);
        Task[] task = new Task[1];
        SwingUtilities.invokeAndWait(() -> {
            IoReportDialog dialog = new IoReportDialog(tab);
            // "Open in new tab" for Report IO is turned off after the dialog exists and before the
            // task is built.
            Preferences.getInstance().setPreference("ReportIOOpenNewTab", false);
            try {
                task[0] = (Task) ioTask.newInstance(dialog);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // endTask is called directly, off the event thread, without running the task. On success
        // the task must close exactly the report the IO view showed and leave the generic view
        // untouched.
        task[0].endTask(SUCCEEDED);
        assertSame(tab.ioResults.shown, tab.ioResults.closed);
        assertNull(tab.genericResults.closed);
    }

    @Test
    void reportNoiseDropsTheReusedTabsResult() throws Exception {
        DesignView tab = designView();
        tab.ssnResults = bare(NoiseView.class);
        // The dialog is allocated bare and given only the view context, in its view field.
        ReportNoiseDialog dialog = bare(ReportNoiseDialog.class);
        set(dialog, "view", tab);
        // the task as built for a new result name with "Open in new tab" off (the stand-in supports no part for noise analysis)
        Task task = (Task) bare(Class.forName("ui.dlg.reportnoise.NoiseAnalysisTask"));
        set(task, "dialog", dialog);
        // This is the tab the task saved. Ending successfully must pass this same object to
        // clearSsnResult.
        SsnTreeView lastTab = bare(SsnDetailPanel.class);
        set(task, "savedState", lastTab);
        task.endTask(SUCCEEDED);
        assertSame(lastTab, tab.ssnResults.cleared);
    }

    @Test
    void reportsViewRebuildsItsListWhenAReportIsCreated() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // Initializes the application from Java with no arguments, bringing up the main window
        // that the list panel is built in.
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        // The Reports view is allocated bare, and reportsPanel is the only field set on it.
        PlanAheadPanel reportsView = bare(PlanAheadPanel.class);
        ExpReportTreePanel[] list = new ExpReportTreePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7601L, false);
            list[0] = new ExpReportTreePanel(tab);
        });
        set(reportsView, "reportsPanel", list[0]);
        HTclEvent created = new HTclEvent(7602L) {
            @Override
            public TclEventIdentifier getType() {
                return RDITclEventType.REPORT_CREATED;
            }
        };
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> calls.add(call);
        try {
            ((HTclEventListener) reportsView).handleTclEvent(created);
            // An empty task on the event thread runs after anything the event queued there. This
            // makes the recorded calls complete before the listener is removed.
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            Engine.listener = null;
        }
        // the panel's init asks for the project's run graph (the stand-in has none, so the list stays empty)
        assertTrue(calls.contains("ui.project.projecti.HAPRRunMgr_createExpGraph"), calls.toString());
    }

    /** A results view with a report shown */
    static class ResultsView extends GenericReportView {
        /**
         * The report getCurrentReport returns. Tests set it directly.
         */
        ReportRendering shown;
        /**
         * The last report passed to closeReportFor. It stays null if nothing was closed.
         */
        ReportRendering closed;

        /**
         * These tests only allocate this class bare, so they never run this constructor.
         */
        ResultsView() {
            super(null, null);
        }

        @Override
        public ReportRendering getCurrentReport() {
            return shown;
        }

        @Override
        public void closeReportFor(ReportRendering report) {
            closed = report;
        }
    }

    /** The noise results view */
    static class NoiseView extends SsnResultsView {
        /**
         * The last tree passed to clearSsnResult, or null if none was.
         */
        SsnTreeView cleared;

        NoiseView() {
            super(null);
        }

        @Override
        public void clearSsnResult(SsnTreeView tree) {
            cleared = tree;
        }
    }

    /** The main window, brought up to date after each tab change */
    static class Window extends MainWindow {
        Window() {
            super(null, null, null);
        }

        /**
         * A no-op, so a tab change needs no real window.
         */
        @Override
        public void updateGUI() {
        }
    }

    /** The docking manager, which hides a view's frame */
    static class Docking extends FrameDockingManager {
        /**
         * The key of the last frame that hideFrame was asked to hide.
         */
        String hidden;

        Docking() {
            super(null, null);
        }

        @Override
        public void hideFrame(String key) {
            hidden = key;
        }
    }

    /** The design's window with its floorplan and results views */
    static class DesignView extends ViewContext {
        /**
         * Each field backs one overriding getter below and stays null unless a test sets it.
         */
        Window window;
        Docking docking;
        PAFloorplan floorplan;
        ResultsView ioResults;
        ResultsView genericResults;
        NoiseView ssnResults;

        DesignView() {
            super(null, null);
        }

        @Override
        public PAFloorplan getFloorplan() {
            return floorplan;
        }

        @Override
        public java.awt.Window getTopLevelFrame() {
            // No top-level frame exists in these tests, so this returns null.
            return null;
        }

        @Override
        public MainWindow getMainWindow() {
            return window;
        }

        @Override
        public FrameDockingManager getDockingManager() {
            return docking;
        }

        @Override
        public GenericReportView getIoGenResultsView() {
            return ioResults;
        }

        @Override
        public GenericReportView getGenericReportsView() {
            return genericResults;
        }

        @Override
        public SsnResultsView getSsnResultsView() {
            return ssnResults;
        }

        /**
         * A no-op. In several tests no docking manager is set.
         */
        @Override
        public void showDesignAnalysisResults() {
        }
    }

    /**
     * Every test starts from this: a bare DesignView with a bare floorplan, so getFloorplan does
     * not return null.
     */
    private static DesignView designView() throws Exception {
        DesignView tab = bare(DesignView.class);
        tab.floorplan = bare(PAFloorplan.class);
        return tab;
    }

    private static void set(Object target, String field, Object value) throws Exception {
        // The field is looked up on the target's runtime class only, so it must be declared there
        // and not inherited. Each call in this class names a field of the exact class it passes.
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static <T> T bare(Class<T> type) throws Exception {
        // Allocates without running any constructor. The subclasses' constructors, which pass
        // nulls upward, are therefore never executed.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
