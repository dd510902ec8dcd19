/*
 * With user.home redirected to a temp folder, stores preferences without one congestion colour key
 * and then sets that colour in memory only. Reloading the congestion colours from the file must
 * drop the unsaved value.
 */
package ui.frmwork;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reset in the congestion options drops an unsaved congestion colour that the preferences file does not hold. */
class PreferencesTest {

    @TempDir
    Path home;

    @Test
    void reloadingCongestionColorsDropsUnsavedEdit() {
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString()); // the preferences file lies under it
        Preferences prefs = Preferences.getInstance();
        String key = RenderElement.CONGESTION_LEVEL_3.getKey();
        try {
            // The key is removed before storing, so the file is sure not to hold it.
            prefs.removePreference(key);
            // store returns true when the write succeeded; the reload below depends on that file.
            assertTrue(prefs.store());
            // This edit exists only in memory.
            prefs.setColor(RenderElement.CONGESTION_LEVEL_3, Color.MAGENTA);
            prefs.loadCongestionColors();
            // Passing null as the fallback means a non-null result could only be the unsaved edit.
            assertNull(prefs.getPreference(key, null));
        } finally {
            // The key is removed again so the shared singleton does not carry the magenta colour
            // into other tests.
            prefs.removePreference(key);
            System.setProperty("user.home", old);
        }
    }
}
