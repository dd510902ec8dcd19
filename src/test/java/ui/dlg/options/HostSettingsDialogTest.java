package ui.dlg.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ui.data.PAEnvUtils;
import ui.frmwork.Preferences;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;

/**
 * Tools > Options: a page's change, applied beside the Colors page's working copy, is stored by OK
 * in the one preferences file of the application-data folder and read from there again.
 */
class HostSettingsDialogTest {

    @TempDir
    Path home;

    @Test
    void changeIsStoredInTheApplicationDataPreferencesFile() throws Exception {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            PAEnvUtils.init();
            HLookAndFeel.initLookAndFeel(null);
            HostSettingsDialog[] dialog = new HostSettingsDialog[1];
            SwingUtilities.invokeAndWait(() -> {
                HShortcutManager.init(new PAShortcutSchema());
                dialog[0] = new HostSettingsDialog(new JFrame());
                dialog[0].showDialog();
            });
            SwingUtilities.invokeAndWait(() -> {
                WindowBehaviorPage page = (WindowBehaviorPage) dialog[0].getPageList().getPageByFullTitle("Window Behavior");
                if (!page.isInitialized()) page.lazyInitialize();
                ((AbstractButton) find(page, "Show warning dialog before closing a project")).doClick();
                page.applyPage();
                // the Colors page's apply hands on its working copy, taken when the dialog opened
                Preferences.getInstance().copyFrom(dialog[0].getThemesPage().getSettings());
                new OkActionListener(dialog[0]).actionPerformed(null);
            });
            SwingUtilities.invokeAndWait(() -> { });
            File prefs = new File(HSystem.getUserPreferencesFilePath());
            assertEquals(new File(HSystem.getEnvUtils().getHDIAppDataDir(), "preferences.xml"), prefs);
            assertTrue(prefs.getPath().startsWith(home.toString()));
            assertTrue(Files.readString(prefs.toPath()).contains("<entry key=\"CONFIRM_CLOSE_PROJECT\">false</entry>"));
            Preferences.preferencesLoaded = false;
            assertEquals(false, Preferences.getInstance().getPreference("CONFIRM_CLOSE_PROJECT", true));
        } finally {
            System.setProperty("user.home", old);
            Preferences.preferencesLoaded = false;
        }
    }

    static Component find(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) return c;
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) { Component f = find(k, text); if (f != null) return f; }
        return null;
    }
}
