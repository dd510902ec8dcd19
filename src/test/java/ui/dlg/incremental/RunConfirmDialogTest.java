/*
 * Checks that when Generate Bitstream finds no implementation results, the implementation run is
 * launched through the run manager. The bitgen launch must not start when that launch returns,
 * only on the project event reporting that the run has finished. It also checks that after Select
 * None, picking a report row in View Report enables OK again. Runs records the run list and status
 * callback it is given instead of launching, and View is a project tab without a window; both help
 * build objects without their constructors.
 */
package ui.dlg.incremental;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.MainWindow;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExpRunMgr;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem2;
import ui.data.experiment.ExperimentItemIterator;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.data.experiment.ExperimentStatusListener;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.RunBitgenCommand;
import ui.views.save.PlanAheadTab;

/** Generate Bitstream without implementation results: it launches the implementation run, and bitgen once that run has finished. */
class RunConfirmDialogTest {

    @Test
    void bitgenStartsOnceItsRunsHaveFinished() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        // Both preferences are set false for the whole JVM before the check; nothing here restores
        // them.
        Preferences.getInstance().setPreference("CONFIRM_RERUN_IMPLEMENTATION", false);
        Preferences.getInstance().setPreference("SHOW_EDIT_LAUNCH_OPTIONS", false);
        // The flow's bitgen step is a fresh engine handle, returned each time it is asked for.
        ExperimentFlow flow = new ExperimentFlow(7404L) {
            @Override
            public ExpFlowStep getBitgenFlowStep() {
                return new ExpFlowStep(7405L);
            }
        };
        ExperimentRun impl = new ExperimentRun(7403L) { // the engine's implementation run with its strategy, not done
            @Override
            public ExperimentFlow getStrategy() {
                return flow;
            }

            @Override
            public ExperimentFlow getStrategyForRun() {
                return flow;
            }
        };
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe unsafe = (Unsafe) f.get(null);
        // Made without a constructor, so launched and callback stay null until launchRuns is
        // called.
        Runs runs = (Runs) unsafe.allocateInstance(Runs.class);
        Project project = new Project(7401L, false) {
            @Override
            public ExpRunMgr getExperimentMgr() {
                return runs;
            }

            @Override
            public ExperimentRun getImplRun() {
                return impl;
            }
        };
        // The command is created without a constructor, and only the project, main window and
        // project tab fields are filled in by hand.
        RunBitgenCommand bitgen = (RunBitgenCommand) unsafe.allocateInstance(RunBitgenCommand.class);
        bitgen.m_project = project;
        bitgen.m_mainWindow = (MainWindow) unsafe.allocateInstance(MainWindow.class);
        bitgen.projectTab = (ViewContext2) unsafe.allocateInstance(ViewContext2.class);
        // checkRunPrerequisites is private, so it is fetched and made accessible by reflection.
        Method check = RunBitgenCommand.class.getDeclaredMethod("checkRunPrerequisites");
        check.setAccessible(true);
        List<String> launches = new CopyOnWriteArrayList<>();
        Engine.listener = (call, args) -> { if (call.endsWith("HTCRunCommands_launchRuns")) launches.add(call); };
        try {
            check.invoke(bitgen);
            // The manager was asked to launch exactly the implementation run, and nothing else.
            assertEquals(List.of(impl), runs.launched);
            runs.callback.onStatusChanged(TaskStatus.DONE); // the launch returned
            // A finished launch alone must not start bitgen: no launchRuns call has been recorded
            // at this point.
            assertEquals(List.of(), launches);
            // Event id 157, carrying a list that holds the implementation run, is fired on the
            // event thread, and the test waits for it to be handled.
            SwingUtilities.invokeAndWait(() -> ExperimentManager.getInstance().fireProjectEvent(project, new FrameworkEvent(157, this, new ArrayList<>(List.of(impl)))));
            // Waits on the task dialog that is now active, so any launch it makes is recorded
            // before the count.
            TaskDialog.getActiveDialog().waitForCompletion();
        } finally {
            Engine.listener = null;
        }
        // Bitgen was launched exactly once, after the event.
        assertEquals(1, launches.size());
    }

    /** View Report: after Select None, a report picked in the tree enables OK again. */
    @Test
    void reportPickedInTheTreeEnablesOk() throws Exception {
        ExperimentRun run = new ExperimentRun(7411L) { // one step with one report
            @Override
            public ExperimentRunStepIter getStepIterator() {
                // Kept in a local because inside the anonymous classes below, this refers to those
                // classes and not to the run.
                ExperimentRun r = this;
                ExperimentRunStep step = new ExperimentRunStep(7412L, r) {
                    @Override public int getReportCount() { return 1; }
                    @Override public ExperimentItemIterator createReportIter() {
                        return new ExperimentItemIterator(7413L, r) {
                            // hasNext stays true only until the first nextReport, so the iterator
                            // yields exactly one report.
                            boolean done;
                            @Override public boolean hasNext() { return !done; }
                            @Override public ExperimentItem2 nextReport() { done = true; return new ExperimentItem2(7414L, r); }
                        };
                    }
                };
                return new ExperimentRunStepIter(7415L, r) {
                    // Same one-shot flag: a single step.
                    boolean done;
                    @Override public boolean hasNext() { return !done; }
                    @Override public ExperimentRunStep nextRunStep() { done = true; return step; }
                };
            }
        };
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        // View's constructor does not run, so its super(null, null, null) call is skipped too.
        View view = (View) ((Unsafe) f.get(null)).allocateInstance(View.class);
        ViewReportDialog dialog = new ViewReportDialog(view, run);
        // Expanding puts the report in row 1, under its step.
        dialog.reportPanel.expandAll();
        // A null event is passed; only the dialog given to the listener matters here.
        new SelectNoneListener(dialog).actionPerformed(null);
        dialog.reportPanel.m_treeTable.setRowSelectionInterval(1, 1); // the report's row
        assertTrue(dialog.m_okButton.isEnabled());
        dialog.dispose();
    }

    /** A project tab with no window of its own. */
    static class View extends ViewContext2 {
        View() {
            super(null, null, null);
        }

        /**
         * Both overrides return null, so the dialog gets neither a parent window nor a PlanAhead
         * tab from this view.
         */
        @Override
        public Window getTopLevelFrame() {
            return null;
        }

        @Override
        public PlanAheadTab getPlanAheadTab() {
            return null;
        }
    }

    /** The run manager: the engine's runs to launch are the run asked for; a launch is kept. */
    static class Runs extends ExpRunMgr {
        /**
         * The run list passed to the most recent launchRuns call; null before the first one.
         */
        ArrayList launched;
        /**
         * The status listener from the most recent launch; the test calls it itself to report the
         * launch's result.
         */
        ExperimentStatusListener callback;

        Runs() {
            super(0, null);
        }

        @Override
        public ArrayList<ExperimentRun> collectRunsToLaunch(ArrayList<ExperimentRun> runs, ExperimentFlow strategy, String directive) {
            // Returns the list it was given, unchanged, whatever the strategy and directive.
            return runs;
        }

        @Override
        public void launchRuns(ViewContext2 vc, Component comp, ArrayList runList, String caption, boolean skipPrompt, String launchOptions,
                boolean checkReady, boolean launchParent, boolean generateOnly, boolean launchRun, boolean lsf, boolean force, ExperimentStatusListener callback) {
            // Nothing is launched and the callback is never called here; both are only kept for
            // the test.
            launched = runList;
            this.callback = callback;
        }
    }
}
