/*
 * Seeds the recent-files preference with two real temporary files, reads it back through a new
 * manager, clears it, and checks the result both in the stored list and in a fresh manager. The
 * user's own list is saved first and put back in the finally block.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ui.data.PAEnvUtils;
import ui.frmwork.Preferences;

/** File > Open Recent File lists the recent-files store, newest first; Clear List empties the store. */
class PARecentFilesMgrTest {

    @Test
    void storedFilesAreListedAndClearEmptiesTheStore() throws Exception {
        PAEnvUtils.init();
        Preferences prefs = Preferences.getInstance();
        // This is the raw value of the key, or null when it is unset, so the finally block can
        // choose between restoring and removing.
        String saved = prefs.getPreference("RECENT_FILES", null);
        File a = File.createTempFile("recent", ".v"), b = File.createTempFile("recent", ".xdc");
        try {
            prefs.setStringList("RECENT_FILES", List.of(a.getPath(), b.getPath()));
            PARecentFilesMgr files = new PARecentFilesMgr();
            assertEquals(List.of(a.getPath(), b.getPath()), new ArrayList<>(files.getRecentFiles()));
            files.clearRecentFiles();
            // The list is read straight from the preferences rather than from the manager, so the
            // clear must have reached the store.
            assertTrue(prefs.getStringList("RECENT_FILES", null).isEmpty());
            // A second manager built after the clear must see the empty list as well.
            assertTrue(new PARecentFilesMgr().getRecentFiles().isEmpty());
        } finally {
            if (saved != null)
                prefs.setPreference("RECENT_FILES", saved);
            else
                prefs.removePreference("RECENT_FILES");
            // store() persists the restored value, so the test leaves the saved preferences as it
            // found them.
            prefs.store();
            a.delete();
            b.delete();
        }
    }
}
