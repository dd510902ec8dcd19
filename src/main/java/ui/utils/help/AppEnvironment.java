/*
 * Each constant carries the lowercase prefix that getHelpId puts before a normalized key. The same
 * title therefore gives a different topic id in each environment, such as "dialog.options" and
 * "window.options".
 */
package ui.utils.help;

/**
 * Where a help request comes from; each kind of place has its own family of help topic ids.
 */
public enum AppEnvironment {
    WINDOW("window"),
    DIALOG("dialog"),
    WIZARD("wizard"),
    ENV("env");

    private final String m_prefix;

    private AppEnvironment(String prefix) {
        m_prefix = prefix;
    }

    /**
     * The help topic id of a key in this environment: the prefix, a dot, then the key in lower
     * case with runs of spaces and punctuation turned into '_'. For example WINDOW and "Tcl
     * Console" give "window.tcl_console".
     */
    public String getHelpId(String key) {
        if (key == null) {
            return null;
        }
        // Punctuation at either end also becomes '_', so "Save As..." gives "save_as_".
        String normalized = key.trim().toLowerCase().replaceAll("[^a-z0-9]+", "_");
        return m_prefix + "." + normalized;
    }
}
