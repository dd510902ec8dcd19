package ui.views;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.utils.HSystem;

/** Tcl Console: a command typed into the main window's console and entered goes to the engine. */
class ConsoleViewTest {

    @Test
    void typedCommandReachesTheEngine() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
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
}
