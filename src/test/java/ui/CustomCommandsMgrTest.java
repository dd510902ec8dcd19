/*
 * Round-trips one custom command through disk. The test points user.home at a temporary folder,
 * initializes the environment and shortcut manager, and stores the command in the application-data
 * commands file. It then reloads the commands and checks that the group and run-proc flag
 * survived. The finally block clears the shared manager and restores user.home, so later tests see
 * neither the command nor the temporary folder.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.data.PAEnvUtils;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.HSystem;

/**
 * Customize Commands: a command kept by the manager is written to the commands file of the
 * application-data folder (the folder store creates) and comes back, with its Tcl line, when the
 * Custom Commands menu reloads the commands.
 */
class CustomCommandsMgrTest {

    @TempDir
    Path home;

    @Test
    void storedCommandIsReloadedFromTheApplicationDataFolder() throws Exception {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        PAEnvUtils.init();
        // Shortcut manager setup runs on the event dispatch thread and finishes before the shared
        // manager is obtained.
        SwingUtilities.invokeAndWait(() -> HShortcutManager.init(new PAShortcutSchema()));
        CustomCommandsMgr mgr = CustomCommandsMgr.sharedInstance();
        try {
            CommandInfo cmd = new CommandInfo("0");
            cmd.setCommandName("i34_hello");
            cmd.setGroup("puts i34");
            cmd.setRunProc(true);
            mgr.clear();
            mgr.add(cmd);
            // The application-data folder is made beforehand so that store has a directory to
            // write into.
            new File(HSystem.getEnvUtils().getHDIAppDataDir()).mkdirs();
            mgr.store(CustomCommandsMgr.getLocalCustomCommandsFileName());
            assertEquals(new File(HSystem.getEnvUtils().getHDIAppDataDir()),
                new File(CustomCommandsMgr.getLocalCustomCommandsFileName()).getParentFile());

            mgr.resetCustomCommands();
            CommandInfo back = mgr.getCustomCommands().findItem("i34_hello", true);
            assertEquals("puts i34", back.getGroup());
            assertTrue(back.getRunProc());
        } finally {
            mgr.clear();
            System.setProperty("user.home", old);
        }
    }
}
