/*
 * Static access point to the shared Preferences through getInstance, which also rereads the file
 * whenever preferencesLoaded is false; the class is never instantiated.
 */
package ui.frmwork;

/**
 * Gives access to the user's preferences (the Preferences store) under the name the constraint
 * tables use.
 */
public final class HPreferences {

    private HPreferences() {
    }

    public static Preferences getPreferences() {
        return Preferences.getInstance();
    }
}
