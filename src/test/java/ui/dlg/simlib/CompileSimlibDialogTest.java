/*
 * Replaces the engine's native entry points with a listener that records the argument of each
 * compile-simlib call. It builds the dialog's command and runs the compile task on the calling
 * thread, then checks that the same command string reached the engine exactly once.
 */
package ui.dlg.simlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/** Tools > Compile Simulation Libraries: Compile's task hands the command the dialog built to the engine's compile_simlib. */
class CompileSimlibDialogTest {

    @Test
    void compileHandsTheBuiltCommandToTheEngine() {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        HShortcutManager.init(new PAShortcutSchema());
        List<Object> compiled = new ArrayList<>();
        // Engine.listener is a static hook, so it is cleared in finally; otherwise later tests
        // would keep feeding this list.
        Engine.listener = (method, args) -> {
            // Calls are matched by suffix on the method name, and only the first argument, the
            // command text, is kept.
            if (method.endsWith("HTCXLHelpers_execCompSimLib"))
                compiled.add(args[0]);
        };
        try {
            // The option panels select a simulator from the engine's list, empty on the stand-in.
            CompileSimlibDialog dialog = new CompileSimlibDialog(null, null) {
                @Override
                protected Component createActionContent() {
                    return new JPanel();
                }
            };
            // buildCommand must run before the task, because the task sends whatever
            // dialog.command holds at that moment.
            dialog.buildCommand();
            // runTask is called directly on this thread, so the engine call has happened by the
            // time the asserts run.
            new CompileTask(new CompileActionListener(dialog)).runTask();
            assertTrue(dialog.command.startsWith("compile_simlib"));
            // Exactly one recorded call, carrying the very string the dialog built; a second call
            // or a changed command fails.
            assertEquals(List.of(dialog.command), compiled);
            dialog.dispose();
        } finally {
            Engine.listener = null;
        }
    }
}
