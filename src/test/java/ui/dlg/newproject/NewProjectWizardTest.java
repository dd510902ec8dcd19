/*
 * Builds the New Project wizard (ModalDialog) on a started application and drives its pages
 * directly with setCurrentPage. CreateProjectTask steps run on the event thread while
 * Engine.listener records the native calls. The first test checks the page flow, the
 * simulation-only set, and the name and folder passed to createProject. The second runs endTask
 * for a netlist top and a checkpoint top, and treats a getCurrSynthRun call as the sign of a
 * checkpoint import. The third checks the library shown for a new source, and that importSource
 * pushes only the newly imported file's handle.
 */
package ui.dlg.newproject;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.dlg.addsource.SourceChooserPanel;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;

/**
 * New Project: the wizard's pages open with the input kept (a source marked "Simulation only" goes
 * to the simulation set), Add Constraints' Next goes to the part page, and Finish hands the
 * project's name and folder to the engine; a post-synthesis project finishes, importing a
 * checkpoint Top as its synthesis results. Sources get the project's default library, and only
 * the files a library is given with get it.
 */
class NewProjectWizardTest {

    /**
     * A folder for each test; Files.createFile fails if the name already exists, so each file name
     * is used only once per test.
     */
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
        // A plain ArrayList is enough because the listener fires during runTask, inside the same
        // invokeAndWait.
        List<Object[]> created = new ArrayList<>();
        String folder = dir.toFile().getCanonicalPath();
        File testbench = Files.createFile(dir.resolve("tb.v")).toFile();
        SwingUtilities.invokeAndWait(() -> {
            ModalDialog wizard = new ModalDialog(null, ModalDialog.TITLE);
            wizard.pack();
            // Pages are chosen with setCurrentPage rather than Next, so the Add Constraints Next
            // action is the only navigation actually exercised.
            wizard.setCurrentPage(wizard.flowPage);
            wizard.flowPage.nameField.getLocationChooser().getTextComponent().setText(folder);
            wizard.flowPage.nameField.getNameField().setText("demo_prj");
            wizard.setCurrentPage(wizard.projectNamePage);
            wizard.setCurrentPage(wizard.sourcesPage);
            // a file marked "Simulation only" is one of the task's simulation-only files
            SourceChooserPanel sources = wizard.sourcesPage.getSourcesPanel();
            sources.addFiles(new String[] {testbench.getPath()}, false);
            // Row 0 is the file just added.
            sources.getSourceTable().setSourceType(0, "Simulation only");
            assertEquals(Set.of(testbench), sources.getSimulationOnlyFiles());
            wizard.setCurrentPage(wizard.ioPlanningPage);
            new AddConstraintsNextAction(wizard.ioPlanningPage, "Next >").actionPerformed(null);
            assertSame(wizard.boardPage, wizard.getCurrentPage());
            // Going back to the first page must keep the name typed earlier.
            wizard.setCurrentPage(wizard.flowPage);
            assertEquals("demo_prj", wizard.flowPage.getProjectName());

            Engine.listener = (call, args) -> {
                if (call.endsWith("ProjectCmds_createProject"))
                    created.add(args);
            };
            try {
                // Runs inside invokeAndWait, so every engine call is made before the assertions
                // below run.
                new CreateProjectTask(wizard.summaryPage).runTask();
            } finally {
                Engine.listener = null;
                wizard.dispose();
            }
        });
        assertEquals(1, created.size());
        // The project folder is the chosen location joined with the name, for example
        // <temp>/demo_prj.
        assertArrayEquals(new Object[] {"demo_prj", folder + File.separator + "demo_prj"},
                new Object[] {created.get(0)[0], created.get(0)[1]});
    }

    @Test
    void postSynthesisProjectFinishesWithANetlistOrCheckpointTop() throws Exception {
        // The same steps run for an EDIF netlist and for a checkpoint; only the checkpoint should
        // touch the synthesis run.
        for (String top : new String[] {"top.edf", "top.dcp"}) {
            File file = Files.createFile(dir.resolve(top)).toFile();
            List<String> calls = new CopyOnWriteArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                ModalDialog wizard = new ModalDialog(null, ModalDialog.TITLE);
                wizard.pack();
                wizard.setCurrentPage(wizard.flowPage);
                wizard.setCurrentPage(wizard.projectNamePage);
                // The choice is kept across wizards, so the finally block sets RTL back.
                wizard.projectNamePage.netlistProjectButton.setSelected(true);
                wizard.setCurrentPage(wizard.projectTypePage);
                wizard.projectTypePage.getSourcesPanel().addFiles(new String[] {file.getPath()}, false);
                wizard.m_project = new Project(8301L, false); // the engine's project (the stand-in creates none)
                Engine.listener = (call, args) -> calls.add(call);
                try {
                    // Only the end step runs, working from the project set by hand above.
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

    @Test
    void addedSourcesGetTheLibraryAndExistingOnesKeepTheirs() throws Exception {
        File vhd = Files.createFile(dir.resolve("top.vhd")).toFile();
        // A fixed default library, which new sources are expected to show.
        Project project = new Project(8401L, false) {
            @Override
            public String getDefaultLibrary() {
                return "xil_defaultlib";
            }
        };
        String[] shown = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            ModalDialog wizard = new ModalDialog(null, ModalDialog.TITLE);
            wizard.pack();
            wizard.setCurrentPage(wizard.flowPage);
            wizard.setCurrentPage(wizard.sourcesPage);
            SourceChooserPanel sources = wizard.sourcesPage.getSourcesPanel();
            sources.setProject(project);
            sources.addFiles(new String[] {vhd.getPath()}, false);
            shown[0] = sources.getSourceTable().getNameAt(0); // Change Source Properties' Library
            wizard.dispose();
        });
        assertEquals("xil_defaultlib", shown[0]);

        // imported with library mylib into a set that holds old.vhd: only top.vhd gets it
        List<SourceFile> set = new ArrayList<>(List.of(source(8402L, dir.resolve("old.vhd").toFile())));
        DesignGroup group = new DesignGroup(8403L) {
            @Override
            public DesignIterator fileIterator() {
                // Iterates over a copy, so a file added to set while iterating cannot disturb an
                // iterator already handed out.
                Iterator<SourceFile> it = new ArrayList<>(set).iterator();
                return new DesignIterator(8404L, null) {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public SourceFile nextSrcFile() {
                        return it.next();
                    }
                };
            }
        };
        List<Object> given = new ArrayList<>();
        // The importSources call adds top.vhd to the set; each push_back records the handle it
        // receives, which is args[1].
        Engine.listener = (call, args) -> {
            if (call.endsWith("HTCDesignCommands_importSources"))
                set.add(source(8405L, vhd));
            if (call.endsWith("SrcFileVector_push_back"))
                given.add(args[1]);
        };
        try {
            DesignCommands.importSource(project, group, List.of(vhd), "mylib", false, false);
        } finally {
            Engine.listener = null;
        }
        // Only handle 8405, top.vhd, is pushed; old.vhd's 8402 must not be.
        assertEquals(List.of(8405L), given);
    }

    /**
     * Wraps a handle in a SourceFile that reports the given file.
     */
    private static SourceFile source(long handle, File file) {
        return new SourceFile(handle) {
            @Override
            public File getFile() {
                return file;
            }
        };
    }
}
