/*
 * Covers two paths of the Sources view. First, the delete dialog removing sources must leave the
 * project's design updates resumed once its background task ends; this needs the full program
 * window, so it only runs with the Synthetica look and feel switched on. Second, the hierarchy
 * model is built on the event thread for a project with no sources.
 */
package ui.views.dragdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.dlg.addsource.SourceFileDeleteDialog;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/** Once Remove File from Project has removed the files, the design updates go on. */
class SourceTreeTableModelTest {

    @Test
    void removingSourcesResumesTheDesignUpdates() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        // Starts the whole program, so the main window and its tab exist before the event-thread
        // step below.
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        // A one-element array lets the event-thread lambda hand the project back to the test
        // thread.
        Project[] project = new Project[1];
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            // The project goes on the tab before the design tab is opened, so the opened tab
            // belongs to it.
            tab.m_project = project[0] = new Project(7101L, false);
            ViewContext2 context = new HardwareManagerView(tab.m_project, tab).openDesignTab();
            // the dialog holds the design updates back until the removal has ended
            new SourceFileDeleteDialog(context, new ArrayList()).onOK();
        });
        // Blocks until the removal's background task has finished.
        TaskDialog.getActiveDialog().waitForCompletion();
        // The empty task runs after any events the finished task queued, so the resume has
        // happened before the assertion.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(project[0].getDesignMgr().isUpdatesSuspended());
    }

    /** The Sources view's hierarchy is built for a project that holds no sources yet. */
    @Test
    void hierarchyOfAnEmptyProjectIsBuilt() throws Exception {
        // The value starts at -1, so an assignment that never happened cannot pass as zero
        // children.
        int[] children = { -1 };
        SwingUtilities.invokeAndWait(() -> children[0] = new HierarchyModel(new Project(7102L, false)).getRootNode().getChildCount());
        assertEquals(0, children[0]);
    }
}
