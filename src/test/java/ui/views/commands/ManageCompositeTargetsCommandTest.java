/*
 * Runs the Generate, Reset and Regenerate forms of the composite targets command against the
 * running program. The view context is made without a constructor and filled with a project and
 * the main window, plus, in the second test, a design whose selection is set by reflection. Each
 * command is started with invokeLater, so the test thread stays free to wait for its dialog
 * through showing, which polls the open windows by title. The first test captures the job count
 * the engine receives after OK; the second only checks that each expected dialog appears, then
 * closes it.
 */
package ui.views.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.SelectionSync;
import ui.data.design.Design;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.dlg.incremental.CheckpointOption;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;

/**
 * Generate Output Products: the command opens the program's Generate Output Products dialog for
 * the file; nothing is generated until its OK, whose task hands the chosen number of jobs to the
 * engine.
 */
class ManageCompositeTargetsCommandTest {

    @Test
    void generateAsksTheOptionsAndHandsTheJobCountToTheEngine() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // the window closes with the test's JVM
            PlanAhead.tclInitFromjava(new String[0]);
        // Made without a constructor; only the fields set next are filled, and the rest stay null.
        ViewContext2 tab = bare(ViewContext2.class);
        tab.m_project = new Project(7301L, false);
        tab.m_mainWindow = PlanAhead.sharedInstance().getActiveMainWindow();
        List<Object> jobs = new ArrayList<>();
        // Keeps the second argument of each generateSubDesignTargets call, which carries the job
        // count.
        Engine.listener = (call, args) -> {
            if (call.endsWith("HTCDesignCommands_generateSubDesignTargets"))
                jobs.add(args[1]);
        };
        try {
            // The overrides fix the file's type and its composite design, so the command sees a
            // DSP design source.
            SourceFile dsp = new SourceFile(7302L) { // a DSP design source, as the engine knows it
                @Override
                public SrcFileType getFileType() {
                    return SrcFileType.getDspDesignSources();
                }

                @Override
                public Design getCompositeFile() {
                    return new Design(7303L);
                }
            };
            // invokeLater, not invokeAndWait: if the dialog is modal, showing it blocks the
            // event-thread call until it closes, and this thread must stay free to press OK.
            SwingUtilities.invokeLater(() -> new ManageCompositeTargetsCommand(tab, dsp, true).run());
            SimpleOutputProductDialog dialog = (SimpleOutputProductDialog) showing("Generate Output Products", null);
            // Nothing reaches the engine while the dialog is open.
            assertEquals(List.of(), jobs);
            // The job count is chosen and OK pressed on the event thread as well.
            SwingUtilities.invokeLater(() -> {
                // One job is picked in the dialog's checkpoint option, so the engine must then
                // receive 1.
                find(dialog, CheckpointOption.class).selectNumJobs(1);
                dialog.onOK();
            });
            // the task's summary at its end
            Window summary = showing("Generate Output Products", dialog);
            // The summary has the same title as the options dialog, which is why showing was given
            // that dialog to skip; disposing the summary lets the command end.
            SwingUtilities.invokeAndWait(summary::dispose);
        } finally {
            Engine.listener = null;
        }
        // Exactly one generate call, carrying a job count of 1.
        assertEquals(List.of(1), jobs);
    }

    @Test
    void resetAsksInItsDialogAndAMixedGenerateOnlyTellsWhy() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // one start per JVM, as the engine starts the program once
            PlanAhead.tclInitFromjava(new String[0]);
        ViewContext2 tab = bare(ViewContext2.class);
        tab.m_project = new Project(7311L, false);
        tab.m_mainWindow = PlanAhead.sharedInstance().getActiveMainWindow();
        // The design is made without a constructor and its private selection field is set by
        // reflection, so the command reads the test's selection.
        tab.m_design = bare(ui.project.Design.class);
        SelectionSync selection = new SelectionSync();
        Field f = ui.project.Design.class.getDeclaredField("selection");
        f.setAccessible(true);
        f.set(tab.m_design, selection);
        // With only a block design selected, the reset form opens the Reset Output Products
        // dialog.
        selection.add(file(7312L, SrcFileType.getBlockDesigns()), null);
        SwingUtilities.invokeLater(() -> new ManageCompositeTargetsCommand(tab, false).run());
        // Waits for the Reset dialog, then closes it on the event thread.
        SwingUtilities.invokeAndWait(showing("Reset Output Products", null)::dispose);
        // Adding an IP file makes the selection mixed, so the generate form only opens a dialog
        // that says why, titled Regenerate Output products.
        selection.add(file(7313L, SrcFileType.getIp()), null);
        SwingUtilities.invokeLater(() -> new ManageCompositeTargetsCommand(tab, true).run());
        SwingUtilities.invokeAndWait(showing("Regenerate Output products", null)::dispose);
    }

    /** A composite source file of that type, as the engine knows it */
    private static SourceFile file(long handle, SrcFileType type) {
        // Each file's composite design gets the file's handle + 100; for example, 7312 gives 7412.
        return new SourceFile(handle) {
            @Override
            public SrcFileType getFileType() {
                return type;
            }

            @Override
            public Design getCompositeFile() {
                return new Design(handle + 100);
            }
        };
    }

    /** The showing dialog of that title (other than the one given), once it shows */
    private static Window showing(String title, Window other) throws InterruptedException {
        // Polls every 100 ms up to 200 times, about 20 s, then fails with the missing title.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w.isShowing() && w != other && w instanceof Dialog && title.equals(((Dialog) w).getTitle()))
                    return w;
        }
        throw new AssertionError(title + " never showed");
    }

    /**
     * Same constructor-skipping allocation as in the block-design test: every field starts as
     * null, zero or false.
     */
    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }

    /** The dialog's first component of the given type, as a user finds its field */
    private static <T> T find(Component c, Class<T> type) {
        // Depth-first in component order: the component itself, then each child's subtree; the
        // first match wins and null means none.
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
