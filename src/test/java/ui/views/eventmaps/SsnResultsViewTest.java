/*
 * Checks that closing SsnResultsView returns while a background task runs. The view, its tabbed
 * pane and the detail panel are all created without constructors. The fields viewClosed reads are
 * then set by reflection: a pane with one tab, and a base tab that reports a running task.
 */
package ui.views.eventmaps;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.utils.swing.tabs.TabbedFrameBase;
import ui.views.BaseTab;
import ui.views.BaseView;

/** Closing the noise results view. */
class SsnResultsViewTest {

    /** While a background task runs no result is cleared, and closing the view still returns. */
    @Test
    void closingTheViewDuringABackgroundTaskReturns() throws Exception {
        // These objects are created without running constructors, so only the fields set below
        // have values.
        SsnResultsView view = bare(SsnResultsView.class);
        OneTab tabs = bare(OneTab.class);
        tabs.tab = bare(SsnDetailPanel.class);
        set(SsnResultsView.class, "tabbedPane", view, tabs);
        set(BaseView.class, "m_baseTab", view, bare(BusyTab.class));
        // The call runs on another thread and fails the test if it has not returned after 10
        // seconds.
        assertTimeoutPreemptively(Duration.ofSeconds(10), view::viewClosed);
    }

    /**
     * A tab pane with exactly one tab, given back both by index and as the selected tab.
     */
    static class OneTab extends TabbedFrameBase {
        JComponent tab;

        OneTab() {
            super(null, null);
        }

        @Override
        public int getTabCount() {
            return 1;
        }

        @Override
        public JComponent getTabAt(int index) {
            return tab;
        }

        @Override
        public JComponent getSelectedTab() {
            return tab;
        }
    }

    /**
     * A base tab whose checkBackgroundProgressBar always returns true, so the view sees a
     * background task in progress.
     */
    static class BusyTab extends BaseTab {
        BusyTab() {
            super(null);
        }

        /**
         * Does nothing, so no frames are built.
         */
        @Override
        protected void addFrames() {
        }

        @Override
        public BaseView getActiveView() {
            return null;
        }

        @Override
        public boolean checkBackgroundProgressBar() {
            return true;
        }
    }

    /**
     * Writes a declared field of the named class, so a field from a superclass must be looked up
     * on that class, as with BaseView above.
     */
    private static void set(Class<?> type, String name, Object on, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(on, value);
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
