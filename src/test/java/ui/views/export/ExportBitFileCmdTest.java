package ui.views.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicFileChooserUI;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.ChooserComponents;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.files.ViewJournalFileCommand;
import ui.views.files.ViewLogFileCommand;

/**
 * Exports and tools of a project's window: Export Bitstream File hands the .bit file chosen with
 * the run to the engine's bitstream export; Open Log File and Open Journal File open the files the
 * engine names.
 */
class ExportBitFileCmdTest {

    @TempDir
    Path dir;

    static Project project = new Project(7001L, false);
    static ViewContext2 tab;

    @BeforeAll
    static void projectWindow() throws Exception {
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        Window licence = shown("PlanAhead License"); // the run begins behind the licence check
        SwingUtilities.invokeAndWait(licence::dispose);
        SwingUtilities.invokeAndWait(() -> tab = new ViewContext2(PlanAhead.sharedInstance().getActiveMainWindow(), project, project.getActiveDesign()));
    }

    @Test
    void chosenFileReachesTheEnginesExport() throws Exception {
        ExportBitFileCmd[] cmd = {new ExportBitFileCmd(tab)};
        String file = dir.toFile().getCanonicalPath() + File.separator + "top.bit";
        List<Object[]> exports = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("HTCRunCommands_exportBitFile"))
                exports.add(args);
        };
        try {
            SwingUtilities.invokeLater(() -> cmd[0].exportBitFile(project, new ExperimentRun(7004L)));
            shown("Export Bitstream File");
            SwingUtilities.invokeAndWait(() -> { // the name typed into the chooser, then Save
                ChooserComponents.fileNameField.setText(file);
                ((BasicFileChooserUI) FileChooserDialogs.fileChooser.getUI()).getApproveSelectionAction().actionPerformed(null);
            });
            for (int i = 0; i < 100 && exports.isEmpty(); i++)
                Thread.sleep(50);
        } finally {
            Engine.listener = null;
        }
        assertEquals(1, exports.size());
        assertEquals(Arrays.asList(7004L, file), Arrays.asList(exports.get(0)));
    }

    @Test
    void logAndJournalAreTheFilesTheEngineNames() throws Exception {
        List<String> asked = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.startsWith("ui.data.common.utils.get"))
                asked.add(call.substring(call.lastIndexOf('.') + 1));
        };
        try {
            SwingUtilities.invokeAndWait(() -> {
                new ViewLogFileCommand(tab).runCommand();
                new ViewJournalFileCommand(tab).runCommand();
            });
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("getLogFullName", "getJournalFullName"), asked);
    }

    private static Window shown(String title) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
                    return w;
            Thread.sleep(50);
        }
        return null;
    }
}
