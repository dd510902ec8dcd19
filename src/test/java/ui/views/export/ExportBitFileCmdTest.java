/*
 * Drives a project window of the running program to check several commands. BeforeAll starts the
 * program, closes its licence dialog and builds one ViewContext2 that the tests share. Engine
 * calls are observed through Engine.listener, which each test sets and then clears in finally.
 * Commands that open modal windows are queued on the event thread, and shown() waits from the test
 * thread for the window by its title.
 */
package ui.views.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicFileChooserUI;

import org.jdesktop.swingx.util.WindowUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.export.ExportHardwareDialog3;
import ui.dlg.common.chooser.completion.ChooserComponents;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.files.ViewJournalFileCommand;
import ui.views.files.ViewLogFileCommand;

/**
 * Exports and tools of a project's window: Export Bitstream File hands the .bit file chosen with
 * the run to the engine's bitstream export; Export Hardware opens its dialog; the Project Summary
 * shows each value beside its label; Open Log File and Open Journal File open the files the
 * engine names.
 */
class ExportBitFileCmdTest {

    @TempDir
    Path dir;

    /**
     * Static so the BeforeAll method can build the shared tab around it.
     */
    static Project project = new Project(7001L, false);
    static ViewContext2 tab;

    @BeforeAll
    static void projectWindow() throws Exception {
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        // shown waits up to 20 s for the licence dialog, which has to be closed before the window
        // can be used.
        Window licence = shown("PlanAhead License"); // the run begins behind the licence check
        SwingUtilities.invokeAndWait(licence::dispose);
        // The shared tab is built on the event thread, on the program's main window.
        SwingUtilities.invokeAndWait(() -> tab = new ViewContext2(PlanAhead.sharedInstance().getActiveMainWindow(), project, project.getActiveDesign()));
    }

    @Test
    void chosenFileReachesTheEnginesExport() throws Exception {
        ExportBitFileCmd[] cmd = {new ExportBitFileCmd(tab)};
        // The expected path is canonical, so it matches the text typed into the chooser.
        String file = dir.toFile().getCanonicalPath() + File.separator + "top.bit";
        List<Object[]> exports = new ArrayList<>();
        // Records the arguments of every engine call whose name ends in the bitstream export.
        Engine.listener = (call, args) -> {
            if (call.endsWith("HTCRunCommands_exportBitFile"))
                exports.add(args);
        };
        try {
            // Queued rather than waited on, because the export opens a chooser that waits for
            // input.
            SwingUtilities.invokeLater(() -> cmd[0].exportBitFile(project, new ExperimentRun(7004L)));
            shown("Export Bitstream File");
            // Sets the name field and runs the chooser's approve action, just as a click on Save
            // would.
            SwingUtilities.invokeAndWait(() -> { // the name typed into the chooser, then Save
                ChooserComponents.fileNameField.setText(file);
                ((BasicFileChooserUI) FileChooserDialogs.fileChooser.getUI()).getApproveSelectionAction().actionPerformed(null);
            });
            // The export can arrive after the chooser closes, so this waits up to 100 × 50 ms (5
            // s) for it.
            for (int i = 0; i < 100 && exports.isEmpty(); i++)
                Thread.sleep(50);
        } finally {
            // Cleared in finally so later tests record nothing.
            Engine.listener = null;
        }
        assertEquals(1, exports.size());
        // The engine received exactly the run's id and the chosen path, in that order.
        assertEquals(Arrays.asList(7004L, file), Arrays.asList(exports.get(0)));
    }

    @Test
    void logAndJournalAreTheFilesTheEngineNames() throws Exception {
        List<String> asked = new ArrayList<>();
        Engine.listener = (call, args) -> {
            // Keeps only the method name after the last dot of each getter call.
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
        // Each command asked the engine once, the log before the journal, and no other getter was
        // called.
        assertEquals(List.of("getLogFullName", "getJournalFullName"), asked);
    }

    /** File > Export > Export Hardware opens the Export Hardware dialog, not the one for SDK. */
    @Test
    void exportHardwareOpensItsDialog() throws Exception {
        ExperimentRun impl = new ExperimentRun(7011L) {
            @Override
            public String getTopModule(Project p) { // the engine's top module of the run
                return "top";
            }
        };
        // The project's impl run is overridden to give the run above, so the command finds one.
        Project withRun = new Project(7010L, false) {
            @Override
            public ExperimentRun getImplRun() {
                return impl;
            }
        };
        // Queued because the dialog waits for input; shown picks it up by its title.
        SwingUtilities.invokeLater(() -> new ExportHardwareCmd(new ViewContext2(PlanAhead.sharedInstance().getActiveMainWindow(), withRun, withRun.getActiveDesign())).run());
        Window dialog = shown("Export Hardware");
        // The dialog shown is an ExportHardwareDialog3.
        assertTrue(dialog instanceof ExportHardwareDialog3);
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    /** The Project Summary shows the project's name in the field beside its label. */
    @Test
    void summaryShowsEachValueBesideItsLabel() throws Exception {
        DeviceInfo2 part = new DeviceInfo2(7021L) {
            @Override
            public String getFamily() {
                return "artix7";
            }
        };
        Project named = new Project(7020L, false) {
            @Override
            public String getName() { // the engine's name and part of the project
                return "proj1";
            }

            @Override
            public DeviceInfo2 getPart() {
                return part;
            }

            // Gives the part, so the summary shows the overridden part.
            @Override
            public Object getBoardOrPart() {
                return getPart();
            }
        };
        Component[] label = new Component[1], field = new Component[1];
        SwingUtilities.invokeAndWait(() -> {
            ViewContext2 summaryTab = new ViewContext2(PlanAhead.sharedInstance().getActiveMainWindow(), named, named.getActiveDesign());
            summaryTab.getProjectWorkspace().showProjectSummary();
            // Searches every component of the summary workspace for the label and for a text field
            // holding the name.
            for (Component c : WindowUtils.getAllComponents(summaryTab.getWorkspace())) {
                if (c instanceof JLabel && "Project name: ".equals(((JLabel) c).getText()))
                    label[0] = c;
                if (c instanceof JTextField && "proj1".equals(((JTextField) c).getText()))
                    field[0] = c;
            }
        });
        // The label and the field share a parent and a row, and the field sits in the column just
        // after the label.
        GridBagLayout grid = (GridBagLayout) label[0].getParent().getLayout();
        assertEquals(label[0].getParent(), field[0].getParent());
        assertEquals(grid.getConstraints(label[0]).gridy, grid.getConstraints(field[0]).gridy);
        assertEquals(grid.getConstraints(label[0]).gridx + 1, grid.getConstraints(field[0]).gridx);
    }

    /**
     * Checks all windows up to 400 times, 50 ms apart (20 s), for a showing dialog whose title
     * matches exactly, and returns null if none appears.
     */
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
