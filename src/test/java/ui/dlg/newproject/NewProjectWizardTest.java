package ui.dlg.newproject;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.dlg.addsource.SourceChooserPanel;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;

/**
 * New Project: the wizard's pages open with the input kept (a source marked "Simulation only" goes
 * to the simulation set), Add Constraints' Next goes to the part page, and Finish hands the
 * project's name and folder to the engine; a post-synthesis project finishes, importing a
 * checkpoint Top as its synthesis results.
 */
class NewProjectWizardTest {

    @TempDir
    Path dir;

    @BeforeAll
    static void application() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        // The program's application object (its constructor is private; main builds it).
        if (PlanAhead.sharedInstance() == null) {
            java.lang.reflect.Constructor<PlanAhead> c = PlanAhead.class.getDeclaredConstructor(String[].class);
            c.setAccessible(true);
            c.newInstance((Object) new String[0]);
        }
        HShortcutManager.init(new PAShortcutSchema());
    }

    @Test
    void pagesLeadToThePartPageAndFinishCreatesTheProject() throws Exception {
        List<Object[]> created = new ArrayList<>();
        String folder = dir.toFile().getCanonicalPath();
        File testbench = Files.createFile(dir.resolve("tb.v")).toFile();
        SwingUtilities.invokeAndWait(() -> {
            ModalDialog wizard = new ModalDialog(null, ModalDialog.TITLE);
            wizard.pack();
            wizard.setCurrentPage(wizard.flowPage);
            wizard.flowPage.nameField.getLocationChooser().getTextComponent().setText(folder);
            wizard.flowPage.nameField.getNameField().setText("demo_prj");
            wizard.setCurrentPage(wizard.projectNamePage);
            wizard.setCurrentPage(wizard.sourcesPage);
            // a file marked "Simulation only" is one of the task's simulation-only files
            SourceChooserPanel sources = wizard.sourcesPage.getSourcesPanel();
            sources.addFiles(new String[] {testbench.getPath()}, false);
            sources.getSourceTable().setSourceType(0, "Simulation only");
            assertEquals(Set.of(testbench), sources.getSimulationOnlyFiles());
            wizard.setCurrentPage(wizard.ioPlanningPage);
            new AddConstraintsNextAction(wizard.ioPlanningPage, "Next >").actionPerformed(null);
            assertSame(wizard.boardPage, wizard.getCurrentPage());
            wizard.setCurrentPage(wizard.flowPage);
            assertEquals("demo_prj", wizard.flowPage.getProjectName());

            Engine.listener = (call, args) -> {
                if (call.endsWith("ProjectCmds_createProject"))
                    created.add(args);
            };
            try {
                new CreateProjectTask(wizard.summaryPage).runTask();
            } finally {
                Engine.listener = null;
                wizard.dispose();
            }
        });
        assertEquals(1, created.size());
        assertArrayEquals(new Object[] {"demo_prj", folder + File.separator + "demo_prj"},
                new Object[] {created.get(0)[0], created.get(0)[1]});
    }

    @Test
    void postSynthesisProjectFinishesWithANetlistOrCheckpointTop() throws Exception {
        for (String top : new String[] {"top.edf", "top.dcp"}) {
            File file = Files.createFile(dir.resolve(top)).toFile();
            List<String> calls = new CopyOnWriteArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                ModalDialog wizard = new ModalDialog(null, ModalDialog.TITLE);
                wizard.pack();
                wizard.setCurrentPage(wizard.flowPage);
                wizard.setCurrentPage(wizard.projectNamePage);
                wizard.projectNamePage.netlistProjectButton.setSelected(true);
                wizard.setCurrentPage(wizard.projectTypePage);
                wizard.projectTypePage.getSourcesPanel().addFiles(new String[] {file.getPath()}, false);
                wizard.m_project = new Project(8301L, false); // the engine's project (the stand-in creates none)
                Engine.listener = (call, args) -> calls.add(call);
                try {
                    new CreateProjectTask(wizard.summaryPage).endTask(TaskStatus.DONE);
                } finally {
                    Engine.listener = null;
                    wizard.projectNamePage.rtlProjectButton.setSelected(true); // the stored default again
                    wizard.dispose();
                }
            });
            // a checkpoint is imported into the current synthesis run (the stand-in has none)
            assertEquals(top.endsWith(".dcp"), calls.contains("ui.project.projecti.HAPRRunMgr_getCurrSynthRun"), top);
        }
    }
}
