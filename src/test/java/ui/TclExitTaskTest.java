/*
 * Checks that the exit task sends exactly the Tcl text exit 0 to the engine's command execution. A
 * listener records the command and then throws, so the call never completes.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;

/**
 * Exit: the program's exit task hands Tcl "exit 0" to the engine, whose exit ends the process (the
 * listener stops the call before the engine's stand-in ends this test's process).
 */
class TclExitTaskTest {

    @Test
    void exitTaskHandsExitToTheEngine() {
        List<Object> commands = new ArrayList<>();
        Engine.listener = (method, args) -> {
            if (method.endsWith("SDCCommands_executeCommand")) {
                commands.add(args[0]);
                throw new IllegalStateException("the engine ends the process here");
            }
        };
        try {
            // The exception leaves run, so the task does not swallow a failure of the exit call.
            assertThrows(IllegalStateException.class, () -> new TclExitTask(null).run());
            assertEquals(List.of("exit 0"), commands);
        } finally {
            Engine.listener = null;
        }
    }
}
