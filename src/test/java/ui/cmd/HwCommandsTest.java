package ui.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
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
            assertTrue(LabTools.isDestroying());
            HwCommands.openHardware();
            assertEquals(List.of(false), destroyingWhenAsked);
            assertFalse(LabTools.isDestroying());
        } finally {
            Engine.listener = null;
        }
    }
}
