/*
 * One locator is created when the class loads and is shared through getInstance. The private
 * constructor keeps any other instance from being made, so every caller reads the same install
 * location.
 */
package ui.utils.docs;

/**
 * Knows where the documentation navigator is installed. Without a known location it answers null,
 * and the caller lets the engine find the navigator by its own default.
 */
public class DocNavigatorLocator {

    private static final DocNavigatorLocator instance = new DocNavigatorLocator();

    private String installLocation;

    private DocNavigatorLocator() {
    }

    public static DocNavigatorLocator getInstance() {
        return instance;
    }

    /**
     * The install directory of the documentation navigator, or null when none is known.
     */
    public String getInstallLocation() {
        return installLocation;
    }
}
