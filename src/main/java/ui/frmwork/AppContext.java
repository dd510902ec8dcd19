/*
 * Static access point to the shared Preferences. Because it goes through getInstance, the first
 * call also reads the file, and the private constructor keeps the class from being instantiated.
 */
package ui.frmwork;

/**
 * Gives access to the application's preference store (the user's Preferences).
 */
public final class AppContext {

    private AppContext() {
    }

    public static Preferences getPreferenceStore() {
        return Preferences.getInstance();
    }
}
