/*
 * Runs the program's environment setup before each test class through a JUnit 5 before-all
 * callback.
 */
package ui;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import ui.data.PAEnvUtils;

/**
 * Sets up the program's environment before each test class, as the start does before any window
 * or preference is read (PAEnvUtils.init runs once). Registered for every test through
 * META-INF/services and junit-platform.properties.
 */
public class ProgramEnvironmentExtension implements BeforeAllCallback {

    @Override
    public void beforeAll(ExtensionContext context) {
        // Tests that call init themselves, such as PARecentFilesMgrTest, do so after this call has
        // already run.
        PAEnvUtils.init();
    }
}
