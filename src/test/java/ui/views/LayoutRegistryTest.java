/*
 * Checks the layout registry singleton: saved layouts are stored by name with a layout file and a
 * workspace file, while predefined names keep their template files whatever is saved or removed
 * under them. Because getInstance hands every test the same state, each test uses its own name and
 * removes what it adds.
 */
package ui.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Window layouts: the predefined ones with their template files, then the layouts the user saves. */
class LayoutRegistryTest {

    /**
     * Shared across tests and test instances, so anything left registered by one test is seen by
     * the next.
     */
    private final LayoutRegistry registry = LayoutRegistry.getInstance();

    @Test
    void savedLayoutIsListedUpdatedInPlaceAndRemoved() {
        registry.setLayout("t20a saved", "/nonexistent/t20a.layout", "/nonexistent/workspace/t20a.layout");
        // Saving again under the same name replaces the entry rather than adding a second one,
        // which the count of 1 below checks.
        registry.setLayout("t20a saved", "/nonexistent/t20a-2.layout", "/nonexistent/workspace/t20a-2.layout");
        assertTrue(registry.hasLayout("t20a saved"));
        assertEquals(1, registry.getLayoutNames().stream().filter("t20a saved"::equals).count());
        assertEquals("/nonexistent/t20a-2.layout", registry.getLayoutFile("t20a saved"));
        assertEquals("/nonexistent/workspace/t20a-2.layout", registry.getWorkspaceFile("t20a saved"));
        assertFalse(registry.isPredefined("t20a saved"));

        // After removal, hasLayout is false and the file lookup gives null.
        registry.removeLayout("t20a saved");
        assertFalse(registry.hasLayout("t20a saved"));
        assertNull(registry.getLayoutFile("t20a saved"));
    }

    @Test
    void predefinedLayoutsMapToTheirTemplatesWinOverSavedOnesAndAreNotListed() {
        assertTrue(registry.isPredefined(LayoutRegistry.DEBUG_LAYOUT));
        assertTrue(registry.getLayoutFile(LayoutRegistry.DEFAULT_IO_PLANNING_LAYOUT).endsWith("ioplanning.layout"));
        assertTrue(registry.getLayoutFile(LayoutRegistry.HARDWARE_MANAGER_LAYOUT).endsWith("hardwaremanager.layout"));

        // Saving under a predefined name leaves its template in place: the lookup still ends with
        // debug.layout, and removing the name keeps it predefined.
        registry.setLayout(LayoutRegistry.DEBUG_LAYOUT, "/nonexistent/mine.layout", "/nonexistent/workspace/mine.layout");
        assertTrue(registry.getLayoutFile(LayoutRegistry.DEBUG_LAYOUT).endsWith("debug.layout"));
        registry.removeLayout(LayoutRegistry.DEBUG_LAYOUT);
        assertTrue(registry.isPredefined(LayoutRegistry.DEBUG_LAYOUT));
        // Predefined names stay out of getLayoutNames even after a save under them.
        assertFalse(registry.getLayoutNames().contains(LayoutRegistry.DEBUG_LAYOUT));
    }
}
