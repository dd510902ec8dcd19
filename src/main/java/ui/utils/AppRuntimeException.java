package ui.utils;

/**
 * Checked exception carrying a message.
 */
public class AppRuntimeException extends Exception {

    /**
     * Extends Exception, so callers must catch or declare it.
     */
    public AppRuntimeException(String message) {
        super(message);
    }

}
