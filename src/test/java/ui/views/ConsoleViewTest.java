package ui.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.PlanAhead;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;

/**
 * Tcl Console: a command typed into the main window's console and entered goes to the engine. The
 * processor the console shares with the windows' commands is the one the program's start makes.
 */
class ConsoleViewTest {

    @Test
    void typedCommandReachesTheEngine() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // the window closes with the test's JVM
            PlanAhead.tclInitFromjava(new String[0]);
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (method, args) -> {
            if (Arrays.asList(args).contains("puts hello"))
                calls.add(method);
        };
        try {
            SwingUtilities.invokeAndWait(() -> {
                JTextField field = PlanAhead.sharedInstance().getActiveMainWindow().getConsoleView().getCommandInputModel();
                field.setText("puts hello");
                field.postActionEvent(); // Enter
            });
            for (int i = 0; i < 100 && calls.isEmpty(); i++)
                Thread.sleep(100);
        } finally {
            Engine.listener = null;
        }
        assertTrue(calls.stream().anyMatch(c -> c.contains("executeCommand") || c.contains("eval_in_tcl")), calls.toString());
    }

    /** "!!" entered before any command of the session goes to Tcl as "history redo", which reports that there is no event */
    @Test
    void repeatLastWithNoHistoryAsksTcl() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null)
            PlanAhead.tclInitFromjava(new String[0]);
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (method, args) -> {
            if (method.contains("eval_in_tcl"))
                calls.add(Arrays.toString(args));
        };
        try {
            SwingUtilities.invokeAndWait(() -> {
                CommandsProcessor.sharedInstance().getCommandsHistory().clear(); // a fresh session
                JTextField field = PlanAhead.sharedInstance().getActiveMainWindow().getConsoleView().getCommandInputModel();
                field.setText("!!");
                field.postActionEvent(); // Enter
            });
            for (int i = 0; i < 100 && calls.isEmpty(); i++)
                Thread.sleep(100);
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("[history redo]"), calls);
    }

    /** A command group (as Set Direction or Delete open one) begins in its design's project (the design is empty) */
    @Test
    void startMakesTheProgramsCommandsProcessor() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // one start per JVM, as the engine starts the program once
            PlanAhead.tclInitFromjava(new String[0]);
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (method, args) -> calls.add(method + Arrays.toString(args));
        try {
            Project project = new Project(7011L, false);
            ((PACommandsProcessor) CommandsProcessor.sharedInstance()).startCommandGroup(project, new Design(project, 7012L));
            CommandsProcessor.sharedInstance().finishCommandGroup();
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("ui.frmwork.prjcmdsi.ProjectCmds_setCurrentProject[7011, true]", "ui.frmwork.commandi.startGroup[]",
                "ui.frmwork.commandi.endGroup[]"), calls.stream().filter(c -> c.contains("Current") || c.contains("Group")).collect(Collectors.toList()));
    }
}
