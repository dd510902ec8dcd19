package ui.utils.swing.dock;

import java.util.EventListener;

/**
 * Listeners for LazyComponentPanel. Before-methods run ahead of the layout change, after-methods
 * run once the panel is validated. The most recently added listener is notified first.
 */
public interface ViewportEvents extends EventListener {

    /**
     * Despatched immediately before the options panel expands.
     */
    void onBeforeExpand();

    /**
     * Despatched just before the options panel collapses.
     */
    void onBeforeCollapse();

    /**
     * Despatched immediately after the options panel expands.
     */
    void onExpanded();

    /**
     * Despatched immediately after the options panel collapses.
     */
    void onCollapsed();

}
