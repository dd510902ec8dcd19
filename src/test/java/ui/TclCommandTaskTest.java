/*
 * Drives Tcl command handling through Engine.listener, the static hook that sees every engine
 * call. One test records what is evaluated, one makes evaluation throw, and one checks the
 * sourcing state HSystem reports while commands are started. Each test that sets the hook clears
 * it in a finally block, because a leftover listener would act in every later test.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.utils.HSystem;

/** Run Tcl Script: the chosen script is handed to the engine's Tcl evaluation as a source command. */
class TclCommandTaskTest {

    @Test
    void chosenScriptIsSourced() {
        PAEnvUtils.init();
        List<Object> evaluated = new ArrayList<>();
        ArrayList<String> scripts = new ArrayList<>(List.of("/tmp/run/demo.tcl"));
        // Only the first argument of evaluation calls is kept, which is the Tcl text.
        Engine.listener = (call, args) -> {
            if (call.contains("eval_in_tcl"))
                evaluated.add(args[0]);
        };
        try {
            new TclCommandTask(CommandsProcessor.sharedInstance(), scripts, null).runTask();
        } finally {
            Engine.listener = null;
        }
        assertEquals(List.of("source {/tmp/run/demo.tcl}"), evaluated);
    }

    /** A command the engine's evaluation fails on with an exception leaves the processor idle. */
    @Test
    void failedEvaluationLeavesTheProcessorIdle() {
        CommandsProcessor processor = new CommandsProcessor();
        Engine.listener = (call, args) -> {
            if (call.contains("eval_in_tcl"))
                throw new IllegalStateException("evaluation failed");
        };
        try {
            // The thrown exception is caught and ignored; only the busy flag left afterwards is
            // checked.
            processor.execDontEchoTclCommand("help get_cells");
        } catch (IllegalStateException expected) {
        } finally {
            Engine.listener = null;
        }
        assertFalse(processor.isBusy());
    }

    /** A command run from the GUI (its dialogs show their results) is no sourced script. */
    @Test
    void onlyASourcedScriptCountsAsSourcing() {
        CommandsProcessor processor = new CommandsProcessor();
        // The commands nest: source starts while read_schematic is still open. They finish in
        // reverse order, so HSystem's static sourcing state is idle again for later tests.
        processor.startCommand("read_schematic");
        assertFalse(HSystem.isSourcingTclFile());
        processor.startCommand("source");
        assertTrue(HSystem.isSourcingTclFile());
        processor.finishCommand("source");
        processor.finishCommand("read_schematic");
    }
}
