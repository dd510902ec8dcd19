/*
 * Checks two hardware commands through engine calls. The first closes and reopens the hardware
 * session and records LabTools.isDestroying at the moment the engine's open call arrives. The
 * second writes an SVF file and records the Tcl text that is evaluated.
 */
package ui.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;

/**
 * Open Hardware Manager's task: a hardware session closed before (objects being torn down) is opened
 * again, the engine asked to open it once the closing flag is down.
 */
class HwCommandsTest {

    @Test
    void openingAfterACloseAsksTheEngineWithTheClosingFlagDown() {
        List<Boolean> destroyingWhenAsked = new ArrayList<>();
        Engine.listener = (method, args) -> {
            if (method.endsWith("LTTTCommands_openHardware"))
                destroyingWhenAsked.add(LabTools.isDestroying());
        };
        try {
            HwCommands.closeHardware();
            // closeHardware leaves the flag raised until an open lowers it.
            assertTrue(LabTools.isDestroying());
            HwCommands.openHardware();
            // Exactly one open call is expected, made after the flag was cleared; a flag still
            // raised would show here as true.
            assertEquals(List.of(false), destroyingWhenAsked);
            assertFalse(LabTools.isDestroying());
        } finally {
            Engine.listener = null;
        }
    }

    /** Export SVF: a file whose folder name has a space reaches write_hw_svf as one Tcl word */
    @Test
    void svfFileWithASpaceIsOneWord() {
        List<Object> evaluated = new ArrayList<>();
        Engine.listener = (method, args) -> {
            if (method.contains("eval_in_tcl"))
                evaluated.add(args[0]);
        };
        try {
            HwCommands.writeHwSvf(new HwTarget(7641L), "/tmp/my designs/chain.svf");
        } finally {
            Engine.listener = null;
        }
        // The braces make the path one Tcl word; without them the space would split it into two
        // arguments.
        assertEquals(List.of("write_hw_svf -force {/tmp/my designs/chain.svf}"), evaluated);
    }
}
